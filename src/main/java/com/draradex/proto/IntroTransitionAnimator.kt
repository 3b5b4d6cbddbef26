/*
 * Builds, but does not start, an animator that slides the four sign-in buttons by one shared
 * offset. The offset and each button's starting y are read when invoke runs, so the layout must
 * already be measured; the update listener then adds the current value to those stored positions.
 * The caller starts the animator, and its duration stays at the ValueAnimator default.
 */
package com.draradex.proto

import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import android.widget.TextView
import com.ixmero.android.application.toDp

internal class IntroTransitionAnimator(val activity: SplashActivity) : () -> ValueAnimator {


    override fun invoke(): ValueAnimator {
        // The end value is the space left below the email button minus toDp(80); for example, a
        // root height of 1800, a button y of 1200 and a height of 150 give 450 minus the toDp
        // result.
        return ValueAnimator.ofFloat(
                0f,
                activity.findViewById<RelativeLayout>(R.id.root).height.toFloat() - activity.findViewById<TextView>(R.id.button_emailStart).y
                        - activity.findViewById<TextView>(R.id.button_emailStart).height
                        - toDp(80)).apply {
            // The listener gets the start positions captured now rather than reading them later,
            // so every frame is measured from the same origin.
            addUpdateListener(IntroTransitionUpdateListener(
                    activity.findViewById<TextView>(R.id.button_naverStart).y,
                    activity.findViewById<TextView>(R.id.button_kakaoStart).y,
                    activity.findViewById<TextView>(R.id.button_facebookStart).y,
                    activity.findViewById<TextView>(R.id.button_emailStart).y,
                    this@IntroTransitionAnimator))
            interpolator = AccelerateInterpolator()
        }
    }

}
