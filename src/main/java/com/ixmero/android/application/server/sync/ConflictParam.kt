package com.ixmero.android.application.server.sync

/**
 *  서버와 데이터간에 충돌이 있을시
 */
enum class ConflictParam {
    /**
     * Declaration order fixes each ordinal, so append new entries instead of reordering.
     */
    None,
    Local,
    Server
}
