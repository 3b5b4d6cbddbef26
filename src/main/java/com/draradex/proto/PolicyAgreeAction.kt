/*
 * Agree action that runs the success callback first and only then dismisses the dialog fragment.
 */
package com.draradex.proto

import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment

internal class PolicyAgreeAction(
        private val fragment: TitleAndMessageDialogFragment,
        activity: SplashActivity,
        private val success: ()-> Unit): ()->Unit {

    override fun invoke() {
        success()
        fragment.dismiss()
    }
}
