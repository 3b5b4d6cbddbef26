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

import com.squareup.a.i;
import com.ixmero.android.application.event.GroupAutomatchingWaitEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.GoalsDataService_;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.mvc.view.group.GroupMatchingActivityView_;

import java.util.List;

import org.androidannotations.api.c.a_2;
import org.androidannotations.api.c.b_2;
import org.androidannotations.api.c.c_2;
import org.androidannotations.api.d_2;

/**
 * Subclass that does the injection, extras, state saving and thread switching for the base
 * activity.
 */
public final class GroupMatchingActivity_ extends GroupMatchingActivity
        implements a_2, b_2
{

    public final static String AUTOMATCHING_EXTRA = "automatching";
    private final c_2 onViewChangedNotifier_ = new c_2();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init and super.onCreate, so view-changed
        // listeners registered there attach to this activity, then the previous notifier is
        // restored.
        c_2 previousNotifier = c_2.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        c_2.replaceNotifier(previousNotifier);
        // Content is set after super.onCreate so the bus registration and injected fields exist
        // before initAfterViews runs through onViewChanged.
        setContentView(2130903077);
    }

    private void init_(Bundle savedInstanceState) {
        goalsDataService = GoalsDataService_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        view = GroupMatchingActivityView_.getInstance_(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
        c_2.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so initAfterViews runs whichever overload is
        // used.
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

    public static GroupMatchingActivity_$IntentBuilder_ intent(Context context) {
        return new GroupMatchingActivity_$IntentBuilder_(context);
    }

    public static GroupMatchingActivity_$IntentBuilder_ intent(Fragment fragment) {
        return new GroupMatchingActivity_$IntentBuilder_(fragment);
    }

    public static GroupMatchingActivity_$IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GroupMatchingActivity_$IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before SDK 5 the back key is turned into onBackPressed here; repeats are ignored so
        // holding the key fires once.
        if (d_2.getSdkInt() < 5) {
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
            // The field keeps its current value when the key is absent, so a missing extra leaves
            // it false.
            if (extras_.containsKey(AUTOMATCHING_EXTRA)) {
                automatching = extras_.getBoolean(AUTOMATCHING_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reads extras so a new intent can change the automatching flag.
        injectExtras_();
    }

    @Override
    @i
    public void onAutomatchingWait(GroupAutomatchingWaitEvent event) {
        // Overridden with the same annotation so the bus finds the subscriber method on this
        // subclass too.
        super.onAutomatchingWait(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the extra's key, and restoring in init_ overrides the intent value after
        // recreation.
        outState.putBoolean(AUTOMATCHING_EXTRA, automatching);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            automatching = savedInstanceState.getBoolean(AUTOMATCHING_EXTRA);
        }
    }

    @Override
    public void onViewChanged(a_2 hasViews) {
        initAfterViews();
    }

    @Override
    public void feedGoalsToRegFragment(final GroupMatchingRegFragment fragment, final List<Goal> goals) {
        // Hands the goals to the fragment on the main thread, since the load runs on a background
        // thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMatchingActivity_.super.feedGoalsToRegFragment(fragment, goals);
            }

        });
    }

    @Override
    public void makeupGoalsForRegFragment(final GroupMatchingRegFragment fragment) {
        // Runs the load off the main thread; any throwable goes to the default handler, so
        // failures are not swallowed silently.
        org.androidannotations.api.a_2.execute(new org.androidannotations.api.b_2("", 0, "") {


            @Override
            public void execute() {
                try {
                    GroupMatchingActivity_.super.makeupGoalsForRegFragment(fragment);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }


}
