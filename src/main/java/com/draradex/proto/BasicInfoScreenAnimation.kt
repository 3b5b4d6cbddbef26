/*
 * Makes a view visible and animates it in, sliding it up from 400 pixels below its layout position
 * while fading it from transparent to opaque; both run together over 400 ms.
 */
package com.draradex.proto

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator

internal object BasicInfoScreenAnimation : (View) -> Unit {

    override fun invoke(basicInfo: View) {
        // Visibility is set before starting, otherwise the animators would only change a view that
        // stays hidden.
        basicInfo.visibility = View.VISIBLE

        AnimatorSet().apply {
            playTogether(
                    ObjectAnimator.ofFloat(basicInfo, "translationY", 400f, 0f).apply {
                        this.interpolator = AccelerateInterpolator()
                        duration = 400L
                    },
                    ObjectAnimator.ofFloat(basicInfo, "Alpha", 0f, 1f).apply {
                        this.interpolator = AccelerateInterpolator()
                        duration = 400L
                    })
        }.start()
    }
}
