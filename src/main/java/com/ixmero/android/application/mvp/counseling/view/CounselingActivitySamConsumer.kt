package com.ixmero.android.application.mvp.counseling.view

import io.reactivex.functions.Consumer

/**
 * 컨슈머 클라스를 여기서 생성해준다. 함수를 인자로 받아줌.
 */
internal class CounselingActivitySamConsumer(val function: (Any) -> Any) : Consumer<Any> {
    /**
     * The wrapped function's result is discarded; only its side effect matters.
     */
    override fun accept(value: Any) {
        function(value)
    }
}
