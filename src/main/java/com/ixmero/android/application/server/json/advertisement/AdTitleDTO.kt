/*
 * Carries an ad's title text and its color as two nullable strings. Gson maps them from JSON, and
 * they are copied across Android components as a Parcelable.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdTitleDTO(
        @SerializedName("text")
        var text: String? = null,

        @SerializedName("text_color")
        var textColor: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Text is written before color, and createFromParcel reads them in that order. Changing the
     * order on one side only would swap title and color.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeString(this.textColor)
    }

    class Creator : Parcelable.Creator<AdTitleDTO> {
        override fun createFromParcel(`in`: Parcel): AdTitleDTO {
            return AdTitleDTO(
                    text = `in`.readString(),
                    textColor = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AdTitleDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdTitleDTO> = Creator()
    }
}
