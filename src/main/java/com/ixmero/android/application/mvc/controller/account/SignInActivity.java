/*
 * Runs the email sign-in screen that also acts as an account authenticator activity. The view's
 * listener calls signIn, which validates the input and hands off to requestSignIn. requestSignIn
 * does blocking calls to log in, fetch the user and write it to Realm in one transaction, then
 * registers the account and sets the authenticator result. When it finishes it posts
 * LogInAndSignInFinishedEvent on the Otto bus, and onLoginAndSinginFinished closes the dialog and
 * finishes. The threading comes from SignInActivity_, which runs requestSignIn in the background
 * and posts finish to the UI thread.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.accounts.AccountAuthenticatorActivity;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.draradex.proto.R;
import com.flurry.android.FlurryAgent;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.account.SignInActivityDataService;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.EmptyPasswordException;
import com.ixmero.android.application.mvc.helper.global.exception.InvalidFormatPassword;
import com.ixmero.android.application.mvc.helper.global.exception.SignInError;
import com.ixmero.android.application.mvc.helper.pro.PurchaseFailError;
import com.ixmero.android.application.mvc.view.account.SignInActivityView;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.json.ixmero.v1.SessionsCtrl;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.IntercomUtil;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;

import io.realm.Realm;

/**
 * Activity which displays a login screen to the user.
 */
