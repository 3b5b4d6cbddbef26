/*
 * Nests three open Exception subclasses, none extending PasswordError, so each is caught on its
 * own.
 */
package com.ixmero.android.application.server.sync

sealed class PasswordError {
    open class TooShort : Exception()
    open class Invalid : Exception()
    open class Empty : Exception()
}
