/*
 * Describes the action taken on an ad as a raw type string and a target URL, read from JSON by
 * Gson and carried through Parcels. getActionTypeEnum narrows the open set of server type strings
 * to the two enum cases.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActionDTO(
        @SerializedName("action_type")
        var actionType: String? = null,

        @SerializedName("action_url")
        var actionUrl: String? = null
) : Parcelable {

    enum class ActionType {
        WEB_INTERNAL,
        WEB_EXTERNAL
    }

    /**
     * Matching is exact and case-sensitive. Any other value, null included, falls back to
     * WEB_INTERNAL: "web-external" gives WEB_EXTERNAL, but "WEB-EXTERNAL" or a missing type gives
     * WEB_INTERNAL.
     */
    fun getActionTypeEnum(): ActionType {
        return when(actionType) {
            "web-external" -> ActionType.WEB_EXTERNAL
            "web-internal" -> ActionType.WEB_INTERNAL
            else -> ActionType.WEB_INTERNAL
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Type is written before URL, matching the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.actionType)
        parcel.writeString(this.actionUrl)
    }

    class Creator : Parcelable.Creator<ActionDTO> {
        override fun createFromParcel(`in`: Parcel): ActionDTO {
            return ActionDTO(
                    actionType = `in`.readString(),
                    actionUrl = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionDTO> = Creator()
    }
}
