/*
 * Refreshes the task index widget as queued background work. enqueueWork submits under JOB_ID 10,
 * and onHandleWork ignores the intent and asks IxmeroAppWidgetUpdater to update.
 */
package com.ixmero.application.mvc.controller.service.appwidget

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService

class TaskIndexAppWidgetRefreshService : JobIntentService() {

    companion object {
        const val JOB_ID = 10
        fun enqueueWork(context: Context, intent: Intent) {
            enqueueWork(context, TaskIndexAppWidgetRefreshService::class.java, JOB_ID, intent)
        }
    }

    override fun onHandleWork(intent: Intent) {
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this)
    }
}
