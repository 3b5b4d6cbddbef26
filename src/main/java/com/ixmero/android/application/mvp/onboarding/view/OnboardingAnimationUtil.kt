/*
 * Builds the onboarding screen's animations from shared timing and alpha constants. Two factories
 * load XML animation resources and delay their start. The third helper chains two property
 * animations: the title moves up and dims, and only when that ends does the description appear and
 * fade to full opacity.
 */
package com.ixmero.android.application.mvp.onboarding.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.draradex.proto.R

class OnboardingAnimationUtil {
    companion object {

        /**
         * The constants give a 700 ms duration, a 200 ms default start delay, a zero delay, and
         * alpha levels of 0.5, 1.0 and 0.0.
         */
        const val DURATION_TIME = 700L
        const val DELEY = 200L
        const val NONE_DELEY = 0L
        const val HALF_TRANSPARENCY = 0.5f
        const val NONE_TRANSPARENCY = 1.0f
        const val TRANSPARENCY = 0.0f

        /**
         * The delay defaults to 200 ms; pass NONE_DELEY to start at once.
         */
        fun fadeInAndRightAnimation(context: Context, deley: Long = DELEY): Animation {
            val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.onboarding_text_fade_in_and_right)
            anim.setStartOffset(deley)
            return anim
        }

        /**
         * Only the end of the animation invokes the callback, and the default callback does
         * nothing, so callers can ignore completion.
         */
        fun fadeInAnimation(context: Context, deley: Long = DELEY, animationEndListener: (() -> Unit) = {}): Animation {
            val anim: Animation = AnimationUtils.loadAnimation(context, R.anim.onboarding_fade_in)
            anim.setStartOffset(deley)
            anim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {

                }
                override fun onAnimationEnd(p0: Animation?) {
                    animationEndListener()
                }
                override fun onAnimationStart(p0: Animation?) {

                }
            })
            return anim
        }

        fun showOnboardingDiscription(titleTextView : TextView?, discriptionView: TextView?) {
            // If either view is null, the method returns without animating anything.
            if (titleTextView == null || discriptionView == null) return

            // This uses integer division, negated so the title moves upward; a height of 100 px
            // gives 33, so the title moves up 33 px.
            val moveHeight = (titleTextView.height / 3) * (-1)

            titleTextView.animate()
                    .translationYBy(moveHeight.toFloat())
                    .alpha(HALF_TRANSPARENCY)
                    .setDuration(DURATION_TIME)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)

                            // The description becomes visible only after the title animation ends,
                            // then animates from its current alpha to fully opaque over another
                            // 700 ms.
                            discriptionView.visibility = View.VISIBLE
                            discriptionView.animate()
                                    .alpha(NONE_TRANSPARENCY)
                                    .setDuration(DURATION_TIME)
                        }
                    })
        }

    }
}
