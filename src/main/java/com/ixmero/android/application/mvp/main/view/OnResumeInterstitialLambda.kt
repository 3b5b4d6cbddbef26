package com.ixmero.android.application.mvp.main.view

/**
 * Receives a flag and, only when it is true, sets both isCheck and isNativeInterstitialActivity on
 * the parent's activity.
 */
internal class OnResumeInterstitialLambda(val parent: OnResumeLambda) : (Boolean)->Unit {
    override fun invoke(it: Boolean) {
        if (it){
            //todo interstitial show  해야합니다.
            parent.activity.isCheck = true
            //todo for resume ,show interstitial
            parent.activity.isNativeInterstitialActivity = true
        }
    }
}
