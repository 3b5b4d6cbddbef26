/*
 * Carries an ad's body text and its color as two nullable strings. Gson maps them from JSON, and
 * they are copied across Android components as a Parcelable.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class AdBodyDTO(
        @SerializedName("text")
        var text: String? = null,

        @SerializedName("text_color")
        var textColor: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Text goes first and color second, and createFromParcel reads them in the same order.
     * Swapping the order on either side alone would exchange the two values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeString(this.textColor)
    }

    class Creator : Parcelable.Creator<AdBodyDTO> {
        override fun createFromParcel(`in`: Parcel): AdBodyDTO {
            return AdBodyDTO(
                    text = `in`.readString(),
                    textColor = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AdBodyDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdBodyDTO> = Creator()
    }
}
