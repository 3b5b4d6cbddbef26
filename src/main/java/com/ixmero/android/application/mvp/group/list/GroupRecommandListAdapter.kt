/*
 * Turns a list of recommended groups and ads into RecyclerView rows, with an optional loading
 * footer after the last item. Each row's view type comes from the item's itemType, or is the
 * footer type at index datas.size when useFooter is on. onCreateViewHolder picks a holder class
 * for that type and sets up click handlers. onBindViewHolder copies the item's display values into
 * the views. Callers set datas and useFooter directly, and the adapter never calls notify on
 * itself.
 */
package com.ixmero.android.application.mvp.group.list

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.bumptech.glide.Glide
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.density
import com.ixmero.android.application.setImage
import com.ixmero.android.application.show
import com.ixmero.android.application.util.GlideCropCircleTransformation
import com.ixmero.android.application.util.convertDpToPx
import com.ixmero.android.application.widget.recyclerview.AndroidExtensionsViewHolder

import kotlinx.android.synthetic.main.viewholder_group_recommand_ad.view.*
import kotlinx.android.synthetic.main.viewholder_group_recommand_item.view.*

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

/**
 * onClickItem is read when a click fires, not when the holder is created, so assigning a new
 * lambda later also changes the behaviour of rows already on screen.
 */
class GroupRecommandListAdapter(var onClickItem: (IGroupRecommendItem) -> Unit = {}) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Items report TYPE_GROUP or TYPE_AD through itemType, while TYPE_FOOTER is only produced by
    // the adapter itself.
    companion object {
        const val TYPE_GROUP = 1
        const val TYPE_AD = 2
        const val TYPE_FOOTER = 3
    }

    // When true, one extra row follows the data: with 5 items the count is 6, and position 5 is
    // the footer.
    var useFooter = false

    var datas: MutableList<IGroupRecommendItem> = ArrayList()

    override fun getItemCount(): Int {
        return datas.size + if (useFooter) 1 else 0
    }

    // The footer test must run first, because datas[datas.size] would throw
    // IndexOutOfBoundsException.
    override fun getItemViewType(position: Int): Int {
        return if (useFooter && position == datas.size) {
            TYPE_FOOTER
        } else {
            datas[position].itemType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer row has no item, so there is nothing to bind.
        if (useFooter && position == datas.size) {
            return
        }
        val item = datas[position]
        // Both itemType and the runtime class must match. If they disagree, or the holder is of
        // the other kind, the row is left unbound.
        if (item.itemType == GroupRecommandListAdapter.TYPE_GROUP && item is GroupRecommandItem) {
            (holder as? GroupRecommandItemView)?.bindView(item)
        } else if (item.itemType == GroupRecommandListAdapter.TYPE_AD && item is GroupRecommendAd) {
            (holder as? GroupRecommendAdView)?.bindView(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (viewType) {
            TYPE_AD -> {
                GroupRecommendAdView(parent).apply {
                    // adapterPosition is -1 (NO_POSITION) while the holder is detached or being
                    // removed, so getOrNull returns null and the click is ignored.
                    onClick {
                        (datas.getOrNull(adapterPosition) as? GroupRecommendAd)?.let {
                            onClickItem(it)
                        }
                    }
                }
            }
            TYPE_FOOTER -> {
                FooterView(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_footer_loading, parent, false))
            }
            else -> {
                // Covers TYPE_GROUP and any unrecognised view type.
                GroupRecommandItemView(parent).apply {
                    itemView.onClick {
                        (datas.getOrNull(adapterPosition) as? GroupRecommandItem)?.let { item ->
                            onClickItem(item)
                        }
                    }
                }
            }
        }

        return viewHolder
    }

    class GroupRecommandItemView(parent: ViewGroup) : AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_group_recommand_item, parent, false)) {
        /**
         * A null tag hides the view, so a recycled row doesn't keep a previous tag. An empty
         * string is still shown.
         */
        private fun setGroupTagTextView(tagName: String?, groupTagTextView: TextView) {
            (tagName)?.let {
                groupTagTextView.show(true)
                groupTagTextView.text = it
            } ?: groupTagTextView.show(false)
        }


        fun bindView(data: GroupRecommandItem) {
            containerView.imageView_groupProfile.setImage(data.masterUserProfileImage, isCircle = true)
            containerView.textView_groupTitle.text = data.name
            containerView.imageView_groupBadge.show(data.isStarBadge)
            // Each row has two tag slots, and each is shown or hidden on its own.
            data.firstTag.let {
                setGroupTagTextView(it, containerView.textView_groupTag1)
            }
            data.secondTag.let {
                setGroupTagTextView(it, containerView.textView_groupTag2)
            }
            // Typeface, colour and text of the join label all come from the item, so one row can
            // look different from another.
            containerView.textView_groupJoin.typeface = data.groupJoinTextTypeface
            containerView.textView_groupJoin.textColor = data.groupJoinTextColor
            containerView.textView_groupJoin.text = data.groupJoinText
            containerView.textView_groupMemberCount.text = data.groupMemberCountText
        }
    }

    class GroupRecommendAdView(parent: ViewGroup) : AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_group_recommand_ad, parent, false)) {
        fun bindView(data: GroupRecommendAd) {
            // This becomes 0, which is fully transparent, when the campaign has no background
            // colour.
            itemView.linearLayout_root.backgroundColor = data.backgroundColor
            // Glide runs only when a URL exists. It is given the application context, so the load
            // is not tied to any activity's lifecycle.
            data.advertiserIconUrl?.let {
                Glide.with(applicationContext)
                        .load(it)
                        .asBitmap()
                        .centerCrop()
                        .transform(GlideCropCircleTransformation(applicationContext))
                        .into(itemView.imageView_advertiserIcon)
            }
            itemView.textView_adTitle.text = data.adTitleText
            itemView.textView_adTitle.textColor = data.adTitleTextColor
            itemView.textView_adBody.text = data.adBodyText
            itemView.textView_adBody.textColor = data.adBodyTextColor
            itemView.button_action.text = data.actionButtonText
            itemView.button_action.textColor = data.actionButtonTextColor
            // A new drawable is built on every bind. cornerRadius is given in raw pixels, while
            // the 1dp stroke width is converted using density.
            itemView.button_action.background = GradientDrawable().run {
                setColor(data.actionButtonBackgroundColor)
                cornerRadius = 8F
                setStroke(convertDpToPx(1, density), data.actionButtonBorderColor)
                this
            }
        }

        /**
         * The root and the action button forward to the same callback, so tapping either one
         * counts as a click on the ad.
         */
        fun onClick(clicked: () -> Unit) {
            itemView.linearLayout_root.onClick { clicked() }
            itemView.button_action.onClick { clicked() }
        }
    }

    // This holder shows a static loading layout and is never bound.
    class FooterView(inflate: View) : RecyclerView.ViewHolder(inflate)
}
