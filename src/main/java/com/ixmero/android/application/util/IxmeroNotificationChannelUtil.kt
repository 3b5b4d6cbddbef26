/*
 * Registers a notification channel for an IxmeroNotificationChannelType and points a notification
 * builder at it. connectNotificationChannel first asks the system NotificationManager to create a
 * channel from the type's id, name and description. It then sets that same id on whichever builder
 * is non-null, compat or framework. Both steps take the id from the type, so the builder always
 * targets the channel just created.
 */
package com.ixmero.android.application.util

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat

object IxmeroNotificationChannelUtil {

    private fun createNotificationChannel(type: IxmeroNotificationChannelType, context: Context, importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {

        // If the service is missing or is not a NotificationManager, no channel is created, but
        // connectNotificationChannel still sets the id on the builder.
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return

        val channel = NotificationChannel(type.getChannelId(), type.getNotificationName(), importance).apply {
            description = type.getNotificationDescription()
        }

        notificationManager.createNotificationChannel(channel)
    }

    @TargetApi(26)
    private fun setChannelId(compatBuilder : NotificationCompat.Builder? = null,
                             builder : Notification.Builder? = null, type: IxmeroNotificationChannelType){
        compatBuilder?.setChannelId(type.getChannelId())
        builder?.setChannelId(type.getChannelId())
    }

    /**
     * NotificationCompat를 쓸 때는 compatBuilder, Notification.Builder를 쓸 때는 builder를 쓰면 된다.
     **/
    fun connectNotificationChannel(channelType: IxmeroNotificationChannelType, context: Context, compatBuilder : NotificationCompat.Builder? = null,
                                   builder : Notification.Builder? = null, importance: Int = NotificationManager.IMPORTANCE_DEFAULT) {
        createNotificationChannel(channelType, context, importance)
        setChannelId(compatBuilder, builder, channelType)
    }

}
