package com.ixmero.android.application.server.json.todaitpolicy

/**
 * Lists policy kinds, each paired with the string the server sends.
 */
enum class IxmeroPolicyType(val serverString: String) {
    FREE_JOIN("free_join");
}
