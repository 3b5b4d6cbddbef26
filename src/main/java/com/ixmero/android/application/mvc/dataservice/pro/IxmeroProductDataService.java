/*
 * Fetches the product list from the server's V1 API for the signed-in account. The no-argument
 * request reads the email and token through AccountHelper from the context field, then hands them
 * to the two-argument form. That form turns any RetrofitError into UnexpectedError. The exceptless
 * variant wraps the whole chain and returns null on failure.
 */
package com.ixmero.android.application.mvc.dataservice.pro;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.product.ProductJson;

import java.util.List;

import retrofit.RetrofitError;

public class IxmeroProductDataService {

    Context context;

    public IxmeroProductDataService() {

    }

    /**
     * Returns null instead of throwing for any exception, so callers must null-check the result
     * rather than catch errors.
     */
    public List<ProductJson> requestGetProductsExceptless () {
        try {
            return requestGetProducts();

        } catch (Exception e) {
            return null;
        }
    }

    public List<ProductJson> requestGetProducts () throws UnexpectedError, NetworkError {
        AccountHelper accountHelper = AccountHelper.from(context);
        return requestGetProducts(accountHelper.getEmail(), accountHelper.getAuthenticationToken());
    }

    public List<ProductJson> requestGetProducts (String email, String token) throws UnexpectedError, NetworkError {
        try {
            return APIBuilder.with(IxmeroApi.V1.class).getProducts(email, token).products;
        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }

}
