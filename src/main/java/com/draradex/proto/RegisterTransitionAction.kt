/*
 * Starts a 400 ms transition that moves the four sign-in buttons by one vertical offset while
 * fading the email button out. The reference button depends on locale: the naver button when
 * isKorean is true, the facebook button otherwise, and the offset brings that button to y =
 * toDp(326). Starting positions are captured when invoke runs and passed to the update listener,
 * which applies the same offset to all four buttons.
 */
package com.draradex.proto

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.toDp

internal class RegisterTransitionAction(val activity: SplashActivity): ()->Unit {

    override fun invoke() {
        AnimatorSet().apply {
            playTogether(
                    ValueAnimator.ofFloat(
                            0f ,
                            toDp(326) - if (isKorean()) {
                                activity.findViewById<TextView>(R.id.button_naverStart).y
                            } else {
                                activity.findViewById<TextView>(R.id.button_facebookStart).y
                            }).apply {

                        addUpdateListener(
                                RegisterTransitionUpdateListener(
                                        activity.findViewById<TextView>(R.id.button_naverStart).y,
                                        activity.findViewById<TextView>(R.id.button_kakaoStart).y,
                                        activity.findViewById<TextView>(R.id.button_facebookStart).y,
                                        activity.findViewById<TextView>(R.id.button_emailStart).y,
                                        this@RegisterTransitionAction))
                        // Only the shift accelerates; the fade below has no interpolator set and
                        // uses the default one.
                        interpolator = AccelerateInterpolator()
                        duration = 400L
                    },
                    ObjectAnimator.ofFloat(
                            activity.findViewById<TextView>(R.id.button_emailStart), "Alpha", 1f, 0f).apply {
                        // The same duration as the shift keeps the fade and the movement ending
                        // together.
                        duration = 400L
                    })
        }.start()
    }
}
