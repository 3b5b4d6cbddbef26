/*
 * A FrameLayout showing a three-stage promotional ad whose background, title, logo and link are
 * chosen by diffDay (0, 1 or 2), with a chronometer counting down to the ad's expiry. The expiry
 * in seconds is createdAt/1000 plus 86400 per day up to diffDay+1. Callers set createdAt and
 * diffDay after construction: setting createdAt installs the tick listener and setting diffDay
 * swaps the visuals. The chronometer runs only while the view is attached. Cancel calls
 * onClickCancel and, if the checkbox is ticked, stores that same expiry in preferences.
 */
package com.ixmero.android.application.mvp.dialog

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout

import com.draradex.proto.R
import com.ixmero.android.application.getNowInMillis
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.android.application.preference.GlobalPrefs_

import kotlinx.android.synthetic.main.dialog_togong_ad.view.*

import org.jetbrains.anko.onClick

class TogongADView @JvmOverloads constructor(
        context : Context,
        attrs : AttributeSet? = null,
        defStyleAttr : Int = 0)
    : FrameLayout(context, attrs, defStyleAttr){

    private val globalPrefs : GlobalPrefs_ by lazy {
        GlobalPrefs_(context)
    }

    init{
        inflate(R.layout.dialog_togong_ad)
        // Tapping the label toggles the checkbox as well, so the label works as part of the
        // checkbox.
        textView_checkbox.onClick {
            checkbox.isChecked = !checkbox.isChecked
        }

        button_goDetail.onClick {
            // A diffDay outside 0..2 matches no branch, so the button opens nothing.
            when {
                diffDay == 0 -> context.startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", "https://promo.example/1").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                diffDay == 1 -> context.startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", "https://promo.example/2").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                diffDay == 2 -> context.startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", "https://promo.example/3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        button_cancel.onClick {
            onClickCancel()
            if(checkbox.isChecked){
                // Saved in seconds, e.g. createdAt 1,000,000,000 ms with diffDay 1 gives 1,000,000
                // + 172,800 = 1,172,800.
                globalPrefs.togongADLimitTime().put(createdAt/1000 + 86400*(diffDay+1))
            }
        }
    }

    /**
     * Milliseconds, since every use divides it by 1000.
     */
    var createdAt: Long = 0
        set(value) {
            field = value
            refreshTimer()
        }

    var diffDay : Int = 0
        set(value){
            field = value
            refresh()
        }

    var onClickCancel: () -> Unit = {}

    /**
     * Values other than 0, 1 or 2 leave the inflated layout as it is.
     */
    private fun refresh(){
        when {
            diffDay == 0 -> {
                root.setBackgroundResource(R.drawable.couponevent_bg)
                textView_title.text = "그룹활동으로 순공시간 업!"
                imageView_logo.setImageResource(R.drawable.img_couponevent_meeting)
            }
            diffDay == 1 -> {
                root.setBackgroundResource(R.drawable.couponevent_bg_2)
                textView_title.text = "혼자 계획짜느라 힘들었죠?"
                imageView_logo.setImageResource(R.drawable.img_couponevent_success)
            }
            diffDay == 2 -> {
                root.setBackgroundResource(R.drawable.couponevent_bg_3)
                textView_title.text = "체계적인 하루 관리!"
                imageView_logo.setImageResource(R.drawable.img_couponevent_schedule)
            }
        }
    }
    private fun refreshTimer(){
        // The listener reads createdAt and diffDay on every tick, so a diffDay set after createdAt
        // still moves the deadline.
        chronometer.setOnChronometerTickListener {
            val diff = (createdAt/1000 + 86400*(diffDay+1)) - getNowInMillis()/1000
            // Seconds split into hours, minutes and seconds, e.g. diff 3725 shows 1시간 2분 5초.
            chronometer.text = "${diff / 3600}시간 ${(diff % 3600) / 60}분 ${diff % 60}초 이후엔 사라져요! "
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticking, and with it the countdown text, happens only between attach and detach.
        chronometer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        chronometer.stop()
    }
}
