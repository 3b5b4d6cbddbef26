package com.ixmero.android.application.mvc.controller.group;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds and starts the intent for GroupMatchingActivity_, remembering any fragment it was created
 * from so results return there.
 */
public class GroupMatchingActivity_$IntentBuilder_ extends ActivityIntentBuilder<GroupMatchingActivity_$IntentBuilder_> {

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public GroupMatchingActivity_$IntentBuilder_(Context context) {
        super(context, GroupMatchingActivity_.class);
    }

    public GroupMatchingActivity_$IntentBuilder_(Fragment fragment) {
        // Uses the fragment's activity as the context; getActivity() must be non-null at
        // construction.
        super(fragment.getActivity(), GroupMatchingActivity_.class);
        fragment_ = fragment;
    }

    public GroupMatchingActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), GroupMatchingActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        // Priority order: support fragment, then framework fragment, then an Activity context; a
        // plain context cannot get a result and just starts the activity.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // Starting with an options bundle on a framework fragment needs JELLY_BEAN or
                // later, so older versions drop the options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    public GroupMatchingActivity_$IntentBuilder_ automatching(boolean automatching) {
        // The key must match AUTOMATCHING_EXTRA in GroupMatchingActivity_ for the value to be read
        // back.
        return super.extra("automatching", automatching);
    }

}
