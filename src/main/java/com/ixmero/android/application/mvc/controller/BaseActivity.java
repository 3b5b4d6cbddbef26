/*
 * Base activity that builds a shared set of helpers in onCreate, tracks lifecycle state, and gives
 * subclasses layout-padding and sync-dialog utilities. The helper fields stay null until onCreate
 * runs. Every setContentView overload calls afterViews, which calls setListener, so subclasses
 * wire their listeners there once the views exist. afterSaveInstance is raised in
 * onSaveInstanceState and cleared in onPostCreate and onResume. onStart records a start time that
 * onStop turns into a duration.
 */
package com.ixmero.android.application.mvc.controller;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.ixnovik.framework.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.server.sync.SyncDialogFragment;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.Screen;
import com.ixmero.android.application.util.Screen_;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.IxmeroApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    public RequestManager requestManager;
    /**
     * Fallback for isDestroyed below API 17: it is false from onCreate and true once onDestroy
     * begins.
     */
    private boolean destroyed;
    /**
     * True between onSaveInstanceState and the next onPostCreate or onResume, so callers can avoid fragment
     * transactions that would lose state.
     */
    private boolean afterSaveInstance;

    public EventTracker eventTracker;
    public LoadingDialog loadingDialog;
    public Toaster toaster;
    public Snacker snacker;

    public Fabric fabric;

    /**
     * Bundle passed to the most recent onCreate, which is null on a fresh start; it stays readable
     * by subclasses after onCreate returns.
     */
    public Bundle savedInstanceState;
    private String startDate;
    private long startTime;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    public SoftKeyController softKeyController;

    public Screen screen;

    protected void afterViews() {
        setListener();
    }

    public boolean isAfterSaveInstance() {
        return afterSaveInstance;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean isDestroyed() {
        // From API 17 the framework tracks destruction itself; earlier versions rely on the local
        // flag.
        if (Build.VERSION_CODES.JELLY_BEAN_MR1 <= Build.VERSION.SDK_INT) {
            return super.isDestroyed();
        }
        return destroyed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        screen = Screen_.getInstance_(this);
        this.savedInstanceState = savedInstanceState;
        super.onCreate(savedInstanceState);
        destroyed = false;
        // Glide.with(this) returns a RequestManager tied to this activity's lifecycle, so its
        // loads pause and clear along with the activity.
        requestManager = Glide.with(this);
        eventTracker = EventTracker_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        toaster = Toaster.get(this);
        snacker = Snacker_.getInstance_(this);
        softKeyController = SoftKeyController.getInstance(this);
        fabric = Fabric_.getInstance_(this);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, so isDestroyed reports true even if that call
        // throws; any exception from it is discarded.
        destroyed = true;
        try {
            super.onDestroy();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Clearing the flag here and in onResume makes it false again once the activity is usable
        // after recreation or return.
        afterSaveInstance = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        afterSaveInstance = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        afterSaveInstance = true;
        super.onSaveInstanceState(outState);
    }


    protected void onStart() {
        super.onStart();
        IxmeroApplication.get().isInApp = true;

        // The start instant is kept both as formatted text and as epoch millis, and onStop reads
        // each.
        Date today = new Date();
        startDate = dateFormat.format(today);
        startTime = today.getTime();
    }

    @Override
    protected void onStop() {
        Date today = new Date();
        Map<String, String> attributes = new HashMap<>();
        attributes.put("Start", startDate);
        attributes.put("End", dateFormat.format(today));
        // Duration is whole seconds by integer division: a start at 10:00:00 and a stop at
        // 10:01:30.700 give 90700 ms / 1000 = 90.
        attributes.put("Duration", String.valueOf((today.getTime() - startTime)/1000));

        super.onStop();
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterViews();
    }

    /**
     * Empty hook for subclasses. afterViews calls it after every setContentView, so it runs again
     * each time content is replaced.
     */
    protected void setListener() {
    }

    /**
     * On API 21 and later, adds the navigation bar height to the bottom padding when the bar sits
     * at the bottom, and otherwise adds its width to the right padding. For example, a bottom
     * padding of 16 with a bar of y = 48 becomes 64. The size is added to the existing value
     * rather than replacing it, so a second call adds it again.
     */
    public void setPaddingToNavigation(View view) {
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            if (screen.isNavigationBarOnBottom()) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + screen.getNavigationBarSize().y);
            } else {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight() + screen.getNavigationBarSize().x, view.getPaddingBottom());
            }
        }
    }

    /**
     * On API 21 and later, adds the status bar height to the existing top padding, so repeated
     * calls stack.
     */
    public void setPaddingTopStatusBar(View view) {
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + screen.getStatusBarHeight(), view.getPaddingRight(), view.getPaddingBottom());
        }
    }


    protected void setTransParentStatusbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect,
            // and translucent status must be off for the colour to show.
            Window window = getWindow();
// clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

// finally change the color
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    /**
     * Builds a new dialog on each call, passes objectName to setLasySyncDevice, and shows the
     * dialog under the tag SyncDialogFragment.
     */
    public void showSyncDialog(String objectName) {
        SyncDialogFragment dialogFragment = new SyncDialogFragment();
        dialogFragment.setLasySyncDevice(objectName);
        dialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
    }

    public void showSyncDialog(Throwable error) {
        SyncDialogFragment dialogFragment = new SyncDialogFragment();
        // The cast requires error to be a SyncError.Conflict; any other Throwable throws
        // ClassCastException before the dialog is shown.
        dialogFragment.setLasySyncDevice(((SyncError.Conflict) error).getLastSyncDevice());
        dialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
    }

    public void setContentView(View view) {
        super.setContentView(view);
        afterViews();
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterViews();
    }
}
