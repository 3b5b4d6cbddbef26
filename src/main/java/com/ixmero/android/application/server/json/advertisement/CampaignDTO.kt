/*
 * Groups one advertising campaign's id and its nested ad parts, mapped from JSON by Gson, into a
 * Parcelable object. writeToParcel emits each field in declaration order as an int presence flag
 * followed by the value, and CREATOR reads the same sequence back, handing each nested object to
 * that type's own CREATOR. Reading and writing must stay in lockstep: a field added or reordered
 * on one side only shifts every later read.
 */
package com.ixmero.android.application.server.json.advertisement

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so any key missing from the JSON simply leaves that field null.
 */
data class CampaignDTO(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("ad_media")
    var adMedia: AdMediaDTO? = null,
    @SerializedName("action_button")
    var actionButton: ActionButtonDTO? = null,
    @SerializedName("action")
    var action: ActionDTO? = null,
    @SerializedName("advertiser_icon")
    var advertiserIcon: AdvertiserIconDTO? = null,
    @SerializedName("ad_title")
    var adTitle: AdTitleDTO? = null,
    @SerializedName("ad_body")
    var adBody: AdBodyDTO? = null,
    @SerializedName("background")
    var background: BackgroundDTO? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CampaignDTO> = object : Parcelable.Creator<CampaignDTO> {
            // Each value is preceded by a presence flag (1 = present, 0 = null)
            override fun createFromParcel(source: Parcel): CampaignDTO = CampaignDTO(
                if (source.readInt() != 0) source.readLong() else null,
                if (source.readInt() != 0) AdMediaDTO.CREATOR.createFromParcel(source) as AdMediaDTO else null,
                if (source.readInt() != 0) ActionButtonDTO.CREATOR.createFromParcel(source) as ActionButtonDTO else null,
                if (source.readInt() != 0) ActionDTO.CREATOR.createFromParcel(source) as ActionDTO else null,
                if (source.readInt() != 0) AdvertiserIconDTO.CREATOR.createFromParcel(source) as AdvertiserIconDTO else null,
                if (source.readInt() != 0) AdTitleDTO.CREATOR.createFromParcel(source) as AdTitleDTO else null,
                if (source.readInt() != 0) AdBodyDTO.CREATOR.createFromParcel(source) as AdBodyDTO else null,
                if (source.readInt() != 0) BackgroundDTO.CREATOR.createFromParcel(source) as BackgroundDTO else null
            )
            override fun newArray(size: Int): Array<CampaignDTO?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The flags argument is not passed on; each nested value is written with flags 0 through its
     * own writeToParcel, so its data sits inline in this parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        // A null id writes only the 0 flag, while an id of 42 writes 1 then the long 42, so the
        // reader must check the flag before reading a long.
        id.let {
            if (it != null) {
                writeInt(1)
                writeLong(it)
            } else writeInt(0)
        }

        adMedia.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

        actionButton.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

        action.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

        advertiserIcon.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

        adTitle.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

        adBody.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

        // Background comes last on both sides, so it is the final value createFromParcel consumes.
        background.let {
            if (it != null) {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } else writeInt(0)
        }

    }
}
