/*
 * Binds the header row of a purchase dialog as a RecyclerView view holder. It fills a gradient
 * background, three title texts, a nested list of purchase buttons, an optional underlined
 * free-trial link and a sentence with separate terms and privacy links. Each click is forwarded to
 * one of the callback properties given at construction, which default to doing nothing and stay
 * reassignable afterwards. Each call to bindView looks the views up again and resets their
 * content, so a recycled holder shows only the latest item.
 */
package com.ixmero.android.application.mvp.purchase

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.getColor
import com.ixmero.android.application.show
import com.ixmero.android.application.mvp.purchase.button.PurchaseButtonAdapter
import com.ixmero.android.application.server.json.purchase.FreeTrialButtonDTO

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class PurchaseDialogHeaderView(itemView: View,
                               var onClickTodayNeverShow: () -> Unit = {},
                               var onClickCancel: () -> Unit = {},
                               var onClickFreeTrialButton: (FreeTrialButtonDTO) -> Unit = { _ -> },
                               var onClickTermWebLink: (String) -> Unit = {},
                               var purchaseButtonAdapter: PurchaseButtonAdapter? = null)
    : RecyclerView.ViewHolder(itemView) {

    fun bindView(item: PurchaseDialogItem.PurchaseDialogHeaderItem, purchaseDialogContext: PurchaseDialogContext) {
        with(itemView) {
            // Each entry of backgroundGradientColors goes through getColor in list order, and the
            // gradient runs from top-left to bottom-right.
            findViewById<LinearLayout>(R.id.linearLayout_premmium).backgroundDrawable = GradientDrawable(GradientDrawable.Orientation.TL_BR,
                    item.backgroundGradientColors.map {
                        it.getColor()
                    }.toIntArray())

            // The value passed to show is true only for the APP_DID_LAUNCH and STOPWATCH_DID_SAVE
            // contexts.
            findViewById<TextView>(R.id.textView_todayNeverShow).show(purchaseDialogContext == PurchaseDialogContext.APP_DID_LAUNCH ||
                    purchaseDialogContext == PurchaseDialogContext.STOPWATCH_DID_SAVE)
            findViewById<TextView>(R.id.textView_todayNeverShow).onClick { onClickTodayNeverShow() }
            findViewById<ImageView>(R.id.imageView_cancel).onClick { onClickCancel() }

            findViewById<TextView>(R.id.textView_subTitle1).text = item.subTitle1
            findViewById<TextView>(R.id.textView_subTitle1).textColor = item.subTitle1TextColor
            findViewById<TextView>(R.id.textView_title).text = item.title
            findViewById<TextView>(R.id.textView_title).textColor = item.titleTextColor
            findViewById<TextView>(R.id.textView_subTitle2).text = item.subTitle2
            findViewById<TextView>(R.id.textView_subTitle2).textColor = item.subTitle2TextColor

            // A new layout manager is set and the shared adapter is attached again on every bind.
            findViewById<RecyclerView>(R.id.recyclerView_purchaseButtons).layoutManager = LinearLayoutManager(itemView.context)
            findViewById<RecyclerView>(R.id.recyclerView_purchaseButtons).adapter = purchaseButtonAdapter
            // The buttons are copied into a mutable list for the adapter, then
            // notifyDataSetChanged redraws the whole nested list. With a null adapter nothing is
            // set.
            purchaseButtonAdapter?.datas = item.purchaseButtons.toMutableList()
            purchaseButtonAdapter?.notifyDataSetChanged()

            val freeTrialButton = item.freeTrialButton
            if (freeTrialButton != null) {
                findViewById<TextView>(R.id.textView_freeTrial).visibility = View.VISIBLE
                findViewById<TextView>(R.id.textView_freeTrial).text = SpannableString(freeTrialButton.title).apply {
                    // If the title is null, the end offset falls back to 0.
                    setSpan(UnderlineSpan(), 0, freeTrialButton.title?.length ?: 0, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                }
                // The color arrives without the leading hash, so "ff4343" becomes "#ff4343". That
                // same value is also used when none is given.
                findViewById<TextView>(R.id.textView_freeTrial).textColor = Color.parseColor("#${freeTrialButton.titleTextColor ?: "ff4343"}")
                findViewById<TextView>(R.id.textView_freeTrial).onClick { onClickFreeTrialButton(freeTrialButton) }
            } else {
                // INVISIBLE keeps the space of the link in the layout.
                findViewById<TextView>(R.id.textView_freeTrial).visibility = View.INVISIBLE
            }

            val termString = itemView.context.getString(R.string.label_term_and_subscription)
            val privateString = itemView.context.getString(R.string.label_privacy_info_agree)
            // The span offsets assume the formatted text starts with termString and that
            // privateString begins two characters after it. For a term label of 10 characters, the
            // terms span covers 0 to 10 and the privacy span starts at 12.
            findViewById<TextView>(R.id.textView_contractAgree).text = SpannableString(itemView.context.getString(R.string.label_term_and_privacy_agree,
                    termString, privateString)).apply {
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickTermWebLink(item.serviceTermsWebLink)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The link color is set before super.updateDrawState, which paints the
                        // text with ds.linkColor.
                        ds.linkColor = Color.parseColor("#4a4a4a")
                        super.updateDrawState(ds)
                    }
                }, 0, termString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onClickTermWebLink(item.privacyTermsWebLink)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = Color.parseColor("#4a4a4a")
                        super.updateDrawState(ds)
                    }
                }, termString.length + 2, termString.length + 2 + privateString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(UnderlineSpan(), 0, termString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                setSpan(UnderlineSpan(), termString.length + 2, termString.length + 2 + privateString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // Without LinkMovementMethod, taps on the ClickableSpans do not reach their onClick.
            findViewById<TextView>(R.id.textView_contractAgree).movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
