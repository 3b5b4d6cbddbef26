/*
 * Serves as a pass-through activity opened from a notification tap. It reads the onesignal_data
 * JSON list from the intent and picks the entry with a non-empty from field. Based on that entry's
 * click action, it opens a URL, an activity by class name, or PushPopupActivity, then finishes at
 * once without a transition.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import java.util.List;

public class PushRoutingActivity extends BaseActivity {

    Fabric fabric;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Routing runs both on creation and when an existing instance receives a new intent.
        routeActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        routeActivity();
    }

    private void routeActivity() {
        if (AccountHelper.from(this).isSignedIn()) {
            try {
                // A missing extras bundle or bad JSON throws here and is caught below, so the
                // activity still finishes.
                String onesignalDataJson = getIntent().getExtras().getString("onesignal_data");
                tryRouteActivity(getOneSignalData(onesignalDataJson));
            } catch (Exception e) {
                fabric.logException(e);
            }
        }

        finish();
        // Zero for both animations suppresses the transition, so the pass-through is not visible.
        overridePendingTransition(0, 0);
    }

    private OneSignalData getOneSignalData(String onesignalData) {
        if (!TextUtils.isEmpty(onesignalData)) {
            List<OneSignalData> datas = OneSignalData.fromJsonList(onesignalData);
            for (OneSignalData data : datas) {
                // The first entry with a non-empty from wins; if none has one, null is returned
                // and routing is skipped.
                if (!TextUtils.isEmpty(data.from)) {
                    return data;
                }
            }
        }

        return null;
    }

    private void tryRouteActivity(OneSignalData data) {
        if (data == null || !data.isRoutable()) { return; }

        // Unknown click actions match no case and nothing is started.
        switch (data.getNotiActionClick()) {
            case "url":
                routeToWebActivity(data);
                break;
            case "activity":
                routeToActivity(data);
                break;
            case "popup":
                routeToPushPopupActivity(data);
                break;
        }
    }

    private void routeToWebActivity(OneSignalData data) {
        String actionData = data.getNotiActionClickData();
        if (!TextUtils.isEmpty(actionData) && actionData.startsWith("http")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WebViewActivity.KEY_URL", actionData);
            startActivity(intent);
        }
    }

    private void routeToActivity(OneSignalData data) {
        String actionData = data.getNotiActionClickData();
        if (!TextUtils.isEmpty(actionData) && actionData.contains("Activity")) {
            try {
                Intent intent = new Intent(this, Class.forName(actionData));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                //존재하지 않는 Activity 이름은 무시한다.
            }
        }
    }

    private void routeToPushPopupActivity(OneSignalData data) {
        // Started without FLAG_ACTIVITY_NEW_TASK, because this is an activity context, unlike the
        // receiver's start of the same popup.
        PushPopupActivity.intent(this).oneSignalData(data).start();
    }


}
