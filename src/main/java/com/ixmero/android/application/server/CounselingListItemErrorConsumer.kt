/*
 * Handles an error by printing its stack trace and nothing else.
 */
package com.ixmero.android.application.server

import io.reactivex.functions.Consumer

object CounselingListItemErrorConsumer : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
