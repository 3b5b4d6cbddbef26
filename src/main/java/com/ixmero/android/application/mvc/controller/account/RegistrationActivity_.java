/*
 * Sets up the registration screen. init_ fills the injected fields of RegistrationActivity and
 * calls initAfterInject before the parent's onCreate runs; then the layout is set, and every later
 * setContentView tells the notifier that views are ready. The two bus handlers hand their work to
 * a background executor and route any failure to the default uncaught exception handler.
 * moveToProfileFragment is forced back onto the main thread, and the static intent methods return
 * a builder that starts this screen.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.account.RegistrationActivityDataService_;
import com.ixmero.android.application.mvc.helper.account.event.RegisterEvent;
import com.ixmero.android.application.mvc.helper.account.event.ValidateAccountEvent;
import com.ixmero.android.application.mvc.view.account.RegistrationActivityView;
import com.ixmero.android.application.mvc.view.account.RegistrationActivityView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.TempPrefs_;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of RegistrationActivity (its @EActivity was lost in decompilation): injects
 * the beans and prefs, sets the layout, binds the view, and re-declares the Otto subscribers.
 */
public final class RegistrationActivity_ extends RegistrationActivity implements HasViews {

    /**
     * Receives the view-changed notice after each setContentView. It is the current notifier only
     * while init_ and the parent's onCreate run.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored once the parent's onCreate returns, so only listeners
        // registered in that window are tied to this activity.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the parent's onCreate has returned, so views of this layout exist only from
        // here on; the override below then fires the view-changed notice.
        setContentView(RegistrationActivityView.LAYOUT_ID);
    }

    /**
     * Every field is assigned before initAfterInject runs, so it can rely on them being set.
     * loadingDialog and loadingDataDialog are both filled from LoadingDialog_.getInstance_.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(this);
        tempPrefs = new TempPrefs_(this);
        view = RegistrationActivityView_.getInstance_(this);
        dataService = RegistrationActivityDataService_.getInstance_(this);
        fabric = Fabric_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        snacker = Snacker_.getInstance_(this);
        softKeyController = SoftKeyController_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        loadingDataDialog = LoadingDialog_.getInstance_(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each form of setContentView notifies only after the parent has built the views, so
        // listeners see the new hierarchy.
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
        return ((T) this.findViewById(id));
    }

    // The server calls run off the main thread, as in the other account screens; the views and
    // dialogs they touch post to the main thread themselves.
    @Subscribe
    @Override
    public void onValidateAccountEvent(final ValidateAccountEvent event) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    // The qualified super call runs the parent's handler directly; calling
                    // onValidateAccountEvent here would resubmit to the executor again and again.
                    RegistrationActivity_.super.onValidateAccountEvent(event);
                } catch (Throwable e) {
                    // Without this, the throwable would end inside the executor task; passing it
                    // to the default handler treats it like a crash on this thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Override
    void moveToProfileFragment(final String email, final String password) {
        // Posts the parent's fragment switch to the main thread with no delay, so it can be called
        // from the background handlers above.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                RegistrationActivity_.super.moveToProfileFragment(email, password);
            }
        }, 0L);
    }

    @Subscribe
    @Override
    public void onRegisterEvent(final RegisterEvent registerEvent) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    RegistrationActivity_.super.onRegisterEvent(registerEvent);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

    @Subscribe
    @Override
    public void onLoginAndSigninFinished(LogInAndSignInFinishedEvent event) {
        // Runs on the posting thread, unlike the two handlers above; it is redeclared here only to
        // carry @Subscribe on this class.
        super.onLoginAndSigninFinished(event);
    }

    public static RegistrationActivity_.IntentBuilder_ intent(Context context) {
        return new RegistrationActivity_.IntentBuilder_(context);
    }

    public static RegistrationActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        // Builds from the fragment's activity, so a result started this way goes to that activity,
        // not to the fragment.
        return new RegistrationActivity_.IntentBuilder_(supportFragment.getActivity());
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<RegistrationActivity_.IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, RegistrationActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // From an activity the screen starts for a result; any other context starts it
            // plainly, and no result comes back.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }
    }
}
