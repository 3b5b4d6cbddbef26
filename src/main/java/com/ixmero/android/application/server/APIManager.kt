/*
 * Builds and caches Retrofit service proxies for three API interfaces, each wrapped in a client
 * class and stored in a companion-level map keyed by the interface class. The base URL comes from
 * the interface's Host annotation. Each proxy gets its own OkHttp client with one shared disk
 * cache, 60-second timeouts, a single-host name check and a request interceptor. The IxmeroApi.API
 * proxy uses a version-number interceptor, while V1 and V2 use the ApiVersion annotation plus the
 * shared currentUser. The getters build an entry on first use and return the cached one
 * afterwards.
 */
package com.ixmero.android.application.server

import com.google.gson.Gson
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.android.application.server.annotation.ApiVersion
import com.ixmero.android.application.server.annotation.Host
import com.ixmero.android.application.server.api.IxmeroApi
import com.ixmero.android.application.server.util.APIRequestInterceptor
import com.ixmero.android.application.server.util.AnnotationNotFoundException
import com.ixmero.android.application.server.util.Api
import com.ixmero.android.application.server.util.EndPoint
import com.ixmero.android.application.server.util.IxmeroAPIRequestInterceptor
import com.ixmero.application.mvc.controller.IxmeroApplication
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

class APIManager {

    companion object {

        /**
         * Values are read back with as?, so an entry of the wrong type reads as null and the
         * getter builds and stores a fresh client.
         */
        private val clientHash: HashMap<Class<*>, Any> = hashMapOf()

        private var httpCache: Cache? = null

        /**
         * Synchronized so concurrent client builds create one Cache. Only the first call's
         * directory and size take effect, and later calls get that same instance whatever they
         * pass.
         */
        @Synchronized
        private fun sharedCache(directory: File, size: Long): Cache =
                httpCache ?: Cache(directory, size).also { httpCache = it }

        /**
         * Client for the IxmeroApi.API interface; the version number is handed to the interceptor
         * rather than read from an annotation.
         */
        private fun ixmeroAPIClient(version: Int): OkHttpClient {
            val builder = OkHttpClient.Builder()

            // null trust managers: the platform's default certificate validation is used
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, null, SecureRandom())

            val sslSocketFactory = sslContext.socketFactory

            // If the application context or the cache cannot be obtained, the error is printed and
            // the client is built without a disk cache.
            try {
                val context = IxmeroApplication.get()
                val baseDir = context.cacheDir
                val httpCacheDirectory = File(baseDir, "http")
                // 10 * 1024 * 1024 = 10,485,760 bytes, computed as Int and then widened to Long.
                val cacheSize = (10 * 1024 * 1024).toLong()
                val myCache = sharedCache(httpCacheDirectory, cacheSize)
                builder.cache(myCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            builder.sslSocketFactory(sslSocketFactory)
            // Accepts only one fixed host name, and only when the platform's default verifier also
            // accepts the session for it.
            builder.hostnameVerifier(HostnameVerifier { hostname, session -> hostname == "api.planner.example" && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) })

            // The version given by the caller is the only per-request input here; this interceptor
            // does not receive currentUser.
            builder.addInterceptor(IxmeroAPIRequestInterceptor(version))

            builder.connectTimeout(60, TimeUnit.SECONDS)
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.writeTimeout(60, TimeUnit.SECONDS)

            return builder.build()
        }

        private fun client(api: Api?): OkHttpClient? {
            // A null Api means the interface had no readable ApiVersion annotation (see
            // getApiVersion).
            if (api == null) return null

            val builder = OkHttpClient.Builder()

            // null trust managers: the platform's default certificate validation is used
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, null, SecureRandom())

            val sslSocketFactory = sslContext.socketFactory

            try {
                val context = IxmeroApplication.get()
                val baseDir = context.cacheDir
                val httpCacheDirectory = File(baseDir, "http")
                val cacheSize = (10 * 1024 * 1024).toLong()
                val myCache = sharedCache(httpCacheDirectory, cacheSize)
                builder.cache(myCache)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            builder.sslSocketFactory(sslSocketFactory)
            // Accepts the bare host only; subdomains such as the one used by ixmeroAPIClient are
            // rejected by this client.
            builder.hostnameVerifier(HostnameVerifier { hostname, session -> hostname == "planner.example" && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session) })

            // Every V1 and V2 client receives the same lazily created currentUser, so the login
            // and logout calls below change what these interceptors see.
            builder.addInterceptor(APIRequestInterceptor(api, currentUser))

            builder.connectTimeout(60, TimeUnit.SECONDS)
            builder.readTimeout(60, TimeUnit.SECONDS)
            builder.writeTimeout(60, TimeUnit.SECONDS)

            return builder.build()
        }

