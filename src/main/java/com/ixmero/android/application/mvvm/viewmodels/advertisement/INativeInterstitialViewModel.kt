/*
 * Contract for the full-screen campaign dialog's view model: report click and exposure, and supply
 * the campaign plus the colors, image and button text it shows.
 */
package com.ixmero.android.application.mvvm.viewmodels.advertisement

import android.net.Uri
import com.ixmero.android.application.server.json.advertisement.CampaignDTO

interface INativeInterstitialViewModel {
    fun clickCampaign()
    fun exposeCampaign()

    fun getCampaign(): CampaignDTO
    fun getBackgroundColor(): Int
    fun getCloseButtonImageColor(): Int
    fun getMediaImageUri(): Uri?
    fun getDoNotSeeButtonTextColor(): Int
    fun getActionButtonTitle(): String?
}
