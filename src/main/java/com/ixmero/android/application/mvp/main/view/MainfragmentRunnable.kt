/*
 * Wraps a no-argument Kotlin lambda as a Runnable that calls it.
 */
package com.ixmero.android.application.mvp.main.view

internal class MainfragmentRunnable constructor(private val function: () -> Unit) : Runnable {
    override fun run() = function()
}
