/*
 * Mutable per-date expectations for a custom day, plus an activation flag.
 */
package com.ixmero.android.application.entity.interfaces

interface ICustomDay {

    var date: Int

    var expectSecond: Int

    var expectAmount: Int

    var expectCheck: Boolean

    var isActivated: Boolean
}
