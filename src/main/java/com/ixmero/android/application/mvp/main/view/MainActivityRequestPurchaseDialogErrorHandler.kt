/*
 * Ignores any error from the purchase dialog request, because accept does nothing.
 */
package com.ixmero.android.application.mvp.main.view

import io.reactivex.functions.Consumer

internal object MainActivityRequestPurchaseDialogErrorHandler : Consumer<Throwable> {
    override fun accept(
        error: Throwable
    ) {
    }
}
