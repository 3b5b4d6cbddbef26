/*
 * Parcelable holder of a member's name, profile string and server id, offered as a mention
 * suggestion through the spyglass Mentionable interface. Both text methods return the name, or ""
 * when it is null, and a deleted mention is removed whole.
 */
package com.ixmero.android.application.entity.realm.model.group

import android.os.Parcel
import android.os.Parcelable
import com.linkedin.android.spyglass.mentions.Mentionable

class MembershipForComment: Mentionable {

    /**
     * Reads name, profile, then serverId, the same order writeToParcel writes them; changing one
     * order without the other corrupts the values.
     */
    constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        profile = parcel.readString()
        serverId = parcel.readLong()
    }

    constructor(){

    }

    var name : String ?= null
    var profile : String ?= null
    var serverId : Long = -1

    override fun getSuggestiblePrimaryText(): String {

        return name?:""
    }

    override fun getSuggestibleId(): Int {

        // Long.hashCode xors the high and low 32 bits, so two distinct server ids can share an id.
        return serverId.hashCode()
    }

    override fun getTextForDisplayMode(mode: Mentionable.MentionDisplayMode?): String {

        return name?:""
    }

    override fun getDeleteStyle(): Mentionable.MentionDeleteStyle {

        return Mentionable.MentionDeleteStyle.FULL_DELETE
    }

    override fun describeContents(): Int {

        return 0
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {

        parcel?.writeString(name)
        parcel?.writeString(profile)
        parcel?.writeLong(serverId)
    }

    companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<MembershipForComment> = object : Parcelable.Creator<MembershipForComment> {
        override fun createFromParcel(`in`: Parcel): MembershipForComment {

            return MembershipForComment(`in`)
        }

        override fun newArray(size: Int): Array<MembershipForComment> {

            return arrayOf()
        }
    }
    }

}
