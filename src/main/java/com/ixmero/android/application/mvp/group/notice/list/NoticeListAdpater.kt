/*
 * RecyclerView adapter for notice rows, with an optional loading footer as one extra position
 * after the last notice. refreshData swaps in a whole new list, and isUseFooter decides whether
 * the count and view types include the footer. Each bound row reports its notice id to the
 * listener on click or long click. The listener is the activity's callback into the presenter.
 */
package com.ixmero.android.application.mvp.group.notice.list

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.server.json.notice.NoticeDataType
import com.ixmero.application.util.DateUtil
import kotlinx.android.synthetic.main.view_notice_item.view.*

class NoticeListAdpater(val listener: OnNoticeItemClickListenrer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // When true, with 5 notices getItemCount returns 6 and position 5 is typed as the footer.
    var isUseFooter : Boolean = false

    var datas: List<NoticeViewHolderItem> = ArrayList<NoticeViewHolderItem>()

    override fun getItemCount(): Int {
        return datas.size + (if (isUseFooter) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // Every position other than the footer slot is a notice row, so the footer index must
        // equal datas.size.
        return if (isUseFooter && position == datas.size) TYPE_FOOTER else TYPE_NOTICE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only notice rows are bound; footer holders are skipped, so datas is never indexed at the
        // footer position.
        if(holder is ItemView) {
            holder.bindView(datas[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {

            TYPE_NOTICE -> ItemView(parent.inflate(R.layout.view_notice_item, false), listener)

            TYPE_FOOTER -> FooterView(
                LayoutInflater.from(parent.context).inflate(R.layout.viewholder_footer_loading, parent, false)
            )

            else -> NoneView(View(parent.context))

        }
    }

    companion object {
        val TYPE_NOTICE: Int = 1
        val TYPE_FOOTER: Int = 2
    }

    // Replaces the whole list; getItemCount and getItemViewType read the new list on their next
    // call.
    fun refreshData(datas: List<NoticeViewHolderItem>) {
        this.datas = datas
    }

    class ItemView(view : View, val clicklistener: OnNoticeItemClickListenrer)
        : RecyclerView.ViewHolder(view) {

        fun bindView(item: NoticeViewHolderItem) {
            with(itemView) {
                textView_noticeContent.text = item.noticeContent
                textView_noticeDate.text = item.formattedNoticeDate
                // Listeners are reassigned on each bind, so a recycled view reports the id of the
                // item it now shows.
                setOnClickListener {
                    clicklistener.onClickNoticeItem(item.noticeId)
                }
                setOnLongClickListener {
                    clicklistener.onLongClickNoticeItem(item.noticeId)
                    // Returning true consumes the long press, so the plain click does not also
                    // fire.
                    true
                }
                // INVISIBLE keeps the pin's space, so pinned and unpinned rows share one layout.
                imageView_pinImage.visibility = if(item.isPinNotice){ View.VISIBLE } else { View.INVISIBLE }
            }
        }

    }

    class FooterView(inflate: View) : RecyclerView.ViewHolder(inflate) {}

    class NoneView(inflate: View) : RecyclerView.ViewHolder(inflate) {}

    interface OnNoticeItemClickListenrer {
        fun onClickNoticeItem(noticeId : Long)
        fun onLongClickNoticeItem(noticeId : Long)
    }

    data class NoticeViewHolderItem (
        val noticeContent: Editable,
        val noticeDate:Long,
        val noticeId : Long,
        val noticeDataType: NoticeDataType,
        val isPinNotice : Boolean
    ) {
        /**
         * Computed from the timestamp on every access, not stored.
         */
        val formattedNoticeDate:String get() = DateUtil.formatTimeStampToStringDate(noticeDate)
    }

}
