/*
 * Shows a promotional view whose main button opens StudyMatePaymentActivity with a URL chosen by
 * studymateAdType, and whose close button only records an event. Init inflates the layout, adjusts
 * the close button on API 21 and up, then wires both click handlers. Both handlers end by calling
 * onClickCancel, so the host decides what dismissal does.
 */
package com.ixmero.android.application.mvp.studymate

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.util.EventTracker
import com.ixmero.android.application.util.EventTracker_
import com.ixmero.android.application.util.Screen_
import com.ixmero.android.application.util.Toaster
import com.ixmero.android.application.util.Toaster_
import kotlinx.android.synthetic.main.view_studymate_ad.view.*
import org.jetbrains.anko.onClick

class StudyMateAdView @JvmOverloads constructor(context: Context?=null, attrs: AttributeSet?=null, defStyleAttr: Int=0) : RelativeLayout(context, attrs, defStyleAttr) {
    val eventTracker: EventTracker by lazy { EventTracker_.getInstance_(context) }
    val toaster: Toaster by lazy { Toaster_.get(context) }

    /**
     * Starts as a no-op, so clicks do nothing beyond tracking and navigation until the host
     * assigns it.
     */
    var onClickCancel : () -> Unit = {}

    init {
        inflate(R.layout.view_studymate_ad)
        // Only API 21 and up gets the extra top margin; older versions keep the layout's own
        // margins.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            // Keep the close button below the status bar
            (view_cancel_studyamte_ad.layoutParams as? RelativeLayout.LayoutParams)?.let {
                it.setMargins(it.leftMargin, it.topMargin + Screen_.getInstance_(context).statusBarHeight, it.rightMargin, it.bottomMargin)
                view_cancel_studyamte_ad.layoutParams = it
                view_cancel_studyamte_ad.requestLayout()
            }
        }
        // Runs after inflate, because the synthetic view references need the inflated layout.
        setListener()
    }

    /**
     * The initializer writes the field without running the setter, so the button keeps the
     * layout's text until a value is assigned.
     */
    var studymateAdType = StudymateAdType.studymate
    set(value) {
        field = value
        when(value){
            StudymateAdType.gongsi ->{
                button_studyMate.text = context.getString(R.string.message_studymate_for_gongsi)
            }
            StudymateAdType.imyong ->{
                button_studyMate.text = context.getString(R.string.message_studymate_for_imyong)
            }
            StudymateAdType.studymate ->{
                button_studyMate.text = context.getString(R.string.message_go_studymate)
            }
        }
    }

    private fun setListener(){
        button_studyMate.onClick {
            // Outside Korean, the button shows a toast instead of opening the payment screen.
            if (isKorean()) {
                eventTracker.event(R.string.event_studymate_promo_click_detail)
                context?.let {
                    with(it){
                        startActivity(Intent(context, StudyMatePaymentActivity::class.java).apply {
                            // The extra URL comes from the type at click time, so a later type
                            // change affects later clicks.
                            when(studymateAdType){
                                StudymateAdType.studymate-> putExtra(StudyMatePaymentActivity.EXTRA_URL, getString(R.string.url_stuydmate_open_google_form))
                                StudymateAdType.gongsi->putExtra(StudyMatePaymentActivity.EXTRA_URL, getString(R.string.url_stuydmate_gongsi_utm))
                                StudymateAdType.imyong->putExtra(StudyMatePaymentActivity.EXTRA_URL, getString(R.string.url_stuydmate_imyong_utm))
                            }
                        })
                    }
                }
            } else {
                toaster.show(R.string.message_comming_soon)
            }
            // Runs after either branch, so the host callback fires even when only the toast was
            // shown.
            onClickCancel()
        }

        view_cancel_studyamte_ad.onClick{
            eventTracker.event(R.string.event_studymate_promo_click_close)
            onClickCancel()
        }
    }

}
