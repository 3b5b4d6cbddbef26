package com.ixmero.android.application.push.command

/**
 * URL 대상 구분 - 내부 / 외부
 */
enum class UrlTargetPoint {
    /**
     * Constant names act as identifiers; renaming them changes what they match.
     */
    internal,
    external,
}
