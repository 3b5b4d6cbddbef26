package com.ixmero.android.application.mvc.controller.group;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the launch intent for GroupMainActivity_ and starts it from the caller it was created
 * with.
 */
public class GroupMainActivity_$IntentBuilder_
    extends ActivityIntentBuilder<GroupMainActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public GroupMainActivity_$IntentBuilder_(Context context) {
        super(context, GroupMainActivity_.class);
    }

    public GroupMainActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), GroupMainActivity_.class);
        fragment_ = fragment;
    }

    public GroupMainActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), GroupMainActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        // A support fragment takes priority, so the result is delivered to that fragment.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // The options bundle is passed only on Jelly Bean and later, because older
                // versions lack that overload.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    // Without a fragment, an Activity context still gets a result callback.
                    android.support.v4.app.ActivityCompat .startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // A plain Context cannot receive a result, so the request code is dropped.
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

}
