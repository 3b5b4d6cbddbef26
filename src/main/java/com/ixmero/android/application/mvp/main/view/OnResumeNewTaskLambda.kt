/*
 * Starts NewTaskCreateActivity_ through its intent builder, using the activity held by the parent
 * OnResumeLambda.
 */
package com.ixmero.android.application.mvp.main.view

import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_

internal class OnResumeNewTaskLambda(
        val parent: OnResumeLambda) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        NewTaskCreateActivity_.intent(parent.activity).start()
    }
}
