/*
 * Applies the register transition's current offset to all four sign-in buttons on every frame,
 * adding it to the y positions captured when that transition was invoked. Absolute positions keep
 * the buttons in fixed relation to each other even when frames are dropped.
 */
package com.draradex.proto

import android.animation.ValueAnimator
import android.widget.TextView

internal class RegisterTransitionUpdateListener(
        private val yNaverStart: Float,
        private val yKakaoStart: Float,
        private val yFacebookStart: Float,
        private val yEmailStart: Float,
        private val owner: RegisterTransitionAction) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(it: ValueAnimator?) {
        // The frame is skipped if the animator is null or its value is not a Float.
        val progress = it?.animatedValue as? Float ?: return

        owner.activity.findViewById<TextView>(R.id.button_naverStart).y = yNaverStart + progress

        owner.activity.findViewById<TextView>(R.id.button_kakaoStart).y = yKakaoStart + progress

        owner.activity.findViewById<TextView>(R.id.button_facebookStart).y = yFacebookStart + progress

        owner.activity.findViewById<TextView>(R.id.button_emailStart).y = yEmailStart + progress
    }
}
