/*
 * Forwards every received broadcast, intent and all, to DateChangeService through its enqueueWork,
 * so the date-change work runs in that service rather than in onReceive.
 */
package com.ixmero.application.mvc.controller.receiver.datechange;

import android.content.Context;
import android.content.Intent;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.ixmero.application.mvc.controller.service.datechange.DateChangeService;

public class DateChangeReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DateChangeService.Companion.enqueueWork(context, intent);
    }
}
