/*
 * Holds one generic exception type, `Error`, inside a sealed holder.
 */
package com.ixmero.android.application.server.sync

sealed class UnknownError {
    open class Error : Exception()
}