        /**
         * Created on first access and shared by the interceptors and the login and logout methods.
         */
        val currentUser: CurrentUser by lazy { CurrentUser() }

        fun getIxmeroApi(): IxmeroAPIType {
            var _ixmeroApi = clientHash[IxmeroApi.API::class.java] as? IxmeroAPIType
            if (_ixmeroApi == null) {
                _ixmeroApi = IxmeroAPI(apiInstance(IxmeroApi.API::class.java))
                clientHash[IxmeroApi.API::class.java] = _ixmeroApi
            }

            return _ixmeroApi
        }

        val ixmeroApi: IxmeroAPIType @JvmName("ixmeroApi") get() = getIxmeroApi()
        val v1Client: APIv1ClientType @JvmName("v1Client") get() = getV1Client()
        val v2Client: APIv2ClientType @JvmName("v2Client") get() = getV2Client()

        fun getV1Client(): APIv1ClientType {
            var _v1Client = clientHash[IxmeroApi.V1::class.java] as? APIv1ClientType
            if (_v1Client == null) {
                _v1Client = APIv1Client(with(IxmeroApi.V1::class.java))
                clientHash[IxmeroApi.V1::class.java] = _v1Client
            }

            return _v1Client
        }

        fun getV2Client(): APIv2ClientType {
            var _v2Client = clientHash[IxmeroApi.V2::class.java] as? APIv2ClientType
            if (_v2Client == null) {
                _v2Client = APIv2Client(with(IxmeroApi.V2::class.java))
                clientHash[IxmeroApi.V2::class.java] = _v2Client
            }

            return _v2Client
        }

        private fun <API> apiInstance(apiClass: Class<API>): API {
            val endPoint = getEndPoint(apiClass)

            val retrofit = Retrofit.Builder()
                    .client(ixmeroAPIClient(1))
                    .baseUrl(endPoint.url)
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()

            return retrofit.create(apiClass)
        }

        private fun <API> with(apiClass: Class<API>): API {
            val endPoint = getEndPoint(apiClass)

            // Unlike apiInstance, the client depends on the ApiVersion annotation, so V1 and V2
            // can get different interceptor settings.
            val api = getApiVersion(apiClass)
            val client = client(api)

            val retrofit = Retrofit.Builder()
                    .client(client)
                    .baseUrl(endPoint.url)
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .build()

            return retrofit.create(apiClass)
        }

        private fun getApiVersion(apiClass: Class<*>): Api? {
            try {
                // getAnnotation returns null when the annotation is absent, and reading value then
                // throws. The catch turns that into a null result.
                return apiClass.getAnnotation(ApiVersion::class.java).value
            } catch (e: Exception) {
                return null
            }
        }

        private fun getEndPoint(apiClass: Class<*>): EndPoint {
            try {
                // Same lookup as getApiVersion, but a missing Host is rethrown, so apiInstance and
                // with fail before any Retrofit is built.
                return apiClass.getAnnotation(Host::class.java).value
            } catch (e: Exception) {
                throw AnnotationNotFoundException("Host annotation not found")
            }
        }

        /**
         * Only updates currentUser; unlike login(user), it does not rebuild the cached clients.
         */
        fun login(email: String, authToken: String) {
            currentUser.login(email, authToken)
        }

        /**
         * Rebuilds and replaces the V1 and V2 clients so they are created after the user is set;
         * the API client keyed by IxmeroApi.API is left cached.
         */
        fun login(user: User): APIv2Client {
            currentUser.login(user)
            val v1 = APIv1Client(with(IxmeroApi.V1::class.java))
            clientHash[IxmeroApi.V1::class.java] = v1

            val v2 = APIv2Client(with(IxmeroApi.V2::class.java))
            clientHash[IxmeroApi.V2::class.java] = v2

            return v2
        }

        fun logout() {
            // Clears only currentUser; every cached entry in clientHash stays in place.
            currentUser.logout()
        }
    }

}
