/*
 * Singleton action taking a position; it ignores the argument and does nothing.
 */
package com.ixmero.android.application.mvp.counseling.view

object OnExpandItemAction : (Int) -> Unit {
    override fun invoke(position: Int) {}
}
