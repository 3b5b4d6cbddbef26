/*
 * Holds one recommended group for a list and turns its fields into display values. The secondary
 * constructor builds it from a server GroupDTO, using defaults for null fields (-1 ids, empty
 * strings, false, zero) and prefixing each tag with "#". The text and colour getters read the
 * shared application context on every access.
 */
package com.ixmero.android.application.mvp.group.list

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.server.json.group.GroupDTO

data class GroupRecommandItem(
    var id:Long = -1,
    var name:String = "",
    var isStarBadge:Boolean = false,
    var tags:List<String> = emptyList(),
    var fullRate:Double = 0.0,
    var isAlmostFull:Boolean = false,
    var isFull:Boolean = false,
    var targetMembersCount:Int = 0,
    var memberCount:Int = 0,
    var masterUserId:Long = -1L,
    var masterUserProfileImage:String = ""
) :IGroupRecommendItem{

    /**
     * A tag "music" becomes "#music". A missing master user leaves the id at -1 and the image
     * empty.
     */
    constructor(groupDTO: GroupDTO) : this(
        id = groupDTO.serverId ?: -1L,
        name = groupDTO.name ?: "",
        isStarBadge = groupDTO.isStared ?: false,
        tags = groupDTO.tags.map { "#$it" },
        fullRate = groupDTO.fullRate ?: 0.0,
        isAlmostFull = groupDTO.isAlmostFull ?: false,
        isFull = groupDTO.isFull ?: false,
        targetMembersCount = groupDTO.targetMembersCount ?: 0,
        memberCount = groupDTO.memberCount ?: 0,
        masterUserId = groupDTO.masterUser?.serverId ?: -1L,
        masterUserProfileImage = groupDTO.masterUser?.profileImage ?: ""
    )

    val firstTag:String?
        get() = try{
            if(tags.isEmpty()) null else {
                tags.first()
            }

        }catch(e:Throwable){

            null
        }

    /**
     * With a single tag, tags[1] throws and the catch returns null. With three tags, only the
     * second one is returned.
     */
    val secondTag:String?
        get() = try{
            if(tags.isEmpty()) null else {
                tags[1]
            }
        }catch(e:Throwable){
            null
        }

    /**
     * isFull is checked before isAlmostFull, so a group flagged as both shows the deadline label.
     */
    val groupJoinText:String
        get() = applicationContext.run {
            when{
                isFull -> getString(R.string.label_deadline)
                isAlmostFull -> getString(R.string.label_deadline_imminent)
                else -> getString(R.string.label_recommand_group_join)
            }
        }

    val groupJoinTextColor:Int
        get() = applicationContext.run {
            val color = when{
                isAlmostFull || isFull -> R.color.colorff6060
                else -> R.color.color848484
            }
            ContextCompat.getColor(this, color)
        }

    /**
     * Bold depends only on isAlmostFull, so a full group that is not flagged almost-full keeps the
     * default typeface while still getting the red colour.
     */
    val groupJoinTextTypeface:Typeface
        get() = when{
            isAlmostFull -> Typeface.DEFAULT_BOLD
            else -> Typeface.DEFAULT
        }

    /**
     * memberCount fills the first placeholder and targetMembersCount the second, for example 3 and
     * 10.
     */
    val groupMemberCountText:String
        get() = applicationContext.getString(R.string.label_group_member_count).format(memberCount, targetMembersCount)

    /**
     * Every instance reports item type 1.
     */
    override val itemType: Int
        get() = 1
}
