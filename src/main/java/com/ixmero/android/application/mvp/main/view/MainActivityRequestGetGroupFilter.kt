/*
 * Passes the Boolean through unchanged, so only true values continue downstream.
 */
package com.ixmero.android.application.mvp.main.view

import io.reactivex.functions.Predicate

internal object MainActivityRequestGetGroupFilter : Predicate<Boolean> {
    override fun test(
        it: Boolean
    ): Boolean {
        return it
    }
}
