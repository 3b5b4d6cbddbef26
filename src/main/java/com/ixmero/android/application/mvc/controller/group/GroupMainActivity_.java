/*
 * Concrete group-home activity. Before the parent's onCreate it creates the data service, toaster,
 * Facebook, view and loading-dialog helpers and registers for view-change notices. Setting the
 * layout afterwards runs initAfterViews, which starts the id exchange. exchangeIds is moved onto a
 * background executor, and both data-service callbacks are posted back to the main looper, so the
 * parent's Realm reads and view updates run on the UI thread. The up button calls home(), and
 * IntentBuilder_ launches the activity from a context or from either fragment type.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService_;
import com.ixmero.android.application.mvc.view.group.GroupMainActivityView_;
import com.ixmero.android.application.util.Facebook_;
import com.ixmero.android.application.util.Toaster_;

import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.os.Build;
import android.app.Activity;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class GroupMainActivity_ extends GroupMainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper whatever thread is current, so every posted callback runs on the UI
     * thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this notifier, and the previous notifier is
        // restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Must follow super.onCreate. It fires onViewChanged and then initAfterViews, which sets
        // the service callback and starts the exchange.
        setContentView(R.layout.activity_group_main);
    }

    private void init_(Bundle savedInstanceState) {
        exchangeIdsService = AdvancedGroupIdsDataService_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        facebook = Facebook_.getInstance_(this);
        view = GroupMainActivityView_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        // Registers with the notifier installed in onCreate, so setContentView here will call
        // onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners. Setting content again would run
        // initAfterViews and start another exchange.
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

        // Unchecked cast chosen by the caller's T. A wrong type fails where the result is used.
        return ((T) this.findViewById(id));

    }

    public static GroupMainActivity_.IntentBuilder_ intent(Context context) {
        return new GroupMainActivity_.IntentBuilder_(context);
    }

    public static GroupMainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GroupMainActivity_.IntentBuilder_(fragment);
    }

    public static GroupMainActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment fragmentSupport) {
        return new GroupMainActivity_.IntentBuilder_(fragmentSupport);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the first, non-repeated back key press is sent to onBackPressed by
        // hand, and the event still goes to super.
        if ((Build.VERSION.SDK_INT< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_ = true;
        int id_ = item.getItemId();
        if (id_ == android.R.id.home) {
            // home() calls onBackPressed, so the up button behaves like back.
            home();
            result_ = true;
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    @Override
    public void onError(final Throwable throwable) {
        // The callback may be invoked from the background thread that ran exchangeIds. Posting
        // runs the parent's onError, which opens Realms and updates the view, on the main thread.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMainActivity_ .super.onError(throwable);
            }

        });
    }

    @Override
    public void onSuccess(final List<Long> groupIds) {
        // The same list reference is handed over and is read only when the posted runnable runs.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupMainActivity_ .super.onSuccess(groupIds);
            }

        });
    }

    @Override
    public void exchangeIds() {
        // The parent's exchangeIds runs on BackgroundExecutor rather than the calling thread, so
        // the service call does not block the UI thread.
        org.androidannotations.api.BackgroundExecutor .execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GroupMainActivity_ .super.exchangeIds();
                } catch (Throwable e) {
                    // Any throwable is passed to the default uncaught-exception handler together
                    // with the worker thread, so a failure is not lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Holds at most one starting fragment. startForResult tries the support fragment, then the
     * platform fragment, then the context, so the result returns to whichever object started the
     * activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GroupMainActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity becomes the builder's context, so the fragment has to be
            // attached when the builder is created.
            super(fragment.getActivity(), GroupMainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GroupMainActivity_.class);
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
                    // to startActivity, with launch options passed only from JELLY_BEAN onward.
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
            // Wraps the same context that was used for the launch.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
