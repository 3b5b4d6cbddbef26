/*
 * Shows a premium banner whose two title lines are redrawn by a countdown timer and whose click
 * opens a web page or an in-app purchase dialog. bindView builds the view data and replaces any
 * running timer with one fed a FIFO queue from PremiumBannerTimestampData. It then starts that
 * timer and draws the first item at once. The timer's callbacks rebind whichever item they report,
 * with or without a time value. The timer is cancelled on rebinding, on detach from the window and
 * when the banner is hidden.
 */
package com.ixmero.android.application.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.widget.FrameLayout

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show
import com.ixmero.android.application.common.enum_.WebType
import com.ixmero.android.application.event.OnClickPremiumBannerViewEvent
import com.ixmero.android.application.mvp.purchase.PurchaseDialogActivity
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext
import com.ixmero.android.application.server.json.premium.PremiumBannerInAppLink
import com.ixmero.android.application.server.json.premium.PremiumBannerJson
import com.ixmero.android.application.server.json.premium.PremiumBannerLinkType
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity

import kotlinx.android.synthetic.main.view_premium_banner.view.*

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.onClick

/**
 * CountdownTimer 설정 변경
 */
class PremiumBannerView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context!!, attrs, defStyleAttr) {
    private var countDownTimer: PremiumBannerCountDownTimer? = null
   /**
    * Sent as the purchase dialog's context on in-app clicks; each bindView call overwrites it.
    */
   var purchaseDialogContext: PurchaseDialogContext = PurchaseDialogContext.PREMIUM_BANNER_DID_CLICK_AT_GROUP_STATUS

    init {
        inflate(R.layout.view_premium_banner)
    }

    fun bindView(item: PremiumBannerJson, purchaseDialogContext: PurchaseDialogContext) {
        val viewData = PremiumBannerDataViewData(item)
        this.purchaseDialogContext = purchaseDialogContext

        // Cancelling first keeps an earlier timer from writing into the same text views after the
        // new one starts.
        countDownTimer?.cancel()
        countDownTimer = PremiumBannerCountDownTimer(PremiumBannerTimestampData.createTimestampDatas(item.items)).apply {
            // countdown finish
            onFinish = { bindPremiumBannerItemViewData(it) }

            // itemView textView bind
            onTimeChange = { data, time -> bindPremiumBannerItemViewData(data, time) }

            onItemChange = { data, time -> bindPremiumBannerItemViewData(data, time) }
        }
        // do start!
        countDownTimer?.start()
        // Draws the first item before any timer callback arrives; first() throws on an empty item
        // list.
        bindPremiumBannerItemViewData(viewData.items.first())
    }

    private fun bindPremiumBannerItemViewData(item: PremiumBannerItemViewData) {
        //setup background
        frameLayout_buttonBackground.backgroundDrawable = item.backgroundDrawable

        //setup text
        val titleViewDatas = item.titleViewDatas
        textView_titleText1.text = titleViewDatas.first().getTextSpan()
        // Needs at least two title entries; a shorter list throws here.
        textView_titleText2.text = titleViewDatas[1].getTextSpan()

        // click event
        onClick {
            OttoUtil.getInstance().postInMainThread(OnClickPremiumBannerViewEvent())
            onClickPremiumBannerView(item)
        }
    }

    private fun onClickPremiumBannerView(item: PremiumBannerItemViewData) =
        when (item.linkType) {
            PremiumBannerLinkType.WEB -> {
                when (item.webType) {
                    WebType.INTERNAL -> context.startActivity(Intent(context, WebViewActivity::class.java)
                            .putExtra("WebViewActivity.KEY_URL", item.webLink))

                    WebType.EXTERNAL -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.webLink)))
                }
            }

            PremiumBannerLinkType.IN_APP -> {
                when (item.inAppLink) {
                    // The context is sent as its enum name string under the dialogContext key.
                    PremiumBannerInAppLink.PURCHASE_DIALOG ->
                        context.startActivity(Intent(context, PurchaseDialogActivity::class.java)
                                .putExtra("dialogContext", purchaseDialogContext.name))
                }
            }
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countDownTimer?.apply {
            cancel()
        }
    }

    /**
     * Hiding cancels the timer, but showing again does not restart it; a new bindView call is
     * needed for the countdown to run.
     */
    fun showPremiumBannerView(show: Boolean) {
        this@PremiumBannerView.show(show)
        if (!show) {
            countDownTimer?.apply {
                cancel()
            }
        }
    }

    /** 남은 시간에 맞춰 타이틀 텍스트 갱신 */
    private fun bindPremiumBannerItemViewData(currentItem: PremiumBannerItemViewData, timestamp: Long) {
        // Unlike getTextSpan on the view data, this path renders with the timestamp the timer
        // passes in rather than each title's stored countDownTimestamp.
        val textData1 = currentItem.titleViewDatas.first()
        val textData2 = currentItem.titleViewDatas[1]
        textView_titleText1.text = PremiumBannerTextUtil.getTextSpan(textData1, timestamp)
        textView_titleText2.text = PremiumBannerTextUtil.getTextSpan(textData2, timestamp)
    }
}
