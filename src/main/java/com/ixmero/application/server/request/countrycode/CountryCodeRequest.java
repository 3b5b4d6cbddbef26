/*
 * Runs the country-code lookup as a GpleNetworkRequest: onProcess gets the API through getAPI and
 * makes the blocking GET.
 */
package com.ixmero.application.server.request.countrycode;

import com.ixnovik.framework.server.FailureResponse;
import com.ixnovik.framework.server.GpleNetworkRequest;
import com.ixmero.application.server.api.CountryCode;
import com.ixmero.application.server.api.CountryCode$API;
import com.ixmero.application.server.response.countrycode.CountryCodeSuccessResponse;

public class CountryCodeRequest extends GpleNetworkRequest<CountryCode$API, CountryCodeSuccessResponse, FailureResponse> {

    @Override
    protected CountryCodeSuccessResponse onProcess() throws Exception {
        // Nothing is caught here, so a RetrofitError leaves onProcess unchanged and is never
        // turned into a FailureResponse.
        return getAPI().getCountryCodeSuccessResponse();
    }

    @Override
    protected CountryCode$API getAPI() {
        return CountryCode.getAPI();
    }
}
