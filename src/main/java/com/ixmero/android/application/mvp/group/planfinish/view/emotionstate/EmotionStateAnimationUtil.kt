/*
 * Picks each emotion state's accent color and vertical offset, and runs the two animations that
 * switch the display from one state to another. startColorChangeAnimation fades a DotView between
 * the two states' colors. startImageChangeAnimation slides the current icon and then the selected
 * icon by the same offset, and reports start and end through callbacks. Both read the shared
 * DURATION_TIME, so changing it alters every later animation.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.emotionstate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.ImageView
import com.ixnovik.framework.widget.DotView
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.toDp

class EmotionStateAnimationUtil {

    companion object {

        val UP_Y = -70.toDp()
        val DOWN_Y = 70.toDp()

        /**
         * Mutable and shared by both animation methods. The image change runs two steps in
         * sequence, so it lasts twice this value, while the color fade lasts it once.
         */
        var DURATION_TIME : Long = 200

        fun getColor(emotionState : EmotionState) : Int {
            return when (emotionState) {
                EmotionState.compliment -> Color.parseColor("#65d3da")
                EmotionState.motivation -> Color.parseColor("#ffc968")
                EmotionState.depression -> Color.parseColor("#be99cb")
            }
        }

        /**
         * Compares the states' enum declaration positions. With ordinals 2 and 0 the result is
         * UP_Y, with equal ordinals it is 0f, and a selected state declared later than the present
         * one gives DOWN_Y.
         */
        fun getMoveLength(presentEmotionState : EmotionState, selectEmotionState : EmotionState) : Float {
            return when {
                presentEmotionState.ordinal > selectEmotionState.ordinal -> UP_Y
                presentEmotionState.ordinal == selectEmotionState.ordinal -> 0f
                else -> DOWN_Y
            }
        }

        fun startColorChangeAnimation(presentEmotionState : EmotionState, selectEmotionState : EmotionState, dotView : DotView) {
            // ArgbEvaluator blends each color channel separately, so the dot passes through
            // intermediate colors rather than jumping straight to the new one.
            ValueAnimator.
                    ofObject(ArgbEvaluator(), getColor(presentEmotionState), getColor(selectEmotionState)).
                    setDuration(DURATION_TIME)
                    .apply {
                        addUpdateListener {
                            dotView.setDotColor(it.animatedValue as Int)
                        }
                    }.start()
        }

        fun startImageChangeAnimation(presentImageView : ImageView, selectImageView : ImageView, moveLength : Float, animationStart : () -> Unit, animationEnd : () -> Unit) {
            presentImageView
                    .animate()
                    .translationYBy(moveLength)
                    .setDuration(DURATION_TIME)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation : Animator?){
                            animationStart()
                        }

                        // The selected icon starts moving only after the current icon has
                        // finished, so animationEnd fires only after both steps.
                        override fun onAnimationEnd(animation : Animator?) {
                            selectImageView.animate()
                                    .translationYBy(moveLength)
                                    .setDuration(DURATION_TIME)
                                    .setListener(object : AnimatorListenerAdapter() {
                                        override fun onAnimationEnd(animation : Animator?) {
                                            animationEnd()
                                        }
                                    })
                        }
                    })
        }
    }
}
