/*
 * Singleton no-arg action; calling it has no effect and returns Unit.
 */
package com.ixmero.android.application.mvp.counseling.view

object OnNextAction : () -> Unit {
    override fun invoke() {}
}
