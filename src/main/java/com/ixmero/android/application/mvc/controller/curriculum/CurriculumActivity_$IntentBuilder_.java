package com.ixmero.android.application.mvc.controller.curriculum;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CurriculumActivity_$IntentBuilder_
        extends ActivityIntentBuilder<CurriculumActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public CurriculumActivity_$IntentBuilder_(Context context) {
        super(context, CurriculumActivity_.class);
    }

    public CurriculumActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), CurriculumActivity_.class);
        fragment_ = fragment;
    }

    public CurriculumActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), CurriculumActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        // Start order: support fragment first, then platform fragment, then the activity context.
        // A plain Context can only start the activity, so requestCode is dropped there.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // Launch options need SDK 16 or higher and are dropped below that.
                if (Build.VERSION.SDK_INT >= 16) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    fragment_.startActivityForResult(intent, requestCode);
                }
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    if (Build.VERSION.SDK_INT >= 16) {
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
