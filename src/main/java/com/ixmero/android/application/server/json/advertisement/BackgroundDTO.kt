/*
 * Carries a background theme and color read from JSON by Gson, and makes them Parcelable so they
 * can move between Android components; writeToParcel writes theme then color, and CREATOR reads
 * them back in that same order.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BackgroundDTO(
        @SerializedName("theme")
        var theme: String? = null,
        @SerializedName("color")
        var color: String? = null

): Parcelable {

    /**
     * Matching is exact and case-sensitive, so null, "Light" or any unknown value falls back to
     * DARK.
     */
    fun getThemeEnum(): Theme{

        return when(theme){
            "light" -> Theme.LIGHT
            "dark" -> Theme.DARK
            else -> Theme.DARK
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BackgroundDTO> = object : Parcelable.Creator<BackgroundDTO> {
            override fun createFromParcel(source: Parcel): BackgroundDTO = BackgroundDTO(
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<BackgroundDTO?> = arrayOfNulls(size)
        }
    }

    enum class Theme{

        DARK, LIGHT

    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(theme)
        writeString(color)
    }
}
