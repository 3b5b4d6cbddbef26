/*
 * Ignores any error from the group request, because accept does nothing.
 */
package com.ixmero.android.application.mvp.main.view

import io.reactivex.functions.Consumer

internal object MainActivityRequestGetGroupErrorHandler : Consumer<Throwable> {
    override fun accept(
        error: Throwable
    ) {
    }
}
