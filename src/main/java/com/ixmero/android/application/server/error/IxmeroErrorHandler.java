/*
 * Converts Retrofit failures of kind NETWORK into NetworkError wrapping the underlying cause;
 * HTTP, conversion and unexpected kinds are returned unchanged as the original RetrofitError.
 */
package com.ixmero.android.application.server.error;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class IxmeroErrorHandler implements ErrorHandler {

    @Override
    public Throwable handleError(RetrofitError cause) {
        return RetrofitError.Kind.NETWORK == cause.getKind() ? new NetworkError(cause.getCause()) : cause;
    }
}
