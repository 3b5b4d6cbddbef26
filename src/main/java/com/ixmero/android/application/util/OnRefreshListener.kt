/*
 * Callback that RefreshHelper calls with the object passed to refresh.
 */
package com.ixmero.android.application.util

interface OnRefreshListener {

    fun onRefreshEvent(any: Any)
}
