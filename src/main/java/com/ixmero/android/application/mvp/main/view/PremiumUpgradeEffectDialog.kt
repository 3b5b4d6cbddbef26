/*
 * Title, message and a confirm button with no handler, so pressing it only closes the dialog.
 * showDialog makes a new instance each time and shows it through BaseDialogFragment's show, which
 * takes only a FragmentManager.
 */
package com.ixmero.android.application.mvp.main.view

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment

/**
 * Tells a member who has just been upgraded to premium what the upgrade brings; MainActivity shows
 * it once, when globalPrefs.shouldOpendUpgradePopup is set.
 */
class PremiumUpgradeEffectDialog : BaseDialogFragment() {

    /**
     * activity!! throws if the dialog is built while the fragment has no activity.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(activity!!)
                    .setTitle(R.string.title_premium_upgrade_effect)
                    .setMessage(R.string.message_premium_upgrade_effect)
                    .setPositiveButton(R.string.label_confirm, null)
                    .create()

    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            PremiumUpgradeEffectDialog().show(fragmentManager)
        }
    }
}
