/*
 * Shows a dialog with a coupon code and a countdown to the signed-in user's trial extra timestamp.
 * The setters return the dialog so calls can be chained before showDialog. onCreateDialog builds
 * the view, reads the timestamp from Realm and starts a one-second Timer whose ticks post
 * updateTime to the main thread. onDismiss cancels that timer. Apply copies the code to the
 * clipboard, shows a toast and opens the payment screen with url. When isShowTodayNowShowing is
 * set, the neutral button writes today's date into prefs.
 */
package com.ixmero.android.application.mvp.trial

import android.app.AlertDialog
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.getNowInSecond
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseDialogFragment
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil

import java.util.Timer
import java.util.TimerTask

class StudyMateAdDialog : BaseDialogFragment() {
    /**
     * Filled in the init block from the user's active demo approval, or "" when there is none;
     * setCode can only replace it with a non-empty value.
     */
    lateinit var code_disCount: String

    init {
        // Runs when the object is constructed, before the dialog is shown, using whatever context
        // the fragment has at that point.
        IxmeroRealm.get().ixmero().use {
            val signedUser = AccountHelper.from(context).getSignedUser(it)
            val activeDemoApproval = signedUser?.activeDemoApproval
            code_disCount = activeDemoApproval?.disaccountCouponCode ?: ""
        }
    }
    /**
     * Epoch seconds, as it is compared with getNowInSecond; 0 means there is no countdown and the
     * label is hidden.
     */
    var extraTimeStamp: Long = 0L
    /**
     * Assigned only in start; stop catches the exception raised when it was never assigned.
     */
    lateinit var timer: Timer
    var textView_leastTime: TextView? = null

    @JvmField
    var url : String = ""
    @JvmField
    var isShowTodayNowShowing = false

    fun setUrl(url: String): StudyMateAdDialog {
        this.url = url
        return this
    }

    fun setCode(code_disCount: String?): StudyMateAdDialog {
        // A null or empty argument keeps the current code, e.g. setCode("") leaves the value read
        // in init.
        this.code_disCount = if(code_disCount == null || code_disCount.length == 0) this.code_disCount else code_disCount
        return this
    }

    fun setShowTodayNowShowing(isShowTodayNowShowing: Boolean): StudyMateAdDialog {
        this.isShowTodayNowShowing = isShowTodayNowShowing
        return this
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val customView = LayoutInflater.from(activity).inflate(R.layout.dialog_studymate_ad, null)
        // An empty code hides the coupon label instead of showing blank text.
        if(code_disCount.length == 0) {
            customView.findViewById<TextView>(R.id.textView_couponCode).visibility = View.GONE
        } else {
            val codeTextView = customView.findViewById<TextView>(R.id.textView_couponCode)
            codeTextView?.text = code_disCount
        }
        textView_leastTime = customView.findViewById<TextView>(R.id.textView_leastTime)

        val builder = AlertDialog.Builder(activity)
                .setView(customView)
                .setPositiveButton(context?.getString(R.string.message_apply))
                { dialogInterface, i ->
                    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                    // The code is used both as the clip label and as the copied text.
                    val clip = ClipData.newPlainText(code_disCount, code_disCount)
                    clipboard?.primaryClip = clip
                    Toaster.get(this@StudyMateAdDialog.context)
                            .show(this@StudyMateAdDialog.context?.getString(R.string.message_complete_copy))

                    // url is "" unless setUrl was called first.
                    startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", url) )
                }

        // Shows either a "not today" neutral button or a plain close button, never both.
        if(isShowTodayNowShowing) {
            builder.setNeutralButton(context?.getString(R.string.label_not_show_today))
            { dialog1: DialogInterface?, which: Int ->
                GlobalPrefs_(context).checkStudymateAdDialogDate().put(DateUtil.getRealIntTodayDate())
            }
        } else {
            builder.setNegativeButton(context?.getString(R.string.label_close_dialog), null)
        }

        IxmeroRealm.get().ixmero().use {
            val signedUser = AccountHelper.from(context).getSignedUser(it)
            if(signedUser != null) {
                val activeDemoApproval = signedUser.activeDemoApproval
                // extraTimeStamp stays 0 when there is no user, no approval or no timestamp.
                if (activeDemoApproval != null && activeDemoApproval.extraTimeStamp != null) {
                    extraTimeStamp = activeDemoApproval.extraTimeStamp!!.toLong()
                }
            }
        }

        // The countdown runs only for a nonzero timestamp; otherwise the time label is removed.
        if(extraTimeStamp != 0L ) {
            start()
        } else {
            textView_leastTime?.visibility = View.GONE
        }

        return builder.create()
    }

    private fun start(){
        textView_leastTime?.visibility = View.VISIBLE
        // The TimerTask runs on the Timer's background thread, so each tick posts to the main
        // looper before touching views; the first tick comes at once, then one every 1000 ms.
        timer = Timer()
        timer.schedule(object : TimerTask(){
            override fun run() {
                Handler(Looper.getMainLooper()).post {
                    updateTime()
                }
            }
        }, 0, 1000)
    }

    /**
     * Shows remaining = extraTimeStamp − now. For example, 90061 s left gives the text for 90061 s
     * plus " " and the "left" label; at zero or below, the format is filled with four "0" values.
     */
    internal fun updateTime() {
        try {
            // Falls back to the application context when the fragment has no context, since ticks
            // can still arrive after it detaches.
            val context = context ?: IxmeroApplication.get().applicationContext
            if((extraTimeStamp - getNowInSecond()) > 0 ) {
                textView_leastTime?.text = DateUtil.getDateBeforeTimeText(extraTimeStamp - getNowInSecond()) + " " + context.getString(R.string.label_left)
            } else {
                textView_leastTime?.text = String.format(context.getString(R.string.format_day_time_minute_second) ?: "",
                            "0", "0", "0", "0")

            }
        }catch (e:Exception ){ e.printStackTrace()}
    }

    /**
     * Dismissing the dialog stops the timer so no ticks update a view that is gone.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        stop()
    }

    private fun stop(){
        try {
            timer.cancel()
        } catch (e: Exception) {
        }
    }

    /**
     * Shows the dialog under the tag "TaskDeletionDialogFragment"; any exception from show is
     * swallowed, so a failed show leaves no trace.
     */
    fun showDialog(manager: FragmentManager) {
        try {
            show(manager, "TaskDeletionDialogFragment")
        } catch (e: Exception) {
        }
    }
}
