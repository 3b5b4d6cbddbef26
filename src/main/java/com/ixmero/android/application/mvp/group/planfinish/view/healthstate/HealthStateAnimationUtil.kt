/*
 * Drives the transition between two health states: getColor maps each state to a color, and
 * getMoveLength turns the order of two states into a vertical offset. The two start functions
 * animate from those values. One tweens a DotView's color, and the other slides two pairs of image
 * views, where each selected view starts only after its present counterpart ends. Every call reads
 * the shared DURATION_TIME and DELEY_TIME when it starts.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.healthstate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.ImageView

import com.ixnovik.framework.widget.DotView
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.toDp

class HealthStateAnimationUtil {

    companion object {
        /**
         * The two offsets are equal in size and opposite in sign, and a negative translation moves
         * a view up the screen.
         */
        val UP_Y = -toDp(70)
        val DOWN_Y = toDp(70)

        /**
         * Mutable and shared by all callers, so a change applies to every animation started
         * afterwards.
         */
        var DURATION_TIME: Long = 200
        var DELEY_TIME: Long = 80

        fun startColorChangeAnimation(presentHealthState: HealthState, selectHealthState: HealthState, dotView: DotView) {
            // ArgbEvaluator blends each color channel separately, so every frame yields an Int
            // color that is cast back from animatedValue.
            ValueAnimator.ofObject(ArgbEvaluator(), getColor(presentHealthState), getColor(selectHealthState))
                    .setDuration(DURATION_TIME)
                    .apply {
                        addUpdateListener { dotView.dotColor = it.animatedValue as Int }
                        start()
                    }
        }

        fun startImageChangeAnimation(presentBelowImageView: ImageView
                                      , presentAboveImageView: ImageView
                                      , selectBelowImageView: ImageView
                                      , selectAboveImageView: ImageView
                                      , moveLength: Float
                                      , animationStart: () -> Unit
                                      , animationEnd: () -> Unit) {
            // translationYBy is relative, so each call adds moveLength to the current offset; with
            // a length of 0 the views stay put but the callbacks still run.
            presentBelowImageView.animate().translationYBy(moveLength).setDuration(DURATION_TIME).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Passing null clears any listener this view's animator would otherwise keep
                    // from an earlier setListener call.
                    selectBelowImageView.animate().translationYBy(moveLength).setDuration(DURATION_TIME).setListener(null)
                }

                override fun onAnimationStart(animation: Animator?) {
                    animationStart()
                }
            })

            // animationEnd hangs only on this upper chain, so it fires when selectAboveImageView
            // finishes, whether or not the lower pair is done.
            presentAboveImageView.animate().translationYBy(moveLength).setStartDelay(DELEY_TIME).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    selectAboveImageView.animate().translationYBy(moveLength).setDuration(DURATION_TIME).setStartDelay(DELEY_TIME)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    animationEnd()
                                }
                            })
                }
            })

        }

        fun getColor(healthState: HealthState): Int {
            return with(healthState){
                when(this){
                    HealthState.great -> Color.parseColor("#ff827c")
                    HealthState.good -> Color.parseColor("#eef5f5")
                    HealthState.hard -> Color.parseColor("#d6d6d6")
                    HealthState.bad -> Color.parseColor("#8f8f8f")
                }
            }
        }

        fun getMoveLength(presentHealthState: HealthState, selectHealthState: HealthState): Float{
            return when {
                // Only enum declaration order counts: present ordinal 2 with select ordinal 0
                // gives UP_Y, and the reverse gives DOWN_Y.
                presentHealthState.ordinal > selectHealthState.ordinal -> UP_Y
                presentHealthState.ordinal == selectHealthState.ordinal -> 0f
                else -> DOWN_Y
            }
        }
    }
}
