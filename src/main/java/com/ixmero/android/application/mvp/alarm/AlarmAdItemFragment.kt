/*
 * Shows one advertising campaign as a card: a background, a media image loaded with Glide, a
 * title, a body and an action button. The card and the button both pass the campaign to a
 * callback. The caller creates the fragment through `instance`, then sets `campaign` and
 * `onClick`. Views are bound only once, when the view is created, so `campaign` must already be
 * set by then. Colour fields arrive without the leading `#`, and a fallback hex string is used
 * when a field is null.
 */
package com.ixmero.android.application.mvp.alarm

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import com.draradex.proto.R
import com.ixmero.android.application.density
import com.ixmero.android.application.server.json.advertisement.CampaignDTO
import com.ixmero.android.application.util.convertDpToPx

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class AlarmAdItemFragment : Fragment() {

    /**
     * Read only in `onCreateView`; changing it later does not rebind the views.
     */
    var campaign: CampaignDTO? = null
    var onClick: ((CampaignDTO) -> Unit)? = null

    private fun initializeViews(view: View) {
        // If no campaign is set, every view keeps its layout defaults and clicks do nothing.
        campaign?.let { campaign ->
            view.findViewById<CardView>(R.id.cardView_ad).onClick { onClick?.invoke(campaign) }
            view.findViewById<Button>(R.id.button_action).onClick { onClick?.invoke(campaign) }
            // `Color.parseColor` throws `IllegalArgumentException` if the stored colour string is
            // malformed.
            view.findViewById<ConstraintLayout>(R.id.constraintLayout_info).backgroundColor = Color.parseColor("#${campaign.background?.color ?: "FFFFFF"}")
            campaign.adMedia?.mediaUrl?.let {
                val url = it
                Glide.with(context!!)
                        .load(url)
                        .centerCrop()
                        .into(view.findViewById<ImageView>(R.id.imageView_media))
            }
            view.findViewById<TextView>(R.id.textView_adTitle).text = campaign.adTitle?.text
            view.findViewById<TextView>(R.id.textView_adTitle).textColor = Color.parseColor("#${campaign.adTitle?.textColor ?: "FF4A4A4A"}")
            view.findViewById<TextView>(R.id.textView_adBody).text = campaign.adBody?.text
            view.findViewById<TextView>(R.id.textView_adBody).textColor = Color.parseColor("#${campaign.adBody?.textColor ?: "FF848484"}")
            view.findViewById<Button>(R.id.button_action).text = campaign.actionButton?.text
            view.findViewById<Button>(R.id.button_action).textColor = Color.parseColor("#${campaign.actionButton?.textColor ?: "FF848484"}")
            // The button's fill, its 8-pixel corner radius and its stroke are built in code, so
            // they replace any background set in the layout.
            val background = GradientDrawable().apply {
                setColor(Color.parseColor("#${campaign.actionButton?.backgroundColor ?: "00000000"}"))
                cornerRadius = 8F
                // Stroke width in pixels comes from `convertDpToPx(1, density)`.
                setStroke(convertDpToPx(1, density), Color.parseColor("#${campaign.actionButton?.borderColor ?: "FF848484"}"))
            }
            view.findViewById<Button>(R.id.button_action).background = background
        }
    }

    /**
     * The view is attached by the fragment manager, so `attachToRoot` is false.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.view_alarm_ad_item, container, false).apply {
            initializeViews(this)
        }
    }

    companion object {
        /**
         * Each access builds a new fragment, so this is a factory, not a shared instance.
         */
        val instance: AlarmAdItemFragment
            get() = AlarmAdItemFragment()
    }
}
