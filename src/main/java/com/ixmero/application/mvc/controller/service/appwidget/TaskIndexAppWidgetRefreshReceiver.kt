/*
 * Passes every broadcast it receives, with the intent unchanged, into the work queue of
 * TaskIndexAppWidgetRefreshService.
 */
package com.ixmero.application.mvc.controller.service.appwidget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class TaskIndexAppWidgetRefreshReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        TaskIndexAppWidgetRefreshService.enqueueWork(context, intent)
    }
}
