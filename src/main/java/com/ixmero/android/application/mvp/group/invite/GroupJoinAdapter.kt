/*
 * Shows a join preview as a RecyclerView list whose first row is a group summary header and whose
 * later rows are members. Callers set groupInfoItem and memberInfoItems, usually built from server
 * DTOs through the secondary constructors. getItemViewType marks position 0 as the header,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder shifts positions by one to
 * index members. Assigning either property does not itself notify the RecyclerView.
 */
package com.ixmero.android.application.mvp.group.invite

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.setImage
import com.ixmero.android.application.entity.realm.model.group.Role
import com.ixmero.android.application.server.json.group.GroupDTO
import com.ixmero.android.application.server.json.group.MembershipDTO

import kotlinx.android.synthetic.main.viewholder_group_info.view.*
import kotlinx.android.synthetic.main.viewholder_member_info.view.*

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class GroupJoinAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val GROUP_INFO_VIEW_TYPE = 1
        const val MEMBER_INFO_VIEW_TYPE = 2
    }

    var memberInfoItems: List<MemberInfoItem> = listOf()
    var groupInfoItem: GroupInfoItem = GroupInfoItem()

    /**
     * The header row is always counted, so an empty member list still yields one row showing the
     * default GroupInfoItem.
     */
    override fun getItemCount(): Int {
        val groupInfoItemCount = 1
        return memberInfoItems.size + groupInfoItemCount
    }

    /**
     * Dispatch is by holder class rather than view type, so each holder gets the item kind it was
     * created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GroupInfoView -> holder.bindView(groupInfoItem)
            // position 0 is the group header, members follow
            is MemberInfoView -> holder.bindView(memberInfoItems[position - 1])
        }
    }

    /**
     * Any view type other than GROUP_INFO_VIEW_TYPE produces a member row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == GROUP_INFO_VIEW_TYPE) GroupInfoView(parent.inflate(R.layout.viewholder_group_info, false))
            else MemberInfoView(parent.inflate(R.layout.viewholder_member_info, false))

    override fun getItemViewType(position: Int): Int = if (position == 0) GROUP_INFO_VIEW_TYPE
    else MEMBER_INFO_VIEW_TYPE

    /**
     * A missing name becomes empty and a missing timestamp becomes -1; memberCount is the size of
     * the memberships list, not a separate server count.
     */
    data class GroupInfoItem(val name: String = "", val createdTimestamp: Long = -1L, val memberCount: Int = 0) {
        constructor(groupDTO: GroupDTO) : this(
                name = groupDTO.name ?: "",
                createdTimestamp = groupDTO.createdTimestamp ?: -1L,
                memberCount = groupDTO.memberships.size
        )
    }

    /**
     * Missing profile image or name become empty strings, and the role comes from getRoleType.
     */
    data class MemberInfoItem(val profile: String = "", val name: String = "", val role: Role = Role.none) {
        constructor(membershipDTO: MembershipDTO) : this(
                profile = membershipDTO.profileImage ?: "",
                name = membershipDTO.name ?: "",
                role = membershipDTO.getRoleType()
        )
    }

    class GroupInfoView(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(item: GroupInfoItem) {
            itemView.textView_groupName.text = item.name
            val strCreated = try {

                val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                // The timestamp is read as seconds and scaled to milliseconds, e.g. 1600000000
                // becomes 1600000000000 ms; the -1 default becomes -1000 ms, a date at the epoch.
                format.format(Date(item.createdTimestamp * 1000))
            } catch (e: ParseException) {
                ""
            }
            // The resource string receives the created date first and the member count second.
            itemView.textView_groupInfo.text = String.format(itemView.context.getString(R.string.message_group_info), strCreated, item.memberCount)
        }

    }

    class MemberInfoView(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(item: MemberInfoItem) {
            itemView.imageView_memberProfile.setImage(item.profile, R.drawable.ic_default_profile, true)
            itemView.textView_memberName.text = item.name
            // Only master and member set the label and color; any other role leaves the role view
            // as it already was.
            when (item.role) {
                Role.master -> {
                    itemView.textView_memberRole.text = itemView.context.getString(R.string.label_leader)
                    itemView.textView_memberRole.setTextColor(ContextCompat.getColor(itemView.context, R.color.color00d0af))
                }
                Role.member -> {
                    itemView.textView_memberRole.text = itemView.context.getString(R.string.label_member)
                    itemView.textView_memberRole.setTextColor(ContextCompat.getColor(itemView.context, R.color.color4a4a4a))
                }
                else -> {}
            }
        }

    }
}
