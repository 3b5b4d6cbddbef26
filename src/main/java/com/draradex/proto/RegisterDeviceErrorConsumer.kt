/*
 * An RxJava Consumer that receives any Throwable and does nothing.
 */
package com.draradex.proto

import io.reactivex.functions.Consumer

internal object RegisterDeviceErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // do nothing
    }
}
