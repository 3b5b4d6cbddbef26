/*
 * Moves the four sign-in buttons on each frame by the animator's current float value, added to
 * start y values fixed when the listener was built, with each button looked up on the activity per
 * frame. With start positions of 100 and a value of 50, a button lands at 150.
 */
package com.draradex.proto

import android.animation.ValueAnimator
import android.widget.TextView

internal class SignInSecondUpdateListener(
        private val yNaverStart: Float,
        private val yKakaoStart: Float,
        private val yFacebookStart: Float,
        private val yEmailStart: Float,
        private val activity: SplashActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // Frames from a null animator or with a value other than a Float are ignored.
        val progress = animation?.animatedValue as? Float ?: return

        activity.findViewById<TextView>(R.id.button_naverStart).y = yNaverStart + progress

        activity.findViewById<TextView>(R.id.button_kakaoStart).y = yKakaoStart + progress

        activity.findViewById<TextView>(R.id.button_facebookStart).y = yFacebookStart + progress

        activity.findViewById<TextView>(R.id.button_emailStart).y = yEmailStart + progress
    }
}
