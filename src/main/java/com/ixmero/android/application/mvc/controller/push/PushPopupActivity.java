/*
 * Shows a dialog built from a popup-type OneSignal payload and finishes as soon as the dialog goes
 * away. The title, message and up to three buttons each appear only when the payload has them.
 * Each button maps to an action name plus data that either dismisses the dialog, opens a URL in
 * WebViewActivity, or starts an activity named by its class. The oneSignalData extra is filled in
 * through the @Extra annotation, and the static intent builders delegate to PushPopupActivity_.
 */
package com.ixmero.android.application.mvc.controller.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity
public class PushPopupActivity extends BaseActivity {

    @Extra
    OneSignalData oneSignalData;

    @Override
    protected void onResume() {
        super.onResume();

        // Checked in onResume rather than onCreate, so a sign-out or a missing payload ends the
        // activity whenever it returns to the foreground.
        if (!AccountHelper.from(this).isSignedIn() || oneSignalData == null) {
            finish();
        } else {
            showDialog(oneSignalData);
        }
    }

    void showDialog(final OneSignalData oneSignalData) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Stays false when the payload has no title, message or button, and the activity then
        // finishes without showing anything; a payload with only a title, for example, still shows
        // a dialog with no buttons.
        boolean showPopup = false;
        if (oneSignalData.isTitleExist()) {
            showPopup = true;
            builder.setTitle(oneSignalData.getTitle());
        }
        if (oneSignalData.isCotentExist()) {
            showPopup = true;
            builder.setMessage(oneSignalData.getContent());
        }
        if (oneSignalData.isPopupPositiveExist()) {
            showPopup = true;
            builder.setPositiveButton(oneSignalData.getPopupPositiveText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    routeActivity(dialog, oneSignalData.getPopupActionClickPositive(), oneSignalData.getPopupActionClickPositiveData());
                }
            });
        }
        if (oneSignalData.isPopupNegativeExist()) {
            showPopup = true;
            builder.setNegativeButton(oneSignalData.getPopupNegativeText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    routeActivity(dialog, oneSignalData.getPopupActionClickNegative(), oneSignalData.getPopupActionClickNegativeData());
                }
            });
        }
        if (oneSignalData.isPopupNeutralExist()) {
            showPopup = true;
            builder.setNeutralButton(oneSignalData.getPopupNeutralText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    routeActivity(dialog, oneSignalData.getPopupActionClickNeutral(), oneSignalData.getPopupActionClickNeutralData());
                }
            });
        }

        // Every way the dialog closes ends the activity, including a button click, since an
        // AlertDialog button dismisses the dialog by default, as well as back or an outside touch.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        if (showPopup) {
            builder.create().show();
        } else {
            finish();
        }
    }

    private void routeActivity(DialogInterface dialog, String popupAction, String popupActionData) { //NOSONAR
        // Unknown action names match no case and do nothing beyond the dialog's own dismissal.
        switch (popupAction) {
            case "dismiss":
                dialog.dismiss();
                break;
            case "url":
                routeToWebActivity(popupActionData);
                break;
            case "activity":
                routeToActivity(popupActionData);
                break;
        }
    }

    private void routeToWebActivity(String popupActionData) {
        // Only data starting with http, which covers https too, is opened; anything else is
        // ignored.
        if (!TextUtils.isEmpty(popupActionData) && popupActionData.startsWith("http")) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WebViewActivity.KEY_URL", popupActionData);
            startActivity(intent);
        }
    }

    private void routeToActivity(String popupActionData) {
        // The data must be a fully qualified class name that contains Activity for Class.forName
        // to find it.
        if (!TextUtils.isEmpty(popupActionData) && popupActionData.contains("Activity")) {
            try {
                Intent intent = new Intent(this, Class.forName(popupActionData));
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                //존재하지 않는 Activity 이름은 무시한다.
            }
        }
    }

    /**
     * Both overloads return the PushPopupActivity_ builder, through which callers set the
     * oneSignalData extra.
     */
    public static PushPopupActivity_.IntentBuilder_ intent(Context context) {
        return PushPopupActivity_.intent(context);
    }

    public static PushPopupActivity_.IntentBuilder_ intent(Fragment fragment) {
        return PushPopupActivity_.intent(fragment);
    }
}
