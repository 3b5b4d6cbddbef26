package com.ixmero.android.application.server.error

/**
 * Sealed Throwable with one singleton case; message defaults to null.
 */
sealed class PurchaseDialogError(override var message: String? = null): Throwable() {
    object VersionNotFoundError : PurchaseDialogError()
}
