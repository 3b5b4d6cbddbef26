/*
 * Enumerates three named values, NONE, LOCAL and SERVER, with no behavior.
 */
package com.ixmero.android.application.database.realm.entity.mock

enum class ConflictParam {
    NONE, LOCAL, SERVER
}
