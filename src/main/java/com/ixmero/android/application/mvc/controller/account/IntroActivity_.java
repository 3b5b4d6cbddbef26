/*
 * Wires IntroActivity's injected collaborators, its layout and its three login buttons, and runs
 * its two event handlers on a background executor. onCreate first makes this instance's
 * view-change notifier the current one so init_ can register the activity with it. It then injects
 * preferences and singletons and calls initAfterInject, all before super.onCreate, and restores
 * the previous notifier afterwards. Setting the content view fires onViewChanged, which attaches
 * the click handlers and then calls initAfterViews, so view setup in onCreate comes after
 * injection. IntentBuilder_ builds intents that start this activity from a context, a platform
 * fragment or a support fragment.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.account.IntroActivityDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService_;
import com.ixmero.android.application.mvc.helper.account.event.FacebookLoginEvent;
import com.ixmero.android.application.mvc.view.account.IntroActivityView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.TempPrefs_;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.Facebook_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroActivity_
extends IntroActivity
implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    /**
     * Notifier owned by this activity; init_ registers the activity on it, and each setContentView
     * overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the static current one and returns the
        // one it replaced. That way registerOnViewChangedListener inside init_ lands on this
        // activity's notifier, and restoring the old one keeps other components' registrations on
        // their own notifiers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called last, so the view-change callback, and with it initAfterViews, runs only after
        // every field has been injected and the superclass onCreate has finished.
        setContentView(R.layout.activity_intro);
    }

    /**
     * Fills the fields declared in IntroActivity, using this activity as the context for each
     * collaborator. initAfterInject runs only after all of them are set.
     */
    private void init_(Bundle savedInstanceState) {
        globalPrefs = new GlobalPrefs_(this);
        tempPrefs = new TempPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        purchaseDataService = IxmeroPurchaseDataService_.getInstance_(this);
        dataService = IntroActivityDataService_.getInstance_(this);
        facebook = Facebook_.getInstance_(this);
        view = IntroActivityView_.getInstance_(this);
        loadingDataDialog = LoadingDialog_.getInstance_(this);
        toaster = Toaster_.getInstance_(this);
        MA = MA_.getInstance_(this);
        fabric = Fabric_.getInstance_(this);
        snacker = Snacker_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        initAfterInject();
    }

    /**
     * Each overload fires the notifier once the layout is in place, so calling setContentView a
     * second time rebinds the click handlers and runs initAfterViews again.
     */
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

    /**
     * Entry points for starting this activity; the Fragment overloads let startForResult deliver
     * the result to that fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Looks up each login button in the current layout. A button missing from the layout is left
     * without a handler, and initAfterViews still runs whether or not any button was found.
     */
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        View view_button_facebookLogin = hasViews.findViewById(R.id.button_facebookLogin);
        View view_button_emailLogin = hasViews.findViewById(R.id.button_emailLogin);
        View view_button_kakaoLogin = hasViews.findViewById(R.id.button_kakaoLogin);
        if (view_button_facebookLogin!= null) {
            view_button_facebookLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntroActivity_.this.goLoginToFacebook();
                }
            });
        }
        if (view_button_emailLogin!= null) {
            view_button_emailLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntroActivity_.this.goLoginToEmail();
                }
            });
        }
        if (view_button_kakaoLogin!= null) {
            view_button_kakaoLogin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    IntroActivity_.this.goLoginToKakao();
                }

            });
        }
        initAfterViews();
    }

    @Override
    public void onFacebookLoginEvent(final FacebookLoginEvent facebookLoginEvent) {
        // Hands the superclass handler to a background thread, so it does not run on the caller's
        // thread.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    IntroActivity_.super.onFacebookLoginEvent(facebookLoginEvent);
                } catch (Throwable e) {
                    // A Throwable from the handler is passed to the default uncaught-exception
                    // handler together with the worker thread, as if that thread had thrown it.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    @Override
    @Subscribe
    public void onLoginAndSignInFinishedEvent(final LogInAndSignInFinishedEvent logInAndSignInFinishedEvent) {
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    IntroActivity_.super.onLoginAndSignInFinishedEvent(logInAndSignInFinishedEvent);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        }
        );
    }

    /**
     * Records which kind of fragment, if any, started the builder, so startForResult can send the
     * result back to it.
     */
    public static class IntentBuilder_
    extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, IntroActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // Takes the fragment's activity as the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), IntroActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IntroActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * Picks a starter in this order: the support fragment, then the platform fragment (passing
         * options from Jelly Bean on), then the context when it is an Activity, and otherwise a
         * plain startActivity. Example: when the builder is created from a non-Activity context,
         * requestCode is dropped and no result comes back.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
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
            return new PostActivityStarter(context);
        }

    }

}
