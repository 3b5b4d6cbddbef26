package com.ixmero.android.application.server

import io.reactivex.functions.Function as RxFunction

/**
 * Adapts a Kotlin function to the Rx function interface.
 */
internal class APIv2ClientFunction(private val function: (Any?) -> Any?) : RxFunction<Any?, Any?> {

    /**
     * Passes the value straight through; any exception thrown by the wrapped function propagates
     * to the Rx stream.
     */
    override fun apply(t: Any): Any? {
        return function(t)
    }

}
