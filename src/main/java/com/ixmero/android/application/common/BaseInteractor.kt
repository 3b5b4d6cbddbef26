/*
 * Lets interactors hold a settable, possibly null Android context.
 */
package com.ixmero.android.application.common

import android.content.Context

interface BaseInteractor {
    var context: Context?
}
