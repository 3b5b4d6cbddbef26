/*
 * Fills one counseling detail row by reading the item's ViewType and deciding, for each of three
 * TextViews in the row (title, left content, right content), whether to pass true or false to show
 * and what text to set. bindView is the only entry point, and it takes every value it needs from
 * the CounselingDetailItemData passed in. Types that share a row shape are grouped into one when
 * arm. A new ViewType value therefore needs to be added to one of those arms, as all ten are
 * covered now.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.show

class CounselingDetailItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Ten row shapes. non_bind hides everything, and the other nine fall into the four arms of
     * bindView that show content.
     */
    enum class ViewType {
        added_d_day, select, double_spiner_with_one_checkbox, date_input, text_input, check_with_bold_sublist, step, spiner_without_right_content, spiner_with_right_content, non_bind
    }

    /**
     * Every arm calls show on all three TextViews because a recycled holder keeps the state from
     * the row it bound before. Dropping one call would let that earlier state carry over. Left
     * content has its single-line mode set in every arm that shows it, for the same reason.
     */
    fun bindView(data: CounselingDetailItemData) {
        when (data.viewType) {
            CounselingDetailItemView.ViewType.added_d_day -> {
                itemView.findViewById<TextView>(R.id.textView_itemTitle)
                        .show(false)
                // Left content is kept to one line here and in the step arm, where it shares the
                // row with right content.
                itemView.findViewById<TextView>(R.id.textView_itemLeftContent).let {
                    it.show(true)
                    it.text = data.itemLeftContent
                    it.setSingleLine(true)
                }
                itemView.findViewById<TextView>(R.id.textView_itemRightContent).let {
                    it.show(true)
                    it.text = data.itemRightContent
                }
            }
            // select and text_input rows have no title. The left content may wrap over several
            // lines because the right view is turned off.
            CounselingDetailItemView.ViewType.select, CounselingDetailItemView.ViewType.text_input -> {
                itemView.findViewById<TextView>(R.id.textView_itemTitle)
                        .show(false)

                itemView.findViewById<TextView>(R.id.textView_itemLeftContent).let {
                    it.show(true)
                    it.text = data.itemLeftContent
                    it.setSingleLine(false)
                }

                itemView.findViewById<TextView>(R.id.textView_itemRightContent)
                        .show(false)
            }
            // These four types put a title above left content that may wrap, and they turn off the
            // right view.
            CounselingDetailItemView.ViewType.double_spiner_with_one_checkbox,
            CounselingDetailItemView.ViewType.date_input,
            CounselingDetailItemView.ViewType.check_with_bold_sublist,
            CounselingDetailItemView.ViewType.spiner_without_right_content -> {
                itemView.findViewById<TextView>(R.id.textView_itemTitle).let {
                    it.show(true)
                    it.text = data.itemTitleText
                }

                itemView.findViewById<TextView>(R.id.textView_itemLeftContent).let {
                    it.show(true)
                    it.text = data.itemLeftContent
                    it.setSingleLine(false)
                }

                itemView.findViewById<TextView>(R.id.textView_itemRightContent)
                        .show(false)
            }
            // The full row: title, single-line left content and right content.
            CounselingDetailItemView.ViewType.step, CounselingDetailItemView.ViewType.spiner_with_right_content -> {
                itemView.findViewById<TextView>(R.id.textView_itemTitle).let {
                    it.show(true)
                    it.text = data.itemTitleText
                }

                itemView.findViewById<TextView>(R.id.textView_itemLeftContent).let {
                    it.show(true)
                    it.text = data.itemLeftContent
                    it.setSingleLine(true)
                }

                itemView.findViewById<TextView>(R.id.textView_itemRightContent).let {
                    it.show(true)
                    it.text = data.itemRightContent
                }
            }
            // Turns off all three views without clearing the text they hold from an earlier bind.
            CounselingDetailItemView.ViewType.non_bind -> {
                itemView.findViewById<TextView>(R.id.textView_itemTitle)
                        .show(false)
                itemView.findViewById<TextView>(R.id.textView_itemLeftContent)
                        .show(false)
                itemView.findViewById<TextView>(R.id.textView_itemRightContent)
                        .show(false)
            }
        }
    }
}
