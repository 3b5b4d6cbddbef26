/*
 * Runs the pro_auths check call for one code and turns HTTP error bodies into a typed failure.
 * onProcess calls tryBatch, which builds the API again through the no-argument getAPI and sends
 * the code as a query parameter. When a RetrofitError carries a response, its body is parsed with
 * Gson into ProAuthsCheckFailureResponse and thrown, so that class must be throwable. Errors
 * without a response are rethrown as they are.
 */
package com.ixmero.application.server.request.proauths;

import com.google.gson.Gson;
import com.ixnovik.framework.server.GpleNetworkRequest;
import com.ixmero.application.server.Parser;
import com.ixmero.application.server.api.ProAuths;
import com.ixmero.application.server.api.ProAuths$API;
import com.ixmero.application.server.response.proauths.ProAuthsCheckFailureResponse;
import com.ixmero.application.server.response.proauths.ProAuthsCheckSuccessResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProAuthsCheckRequest extends GpleNetworkRequest<ProAuths$API, ProAuthsCheckSuccessResponse, ProAuthsCheckFailureResponse> {

    /**
     * Set once in the constructor and sent as the code query parameter.
     */
    private String code;

    public ProAuthsCheckRequest(String code) {
        this.code = code;
    }

    @Override
    protected ProAuthsCheckSuccessResponse onProcess() throws Exception {
        try {
            return tryBatch();
        } catch (RetrofitError e) {
            Response response = e.getResponse();
            if (response != null) {
                // the error body is parsed into a failure response and thrown
                String bodyString = Parser.getStringFromBody(response.getBody());
                Gson gson = new Gson();
                throw gson.fromJson(bodyString, ProAuthsCheckFailureResponse.class);
            }
            // Reached when the error has no HTTP response, as with a network failure before any
            // reply arrives.
            throw e;
        }
    }

    private ProAuthsCheckSuccessResponse tryBatch() throws Exception {
        return getAPI().proAuthsCheck(code);
    }

    @Override
    protected ProAuths$API getAPI(String userEmail, String authenticationToken) {
        return null;
    }

    @Override
    protected ProAuths$API getAPI() {
        // A new Retrofit proxy is built on every call, so each onProcess run uses a fresh adapter.
        return ProAuths.getAPI();
    }
}
