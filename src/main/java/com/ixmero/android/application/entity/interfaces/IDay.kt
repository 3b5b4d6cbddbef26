/*
 * Per-date record of expected versus done amount and seconds, with an archived flag.
 */
package com.ixmero.android.application.entity.interfaces

interface IDay {

    var date: Int

    var doneAmount: Int

    val expectCheck: Boolean

    var expectAmount: Int

    var expectSecond: Int

    var doneSecond: Int

    var archived: Boolean
}
