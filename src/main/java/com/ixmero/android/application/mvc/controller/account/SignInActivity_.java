/*
 * Subclass of SignInActivity that assigns its collaborators, binds the sign-in button and moves
 * work between threads. onCreate assigns the fields before the parent's onCreate runs. Inflating
 * the layout then notifies onViewChanged, which attaches the click listener. requestSignIn runs
 * the parent's blocking sign-in on a background executor, and finish is posted back to the UI
 * thread. IntentBuilder_ builds the launch intent and starts the activity from a context, a
 * framework fragment or a support fragment.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.dataservice.account.SignInActivityDataService_;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService_;
import com.ixmero.android.application.mvc.view.account.SignInActivityView_;
import com.ixmero.android.application.util.Fabric_;
import com.ixmero.android.application.util.MA_;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignInActivity_ extends SignInActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and is notified each time the content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so the registration in init_ lands on it, then
        // restores the previous notifier after super.onCreate. init_ runs first so the parent's
        // bus registration and later lifecycle methods find the fields set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the overridden setContentView, which fires onViewChanged and binds
        // button_signIn.
        setContentView(R.layout.activity_sign_in);
    }

    /**
     * Each collaborator comes from its getInstance_ factory with this activity as context.
     * initAfterInject is called last because it uses loadingDialog and view.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        toaster = Toaster_.getInstance_(this);
        fabric = Fabric_.getInstance_(this);
        loadingDialog = LoadingDialog_.getInstance_(this);
        dataService = SignInActivityDataService_.getInstance_(this);
        snacker = Snacker_.getInstance_(this);
        softKeyController = SoftKeyController_.getInstance_(this);
        MA = MA_.getInstance_(this);
        purchaseDataService = IxmeroPurchaseDataService_.getInstance_(this);
        view = SignInActivityView_.getInstance_(this);
        initAfterInject();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the bindings are applied again whenever the
        // content is replaced.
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
     * Unchecked cast: the caller's expected type must match the real view, or a ClassCastException
     * appears where the result is used.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) this.findViewById(id));
    }

    public static SignInActivity_.IntentBuilder_ intent(Context context) {
        return new SignInActivity_.IntentBuilder_(context);
    }

    public static SignInActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new SignInActivity_.IntentBuilder_(fragment);
    }

    public static SignInActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SignInActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View _view_button_signIn = hasViews.internalFindViewById(R.id.button_signIn);
        // With the null check, a layout without button_signIn still inflates; it just gets no
        // click handler.
        if (_view_button_signIn!= (null)) {
            _view_button_signIn.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    SignInActivity_.this.signIn();
                }

            }
            );
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item reports true as handled; every other item goes to the default handling.
        boolean result_ = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onHome();
                break;
            default:
                result_ = super.onOptionsItemSelected(item);
                break;
        }
        return result_;
    }

    @Override
    public void finish() {
        // Posts the parent's finish to the UI thread with no delay, so finish is safe to call from
        // background or bus code. That chain ends in AccountAuthenticatorActivity.finish, which
        // delivers the authenticator result.
        org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {


                    @Override
                    public void run() {
                        SignInActivity_.super.finish();
                    }

                }, 0L);
    }

    @Override
    void requestSignIn(final String email, final String password) {
        // Runs the parent's network and Realm work on a background thread, with an empty id and
        // serial and no delay. The snackbar retry actions call this override too, so retries also
        // run in the background.
        org.androidannotations.api.BackgroundExecutor.execute(new org.androidannotations.api.BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    SignInActivity_.super.requestSignIn(email, password);
                } catch (Throwable e) {
                    // Any throwable that escapes the parent, including exception types its catches
                    // don't handle, goes to the default uncaught handler instead of being lost
                    // inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Subscribe
    @Override
    public void onLoginAndSinginFinished(LogInAndSignInFinishedEvent event) {
        super.onLoginAndSinginFinished(event);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder <SignInActivity_.IntentBuilder_>
    {

        /**
         * At most one of these is set, depending on the constructor used; startForResult checks
         * them to pick who starts the activity.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignInActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment must be attached, since getActivity() supplies the context.
            super(fragment.getActivity(), SignInActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignInActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: support fragment, then framework fragment, then an Activity
            // context. Launch options are passed only on JELLY_BEAN and later. A non-Activity
            // context cannot receive a result, so it falls back to startActivity and the
            // requestCode is dropped.
            if (fragmentSupport_!= (null)) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= (null)) {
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
            // Returned on every path, bound to the builder's context.
            return new PostActivityStarter(context);
        }

    }

}
