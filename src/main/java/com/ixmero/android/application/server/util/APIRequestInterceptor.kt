/*
 * OkHttp interceptor that rebuilds each outgoing request with fixed client headers plus locale,
 * time zone and UTC offset values read from `SettingsUtil` on every call. It then forwards the
 * copy down the chain. User credentials are attached only when the current user has both values
 * set.
 */
package com.ixmero.android.application.server.util

import com.ixmero.android.application.server.CurrentUser
import com.ixmero.android.application.util.SettingsUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class APIRequestInterceptor(val api: Api, open val currentUser: CurrentUser) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val response = chain.proceed(request(original))
        return response
    }

    private fun request(request: Request): Request {
        // `addHeader` appends, so a header already on the original request stays alongside the
        // added value.
        val builder = request.newBuilder()
                .addHeader("Accept", api.getAcceptHeader())
                .addHeader("Accept-Language", SettingsUtil.getAcceptLanguage())
                .addHeader("Request-Timezone", SettingsUtil.getTimeZone())
                .addHeader("Request-Utc-Offset", SettingsUtil.getUtcOffset())
                .addHeader("Request-Language", SettingsUtil.getLocale())
                .addHeader("Content-Type", "application/json")
                .addHeader("Platform", "android")
                .addHeader("App-Version", "505")
                .addHeader("X-Platform", "android")
                .addHeader("X-Build-Version", "505")
                .addHeader("X-App-Version", "0.30.44")
                .addHeader("X-Time-Zone", SettingsUtil.getTimeZone())
                .addHeader("X-Utc-Offset", SettingsUtil.getUtcOffset())
        // If either the email or the token is null, neither user header is sent.
        if (currentUser.email != null && currentUser.authToken != null) {
            builder.addHeader("X-User-Email", currentUser.email)
            builder.addHeader("X-User-Token", currentUser.authToken)
        }

        // The URL is carried over unchanged, so only the headers differ from the original.
        val newRequest = builder.url(request.url()).build()
        return newRequest
    }
}
