/*
 * Enumerates date patterns; Default holds a year-month-day pattern string.
 */
package com.ixmero.android.application

enum class IntDateFormat(val format: String) {
    Default("yyyyMMdd")
}
