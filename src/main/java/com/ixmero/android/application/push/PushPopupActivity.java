/*
 * Shows a push message as an alert dialog and acts on its buttons. onResume requires a signed user
 * who is not on an off day and closes at once otherwise. showDialog builds the dialog from
 * whichever title, message and button parts the OneSignalData carries. routeActivity handles each
 * button's action string: url opens WebViewActivity, activity starts a class named in the data,
 * and dismiss closes the dialog. However the dialog closes, the activity finishes.
 */
package com.ixmero.android.application.push;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.push.OneSignalData;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import io.realm.Realm;

public class PushPopupActivity extends BaseActivity {

    OneSignalData oneSignalData;

    /**
     * Both intent overloads delegate to the PushPopupActivity_ intent builder, on which callers
     * set oneSignalData and flags before calling start.
     */
    public static PushPopupActivity_.IntentBuilder_ intent(Context context) {
        return PushPopupActivity_.intent(context);
    }

    public static PushPopupActivity_.IntentBuilder_ intent(Fragment fragment) {
        return PushPopupActivity_.intent(fragment);
    }


    private void routeActivity(DialogInterface dialog, String action, String data) {
        // AlertDialog buttons dismiss the dialog after their listener runs, so every click,
        // including an unknown action, ends in onDismiss and finish.
        switch (action) {
            case "url":
                routeToWebActivity(data);
                break;
            case "activity":
                routeToActivity(data);
                break;
            case "dismiss":
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    private void routeToActivity(String actionClickPositiveData) {
        // The data must be a non-empty, fully qualified class name containing Activity. A name
        // that does not resolve is ignored and nothing is started.
        if (!TextUtils.isEmpty(actionClickPositiveData) && actionClickPositiveData.contains("Activity")) {
            try {
                startActivity(new Intent(PushPopupActivity.this, Class.forName(actionClickPositiveData)));
            } catch (ClassNotFoundException ignored) {
            }
        }
    }

    private void routeToWebActivity(String actionClickPositiveData) {
        // Only data starting with http is opened, inside WebViewActivity, with the address under
        // the extra key WebViewActivity.KEY_URL.
        if (!TextUtils.isEmpty(actionClickPositiveData) && actionClickPositiveData.startsWith("http")) {
            Intent intent = new Intent(PushPopupActivity.this, WebViewActivity.class);
            intent.putExtra("WebViewActivity.KEY_URL", actionClickPositiveData);
            startActivity(intent);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This check runs on every resume, so a signed-out user or an off day closes the activity
        // instead of showing the dialog.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        boolean isOffday = user != null && user.isOffDay();
        realm.close();

        if (user == null || isOffday) {
            finish();
        } else {
            showDialog(oneSignalData);
        }
    }

    void showDialog(final OneSignalData oneSignalData) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(PushPopupActivity.this);

        // Stays false unless a title, a message or a button is present. A payload with none of
        // them finishes the activity without a dialog.
        boolean showDialog = false;
        if (oneSignalData.isTitleExist()) {
            builder.setTitle(oneSignalData.getTitle());
            showDialog = true;
        }

        if (oneSignalData.isCotentExist()) {
            builder.setMessage(oneSignalData.getContent());
            showDialog = true;
        }

        if (oneSignalData.isPopupPositiveExist()) {
            builder.setPositiveButton(oneSignalData.getPopupPositiveText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    routeActivity(dialog, oneSignalData.getPopupActionClickPositive()
                            , oneSignalData.getPopupActionClickPositiveData());
                }
            });
            showDialog = true;
        }

        if (oneSignalData.isPopupNegativeExist()) {
            builder.setNegativeButton(oneSignalData.getPopupNegativeText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    routeActivity(dialog, oneSignalData.getPopupActionClickNegative()
                            , oneSignalData.getPopupActionClickNegativeData());
                }
            });
            showDialog = true;
        }

        if (oneSignalData.isPopupNeutralExist()) {
            builder.setNeutralButton(oneSignalData.getPopupNeutralText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    routeActivity(dialog, oneSignalData.getPopupActionClickNeutral()
                            , oneSignalData.getPopupActionClickNeutralData());
                }
            });
            showDialog = true;
        }

        // Finishing on dismiss ends the activity once the dialog closes by a button, a back press
        // or an outside touch.
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });

        if (showDialog) {
            // A dialog cannot be shown on a destroyed activity's window, so nothing is shown in
            // that case.
            if (isDestroyed()) {
                return;
            }
            builder.create().show();
        } else {
            finish();
        }
    }

}
