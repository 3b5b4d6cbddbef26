/*
 * Feeds a list of member profile images from MemberProfileItem values. Either setter replaces the
 * whole list without notifying, so the caller has to call a notify method before the rows redraw.
 */
package com.ixmero.android.application.mvp.group.info

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.group.Membership
import com.ixmero.android.application.setImage
import com.ixmero.android.application.widget.recyclerview.AndroidExtensionsViewHolder
import kotlinx.android.synthetic.main.viewholder_member_profile.*

/**
 * Profile images of a group's members, in the given order.
 */
class MemberProfileListAdapter : RecyclerView.Adapter<MemberProfileListAdapter.MemberProfileItemView>() {
    private var datas: List<MemberProfileItem> = listOf()

    fun setDatas(datas: List<MemberProfileItem>) {
        this.datas = datas
    }

    fun setDatasInMembership(memberships: List<Membership>) {
        // Memberships become plain profile items: a null image becomes an empty string, and none
        // is marked as more.
        datas = memberships.map { MemberProfileItem(it.serverId, it.profileImage ?: "", false) }
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(holder: MemberProfileItemView, position: Int) {
        holder.bindView(datas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberProfileItemView = MemberProfileItemView(parent)

    class MemberProfileItemView(parent: ViewGroup) : AndroidExtensionsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_member_profile, parent, false)) {
        fun bindView(item: MemberProfileItem) {
            // The more item shows a fixed icon and ignores its image. Other items load
            // profileImage, with the default profile drawable as the fallback.
            if (item.isMore) {
                imageView_memberProfile.setImageResource(R.drawable.ic_feed_more_g)
            } else {
                imageView_memberProfile.setImage(item.profileImage, R.drawable.ic_default_profile, true)
            }
        }
    }
}
