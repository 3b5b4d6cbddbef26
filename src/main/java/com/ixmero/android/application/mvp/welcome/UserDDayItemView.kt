/*
 * Binds one UserDDayItem into a CheckIconWithBoldView as a bold row with icon 0, no check icon,
 * and a label built from the stored date. Clicks on the view are blocked, and an item view of any
 * other type is left unchanged.
 */
package com.ixmero.android.application.mvp.welcome

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.mvp.counseling.widget.CheckIconWithBoldView
import com.ixmero.application.util.DateUtil

class UserDDayItemView (itemView: View) : RecyclerView.ViewHolder(itemView){

    fun bindView(data : UserDDayItem){
        itemView.let {
            (itemView as? CheckIconWithBoldView)?.let {  iconView ->
                iconView.setIcon(0)
                iconView.setTextColorMessage(R.color.color4a4a4a)
                iconView.showCheckIcon(false)
                iconView.setBoldTextMessage(true)
                iconView.setTextMessage(data.dDayName)
                // The label joins "D" with whatever getDiffDayCount returns for the item's int
                // date compared with today's int date.
                iconView.setTextLabel("D${DateUtil.getDiffDayCount(data.dDayDate,DateUtil.getIntTodayDate())}")
                iconView.showTextLabel(true)
                iconView.isPreventClick = true
            }

        }


    }

}
