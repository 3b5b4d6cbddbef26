/*
 * Base for a network call whose body is onProcess. Through request(), run executes on
 * GpleNetworkProcessor's pool, sorts the outcome into success, API failure or network failure, and
 * posts it to the listener on the main thread. requestSync runs the same call on the caller's
 * thread and throws instead of posting. In both paths, exceptions that are not a FailureResponse
 * are wrapped in NetworkFailureResponse.
 */
package com.ixnovik.framework.server;

import android.os.Handler;
import android.os.Looper;

public abstract class GpleNetworkRequest< API,
                                          SUCCESS_RESPONSE extends SuccessResponse,
                                          FAILURE_RESPONSE extends FailureResponse> implements Runnable {

    /**
     * NetworkFailureResponse is caught before its parent FailureResponse; otherwise network
     * failures would be reported through onAPIFailed.
     */
    @Override
    public final void run() {
        try {
            SUCCESS_RESPONSE successResponse = onProcess();
            postSucceeded(successResponse);
        } catch (NetworkFailureResponse networkFailureResponse) {
            postNetworkFailed(networkFailureResponse);
        } catch (FailureResponse failureResponse) {
            // Unchecked cast: because generics are erased, any other FailureResponse reaches
            // onAPIFailed typed as FAILURE_RESPONSE.
            postAPIFailed((FAILURE_RESPONSE) failureResponse);
        } catch (Exception e) {
            // Any other exception is reported as a network failure, with the original kept as its
            // cause.
            NetworkFailureResponse networkFailureResponse = new NetworkFailureResponse();
            networkFailureResponse.setCause(e);
            postNetworkFailed(networkFailureResponse);
        }
    }

    protected abstract SUCCESS_RESPONSE onProcess() throws Exception;

    protected abstract API getAPI();

    protected API getAPI(String userEamil, String authenticationToken) {
        API api = null;

        return api;
    }

    private void postSucceeded(SUCCESS_RESPONSE response) {
        if (onResponseListener != null) {
            // A Handler on the main Looper delivers the callback on the UI thread, whichever pool
            // thread ran the request.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResponseListener.onSucceeded(response);
                }
            });
        }
    }

    private void postAPIFailed(FAILURE_RESPONSE response) {
        if (onResponseListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResponseListener.onAPIFailed(response);
                }
            });
        }
    }

    private void postNetworkFailed(NetworkFailureResponse networkFailureResponse) {
        if (onResponseListener != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResponseListener.onNetworkFailed(networkFailureResponse);
                }
            });
        }
    }

    public interface OnResponseListener<  SUCCESS_RESPONSE extends SuccessResponse,
                                          FAILURE_RESPONSE extends FailureResponse> {
        void onSucceeded(SUCCESS_RESPONSE response);
        void onNetworkFailed(NetworkFailureResponse response);
        void onAPIFailed(FAILURE_RESPONSE response);
    }

    
    /**
     * Read when each result is posted; while it is null, results are discarded.
     */
    private OnResponseListener<SUCCESS_RESPONSE, FAILURE_RESPONSE> onResponseListener;
    
    public void setOnResponseListener(OnResponseListener<SUCCESS_RESPONSE, FAILURE_RESPONSE> onResponseListener) {
        this.onResponseListener = onResponseListener;
    }

    public final void request() {
        GpleNetworkProcessor.getProcessor().enqueue(this);
    }

    /**
     * Sets the listener before enqueuing, so it is in place by the time run posts the result.
     */
    public final void request(OnResponseListener<SUCCESS_RESPONSE, FAILURE_RESPONSE> onResponseListener) {
        setOnResponseListener(onResponseListener);
        GpleNetworkProcessor.getProcessor().enqueue(this);
    }

    /**
     * Same outcome mapping as run, but on the caller's thread and with no listener: failures are
     * thrown, and unknown exceptions become NetworkFailureResponse.
     */
    public final SUCCESS_RESPONSE requestSync() throws FailureResponse {
        SUCCESS_RESPONSE response;
        try {
            response = onProcess();
            return response;
        } catch (NetworkFailureResponse networkFailureResponse) {
            throw networkFailureResponse;
        } catch (FailureResponse failureResponse) {
            throw failureResponse;
        } catch (Exception e) {
            NetworkFailureResponse networkFailureResponse = new NetworkFailureResponse();
            networkFailureResponse.setCause(e);
            throw networkFailureResponse;
        }
    }
}
