/*
 * Runs the pro_auths get call for one order number and turns HTTP error bodies into a typed
 * failure. onProcess calls tryBatch, which builds the API through the no-argument getAPI and
 * passes the order number as the order_number query parameter. When a RetrofitError carries a
 * response, Gson parses the body into ProAuthsGetFailureResponse, which is thrown. A RetrofitError
 * with no response is rethrown unchanged.
 */
package com.ixmero.application.server.request.proauths;

import com.google.gson.Gson;
import com.ixnovik.framework.server.GpleNetworkRequest;
import com.ixmero.application.server.Parser;
import com.ixmero.application.server.api.ProAuths;
import com.ixmero.application.server.api.ProAuths$API;
import com.ixmero.application.server.response.proauths.ProAuthsGetFailureResponse;
import com.ixmero.application.server.response.proauths.ProAuthsGetSuccessResponse;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProAuthsGetRequest extends GpleNetworkRequest<ProAuths$API, ProAuthsGetSuccessResponse, ProAuthsGetFailureResponse> {

    /**
     * Set once in the constructor; for an order number of 123, the request goes to
     * /pro_auths/get?order_number=123.
     */
    private String orderNumber;

    public ProAuthsGetRequest(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    @Override
    protected ProAuthsGetSuccessResponse onProcess() throws Exception {
        try {
            return tryBatch();
        } catch (RetrofitError e) {
            Response response = e.getResponse();
            if (response != null) {
                // the error body is parsed into a failure response and thrown
                String bodyString = Parser.getStringFromBody(response.getBody());
                Gson gson = new Gson();
                throw gson.fromJson(bodyString, ProAuthsGetFailureResponse.class);
            }
            // Reached when there is no HTTP response to parse, such as a connection failure.
            throw e;
        }
    }

    private ProAuthsGetSuccessResponse tryBatch() throws Exception {
        return getAPI().proAuthsGet(orderNumber);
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
