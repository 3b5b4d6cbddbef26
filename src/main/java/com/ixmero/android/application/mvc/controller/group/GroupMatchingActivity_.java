/*
 * Extends GroupMatchingActivity to inject its dependencies, the intent extra and saved state, and
 * to run its two threaded methods on the right threads. onCreate fills the fields and registers
 * for view-change callbacks before the base onCreate. It then sets the layout, and setContentView
 * fires onViewChanged and so initAfterViews. makeupGoalsForRegFragment runs on a background
 * executor and feedGoalsToRegFragment is posted to the main looper. IntentBuilder_ builds the
 * launching intent with the automatching extra and starts it from a context, a platform fragment
 * or a support fragment.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.GroupAutomatchingWaitEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.GoalsDataService_;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.mvc.view.group.GroupMatchingActivityView_;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.os.Build;
import android.app.Activity;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class GroupMatchingActivity_ extends GroupMatchingActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * The same key serves the intent extra, the saved-state bundle and the builder's automatching
     * method.
     */
    public final static String AUTOMATCHING_EXTRA = "automatching";
    /**
     * Notifier owned by this instance; each setContentView override triggers it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so that the registerOnViewChangedListener call inside
        // init_ attaches to it; the previous notifier is put back after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set last, so onViewChanged and thus initAfterViews run only after the fields and the
        // automatching flag are ready.
        setContentView(R.layout.activity_group_matching);
    }

    private void init_(Bundle savedInstanceState) {
        goalsDataService = GoalsDataService_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        view = GroupMatchingActivityView_.getInstance_(this);
        // Extras are read first and saved state second, so after recreation the saved value
        // overrides the intent value.
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

        // Unchecked cast; the caller's expected type must match the view with that id, or a
        // ClassCastException appears where the result is used.
        return ((T) this.findViewById(id));

    }

    public static GroupMatchingActivity_.IntentBuilder_ intent(Context context) {
        return new GroupMatchingActivity_.IntentBuilder_(context);
    }

    /**
     * Launching from a fragment lets startForResult deliver the result to that fragment rather
     * than to its activity.
     */
    public static GroupMatchingActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GroupMatchingActivity_.IntentBuilder_(fragment);
    }

    public static GroupMatchingActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GroupMatchingActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before platform version 5 the back key is mapped to onBackPressed by hand, on the first
        // press only (repeat count 0); newer versions call onBackPressed themselves.
        if (Build.VERSION.SDK_INT < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(AUTOMATCHING_EXTRA)) {
                automatching = extras_.getBoolean(AUTOMATCHING_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Keeps automatching in step with a replacement intent; the fragment already shown is not
        // changed here.
        injectExtras_();
    }

    @Override
    @Subscribe
    public void onAutomatchingWait(GroupAutomatchingWaitEvent event) {
        super.onAutomatchingWait(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that restoreSavedInstanceState_ reads back.
        outState.putBoolean(AUTOMATCHING_EXTRA, automatching);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // getBoolean yields false when the key is absent.
            automatching = savedInstanceState.getBoolean(AUTOMATCHING_EXTRA);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every notifyViewChanged, that is on every setContentView call, and each run
        // replaces the fragment in the frame.
        initAfterViews();
    }

    @Override
    public void feedGoalsToRegFragment(final GroupMatchingRegFragment fragment, final List<Goal> goals) {
        // Hops to the main thread because the caller runs inside the background task, while
        // fragment updates belong on the UI thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMatchingActivity_.super.feedGoalsToRegFragment(fragment, goals);
            }

        });
    }

    @Override
    public void makeupGoalsForRegFragment(final GroupMatchingRegFragment fragment) {
        // Queued on the AndroidAnnotations background executor with an empty id and serial and a
        // zero delay.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GroupMatchingActivity_.super.makeupGoalsForRegFragment(fragment);
                } catch (Throwable e) {
                    // Hands the failure to the default uncaught-exception handler, so it is
                    // reported like any uncaught exception instead of being swallowed by the
                    // executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Builder for launching this activity; which of context, fragment_ or fragmentSupport_ is set
     * decides how startForResult launches.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GroupMatchingActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context comes from the fragment's host activity, so the fragment must be
            // attached when the builder is created.
            super(fragment.getActivity(), GroupMatchingActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GroupMatchingActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then platform fragment, then an Activity context,
            // then any other context. The last case falls back to a plain startActivity and drops
            // requestCode, so no result comes back.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // Options are passed only from Jelly Bean on, where the fragment overload that
                    // takes a Bundle exists.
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

        public IntentBuilder_ automatching(boolean automatching) {
            // Uses the literal "automatching", which equals AUTOMATCHING_EXTRA, so injectExtras_
            // finds it.
            return super.extra("automatching", automatching);
        }

    }

}
