/*
 * Makes a view visible when its animation starts and runs the caller's end action once the
 * animation ends. Repeats are ignored.
 */
package com.draradex.proto

import android.view.View
import android.view.animation.Animation

class AlphaAnimationListener(
        val animationEnd: () -> Unit,
        val view: View
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        animationEnd()
    }

    override fun onAnimationStart(animation: Animation?) {
        view.visibility = View.VISIBLE
    }
}
