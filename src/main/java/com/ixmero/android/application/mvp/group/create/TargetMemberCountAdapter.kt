/*
 * Shows a list of selectable member-count chips from datas and reports which one was tapped. Each
 * chip shows its count, or "7+" when the count is above 7. Each chip is white-on-filled when
 * selected and dark-on-outlined otherwise. onClickItem receives the tapped holder's adapter
 * position, not the chip's targetMemberCount. Callers map that index back into datas, update
 * isSelected, and notify the adapter so the chips rebind.
 */
package com.ixmero.android.application.mvp.group.create

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.widget.recyclerview.AndroidExtensionsViewHolder

import kotlinx.android.synthetic.main.viewholder_target_member_count_item.*

import org.jetbrains.anko.onClick

/**
 * datas is replaced or edited by the caller, and RecyclerView only redraws after a notify call.
 */
class TargetMemberCountAdapter(var onClickItem: (targetMemberCoint: Int) -> Unit = {}) : RecyclerView.Adapter<TargetMemberCountAdapter.TargetMemberCountItemView>() {
    var datas: MutableList<TargetMemberCountItemData> = mutableListOf()

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: TargetMemberCountItemView, position: Int) {
        holder.bindView(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TargetMemberCountItemView {
        val holder = TargetMemberCountItemView(parent)
        // The listener is attached once per holder, and adapterPosition is read at click time, so
        // a recycled holder still reports its current row.
        holder.itemView.onClick {
            // Ignore clicks while the holder has no valid position
            if (holder.adapterPosition > -1) onClickItem(holder.adapterPosition)
        }
        return holder
    }


    class TargetMemberCountItemView(parent: ViewGroup) : AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_target_member_count_item, parent, false)) {

        fun bindView(item: TargetMemberCountItemData) = with(itemView) {
            // A count of 8 or more shows "7+"; for example 12 gives "7+" and 7 gives "7".
            textview_targetMember.text = if (item.targetMemberCount > 7) "7+" else item.targetMemberCount.toString()

            // Both branches set the text color and the background, because a recycled view would
            // otherwise keep the previous row's selected look.
            if (item.isSelected) {
                textview_targetMember.setTextColor(ContextCompat.getColor(context, com.ixnovik.framework.R.color.white))
                textview_targetMember.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_background0ed7c1_oval))
            } else {
                textview_targetMember.setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
                textview_targetMember.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_backgroundffffff_strokef2f2f2_oval))
            }
        }
    }
}
