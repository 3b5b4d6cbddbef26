/*
 * Wraps one campaign and backs the interstitial screen. Two methods send click and exposure
 * reports for its id, and the rest turn its background theme, media URL and action button into
 * display values.
 */
package com.ixmero.android.application.mvvm.viewmodels.advertisement

import android.graphics.Color
import android.net.Uri
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.advertisement.BackgroundDTO.Theme
import com.ixmero.android.application.server.json.advertisement.CampaignDTO
import io.reactivex.schedulers.Schedulers

class NativeInterstitialViewModel(private val campaign: CampaignDTO) : INativeInterstitialViewModel {

    override fun getCampaign(): CampaignDTO {
        return campaign
    }

    /**
     * Fire-and-forget: the request runs on the io scheduler, and both handlers are empty, so
     * success and failure are ignored. A campaign with no id sends nothing.
     */
    override fun clickCampaign() {
        campaign.id?.let {
            APIManager.getV2Client().clickCampaign(it)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }

    }

    override fun exposeCampaign() {
        campaign.id?.let {
            APIManager.getV2Client().exposeCampaign(it)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        }
    }


    // UI-related properties
    override fun getBackgroundColor(): Int {
        // A missing background or theme falls back to DARK. The close button and do-not-see text
        // use the same rule, so all three colors follow one theme.
        val theme: Theme = campaign.background?.getThemeEnum() ?: Theme.DARK
        return when (theme) {
            Theme.DARK -> Color.parseColor("#C0000000")
            Theme.LIGHT -> Color.parseColor("#C0FFFFFF")
        }
    }


    override fun getCloseButtonImageColor(): Int {
        val theme: Theme = campaign.background?.getThemeEnum() ?: Theme.DARK
        return when (theme) {
            Theme.DARK -> Color.parseColor("#FFE0E0E0")
            Theme.LIGHT -> Color.parseColor("#FF4A4A4A")
        }
    }

    override fun getDoNotSeeButtonTextColor(): Int {
        val theme: Theme = campaign.background?.getThemeEnum() ?: Theme.DARK
        return when (theme) {
            Theme.DARK -> Color.parseColor("#FFE0E0E0")
            Theme.LIGHT -> Color.parseColor("#FF4A4A4A")
        }
    }

    /**
     * Null when there is no media or no URL, so the screen then loads no image.
     */
    override fun getMediaImageUri(): Uri? {
        return campaign.adMedia?.mediaUrl?.let {
            Uri.parse(it)
        }
    }

    override fun getActionButtonTitle(): String? {
        return campaign.actionButton?.text
    }
}
