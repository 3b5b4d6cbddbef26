/*
 * Exactly one lambda runs per call; being inline, a bare return inside either lambda returns from
 * the calling function.
 */
package com.ixmero.android.application.server.json.group

/**
 * Runs notNull with the value when it is not null, otherwise orElse.
 */
inline fun <T> T?.notNullOrElse(notNull: (T) -> Unit, orElse: () -> Unit) {
    if (this != null) notNull(this) else orElse()
}
