/*
 * The factories sort Retrofit 2 failures into three kinds: httpError keeps the URL, the response
 * and the Retrofit instance, networkError wraps an IOException, and unexpectedError keeps only the
 * cause.
 */
package com.ixmero.android.application.server;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The error every Retrofit 2 call made through RxErrorHandlingCallAdapterFactory ends in: a non-2xx
 * answer (with its body kept for getErrorBodyAs), a network failure (NetworkException) or anything else.
 */
public class RetrofitException extends RuntimeException {
    private final String url;
    private final Response<?> response;
    private final Retrofit retrofit;

    /**
     * Package-private, so code in other packages must use the factories.
     */
    RetrofitException(String message, String url, Response<?> response, Throwable cause, Retrofit retrofit) {
        super(message, cause);
        this.url = url;
        this.response = response;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response<?> response, Retrofit retrofit) {
        // Example: a 404 response with the message Not Found gives "404 Not Found" as the message,
        // with no cause.
        return new RetrofitException(response.code() + " " + response.message(), url, response, null, retrofit);
    }

    public static NetworkException networkError(IOException exception) {
        return new NetworkException(exception);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        // No URL, response or Retrofit instance is kept, so getErrorBodyAs always returns null for
        // these.
        return new RetrofitException(exception.getMessage(), null, null, exception, null);
    }

    public String getUrl() {
        return url;
    }

    public Response<?> getResponse() {
        return response;
    }

    /**
     * The error body converted to the given type; null when there is no body or it does not convert.
     */
    public <T> T getErrorBodyAs(Class<T> type) {
        if (response == null || response.errorBody() == null || retrofit == null) {
            return null;
        }
        try {
            // Uses a converter that the Retrofit instance supplies, asked for with no annotations.
            Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
            return converter.convert(response.errorBody());
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * A subclass, so catching RetrofitException also catches network failures; like
     * unexpectedError, it keeps only the cause.
     */
    public static class NetworkException extends RetrofitException {
        NetworkException(IOException exception) {
            super(exception.getMessage(), null, null, exception, null);
        }
    }
}
