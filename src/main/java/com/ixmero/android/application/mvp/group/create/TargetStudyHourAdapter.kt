/*
 * Shows target study hour choices in a RecyclerView using two row layouts. getItemViewType maps
 * each item's range to a view type, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts it back by the same range and calls bindview. Each holder sets its text
 * color and background from isSelected. Taps pass only the position to onClickItem, so the caller
 * must change the selection and rebind.
 */
package com.ixmero.android.application.mvp.group.create

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.server.json.group.TargetStudyHourRange
import com.ixmero.android.application.widget.recyclerview.AndroidExtensionsViewHolder

import kotlinx.android.synthetic.main.viewholder_target_study_hour_eq_item_view.*
import kotlinx.android.synthetic.main.viewholder_target_study_hour_it_or_gt_item_view.*

import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

/**
 * onClickItem is a var that defaults to a no-op, so it can be set after construction.
 */
class TargetStudyHourAdapter(var onClickItem:(Int)->Unit = {}): RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    // Every count, type and bind call reads this list, but the adapter sends no change
    // notifications itself, so the caller must notify RecyclerView after editing it.
    var datas = mutableListOf<TargetStudyHourItemData>()

    override fun getItemCount() = datas.size

    // LTE and GTE share the pill layout (type 1) and EQ uses the oval layout (type 2). The when
    // covers every enum value, so it needs no default.
    override fun getItemViewType(position: Int): Int {
        val viewType = when(datas.get(position).targetStudyHourRange){
            TargetStudyHourRange.LTE, TargetStudyHourRange.GTE -> {
                TYPE_TARGET_STUDY_HOUR_IT_OR_GT
            }
            TargetStudyHourRange.EQ -> {
                TYPE_TARGET_STUDY_HOUT_EQ
            }
        }
        return viewType
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when(datas.get(position).targetStudyHourRange){
            // With safe casts, a holder of the wrong class is left unbound instead of crashing.
            // This relies on getItemViewType and onCreateViewHolder pairing each range with the
            // same class.
            TargetStudyHourRange.LTE, TargetStudyHourRange.GTE -> (holder as? TargetStudyHourItOrGtItemView)?.bindview(datas.get(position))
            TargetStudyHourRange.EQ -> (holder as? TargetStudyHourEqItemView)?.bindview(datas.get(position))
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: AndroidExtensionsViewHolder
        // Type 1 builds the LTE/GTE holder, and every other type value, including 2, falls through
        // to the EQ holder.
        viewHolder = when(viewType){
            TYPE_TARGET_STUDY_HOUR_IT_OR_GT -> {
                TargetStudyHourItOrGtItemView(parent)
            }
            else -> {
                TargetStudyHourEqItemView(parent)
            }
        }

        viewHolder.itemView.onClick {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not tied to a
            // current item, for example during removal, so such taps are dropped.
            if(viewHolder.adapterPosition>-1){
                onClickItem(viewHolder.adapterPosition)
            }
        }
        return viewHolder
    }



    class TargetStudyHourEqItemView(parent: ViewGroup):AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_target_study_hour_eq_item_view,parent,false)){

        fun bindview(item:TargetStudyHourItemData){
            with(itemView){
                // Shows the bare number, for example 4 for a default item.
                textview_targetStudyHourEq.text = "${item.targetStudyHour}"

                if(item.isSelected){
                    textview_targetStudyHourEq.textColor = ContextCompat.getColor(this.context, com.ixnovik.framework.R.color.white)
                    textview_targetStudyHourEq.backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.shape_background0ed7c1_oval)
                }else{
                    textview_targetStudyHourEq.textColor = ContextCompat.getColor(this.context, R.color.color4a4a4a)
                    textview_targetStudyHourEq.backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.shape_backgroundffffff_strokef2f2f2_oval)
                }
            }
        }
    }

    class TargetStudyHourItOrGtItemView(parent: ViewGroup):AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(
        R.layout.viewholder_target_study_hour_it_or_gt_item_view,parent,false)){

        fun bindview(item:TargetStudyHourItemData){
            with(itemView){
                // GTE and LTE pass the hour into a format string, so GTE with 6 fills
                // label_time_greater_then with 6. EQ is listed only to make the when exhaustive,
                // because EQ items are routed to the other holder.
                textview_targetStudyHourItOrGt.text = when(item.targetStudyHourRange){
                    TargetStudyHourRange.GTE -> this.context.getString(R.string.label_time_greater_then, item.targetStudyHour)
                    TargetStudyHourRange.LTE -> this.context.getString(R.string.label_time_less_then, item.targetStudyHour)
                    TargetStudyHourRange.EQ -> "${item.targetStudyHour}"
                }

                if(item.isSelected){
                    textview_targetStudyHourItOrGt.textColor = ContextCompat.getColor(this.context, com.ixnovik.framework.R.color.white)
                    textview_targetStudyHourItOrGt.backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.shape_background0ed7c1_radius18)
                }else{
                    textview_targetStudyHourItOrGt.textColor = ContextCompat.getColor(this.context, R.color.color4a4a4a)
                    textview_targetStudyHourItOrGt.backgroundDrawable = ContextCompat.getDrawable(this.context, R.drawable.shape_backgroundffffff_strokef2f2f2_radius18)
                }
            }
        }
    }

    companion object {
        const val TYPE_TARGET_STUDY_HOUR_IT_OR_GT = 1
        const val TYPE_TARGET_STUDY_HOUT_EQ = 2
    }
}
