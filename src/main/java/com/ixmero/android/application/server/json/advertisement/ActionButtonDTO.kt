/*
 * Holds the label and three color strings of an ad's action button. Gson fills it from JSON
 * through the SerializedName keys, and it is passed between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must use the same field order, because a Parcel
 * stores values by position and not by name.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActionButtonDTO(
        @SerializedName("text")
        var text: String? = null,

        @SerializedName("text_color")
        var textColor: String? = null,

        @SerializedName("background_color")
        var backgroundColor: String? = null,

        @SerializedName("border_color")
        var borderColor: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes text, text color, background color and border color in that order. A null field is
     * written as null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeString(this.textColor)
        parcel.writeString(this.backgroundColor)
        parcel.writeString(this.borderColor)
    }

    class Creator : Parcelable.Creator<ActionButtonDTO> {
        override fun createFromParcel(`in`: Parcel): ActionButtonDTO {
            return ActionButtonDTO(
                    text = `in`.readString(),
                    textColor = `in`.readString(),
                    backgroundColor = `in`.readString(),
                    borderColor = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<ActionButtonDTO?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionButtonDTO> = Creator()
    }
}
