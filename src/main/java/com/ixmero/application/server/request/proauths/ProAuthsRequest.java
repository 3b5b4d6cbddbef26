/*
 * Submits a ProAuthsBody to the pro_auths POST endpoint and turns HTTP error bodies into a typed
 * failure. onProcess calls tryBatch, which builds the API through the no-argument getAPI and sends
 * the body as JSON. When a RetrofitError carries a response, its body is read as a string, parsed
 * by Gson into ProAuthsFailureResponse and thrown. Without a response, the original RetrofitError
 * is rethrown.
 */
package com.ixmero.application.server.request.proauths;

import com.google.gson.Gson;
import com.ixnovik.framework.server.GpleNetworkRequest;
import com.ixmero.application.server.Parser;
import com.ixmero.application.server.api.ProAuths;
import com.ixmero.application.server.api.ProAuths$API;
import com.ixmero.application.server.json.proauths.ProAuthsBody;
import com.ixmero.application.server.response.proauths.ProAuthsFailureResponse;
import com.ixmero.application.server.response.proauths.ProAuthsSuccessResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProAuthsRequest extends GpleNetworkRequest<ProAuths$API, ProAuthsSuccessResponse, ProAuthsFailureResponse> {

    /**
     * Held as given and serialized on each onProcess run, so changes made to it after construction
     * show up in the request.
     */
    private ProAuthsBody proAuthsBody;

    public ProAuthsRequest(ProAuthsBody proAuthsBody) {
        this.proAuthsBody = proAuthsBody;
    }

    @Override
    protected ProAuthsSuccessResponse onProcess() throws Exception {
        try {
            return tryBatch();
        } catch (RetrofitError e) {
            Response response = e.getResponse();
            if (response != null) {
                // the error body is parsed into a failure response and thrown
                String bodyString = Parser.getStringFromBody(response.getBody());
                Gson gson = new Gson();
                throw gson.fromJson(bodyString, ProAuthsFailureResponse.class);
            }
            // Reached when the failure produced no HTTP response, so there is no error body to
            // parse.
            throw e;
        }
    }

    private ProAuthsSuccessResponse tryBatch() throws Exception {
        return getAPI().proAuths(proAuthsBody);
    }

    @Override
    protected ProAuths$API getAPI(String userEmail, String authenticationToken) {
        return null;
    }

    @Override
    protected ProAuths$API getAPI() {
        return ProAuths.getAPI();
    }
}
