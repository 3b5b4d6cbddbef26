/*
 * OkHttp interceptor that copies each request, appends an `API-Version` header taken from the
 * constructor value and a JSON `Content-Type`, and forwards the copy with the same URL.
 */
package com.ixmero.android.application.server.util

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

open class IxmeroAPIRequestInterceptor(val apiVersion: Int) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val response = chain.proceed(request(original))
        return response
    }

    private fun request(request: Request): Request {
        val builder = request.newBuilder()
                .addHeader("API-Version", apiVersion.toString())
                .addHeader("Content-Type", "application/json")
        val newRequest = builder.url(request.url()).build()
        return newRequest
    }
}
