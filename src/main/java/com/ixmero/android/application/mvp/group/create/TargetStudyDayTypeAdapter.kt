/*
 * Shows selectable study-day-type pills (weekend, weekday, everyday) from datas and reports taps.
 * onClickItem receives the tapped holder's adapter position, not the TargetStudyDayType value, so
 * callers index back into datas. Each bind sizes the pill and positions it by the item's
 * layoutGravity. It then sets the label from string resources and applies selected or unselected
 * colors.
 */
package com.ixmero.android.application.mvp.group.create

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.toDp
import com.ixmero.android.application.server.json.group.TargetStudyDayType
import com.ixmero.android.application.widget.recyclerview.AndroidExtensionsViewHolder

import kotlinx.android.synthetic.main.viewholder_target_study_day_type_item_view.*

import org.jetbrains.anko.onClick

class TargetStudyDayTypeAdapter(var onClickItem: (targetStudyDayType: Int) -> Unit = {}) : RecyclerView.Adapter<TargetStudyDayTypeAdapter.TargetStudyDayTypeItemView>() {
    var datas: MutableList<TargetStudyDayTypeItemData> = mutableListOf()

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: TargetStudyDayTypeItemView, position: Int) {
        holder.bindData(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetStudyDayTypeItemView {
        val holder = TargetStudyDayTypeItemView(parent)
        // As with the count adapter, adapterPosition is read when the click happens, so rebinding
        // a recycled holder needs no new listener.
        holder.itemView.onClick {
            // Ignore clicks while the holder has no valid position
            if (holder.adapterPosition > -1) onClickItem(holder.adapterPosition)
        }
        return holder
    }

    class TargetStudyDayTypeItemView(parent: ViewGroup) : AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_target_study_day_type_item_view, parent, false)) {

        fun bindData(item: TargetStudyDayTypeItemData) = with(itemView) {
            // New FrameLayout params are built on every bind so the text view always takes this
            // item's gravity. Otherwise a recycled view keeps the gravity of the row it showed
            // before.
            val params = FrameLayout.LayoutParams(96.toDp().toInt(), 35.toDp().toInt())
            params.gravity = item.layoutGravity
            textview_targetStudyType.layoutParams = params
            // The label comes from string resources, so it follows the device language rather than
            // the enum name.
            textview_targetStudyType.text = when(item.targetStudyDayType) {
                TargetStudyDayType.WEEKEND -> context.getString(R.string.label_weekend)
                TargetStudyDayType.WEEKDAY -> context.getString(R.string.label_weekday)
                TargetStudyDayType.EVERYDAY -> context.getString(R.string.label_everyday)
            }

            // Both states set the color and background explicitly so recycled views never keep a
            // stale selection. These drawables are rounded pills, unlike the oval count chips.
            if (item.isSelected) {
                textview_targetStudyType.setTextColor(ContextCompat.getColor(context, com.ixnovik.framework.R.color.white))
                textview_targetStudyType.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_background0ed7c1_radius18))
            } else {
                textview_targetStudyType.setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
                textview_targetStudyType.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_backgroundffffff_strokef2f2f2_radius18))
            }
        }
    }
}
