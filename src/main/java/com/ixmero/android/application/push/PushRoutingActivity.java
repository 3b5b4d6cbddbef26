/*
 * Handles a tap on a push: it reads the onesignal_data extra, parses it into OneSignalData, and
 * opens a web address, a named activity or PushPopupActivity according to the click action. It
 * then closes itself with no transition. Routing runs on both onCreate and onNewIntent, and only
 * for a signed-in user.
 */
package com.ixmero.android.application.push;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.android.application.util.Fabric;

public class PushRoutingActivity extends BaseActivity {


    Fabric fabric;

    private void routeActivity() {
        if (AccountHelper.from(this).isSignedIn()) {
            try {
                String onesignalData = getIntent().getExtras().getString("onesignal_data");
                tryRouteActivity(getOneSignalData(onesignalData));
            } catch (Exception e) {
                fabric.logException(e);
            }
        }

        finish();
        // Passing 0 for both animations keeps this pass-through activity from showing a
        // transition.
        overridePendingTransition(0, 0);
    }

    private OneSignalData getOneSignalData(String string) {
        if (TextUtils.isEmpty(string)) return null;
        OneSignalData oneSignalData = OneSignalData.fromJson(string);
        // A payload whose from field is empty counts as absent, so tryRouteActivity returns
        // without routing.
        if (TextUtils.isEmpty(oneSignalData.from)) return null;

        return oneSignalData;
    }

    private void tryRouteActivity(OneSignalData oneSignalData) {
        if (oneSignalData == null || !oneSignalData.isRoutable()) return;

        // An action string other than url, activity or popup matches no case, and nothing is
        // opened.
        switch (oneSignalData.getNotiActionClick()) {
            case "url":
                routeToWebActivity(oneSignalData);
                break;
            case "activity":
                routeToActivity(oneSignalData);
                break;
            case "popup":
                routeToPushPopupActivity(oneSignalData);
                break;
        }
    }

    private void routeToActivity(OneSignalData activity_FlowInPopup) {
        String actionClickPositiveData = activity_FlowInPopup.getNotiActionClickData();

        // Requires a class name containing Activity. The target gets the payload's action, and the
        // whole OneSignalData under the extra key additinalData.
        if (!TextUtils.isEmpty(actionClickPositiveData) && actionClickPositiveData.contains("Activity")) {
            try {
                try {
                    startActivity(new Intent(PushRoutingActivity.this, Class.forName(actionClickPositiveData))
                            .setAction(activity_FlowInPopup.getAction())
                            .putExtra("additinalData", activity_FlowInPopup)
                    );
                } catch (JsonSyntaxException exception) {
                    // If building that intent throws JsonSyntaxException, the activity is started
                    // plainly, without an action or an extra. An unresolved class name is ignored
                    // in both attempts.
                    startActivity(new Intent(PushRoutingActivity.this, Class.forName(actionClickPositiveData)));
                }
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    private void routeToWebActivity(OneSignalData oneSignalData) {
        String actionClickPositiveData = oneSignalData.getNotiActionClickData();
        if (!TextUtils.isEmpty(actionClickPositiveData) && actionClickPositiveData.startsWith("http")) {
            // Unlike PushPopupActivity, http links here go to ACTION_VIEW, which leaves the choice
            // of app to the system.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(actionClickPositiveData));
            startActivity(intent);
        }
    }

    private void routeToPushPopupActivity(OneSignalData oneSignalData) {
        // Started from this activity's own context, so no FLAG_ACTIVITY_NEW_TASK is added here.
        PushPopupActivity.intent(this).oneSignalData(oneSignalData).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routeActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        routeActivity();
    }
}