public class SignInActivity extends AccountAuthenticatorActivity implements SignInActivityView.Listener {
    /**
     * SignInActivity_.init_ assigns all of these fields before this class's onCreate runs, so none
     * is null by the time onCreate, initAfterInject or onDestroy use them.
     */
    Toaster toaster;
    Fabric fabric;
    LoadingDialog loadingDialog;
    SignInActivityDataService dataService;
    Snacker snacker;
    SoftKeyController softKeyController;
    MA MA;
    IxmeroPurchaseDataService purchaseDataService;
    SignInActivityView view;
    public static final String ARG_IS_ADDING_NEW_ACCOUNT = "SignInActivity.ADDING_NEW_ACCOUNT";
    /**
     * The Intent extra to store password.
     */
    private static final String PARAM_PASSWORD = "SignInActivity.PARAM_PASSWORD";
    public static final String ARG_AUTH_TYPE = "SignInActivity.AUTH_TOKEN_TYPE";
    /**
     * Set to true only after the account has been added and stored; nothing in this class ever
     * resets it.
     */
    boolean isSignIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here makes the bus able to deliver LogInAndSignInFinishedEvent before any
        // sign-in can post it; onDestroy undoes this registration.
        OttoUtil.getInstance().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        FlurryAgent.onEndSession(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog in case the activity is destroyed while a sign-in is still showing
        // it.
        loadingDialog.dismiss();
        OttoUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Needs loadingDialog and view to be assigned already, which is why init_ calls it last.
     * Setting the listener sends the view's signIn and goFindPassword callbacks to this activity.
     */
    void initAfterInject() {
        loadingDialog.setMessage(getString(R.string.message_please_wait_more));
        view.setListener(this);
    }

    /**
     * checkValidation throws at the first bad field, and the matching catch shows one message on
     * the email or password field. Only when it returns does the keyboard hide and requestSignIn
     * start. The two analytics events after the try fire on both paths.
     */
    @Override
    public void signIn() {
        final String email, password;

        try {
            email = view.getEmail();
            password = view.getPassword();
            dataService.checkValidation(email, password);
            softKeyController.hideSoftKeyboard();
            requestSignIn(email, password);
        } catch (EmailError.Empty e) {
            view.setErrorEmail(getString(R.string.message_input_email));
        } catch (EmailError.InvalidFormat e) {
            view.setErrorEmail(getString(R.string.message_input_valid_email));
        } catch (EmptyPasswordException e) {
            view.setErrorPassword(getString(R.string.message_input_password));
        } catch (InvalidFormatPassword e) {
            view.setErrorPassword(getString(R.string.message_input_valid_password));
        }

        FA.event(R.string.event_sign_in_sign_in);
        MA.event(R.string.event_sign_in_sign_in);
    }

    /**
     * Blocks on every dataService call, so it has to run off the main thread; SignInActivity_
     * overrides it to do so. The transaction begins before the try so each catch can cancel it,
     * and finally always closes the Realm on the thread that opened it.
     */
    void requestSignIn(String email, String password) {
        SessionsCtrl.SignIn.Data signInData;
        UserDTO user_out = null;
        User user = null;
        final Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();

        try {
            loadingDialog.show();
            signInData = dataService.signInSync(email, password);
            user_out = dataService.getUserSync(email, signInData.authToken);
            // The user is written inside the open transaction and committed only after both server
            // calls have returned. A SignInError, UnexpectedError or NetworkError from either call
            // leaves the local store unchanged.
            user = dataService.syncUserData(realm, user_out);
            realm.commitTransaction();

            AccountHelper.from(this).addAccount(user_out);
            // Runs after the account is added; requestVerifyPro swallows network failures, so the
            // membership check never stops sign-in.
            requestVerifyPro();
            AccountHelper.from(this).updateRealm(user_out);

            isSignIn = true;

            OneSignalUtil.initUserTag(user, this);
            MA.initialize();
            MA.initUserTag(user_out);
            fabric.signIn(user);

            // setAccountAuthenticatorResult passes these extras to the AccountManager caller when
            // the activity finishes. setResult gives the same intent to an activity that started
            // this one for a result.
            Intent res = getIntentForResult(user.getEmail(), user.getAuthToken(), password);
            setAccountAuthenticatorResult(res.getExtras());
            setResult(RESULT_OK, res);

            // The first sync blocks until it completes. Any exception from it or from the Intercom
            // refresh is dropped, so the finishing event is still posted.
            try {
                ISyncDataService syncDataService = new SyncDataService();
                syncDataService.sync(ConflictParam.None).blockingAwait();
                IntercomUtil.refresh(getApplicationContext());
            } catch (Exception e) {
            }

            // Posted to the main thread. On success the loading dialog stays up through the whole
            // background run until the handler dismisses it.
            OttoUtil.getInstance().postInMainThread(new LogInAndSignInFinishedEvent(this));
        } catch (SignInError signInError) {
            // Every failure rolls back the transaction and closes the dialog. Invalid credentials
            // get no retry. Unexpected and network errors get a snackbar action that calls
            // requestSignIn again with the same email and password.
            realm.cancelTransaction();
            loadingDialog.dismiss();
            snacker.show(R.string.message_invalid_email_or_password);
        } catch (UnexpectedError unexpectedError) {
            realm.cancelTransaction();
            loadingDialog.dismiss();
            snacker.show(R.string.message_unexpected_error_has_occurred, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestSignIn(email, password);
                }
            });
        } catch (NetworkError networkError) {
            realm.cancelTransaction();
            loadingDialog.dismiss();
            snacker.show(R.string.message_connect_network, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestSignIn(email, password);
                }
            });
        } finally {
            realm.close();
        }
    }

    /**
     * If requestValidatePro throws NetworkError, the OneSignal and MA membership updates after it
     * are skipped as well.
     */
    private void requestVerifyPro() {
        try {
            purchaseDataService.requestValidatePro();
            OneSignalUtil.updateMembership(this);
            MA.updateMembership();
        } catch (NetworkError networkError) {
        }
    }

    @Subscribe
    public void onLoginAndSinginFinished(LogInAndSignInFinishedEvent event) {
        loadingDialog.dismiss();
        finish();
    }

    /**
     * Get result intent of the sign in activity.
     */
    private Intent getIntentForResult(String email, String authToken, String password) {
        // Uses the AccountManager key constants so the authenticator response can read the account
        // name, type and token.
        final Intent intent = new Intent();
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, email);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, "com.draradex.proto");
        intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
        return intent;
    }

    /**
     * Reached from the toolbar home item through SignInActivity_.onOptionsItemSelected, and acts
     * as a back press.
     */
    void onHome() {
        onBackPressed();
    }

    @Override
    public void goFindPassword() {
        // Opens the in-app web view on a fixed password-reset page, passing the page under the
        // extra key that WebViewActivity reads.
        final Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", "http://app-site.example/users/password/new");
        this.startActivity(intent);

        FA.event(R.string.event_sign_in_find_password);
        MA.event(R.string.event_sign_in_find_password);
    }

    /**
     * Both builders delegate to SignInActivity_, so callers start the subclass that assigns the
     * fields; starting this class directly would leave them null.
     */
    public static SignInActivity_.IntentBuilder_ intent(Context context) {
        return SignInActivity_.intent(context);
    }

    public static SignInActivity_.IntentBuilder_ intent(Fragment fragment) {
        return SignInActivity_.intent(fragment);
    }
}
