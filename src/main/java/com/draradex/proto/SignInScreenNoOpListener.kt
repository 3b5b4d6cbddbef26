/*
 * A view click handler whose invoke does nothing with the view.
 */
package com.draradex.proto

import android.view.View

internal object SignInScreenNoOpListener : (View) -> Unit {

    override fun invoke(v: View) {
        // do nothing
    }
}
