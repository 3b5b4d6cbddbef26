/*
 * Concrete activity launched in place of TaskEditActivity. Before the parent's onCreate it creates
 * the view, soft-key and Flurry helpers, copies the taskId extra into the field, and registers
 * itself for view-change notices. Setting the content view afterwards fires onViewChanged, which
 * calls initAfterViews once every field, including the parent's Realm, is set. The up button goes
 * through the same back path as the hardware key. IntentBuilder_ writes the taskId extra and
 * starts the activity from a context, a platform fragment or a support fragment.
 */
package com.ixmero.android.application.mvc.controller.edit;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.view.edit.TaskEditActivityView_;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.SoftKeyController_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.os.Build;
import android.app.Activity;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class TaskEditActivity_ extends TaskEditActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The key injectExtras_ reads from. It must match the name that IntentBuilder_.taskId writes.
     */
    public static final String TASK_ID_EXTRA = "taskId";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier while init_ registers listeners, so they attach here.
        // The previous notifier is put back right after super.onCreate, so later registrations
        // elsewhere are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the helpers and taskId already exist when the parent's
        // setup runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate. It triggers onViewChanged and then initAfterViews, which
        // queries the Realm the parent opens in onCreate.
        setContentView(R.layout.activity_task_edit);
    }

    private void init_(Bundle savedInstanceState) {
        view = TaskEditActivityView_.getInstance_(this);
        softKeyController = SoftKeyController_.getInstance_(this);
        flurry = Flurry_.getInstance_(this);
        injectExtras_();
        // Registers with whichever notifier is installed at this moment, which is
        // onViewChangedNotifier_ because of the swap in onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners. A second call runs initAfterViews
        // again, and the tag lookup there stops a duplicate fragment from being added.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }


    @Override

    public <T extends View> T internalFindViewById(int id) {

        // Unchecked cast: the caller picks T, and a mismatch only surfaces as a ClassCastException
        // where the result is used.
        return ((T) this.findViewById(id));

    }

    public static TaskEditActivity_.IntentBuilder_ intent(Context context) {
        return new TaskEditActivity_.IntentBuilder_(context);
    }

    public static TaskEditActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TaskEditActivity_.IntentBuilder_(fragment);
    }

    public static TaskEditActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new TaskEditActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5 the platform does not call onBackPressed, so the first,
        // non-repeated back key press is routed there by hand. The key event still goes on to
        // super.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        int id_ = item.getItemId();
        // The toolbar up button is treated as a back press, so it is logged and hides the keyboard
        // in the same way.
        if (id_ == android.R.id.home) {
            onBackPressed();
            result_ = true;
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    /**
     * If there are no extras, or the key is missing, taskId keeps its current value. On first
     * launch that is -1, so initAfterViews finishes the activity.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(TaskEditActivity_.TASK_ID_EXTRA)) {
                taskId = extras_.getLong(TaskEditActivity_.TASK_ID_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reading the extras keeps taskId in step with a replaced intent. A form that is
        // already shown is not rebuilt by this.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    /**
     * Holds at most one starting fragment. startForResult tries the support fragment first, then
     * the platform fragment, then the plain context, so the result is delivered to whichever
     * object started the activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TaskEditActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment has to be
            // attached when the builder is created.
            super(fragment.getActivity(), TaskEditActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), TaskEditActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                } else {
                    // A context that is not an Activity cannot receive a result, so it falls back
                    // to startActivity. Launch options are passed only from JELLY_BEAN onward.
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat .startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
            }
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

        public IntentBuilder_ taskId(long taskId) {
            // Stored under the same key that injectExtras_ reads on the receiving side.
            return super.extra("taskId", taskId);
        }

    }

}
