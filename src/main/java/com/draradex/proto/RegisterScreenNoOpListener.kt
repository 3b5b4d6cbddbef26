/*
 * A view click handler whose invoke leaves the view untouched.
 */
package com.draradex.proto

import android.view.View

internal object RegisterScreenNoOpListener : (View) -> Unit {

    override fun invoke(v: View) {
        // do nothing
    }
}
