/*
 * A promotional dialog view whose look and button action are chosen by diffDay, which must be 0, 1
 * or 2; other values leave the layout as inflated and make the detail button do nothing. Setting
 * createdAt installs a countdown on the chronometer, which runs only while the view is attached.
 * Cancel calls onClickCancel and, when the checkbox is ticked, stores an expiry time in
 * preferences.
 */
package com.ixmero.android.application.widget.dialog

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.studymate.StudyMatePaymentActivity
import com.ixmero.android.application.nowInMillis
import com.ixmero.android.application.preference.GlobalPrefs_
import kotlinx.android.synthetic.main.dialog_togong_ad.view.*
import org.jetbrains.anko.onClick

class TogongADView : FrameLayout {

    private val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(context) }

    /**
     * Creation time in milliseconds; both the countdown and the stored expiry add diffDay + 1 days
     * to it.
     */
    var createdAt: Long = 0
        set(value) {
            field = value
            refreshTimer()
        }

    /**
     * Assigning it restyles the view. The countdown listener reads it on every tick, so the order
     * of setting createdAt and diffDay does not matter.
     */
    var diffDay : Int = 0
        set(value) {
            field = value
            refresh()
        }

    var onClickCancel: () -> Unit = {}

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        inflate(R.layout.dialog_togong_ad)

        // Tapping the label toggles the checkbox, which decides whether cancel stores an expiry.
        textView_checkbox.onClick {
            checkbox.isChecked = !checkbox.isChecked
        }

        button_goDetail.onClick {
            if(diffDay == 0){
                context.startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", "https://goo.gl/8UDwtt").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else if(diffDay == 1){
                context.startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", "https://goo.gl/9QU7zi").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } else if(diffDay == 2){
                context.startActivity(Intent(context, StudyMatePaymentActivity::class.java).putExtra("url", "https://goo.gl/VGWaL3").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        button_cancel.onClick {
            onClickCancel()
            if(checkbox.isChecked){
                // Expiry is stored in seconds: createdAt 1,000,000 ms with diffDay 0 gives 1000 +
                // 86400 = 87400.
                globalPrefs.togongADLimitTime().put((createdAt/1000) + (60 * 60 * 1 * 24 * (diffDay + 1)))
            }
        }
    }

    private fun refresh() {
        if (diffDay == 0) {
            root.setBackgroundResource(R.drawable.couponevent_bg)
            textView_title.text = "그룹활동으로 순공시간 업!"
            imageView_logo.setImageResource(R.drawable.img_couponevent_meeting)
        } else if (diffDay == 1) {
            root.setBackgroundResource(R.drawable.couponevent_bg_2)
            textView_title.text = "혼자 계획짜느라 힘들었죠?"
            imageView_logo.setImageResource(R.drawable.img_couponevent_success)
        } else if (diffDay == 2) {
            root.setBackgroundResource(R.drawable.couponevent_bg_3)
            textView_title.text = "체계적인 하루 관리!"
            imageView_logo.setImageResource(R.drawable.img_couponevent_schedule)
        }
    }

    private fun refreshTimer() {
        chronometer.setOnChronometerTickListener { _ ->
            val time = ((createdAt / 1000) + 60 * 60 * 1 * 24 * (diffDay + 1) - (nowInMillis / 1000))
            val hours = (time / 3600)
            val diffSecond = time % 3600
            val minutes = (diffSecond / 60)
            val seconds = time % 60

            chronometer.text = "${hours}시간 ${minutes}분 ${seconds}초 이후엔 사라져요! "
        }
    }


    /**
     * Ticks, and so updates to the countdown text, happen only between attach and detach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        chronometer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        chronometer.stop()
    }
}
