/*
 * An RxJava Action whose run performs no work when called.
 */
package com.draradex.proto

import io.reactivex.functions.Action

internal object RegisterDeviceAction : Action {
    override fun run() {
        // do nothing
    }
}
