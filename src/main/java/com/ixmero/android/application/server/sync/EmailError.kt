/*
 * Nests three open Exception subclasses inside EmailError; none of them extends EmailError itself.
 */
package com.ixmero.android.application.server.sync

sealed class EmailError {
    open class Empty: Exception()
    open class InvalidFormat: Exception()
    open class Duplicate: Exception()
}
