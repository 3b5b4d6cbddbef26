/*
 * Holds the URL of an advertiser's icon as a nullable string from the "icon_url" JSON key. It is
 * written to and read from a Parcel as that single value.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdvertiserIconDTO(
        @SerializedName("icon_url")
        var iconUrl: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.iconUrl)
    }

    class Creator : Parcelable.Creator<AdvertiserIconDTO> {
        override fun createFromParcel(`in`: Parcel): AdvertiserIconDTO {
            return AdvertiserIconDTO(
                    iconUrl = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AdvertiserIconDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdvertiserIconDTO> = Creator()
    }
}
