/*
 * Supplies runtime wiring for DueDayWidgetConfigActivity. Callers get an IntentBuilder_ from the
 * static intent(...) methods, set the app widget id and initial-configure extras, and call
 * startForResult, which launches from the fragment or context the builder was made with. While the
 * activity is created, init_ assigns the toaster and injects those extras into the inherited
 * fields before the parent's onCreate executes. Later, every setContentView call informs the
 * view-change notifier so listeners can bind views, and showConfigDialog is run on the UI thread.
 */
package com.ixmero.android.application.mvc.controller.appwidget.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DueDayWidgetConfigActivity_ extends DueDayWidgetConfigActivity implements HasViews {
    /**
     * Extra key used both when IntentBuilder_.appWidgetId writes the id and when injectExtras_
     * reads it back.
     */
    public final static String APP_WIDGET_ID_EXTRA = "appWidgetId";
    public final static String INITIAL_CONFIGURE_EXTRA = "initialConfigure";
    /**
     * Serves as the current notifier only during onCreate and is notified by each setContentView
     * override.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static DueDayWidgetConfigActivity_.IntentBuilder_ intent(Context context) {
        return new DueDayWidgetConfigActivity_.IntentBuilder_(context);
    }

    public static DueDayWidgetConfigActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
        return new DueDayWidgetConfigActivity_.IntentBuilder_(supportFragment);
    }

    public static DueDayWidgetConfigActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new DueDayWidgetConfigActivity_.IntentBuilder_(fragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Holds on to the notifier that was active so it can be restored after creation.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        // Placed before super.onCreate so the parent's onCreate sees the toaster and the
        // extra-derived fields already set.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier limits the replacement to this one onCreate call.
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    private void init_(Bundle savedInstanceState) {
        this.toaster = Toaster_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Sent after the layout is attached, which lets listeners find views through
        // internalFindViewById.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Reinjects the extras from the new intent; a key it lacks leaves the matching field
        // untouched.
        injectExtras_();
    }

    @Override
    void showConfigDialog() {
        // Delegates to the parent's showConfigDialog through UiThreadExecutor with zero delay, so
        // the dialog code runs on the UI thread regardless of the caller's thread.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                DueDayWidgetConfigActivity_.super.showConfigDialog();
            }

        }  , 0L);

    }

    /**
     * A field changes only when its key is in the extras. Example: extras with appWidgetId 12 and
     * initialConfigure false set both fields; with no extras Bundle at all, nothing is assigned.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(APP_WIDGET_ID_EXTRA)) {
                appWidgetId = ((int) extras_.getInt(APP_WIDGET_ID_EXTRA));
            }
            if (extras_.containsKey(INITIAL_CONFIGURE_EXTRA)) {
                initialConfigure = ((boolean) extras_.getBoolean(INITIAL_CONFIGURE_EXTRA));
            }
        }
    }

    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    public<T extends View >T internalFindViewById(int id) {
        // Unchecked cast: the caller's assumed View subtype is not verified, so a mismatch throws
        // ClassCastException at the use site.
        return ((T) findViewById(id));
    }

    /**
     * Fluent intent builder that also remembers an originating fragment so the launch, and its
     * result, go through that fragment.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<DueDayWidgetConfigActivity_.IntentBuilder_>
    {

        private android.app.Fragment fragment_;
        private androidx.fragment.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, DueDayWidgetConfigActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // Uses the fragment's activity as context and keeps the fragment for startForResult.
            super(fragment.getActivity(), DueDayWidgetConfigActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), DueDayWidgetConfigActivity_.class);
            this.supportFragment_ = supportFragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Precedence: support fragment, then platform fragment, then an Activity context, and
            // finally any other context.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // With a non-Activity context no result can come back, so requestCode is
                        // unused here.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter( context);
        }

        public DueDayWidgetConfigActivity_.IntentBuilder_ appWidgetId(int appWidgetId) {
            // Written under the key injectExtras_ maps to appWidgetId.
            return super.extra(APP_WIDGET_ID_EXTRA, appWidgetId);
        }

        public DueDayWidgetConfigActivity_.IntentBuilder_ initialConfigure(boolean initialConfigure) {
            // Written under the key injectExtras_ maps to initialConfigure.
            return super.extra(INITIAL_CONFIGURE_EXTRA, initialConfigure);
        }

    }

}
