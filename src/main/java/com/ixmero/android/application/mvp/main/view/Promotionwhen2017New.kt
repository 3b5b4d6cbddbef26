/*
 * Set up entirely in the constructor with the message and a confirm button that dismisses, so
 * callers only construct it and call show.
 */
package com.ixmero.android.application.mvp.main.view

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.draradex.proto.R

/**
 * The promotion notice MainActivity shows once, when globalPrefs.shouldShowPromotionDialog is set.
 */
class Promotionwhen2017New(activity: Activity) : AlertDialog(activity) {
    init {
        setMessage(activity.getString(R.string.message_promotion_dialog))
        setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.label_confirm)) { dialog, _ -> dialog.dismiss() }
    }
}
