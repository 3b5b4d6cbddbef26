/*
 * Wraps a single media URL for an ad, taken from the "media_url" JSON key by Gson. It is passed
 * between Android components as a Parcelable holding only that one string.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdMediaDTO(
        @SerializedName("media_url")
        var mediaUrl: String? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.mediaUrl)
    }

    class Creator : Parcelable.Creator<AdMediaDTO> {
        /**
         * Reads the one string written by writeToParcel, so a null URL comes back as null.
         */
        override fun createFromParcel(`in`: Parcel): AdMediaDTO {
            return AdMediaDTO(
                    mediaUrl = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AdMediaDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdMediaDTO> = Creator()
    }
}
