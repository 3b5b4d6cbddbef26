/*
 * Top-level ad payload: a type string plus an optional array of campaigns, deserialized by Gson
 * and made Parcelable. Each campaign is written into the same Parcel by its own writeToParcel and
 * read back through CampaignDTO.CREATOR.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdDTO(
        @SerializedName("ad_type")
        var adType: String? = null,

        @SerializedName("ad_campaigns")
        var campaigns: Array<CampaignDTO>? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.adType)
        // The 1/0 flag lets createFromParcel restore a null array as null rather than as an empty
        // one. For two campaigns the Parcel holds the type, then 1, then 2, then both campaigns'
        // fields back to back.
        if(campaigns != null) {
            parcel.writeInt(1)
            val size = this.campaigns?.size ?: 0
            parcel.writeInt(size)

            for (i in 0 until size) {
                this.campaigns?.get(i)?.writeToParcel(parcel, 0)
            }
        } else parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<AdDTO> {
        override fun createFromParcel(`in`: Parcel): AdDTO {
            return AdDTO(
                    adType = `in`.readString(),
                    campaigns = if(`in`.readInt() != 0) {
                        // Kotlin's Array initializer runs for indices in ascending order, so
                        // campaigns are read in the order they were written.
                        Array(`in`.readInt(), {
                            CampaignDTO.CREATOR.createFromParcel(`in`)
                        })
                    } else null
            )
        }

        override fun newArray(size: Int): Array<AdDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdDTO> = Creator()
    }
}
