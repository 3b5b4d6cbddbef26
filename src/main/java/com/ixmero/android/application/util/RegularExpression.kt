/*
 * NAME allows 1 to 20 letters or digits of any script, plus space, ".", "_" and "-". EMOTICON's
 * ".*" ends let a whole-text match find one listed character anywhere in the text. PHONE_NUMBER
 * wants "01", then one of 0, 1, 6, 7, 8 or 9, then groups of 3 or 4 digits and 4 digits, with
 * optional hyphens between the groups.
 */
package com.ixmero.android.application.util

/**
 * Patterns the sign-up and profile forms check their input against.
 */
enum class RegularExpression(val expression: Regex) {
    NAME(Regex("[\\p{L}\\p{N} ._-]{1,20}")),
    EMOTICON(Regex(".*[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}].*")),
    PHONE_NUMBER(Regex("01[016789]-?\\d{3,4}-?\\d{4}"))
}
