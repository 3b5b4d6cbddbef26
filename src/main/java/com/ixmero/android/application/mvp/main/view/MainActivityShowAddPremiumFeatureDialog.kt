/*
 * Builds and shows a title-and-message dialog about premium features. It uses the captured
 * activity for strings, preferences and the fragment manager, and ignores the invoke argument. The
 * negative button is hidden, and the positive button only dismisses.
 */
package com.ixmero.android.application.mvp.main.view

import com.draradex.proto.R
import com.ixmero.android.application.widget.dialog.TitleAndMessageDialogFragment

class MainActivityShowAddPremiumFeatureDialog(private val activity: MainActivity) : (MainActivity) -> Unit {
    override fun invoke(it: MainActivity) {
        val dialogFragment = TitleAndMessageDialogFragment()
        dialogFragment.title = activity.getString(R.string.message_title_add_premium_feature_dialog)
        dialogFragment.message = activity.getString(R.string.message_add_premium_feature_dialog)
        dialogFragment.neutralButtonText = activity.getString(R.string.label_never_see_again)
        dialogFragment.isInvisibleNegativeButton = true
        dialogFragment.onClickPositiveButton = {
            dialogFragment.dismiss()
        }
        // Saves the never-show-again preference before dismissing, so the flag is stored even
        // though the dialog closes.
        dialogFragment.onClickNeutralButton = {
            activity.globalPrefs.isNeverShowPremiumUpgradeDialog().put(true)
            dialogFragment.dismiss()
        }
        dialogFragment.show(activity.supportFragmentManager)
    }
}
