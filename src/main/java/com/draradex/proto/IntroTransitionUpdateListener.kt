/*
 * Moves the four sign-in buttons on every animation frame by adding the animator's current float
 * to the y each button had when this listener was built. Each frame sets absolute positions rather
 * than adding steps, so skipped frames cause no drift.
 */
package com.draradex.proto

import android.animation.ValueAnimator
import android.widget.TextView

internal class IntroTransitionUpdateListener(
        private val yNaverStart: Float,
        private val yKakaoStart: Float,
        private val yFacebookStart: Float,
        private val yEmailStart: Float,
        private val owner: IntroTransitionAnimator) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator?) {
        // A null animator or a value that is not a Float ends the frame without moving anything.
        val progress = it?.animatedValue as? Float ?: return

        owner.activity.findViewById<TextView>(R.id.button_naverStart).y = yNaverStart + progress

        owner.activity.findViewById<TextView>(R.id.button_kakaoStart).y = yKakaoStart + progress

        owner.activity.findViewById<TextView>(R.id.button_facebookStart).y = yFacebookStart + progress

        owner.activity.findViewById<TextView>(R.id.button_emailStart).y = yEmailStart + progress
    }
}
