/*
 * Holds the fixed first row of the d-day list. When bound, it styles its CheckIconWithBoldView as
 * an add prompt: an icon, grey unbolded text, and no check icon or label.
 */
package com.ixmero.android.application.mvp.welcome

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView

class AddDDayItemView(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Does nothing if the item view is not a CheckIconWithBoldView, but the adapter creates this
     * holder only around one.
     */
    fun bindView(){
        (itemView as? CheckIconWithBoldView)?.let { iconView ->
            iconView.setIcon(R.drawable.ic_add_counseling)
            iconView.setTextMessage(iconView.context.getString(R.string.message_prepare_d_day_input))
            iconView.setTextColorMessage(R.color.coloraeaeae)
            iconView.showCheckIcon(false)
            iconView.setBoldTextMessage(false)
            iconView.showTextLabel(false)
        }
    }

}
