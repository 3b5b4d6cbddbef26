package com.ixmero.android.application.mvc.controller.edit;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the launch intent for TaskEditActivity_ and starts it from whichever caller it was
 * created with.
 */
public class TaskEditActivity_$IntentBuilder_
    extends ActivityIntentBuilder<TaskEditActivity_$IntentBuilder_>
{

    private Fragment fragment_;
    private android.support.v4.app.Fragment fragmentSupport_;

    public TaskEditActivity_$IntentBuilder_(Context context) {
        super(context, TaskEditActivity_.class);
    }

    public TaskEditActivity_$IntentBuilder_(Fragment fragment) {
        super(fragment.getActivity(), TaskEditActivity_.class);
        fragment_ = fragment;
    }

    public TaskEditActivity_$IntentBuilder_(android.support.v4.app.Fragment fragment) {
        super(fragment.getActivity(), TaskEditActivity_.class);
        fragmentSupport_ = fragment;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
        // A support fragment takes priority, so the result comes back to that fragment's
        // onActivityResult instead of the host activity's.
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        } else {
            if (fragment_!= null) {
                // The options bundle is passed only on Jelly Bean and later, because the
                // three-argument overload does not exist before that.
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
                        // A plain Context cannot receive a result, so the request code is dropped
                        // and the activity is simply started.
                        context.startActivity(intent, lastOptions);
                    } else {
                        context.startActivity(intent);
                    }
                }
            }
        }
        return new org.androidannotations.api.builder.PostActivityStarter(context);
    }

    public TaskEditActivity_$IntentBuilder_ taskId(long taskId) {
        // The key must match TASK_ID_EXTRA, which injectExtras_ reads.
        return super.extra("taskId", taskId);
    }

}
