/*
 * Retrofit error hook that turns network-kind errors caused by a socket timeout or a failed
 * connect into NetworkFailureResponse, keeping the low-level exception as cause; every other error
 * is returned as the original RetrofitError.
 */
package com.ixnovik.framework.server;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class GpleErrorHandler implements ErrorHandler {
    @Override
    public Throwable handleError(RetrofitError cause) {
        Throwable error = cause;
        if (RetrofitError.Kind.NETWORK == cause.getKind()) {
            Throwable throwable = cause.getCause();
            if (throwable instanceof SocketTimeoutException) {
                error = new NetworkFailureResponse(throwable);
            } else if (throwable instanceof ConnectException) {
                error = new NetworkFailureResponse(throwable);
            }
        }
        return error;
    }
}
