/*
 * Removes a view from layout by setting it GONE when its animation finishes. Start and repeat
 * events do nothing.
 */
package com.draradex.proto

import android.view.View
import android.view.animation.Animation

class AlphaHideListener(
        val view: View
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        view.visibility = View.GONE
    }

    override fun onAnimationStart(animation: Animation?) {

    }
}
