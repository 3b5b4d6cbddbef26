/*
 * Singleton no-arg action whose invoke does nothing and returns Unit.
 */
package com.ixmero.android.application.mvp.counseling.view

object OnChangeSomeThingAction : () -> Unit {
    override fun invoke() {}
}
