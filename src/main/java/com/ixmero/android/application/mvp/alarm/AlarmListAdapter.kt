/*
 * Shows a list of alarm rows and campaign carousel rows, optionally followed by one loading footer
 * row. Each entry in datas reports its own type constant, getItemViewType maps a position to that
 * constant, onCreateViewHolder inflates the matching layout, and onBindViewHolder checks the
 * holder and data classes before binding. The click callbacks are read at bind time, so assigning
 * them affects rows bound afterwards.
 */
package com.ixmero.android.application.mvp.alarm

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.server.json.advertisement.CampaignDTO
import com.ixmero.android.application.server.json.alarm.AlarmDialogJson
import com.ixmero.android.application.server.json.alarm.AlarmJson
import com.ixmero.android.application.setImage
import com.ixmero.application.util.DateUtil
import com.viewpagerindicator.CirclePageIndicator
import java.util.ArrayList

class AlarmListAdapter(
    val fragmentManager: FragmentManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the adapter position and the bound item when an alarm row is tapped; while null,
     * taps do nothing.
     */
    var onClickAlarmItem: ((Int, AlarmViewHolderItem) -> Unit)? = null

    var onClickCampaign: ((CampaignDTO) -> Unit)? = null

    /**
     * Read by both getItemCount and getItemViewType, so enabling it adds exactly one position, at
     * index datas.size.
     */
    var isUseFooter = false

    /**
     * With 3 entries and the footer on, the count is 4, positions 0 to 2 come from this list and
     * position 3 is the footer.
     */
    var datas: List<IAlarmViewHolder> = ArrayList()

    override fun getItemViewType(position: Int): Int =
            if (isUseFooter && position == datas.size) TYPE_FOOTER
            else datas[position].type

    override fun getItemCount(): Int = datas.size + if (isUseFooter) 1 else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer holder has no data to bind.
        if (isUseFooter && position == datas.size) return

        val data = datas[position]
        when (data.type) {
            // Both checks must pass, so an entry whose type constant does not match its class, or
            // a mismatched holder, is skipped without binding.
            TYPE_ALARM -> if (data is AlarmViewHolderItem && holder is ItemView) {
                // The listener is replaced on every bind, so a recycled view never reports the
                // item it showed before.
                holder.itemView.setOnClickListener { onClickAlarmItem?.invoke(position, data) }
                holder.bindView(data)
            }
            TYPE_AD -> if (data is AlarmViewHolderAd && holder is AlarmItemAdView) {
                // Reassigned on every bind so a recycled holder forwards taps to the current
                // callback.
                holder.onClick = onClickCampaign
                holder.bindView(data)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            TYPE_ALARM -> ItemView(parent.inflate(R.layout.view_alarm_item, false))
            TYPE_AD -> {
                val temp = parent.inflate(R.layout.view_alarm_ad, false)
                AlarmItemAdView(temp, fragmentManager)
            }
            TYPE_FOOTER -> FooterView(LayoutInflater.from(parent.context)
                    .inflate(R.layout.viewholder_footer_loading, parent, false))
            else -> ItemView(parent.inflate(R.layout.view_alarm_item, false))
        }
    }

    interface IAlarmViewHolder {
        val type: Int
    }

    /**
     * Missing values use empty strings, -1 ids and null optional fields.
     */
    data class AlarmViewHolderItem constructor(
        val alarmContent: String = "",
        val alarmTimeText: String = "",
        val alarmUserProfile: String = "",
        val destinationId: Long = -1,
        var isRead: Boolean = false,
        val itemId: Long = -1,
        val subjectType: String = "",
        val subjectId: Long = -1,
        val destionationType: DestinationType? = null,
        val action: String? = null,
        val url: String? = null,
        var dialog: AlarmDialogJson? = null
    ) : IAlarmViewHolder {

        override val type: Int
            get() = TYPE_ALARM

        /**
         * Null JSON fields become the defaults above. The destination type must equal an enum name
         * exactly, including case, or it becomes null. The time text is computed once here, so it
         * stays fixed after construction.
         */
        constructor(alarmJson: AlarmJson) : this(
                alarmContent = alarmJson.displayText ?: "",
                alarmTimeText = DateUtil.getDateDiffText(alarmJson.notificatedAtTimeStamp),
                alarmUserProfile = alarmJson.sender?.profileImage ?: "",
                destinationId = alarmJson.destionationId ?: -1,
                isRead = alarmJson.isRead ?: false,
                itemId = alarmJson.serverId ?: -1,
                subjectType = alarmJson.subjectType ?: "",
                subjectId = alarmJson.subjectId ?: -1,
                url = alarmJson.url,
                action = alarmJson.action,
                destionationType = DestinationType.values().firstOrNull {
                    it.name == alarmJson.destinationType
                },
                dialog = alarmJson.dialog
        )
    }

    /**
     * Holds the campaigns shown together in one carousel row.
     */
    data class AlarmViewHolderAd constructor(
            val campaigns: List<CampaignDTO>
    )  : IAlarmViewHolder {

        override val type: Int
            get() = TYPE_AD

    }

    class AlarmItemAdView(
            view: View,
            fragmentManager: FragmentManager
    ): RecyclerView.ViewHolder(view) {

        // Assignments are forwarded to the pager adapter; the backing field itself is never set.
        var onClick: ((campaign: CampaignDTO) -> Unit)? = null
            set(value) {
                viewPagerAdapter.onClick = value
            }

        /**
         * Declared before the init block, and Kotlin runs initializers in declaration order, so
         * the adapter exists when init attaches it.
         */
        private val viewPagerAdapter = AlarmAdItemFragmentPagerAdapter(fragmentManager)

        /**
         * Attaches the pager adapter, sets offscreenPageLimit to 3 so up to three pages on each
         * side of the current one stay loaded, and links the circle indicator to the same pager.
         */
        init {
            itemView.let {
                val viewpager = it.findViewById<ViewPager>(R.id.viewPager_alarmAd)
                viewpager.adapter = viewPagerAdapter

                it.findViewById<ViewPager>(R.id.viewPager_alarmAd).offscreenPageLimit = 3
                it.findViewById<CirclePageIndicator>(R.id.circlePageIndicator).apply {
                    setViewPager(it.findViewById(R.id.viewPager_alarmAd))
                }
            }
        }

        /**
         * Replaces the campaign list given to the pager adapter.
         */
        fun bindView(data: AlarmViewHolderAd) {
            viewPagerAdapter.campaigns = data.campaigns
        }

    }

    class ItemView(view: View) : RecyclerView.ViewHolder(view) {

        fun bindView(item: AlarmViewHolderItem) {
            // The HTML font tag fixes the text colour, and any HTML tags inside the content are
            // rendered rather than shown as text.
            itemView.findViewById<TextView>(R.id.textView_alarmContent).text =
                    Html.fromHtml("<font color='#4a4a4a'> ${item.alarmContent} </font>")

            itemView.findViewById<TextView>(R.id.textView_alarmDate).text = item.alarmTimeText

            // Read alarms get a white background and unread ones a tinted one. Both branches set a
            // colour, so a recycled row never keeps the previous item's state.
            if (item.isRead) {
                itemView.findViewById<RelativeLayout>(R.id.relativeLayout_alarmItem)
                        .setBackgroundColor(
                                ResourcesCompat.getColor(
                                        itemView.resources,
                                        com.ixnovik.framework.R.color.white,
                                        null
                                )
                        )
            } else {
                itemView.findViewById<RelativeLayout>(R.id.relativeLayout_alarmItem)
                        .setBackgroundColor(
                                ResourcesCompat.getColor(
                                        itemView.resources,
                                        R.color.coloredfbfa,
                                        null
                                )
                        )
            }

            // The default profile drawable is passed alongside the image value, which may be an
            // empty string when the sender had none.
            itemView.findViewById<ImageView>(R.id.imageView_profile).setImage(
                    item.alarmUserProfile, R.drawable.ic_default_profile, true)
        }

    }

    class FooterView(inflate: View) : RecyclerView.ViewHolder(inflate)

    /**
     * Entries return TYPE_AD or TYPE_ALARM; TYPE_FOOTER is produced only by the adapter itself.
     */
    companion object {
        const val TYPE_AD = 1
        const val TYPE_ALARM = 2
        const val TYPE_FOOTER = 3
    }

    enum class SubjectType() {
        Comment, Voted, DailyStatus, Reply
    }

    /**
     * Names are matched verbatim against the JSON destination type, so their mixed casing must
     * stay as it is.
     */
    enum class DestinationType() {
        Feed, GroupMain, group_feed, report_list, GroupNotice, url, group_list, purchase_dialog, dialog
    }
}
