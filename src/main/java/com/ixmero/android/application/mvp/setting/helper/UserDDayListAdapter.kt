/*
 * Shows a list of user D-day items in a RecyclerView below one header row that offers an add
 * action, with no footer rows. The header and footer counts tell the base adapter how many rows to
 * place around the content rows, and each content row is bound from datas. The three callback
 * properties are read only when view holders are created, so set them before the list builds its
 * rows. Row clicks report an index into datas by subtracting the header from the adapter position.
 */
package com.ixmero.android.application.mvp.setting.helper

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter
import com.ixmero.android.application.inflate
import com.ixmero.application.util.DateUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import org.jetbrains.anko.onClick

class UserDDayListAdapter : HeaderFooterRecyclerViewAdapter() {

    /**
     * Backs the content rows; its size is the content count and it is indexed by content position.
     */
    var datas: List<UserDDayItem> = ArrayList()

    /**
     * All three callbacks default to no-ops, so a row tapped before one is set does nothing.
     */
    var onDDaySelectListener: (position: Int) -> Unit = {}
    var onDDayLongClickListener: (position: Int) -> Unit = {}
    var onDDayAddClickListener: () -> Unit = {}

    override fun getContentItemCount() = datas.size

    override fun getFooterItemCount() = 0

    override fun getHeaderItemCount() = 1

    /**
     * The position is used directly as an index into datas, so it is the content position, not the
     * adapter position.
     */
    override fun onBindContentItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? UserDDayItemView)?.bindView(datas[position])
    }

    override fun onBindFooterItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // nothing
    }

    override fun onBindHeaderItemViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        (holder as? UserDDayItemHeaderView)?.bindView()
    }

    /**
     * The current callback values are passed in here, so assigning a callback later does not reach
     * rows that already exist.
     */
    override fun onCreateContentItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UserDDayItemView(parent.inflate(R.layout.view_user_d_day_list_item, false),
                onDDaySelectListener, onDDayLongClickListener)
    }

    /**
     * Returns null, consistent with a footer count of zero.
     */
    override fun onCreateFooterItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onCreateHeaderItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return UserDDayItemHeaderView(parent.inflate(R.layout.view_user_d_day_list_header_item, false),
                onDDayAddClickListener)
    }

    class UserDDayItemView(itemView: View, val onDDaySelectListener: (position: Int) -> Unit,
                           val onLongClickListener: (position: Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
        /**
         * The item's checked flag sets three things together: for a checked item the tick icon is
         * visible and the name is bold in the darker color; otherwise the icon is hidden but keeps
         * its space, and the name is plain and lighter.
         */
        fun bindView(item: UserDDayItem) {
            itemView.findViewById<ImageView>(R.id.imageView_checkDDay)?.visibility =
                    if (item.isCheckedDDay) View.VISIBLE else View.INVISIBLE

            itemView.findViewById<TextView>(R.id.textView_dDayName)?.setTextColor(
                    if (item.isCheckedDDay)
                        ContextCompat.getColor(itemView.context, R.color.color4a4a4a)
                    else
                        ContextCompat.getColor(itemView.context, R.color.coloraeaeae))

            itemView.findViewById<TextView>(R.id.textView_dDayName)?.typeface =
                    if (item.isCheckedDDay) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

            itemView.findViewById<TextView>(R.id.textView_dDayName)?.text = item.dDayName
            // The date pattern comes from a string resource and is applied in the device's default
            // locale to the date that DateUtil parses from the item.
            val format = itemView.context.getString(R.string.format_yyyy_mm_dd_dot)
            val dateFormat = SimpleDateFormat(format, Locale.getDefault())
            itemView.findViewById<TextView>(R.id.textView_dDayDate)?.text = dateFormat.format(DateUtil.parseDate(item.dDayDate))

            // A tap flips only the icon and the name color, based on the checked flag read at bind
            // time; it changes neither the item nor the typeface. For example, a tap at adapter
            // position 3 reports index 2.
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout_userDDayListItem)?.onClick { view ->

                if (item.isCheckedDDay) {
                    view?.findViewById<ImageView>(R.id.imageView_checkDDay)?.visibility = View.INVISIBLE
                    view?.findViewById<TextView>(R.id.textView_dDayName)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.coloraeaeae))
                } else {
                    view?.findViewById<ImageView>(R.id.imageView_checkDDay)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.textView_dDayName)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.color4a4a4a))
                }
                // the header occupies position 0
                onDDaySelectListener(adapterPosition - 1)
            }

            // The long press uses the same mapping, so adapter position 1 reports index 0, the
            // first item in datas.
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout_userDDayListItem)?.setOnLongClickListener {
                onLongClickListener(adapterPosition-1)
                // Returning true consumes the long press, so no click follows on release.
                return@setOnLongClickListener true
            }
        }
    }

    class UserDDayItemHeaderView(itemView: View, val onDDayAddClickListener: () -> Unit): RecyclerView.ViewHolder(itemView) {
        fun bindView() {
            // This is the header's only handler; a tap on the header calls the add callback with
            // no position.
            itemView.findViewById<RelativeLayout>(R.id.relativeLayout_createDDay)?.onClick {
                onDDayAddClickListener()
            }
        }
    }
}
