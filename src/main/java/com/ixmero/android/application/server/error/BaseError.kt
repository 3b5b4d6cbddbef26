/*
 * Base throwable for server errors that holds the parsed Error payload and the application context
 * that subclasses use to build localized text.
 */
package com.ixmero.android.application.server.error

import android.app.Application
import android.content.Context

import com.google.gson.annotations.SerializedName

import com.ixmero.application.mvc.controller.IxmeroApplication

abstract class BaseError(): Throwable() {
    var error: Error? = null
    val context: Context

    /**
     * Runs on every construction, so IxmeroApplication.get() must already be usable before any
     * error object is created.
     */
    init {
        val app: Application = IxmeroApplication.get()
        this.context = app.applicationContext
    }

    open fun getErrorText(): String {
        return ""
    }

    class Error constructor() {

        var message: String? = null

        @SerializedName(value="code")
        var errorCode: String? = null

        @SerializedName(value="notice_message")
        var noticeMessage: String? = null

        var httpCode: Int? = null
    }
}
