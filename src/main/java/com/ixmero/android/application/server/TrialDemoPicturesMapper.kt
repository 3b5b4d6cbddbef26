/*
 * Handles a trial intro picture response inside an Rx chain. Its apply is declared to return Void?
 * and to throw LoadPicturesIsNull, and the chain delivers that exception to subscribers as an
 * error.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.TrialIntroCtrl
import com.ixmero.android.application.server.error.LoadPicturesIsNull
import io.reactivex.functions.Function

object TrialDemoPicturesMapper : Function<TrialIntroCtrl.GetTrialPicture.Response, Void?> {
    @Throws(LoadPicturesIsNull::class)
    override fun apply(response: TrialIntroCtrl.GetTrialPicture.Response): Void? {
        if (response.trialIntroDemoPictures.isNotEmpty()) {
            response.trialIntroDemoPictures
        }
        throw LoadPicturesIsNull()
    }
}
