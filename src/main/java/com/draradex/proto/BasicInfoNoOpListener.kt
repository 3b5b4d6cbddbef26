/*
 * Supplies a view click handler whose invoke ignores the clicked view.
 */
package com.draradex.proto

import android.view.View

internal object BasicInfoNoOpListener : (View) -> Unit {

    override fun invoke(v: View) {
        // do nothing
    }
}
