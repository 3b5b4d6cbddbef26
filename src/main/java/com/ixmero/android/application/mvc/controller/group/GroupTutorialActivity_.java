/*
 * Injects GroupTutorialActivity's collaborators, sets its layout, and moves its work between
 * threads. init_ assigns the toaster, loading dialog, view and matching data service and then
 * calls initAfterInject, all before super.onCreate registers with the bus. onTutorialFinished
 * hands the blocking status request to BackgroundExecutor, and onGetMatchingState is posted to a
 * main-looper handler, so navigation and finish run on the main thread. IntentBuilder_ starts the
 * activity from a Context, a framework Fragment or a support Fragment.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.TutorialFinishedEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.group.GroupMatchingDataService_;
import com.ixmero.android.application.mvc.view.group.GroupTutorialActivityView_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GroupTutorialActivity_
    extends GroupTutorialActivity
    implements HasViews
{

    /**
     * Bound to the main looper regardless of the thread that creates the activity.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier has been restored; every setContentView overload
        // below notifies the view-change listeners.
        setContentView(R.layout.activity_group_tutorial);
    }

    private void init_(Bundle savedInstanceState) {
        toaster = Toaster_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        view = GroupTutorialActivityView_.getInstance_(this);
        matchingDataService = GroupMatchingDataService_.getInstance_(this);
        initAfterInject();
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

        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return ((T) this.findViewById(id));

    }

    public static GroupTutorialActivity_.IntentBuilder_ intent(Context context) {
        return new GroupTutorialActivity_.IntentBuilder_(context);
    }

    public static GroupTutorialActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new GroupTutorialActivity_.IntentBuilder_(fragment);
    }

    public static GroupTutorialActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new GroupTutorialActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on API levels below 5 is the back key routed to onBackPressed by hand; later
        // platforms call onBackPressed themselves.
        if (Build.VERSION.SDK_INT< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Up navigation goes through onHome and therefore behaves the same as the back key.
            case android.R.id.home:
                onHome();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    @Subscribe
    public void onTutorialFinished(final TutorialFinishedEvent event) {
        // The superclass's blocking status request runs on BackgroundExecutor instead of the
        // thread that posted the bus event.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    GroupTutorialActivity_.super.onTutorialFinished(event);
                } catch (Throwable e) {
                    // Any Throwable, including runtime errors the base method does not catch, goes
                    // to the default uncaught-exception handler, just as a crash on this thread
                    // would.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    public void onGetMatchingState(final boolean mathching) {
        // Posting to the main handler keeps the activity start and finish on the UI thread even
        // when the call comes from the background task.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                GroupTutorialActivity_.super.onGetMatchingState(mathching);
            }
        });
    }

    /**
     * Collects the intent and options and starts GroupTutorialActivity_ from whichever source it
     * was built with.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder<GroupTutorialActivity_.IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, GroupTutorialActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), GroupTutorialActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), GroupTutorialActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // A support fragment takes priority, then a framework fragment, then the context; a
            // context that is not an Activity gets a plain startActivity, so requestCode is not
            // used.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ == null) {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        android.support.v4.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // The options bundle is passed only on Jelly Bean and later, where
                        // startActivity(Intent, Bundle) exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, lastOptions);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        fragment_.startActivityForResult(intent, requestCode, lastOptions);
                    } else {
                        fragment_.startActivityForResult(intent, requestCode);
                    }
                }
            }
            // Built with the builder's context, whichever path was used to start the activity.
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
