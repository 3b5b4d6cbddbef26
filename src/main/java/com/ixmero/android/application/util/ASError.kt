/*
 * Three marker throwables with no fields, grouped under one holder class.
 */
package com.ixmero.android.application.util

class ASError {
    class PropertyMissing : Throwable()
    class NoDataForUpdating : Throwable()
    class NoNeedReallocating : Throwable()
}
