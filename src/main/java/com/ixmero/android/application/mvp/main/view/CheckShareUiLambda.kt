/*
 * Runs the action held by the parent CheckShareLambda; the activity argument is not read.
 */
package com.ixmero.android.application.mvp.main.view

internal class CheckShareUiLambda(
        val parent: CheckShareLambda) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        parent.action.invoke()
    }
}
