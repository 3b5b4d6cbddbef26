/*
 * Pairs each notice origin with the string the server sends as data_type.
 */
package com.ixmero.android.application.server.json.notice

enum class NoticeDataType(val serverString: String) {
    USER_CREATED("user_created"),
    MANAGER_CREATED("manager_created")
}
