/*
 * Binds the purchase dialog's footer row, which holds a one-on-one FAQ button and an agreement
 * sentence with two clickable term links. The holder does no navigation itself: the button calls
 * onClickOneOnOneFaqButton, and each link passes the item's service or privacy web link to
 * onClickTermWebLink. Both callbacks default to doing nothing.
 */
package com.ixmero.android.application.mvp.purchase

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R

import org.jetbrains.anko.onClick

class PurchaseDialogFooterView(itemView: View, var onClickOneOnOneFaqButton: ()->Unit = {}, var onClickTermWebLink: (String)->Unit = {}) : RecyclerView.ViewHolder(itemView){
    fun bindView(item: PurchaseDialogItem.PurchaseDialogFooterItem){

        itemView.run {
            // Each bind sets a new click listener, which replaces the previous one.
            findViewById<Button>(R.id.button_oneOnOneFaq).onClick {
                onClickOneOnOneFaqButton()
            }

            val serviceTermString = context.getString(R.string.label_term_and_subscription)
            val privacyTermString = context.getString(R.string.label_privacy_info_agree)
            // The span offsets below assume this formatted string starts with serviceTermString
            // and has exactly two characters before privacyTermString. For a 5-character service
            // term, the first span covers 0–5 and the second starts at 7.
            val rawString = context.getString(R.string.label_term_and_privacy_agree, serviceTermString, privacyTermString)
            findViewById<TextView>(R.id.textView_contractAgreeFooter).text = SpannableString(rawString).apply {
                setSpan(object: ClickableSpan(){
                    override fun onClick(widget: View) {
                        onClickTermWebLink(item.serviceTermsWebLink)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // The colour is set before super.updateDrawState, which applies linkColor
                        // to the text.
                        ds.linkColor = Color.parseColor("#4a4a4a")
                        super.updateDrawState(ds)
                    }
                }, 0, serviceTermString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

                setSpan(object: ClickableSpan(){
                    override fun onClick(widget: View) {
                        onClickTermWebLink(item.privacyTermsWebLink)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.linkColor = Color.parseColor("#4a4a4a")
                        super.updateDrawState(ds)
                    }
                }, serviceTermString.length + 2, serviceTermString.length + 2 + privacyTermString.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            // Without LinkMovementMethod, the TextView does not pass taps on to the
            // ClickableSpans.
            findViewById<TextView>(R.id.textView_contractAgreeFooter).movementMethod = LinkMovementMethod.getInstance()

        }
    }
}
