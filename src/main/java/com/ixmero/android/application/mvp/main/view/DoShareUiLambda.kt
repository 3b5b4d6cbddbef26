package com.ixmero.android.application.mvp.main.view

import java.io.File

/**
 * Hands the captured image and caption to the activity's postMedia on the UI thread.
 */
internal class DoShareUiLambda(val parent: DoShareLambda,
                      val media: File,
                      val caption: String) : (com.ixmero.android.application.mvp.main.view.MainActivity)->Unit {
    override fun invoke(activity: MainActivity) {
        parent.activity.postMedia("image/*", media, caption)
    }
}
