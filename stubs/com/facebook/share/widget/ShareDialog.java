// Stand-in for the Facebook Android SDK's ShareDialog (share service): there is no Facebook app
// here, so a share is logged and reported as done; from a fragment the result goes back through
// the fragment's onActivityResult to the callback registered with its CallbackManager, as the
// host would deliver it.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private static final String TAG = "ShareDialog";
    private static final int SHARE_REQUEST_CODE = 0xface + 2;

    private final Fragment fragment;

    public ShareDialog(Fragment fragment) {
        this.fragment = fragment;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(SHARE_REQUEST_CODE, new CallbackManager.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) callback.onSuccess(new Sharer.Result());
                else callback.onCancel();
                return true;
            }
        });
    }

    public static void show(Fragment fragment, ShareLinkContent content) {
        Log.i(TAG, "shared " + content);
        // The fragment gets the share result at once, before any dialog. The SDK opens the share
        // UI, and the result arrives only after the user finishes.
        fragment.onActivityResult(SHARE_REQUEST_CODE, Activity.RESULT_OK, null);
    }

    public static void show(Activity activity, ShareLinkContent content) {
        Log.i(TAG, "shared " + content);
    }
}
