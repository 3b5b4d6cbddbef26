/*
 * Unwraps the in-app panel image list from an etc-controller response, returning it directly with
 * no null check or filtering, for use in Rx mapping.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v1.EtcCtrl
import com.ixmero.android.application.server.json.extra.InAppPanelImage
import io.reactivex.functions.Function

object InAppPannelImagesMapper : Function<EtcCtrl.GetInAppPannelImages.Response, List<InAppPanelImage>> {
    override fun apply(response: EtcCtrl.GetInAppPannelImages.Response): List<InAppPanelImage> = response.images
}
