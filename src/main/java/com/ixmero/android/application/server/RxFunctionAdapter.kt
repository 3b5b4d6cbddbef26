/*
 * Wraps a Kotlin lambda as an RxJava Function over untyped values, so a plain lambda can be passed
 * to operators.
 */
package com.ixmero.android.application.server

import io.reactivex.functions.Function

internal class RxFunctionAdapter : Function<Any?, Any?> {

    private val fn: (Any?) -> Any?

    constructor(function: (Any?) -> Any?) {
        this.fn = function
    }

    /**
     * Each call forwards the input straight to the lambda given at construction.
     */
    override fun apply(t: Any): Any? {
        return fn.invoke(t)
    }
}
