/*
 * Builds Retrofit 1 RestAdapter proxies for API interfaces, configured from annotations on the
 * interface: a required Host that picks the endpoint, an optional ApiVersion that adds Accept and
 * Content-Type headers, and a required ErrorHandler. Proxies from with() are cached per interface
 * class in a static map, so annotations are read once per class per process. The deprecated nested
 * builders skip the cache and build a new proxy on every build() call from fixed or
 * caller-supplied settings.
 */
package com.ixmero.android.application.server;

import com.google.gson.Gson;
import com.ixmero.android.application.server.annotation.ApiVersion;
import com.ixmero.android.application.server.annotation.Host;
import com.ixmero.android.application.server.error.IxmeroErrorHandler;
import com.ixmero.android.application.server.util.AnnotationNotFoundException;
import com.ixmero.android.application.server.util.Api;
import com.ixmero.android.application.server.util.CustomRequestInterceptor;
import com.ixmero.android.application.server.util.EndPoint;

import java.util.HashMap;

import retrofit.ErrorHandler;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

public class APIBuilder {

    /**
     * Key is the API interface class, value is the proxy created for it; entries are never
     * removed.
     */
    private static HashMap<Class<?>, Object> apiHash;

    static {
        apiHash = new HashMap<>();
    }

    public static <API> API with(Class<API> api) {
        Object result = apiHash.get(api);

        // A failure in one of the annotation lookups throws before put(), so nothing is cached and
        // the next call tries again.
        if (result == null) {
            EndPoint endPoint = getEndPoint(api);
            Api apiVersion = getApiVersion(api);
            ErrorHandler errorHandler = getErrorHandler(api);

            RestAdapter.Builder builder = new RestAdapter.Builder();
            builder.setEndpoint(endPoint.getUrl());
            builder.setErrorHandler(errorHandler);
            // Uses a default Gson instance, so JSON field names map to Java fields unless
            // @SerializedName says otherwise.
            builder.setConverter(new GsonConverter(new Gson()));

            // The custom OkClient is used only for the IXMERO endpoint; other hosts use Retrofit's
            // default client.
            if (EndPoint.IXMERO == endPoint) {
                builder.setClient(ClientManager.getOkClient());
            }

            // Without an ApiVersion annotation no interceptor is set, so requests carry no Accept
            // or Content-Type header from this builder.
            if (apiVersion != null) {
                builder.setRequestInterceptor(getRequestInterceptor(apiVersion));
            }

            result = builder.build().create(api);
            apiHash.put(api, result);
        }

        // The map only holds the proxy created from the same key class, so the unchecked cast
        // matches the requested type.
        return (API) result;
    }

    /**
     * getAnnotation returns null when Host is absent, and the resulting NullPointerException is
     * reported as AnnotationNotFoundException.
     */
    private static EndPoint getEndPoint(Class<?> api) {
        try {
            Host host = api.getAnnotation(Host.class);
            return host.value();
        } catch (Exception e) {
            throw new AnnotationNotFoundException("Host annotation not found");
        }
    }

    /**
     * A missing ApiVersion causes a NullPointerException that is swallowed, so the method returns
     * null instead of failing.
     */
    private static Api getApiVersion(Class<?> api) {
        Api apiVersion = null;
        try {
            ApiVersion version = api.getAnnotation(ApiVersion.class);
            apiVersion = version.value();
        } catch (Exception ignored) {
        }

        return apiVersion;
    }

    /**
     * A fresh interceptor is made for each new proxy, with the Accept value taken from the Api
     * constant.
     */
    private static RequestInterceptor getRequestInterceptor(Api api) {
        CustomRequestInterceptor requestInterceptor = new CustomRequestInterceptor();
        requestInterceptor.putHeader("Accept", api.getAcceptHeader());
        requestInterceptor.putHeader("Content-Type", "application/json");

        return requestInterceptor;
    }

    /**
     * Instantiates the annotated handler class reflectively, which needs a public no-argument
     * constructor. Any reflection failure is reported with the same "annotation not found"
     * message.
     */
    private static ErrorHandler getErrorHandler(Class<?> api) {
        try {
            com.ixmero.android.application.server.annotation.ErrorHandler errorHandler = api.getAnnotation(com.ixmero.android.application.server.annotation.ErrorHandler.class);
            Class<? extends ErrorHandler> value = errorHandler.value();
            return value.newInstance();

        } catch (Exception e) {
            throw new AnnotationNotFoundException("ErrorHandler annotation not found");
        }
    }

    @Deprecated
    public static <API> IxmeroAPIBuilder<API> ixmero(Class<API> api) {
        return new IxmeroAPIBuilder<>(api);
    }

    @Deprecated
    public static <API> IpAPIBuilder<API> ipApi(Class<API> api) {
        return new IpAPIBuilder<>(api);
    }

    @Deprecated
    public static class IpAPIBuilder<API> {
        private Class<API> api;

        public IpAPIBuilder(Class<API> api) {
            this.api = api;
        }

        public API build() {
            RestAdapter.Builder builder = new RestAdapter.Builder();
            builder.setEndpoint(EndPoint.IP_API.getUrl());
            builder.setErrorHandler(new IxmeroErrorHandler());

            return builder.build().create(api);
        }
    }

    @Deprecated
    public static class IxmeroAPIBuilder<API> {
        private Class<API> api;
        private EndPoint endPoint;
        private ErrorHandler errorHandler;
        private Client client;
        private RequestInterceptor requestInterceptor;

        private IxmeroAPIBuilder(Class<API> api) {
            this.api = api;
            endPoint = EndPoint.getDefault();
            errorHandler = new IxmeroErrorHandler();
            client = ClientManager.getOkClient();
            requestInterceptor = new IxmeroRequestInterceptor();
        }

        public IxmeroAPIBuilder<API> setEndPoint(EndPoint endPoint) {
            if (endPoint != null) {
                this.endPoint = endPoint;
            } else {
                this.endPoint = EndPoint.getDefault();
            }

            return this;
        }

        public IxmeroAPIBuilder<API> setErrorHandler(ErrorHandler errorHandler) {
            if (errorHandler != null) {
                this.errorHandler = errorHandler;
            } else {
                this.errorHandler = new IxmeroErrorHandler();
            }

            return this;
        }

        public IxmeroAPIBuilder<API> setClient(Client client) {
            if (client != null) {
                this.client = client;
            } else {
                this.client = ClientManager.getOkClient();
            }

            return this;
        }

        public IxmeroAPIBuilder<API> setRequestInterceptor(RequestInterceptor requestInterceptor) {
            if (requestInterceptor != null) {
                this.requestInterceptor = requestInterceptor;
            } else {
                this.requestInterceptor = new IxmeroRequestInterceptor();
            }

            return this;
        }

        public API build() {
            RestAdapter.Builder builder = new RestAdapter.Builder();
            builder.setEndpoint(endPoint.getUrl());
            builder.setErrorHandler(errorHandler);
            builder.setClient(client);
            builder.setRequestInterceptor(requestInterceptor);

            return builder.build().create(api);
        }
    }
}
