/*
 * Holds one FAQ entry, with a mutable isExpand flag starting false.
 */
package com.ixmero.android.application.server.json.consulting

data class FaqJson(val id: Long, val title: String, val description: String, val description_format: String, var isExpand: Boolean = false)
