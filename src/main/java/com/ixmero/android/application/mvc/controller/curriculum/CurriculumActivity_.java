/*
 * Supplies CurriculumActivity's fields and layout and runs two of its methods on a background
 * executor. onCreate swaps in this instance's OnViewChangedNotifier while init_ creates the
 * preferences and helpers and calls initAfterInject, then restores the previous notifier. Each
 * setContentView overload notifies registered views once the content is set. loadCurriculumList
 * and tryShowCurriculumDialog run the parent's body as a BackgroundExecutor task and report any
 * Throwable to the default uncaught handler. IntentBuilder_ starts this class from a Context or
 * from either Fragment type.
 */
package com.ixmero.android.application.mvc.controller.curriculum;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.curriculum.Curriculum;
import com.ixmero.android.application.mvc.helper.curriculum.CurriculumLoader_;
import com.ixmero.android.application.mvc.view.curriculum.CurriculumActivityView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import android.os.Build;
import android.app.Activity;
import org.androidannotations.api.builder.ActivityIntentBuilder;

public final class CurriculumActivity_
        extends CurriculumActivity
        implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swapped-in notifier collects the view registrations made during init_ and
        // super.onCreate; restoring the previous one afterwards keeps later registrations from
        // reaching this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the notifier is restored; the override below still notifies this activity's
        // own notifier so injected views can bind to the layout.
        setContentView(R.layout.activity_curriculum);
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new GlobalPrefs_(this);
        curriculumLoader = CurriculumLoader_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        // initAfterInject runs only after every field is assigned, because it calls
        // view.setListener.
        loadingDialog = LoadingDialog_.getInstance_(this);
        view = CurriculumActivityView_.getInstance_(this);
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

        // The cast is unchecked, so a mismatched T fails with ClassCastException where the caller
        // uses the result, not here.
        return ((T) this.findViewById(id));

    }

    public static CurriculumActivity_.IntentBuilder_ intent(Context context) {
        return new CurriculumActivity_.IntentBuilder_(context);
    }

    public static CurriculumActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new CurriculumActivity_.IntentBuilder_(fragment);
    }

    public static CurriculumActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new CurriculumActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below API level 5 is the back key routed to onBackPressed here; on later versions
        // super.onKeyDown handles it.
        if ((Build.VERSION.SDK_INT< 5)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadCurriculumList() {
        // An empty id, zero delay and empty serial make this an immediate task that is not queued
        // behind other serial tasks.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CurriculumActivity_.super.loadCurriculumList();
                } catch (Throwable e) {
                    // Every Throwable, errors included, is forwarded to the default handler
                    // instead of being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void tryShowCurriculumDialog(final Curriculum curriculum) {
        // The parameter is final so the anonymous task can capture it; the call returns before the
        // download starts.
        org.androidannotations.api.BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    CurriculumActivity_.super.tryShowCurriculumDialog(curriculum);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class IntentBuilder_
            extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * The constructor used sets at most one of these fields; both stay null when the builder
         * is made from a Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, CurriculumActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), CurriculumActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CurriculumActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Precedence is the support fragment, then the platform fragment, then an Activity
            // context, and finally a plain startActivity with no result.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    // The overload that takes an options bundle exists only from API level 16.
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
                            // A context that is not an Activity cannot receive a result, so
                            // requestCode is dropped here.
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

}
