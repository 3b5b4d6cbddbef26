/*
 * Entry screen for signing up or signing in. IntroActivityView calls back here through its
 * listener to open the sign-in screen or the terms and privacy pages, and Facebook login leads to
 * onFacebookLoginEvent. That method registers with the server, saves the user into Realm inside
 * one transaction, records the account, then posts LogInAndSignInFinishedEvent on the Otto bus.
 * The activity is subscribed to that event between onCreate and onDestroy, and its handler
 * schedules widget, notification, date-change and stopwatch work before replacing this screen with
 * MainActivity. Facebook results reach the login callback only because onActivityResult forwards
 * them to the Facebook helper.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.draradex.proto.R;
import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.main.MainActivity;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchService;
import com.ixmero.android.application.mvc.dataservice.account.IntroActivityDataService;
import com.ixmero.android.application.mvc.dataservice.pro.IxmeroPurchaseDataService;
import com.ixmero.android.application.mvc.helper.account.event.FacebookLoginEvent;
import com.ixmero.android.application.mvc.helper.account.event.InvalidFriendInvitationCodeEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.FriendInvitationCode;
import com.ixmero.android.application.mvc.helper.pro.PurchaseFailError;
import com.ixmero.android.application.mvc.view.account.IntroActivityView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.TempPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.json.ixmero.v1.UsersCtrl;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.IntercomUtil;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.receiver.notification.NotificationReceiver;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.datechange.DateChangeSchedulingService;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

import io.realm.Realm;

import java.util.Arrays;
import java.util.List;

@EActivity(R.layout.activity_intro)
public class IntroActivity
        extends BaseActivity
        implements
            IntroActivityView.Listener {

    @Bean
    IntroActivityView view;
    @Bean
    IntroActivityDataService dataService;
    @Bean
    IxmeroPurchaseDataService purchaseDataService;
    @Bean
    Fabric fabric;
    @Bean
    MA MA;
    @Bean
    Facebook facebook;

    @Bean
    Toaster toaster;

    @Pref
    TempPrefs_ tempPrefs;

    @Bean
    Snacker snacker;
    @Pref
    GlobalPrefs_ globalPrefs;

    @Bean
    LoadingDialog loadingDialog;

    /**
     * A second dialog instance whose message is replaced in initAfterInject; it is shown only
     * around the Facebook registration in onFacebookLoginEvent.
     */
    @Bean
    LoadingDialog loadingDataDialog;

    /**
     * Request code for SignInActivity; its result comes back through onActivityResult, which hands
     * every result to the Facebook helper.
     */
    private static final int REQUEST_CODE_SIGN_IN_ACTIVITY = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering lets onLoginAndSignInFinishedEvent receive finish events; the matching
        // unregister is in onDestroy, so the subscription lasts for the activity's lifetime.
        OttoUtil.getInstance().register(this);
        super.onCreate(savedInstanceState);
    }

    @AfterInject
    void initAfterInject() {
        // Routes the view's listener callbacks to this activity; it runs once the injected beans
        // exist, which both view and loadingDataDialog need.
        view.setListener(this);
        loadingDataDialog.setMessage(getString(R.string.message_please_wait_more));
    }

    @AfterViews
    void initAfterViews() {
        // The callback fires after the login result is forwarded from onActivityResult; on success
        // it reads the SDK's current token rather than the token inside loginResult.
        facebook.registerLogInCallback(new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // A missing or expired token counts as a failed login: the user sees the generic
                // error and registration is not attempted.
                if (accessToken == null || (accessToken != null && accessToken.isExpired())) {
                    toaster.show(R.string.message_unexpected_error_has_occurred);
                    return;
                }
                String token = accessToken.getToken();
                // Starts the registration flow by a direct call, not through the bus, wrapping the
                // raw token string.
                onFacebookLoginEvent(new FacebookLoginEvent(token));
            }

            // A cancelled login leaves the screen as it is, with no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                toaster.show(R.string.message_unexpected_error_has_occurred);
            }
        });
    }

    /**
     * Asks for email, public profile and friend list permissions; the login request is made only
     * when Facebook.isAvailable() is true, yet the fade transition and both event calls run either
     * way.
     */
    void goLoginToFacebook() {
        // set the permission to login.
        List<String> permissions = Arrays.asList("email", "public_profile", "user_friends");
        if (Facebook.isAvailable()) {
            facebook.getLoginManager().logInWithReadPermissions(this, permissions);
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        FA.event(R.string.event_account_facebook);
        MA.event(R.string.event_account_facebook);
    }

    void goLoginToKakao() {
        //TODO: 카카오톡 로그인
    }

    void goLoginToEmail() {
        // Email authenticationToken
        RegistrationActivity
                .intent(this)
                .start();

        FA.event(R.string.event_account_email);
        MA.event(R.string.event_account_email);
    }

    /**
     * Started for a result under REQUEST_CODE_SIGN_IN_ACTIVITY, unlike the plain start used for
     * RegistrationActivity.
     */
    @Override
    public void goSignInActivity() {
        // Email authenticationToken
        SignInActivity
                .intent(this)
                .startForResult(REQUEST_CODE_SIGN_IN_ACTIVITY);

        FA.event(R.string.event_account_sign_in);
        MA.event(R.string.event_account_sign_in);
    }

    @Override
    public void showTerms() {
        // The page address travels in an extra whose key is the literal text
        // WebViewActivity.KEY_URL, not a constant reference, so it has to match the key the
        // receiving screen reads.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", "http://app.example/terms");
        startActivity(intent);

        FA.event(R.string.event_account_terms);
        MA.event(R.string.event_account_terms);
    }

    @Override
    public void showPrivacy() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", "http://app.example/privacy");
        startActivity(intent);

        FA.event(R.string.event_account_privacy);
        MA.event(R.string.event_account_privacy);
    }

    /**
     * Runs Facebook registration synchronously on the calling thread. The server call, the Realm
     * save and the image upload all happen inside one Realm transaction, so a failure before
     * commitTransaction leaves no partial user in Realm. Each catch cancels the transaction,
     * dismisses the wait dialog and either shows a message or posts an event.
     */
    public void onFacebookLoginEvent(FacebookLoginEvent facebookLoginEvent) {
        // A Realm instance owned by this method; the finally block closes it on every path.
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        try {

            loadingDataDialog.show();

            PreferenceDTO preferenceDTO = dataService.getPreferenceDTO();
            // The friend's invitation code kept in globalPrefs is sent along with the token and
            // preferences; a code the server rejects ends in the FriendInvitationCode.Invalid
            // catch.
            UsersCtrl.FacebookLogin.Data data
                    = dataService.registerByFacebookSync(
                                    facebookLoginEvent.getFacebookeAccessToken(),
                                    globalPrefs.invitationCodeOfFriend().get(),
                                    preferenceDTO);

            UserDTO userDTO = data.user;
            User user = userDTO.save(realm);
            dataService.uploadFacebookImagesIfNeedSync(realm, user, data.profilePictureUrl);
            // The code is removed only after a successful save, so a failed or rejected
            // registration leaves it stored.
            globalPrefs.invitationCodeOfFriend().remove();
            realm.commitTransaction();

            // The account is added and its Realm data updated only after the commit has stored the
            // user.
            AccountHelper.from(this).addAccount(userDTO);
            AccountHelper.from(this).updateRealm(userDTO);

            requestVerifyPro();
            OneSignalUtil.initUserTag(user, this);
            MA.initialize();
            MA.initUserTag(userDTO);
            fabric.signUp(user);

            // Sync and Intercom refresh failures are swallowed, so a successful registration still
            // reaches the finish event below.
            try {
                ISyncDataService syncDataService = new SyncDataService();
                // blockingAwait holds this thread until the whole sync completes or fails.
                syncDataService.sync(ConflictParam.None).blockingAwait();
                IntercomUtil.refresh(getApplicationContext());
            } catch (Exception e) {

            }
            // Passing this as the origin makes isNeedRefresh(this) false for this activity, while
            // its own subscriber still receives the event and moves on to MainActivity.
            OttoUtil.getInstance().postInMainThread(new LogInAndSignInFinishedEvent(this));

        } catch (EmailError.Empty empty) {
            // Each failure path rolls back the transaction, so nothing written since
            // beginTransaction stays in Realm.
            realm.cancelTransaction();
            loadingDataDialog.dismiss();
            //TODO: 메일주소가 조회 불가능한 경우
            toaster.show(R.string.message_request_email_permission_for_fb_login);

        } catch (EmailError.AlreadyExist exist) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();
            //TODO: 이미 사용 중인 메일
            toaster.show(R.string.message_already_exist_email);

        } catch (FriendInvitationCode.Invalid invalid) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();

            // 사용자가 등록해놓은 친구 초대코드가 서버에 등록되어있지 않을 때 해당 이벤트가 발생된다.
            // facebook login 시, 발생되므로 globalPrefs.invitationCodeOfFriend 을 등록하지 않더라도,
            // 사용자에게 알려줄 필요성이 있다.
            OttoUtil.getInstance().postInMainThread(new InvalidFriendInvitationCodeEvent());

        } catch (UnexpectedError e) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();
            toaster.show(R.string.message_unexpected_error_has_occurred);

        } catch (NetworkError e) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();
            toaster.show(R.string.message_connect_network);

        } catch (Exception e) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();
            toaster.show(R.string.message_unexpected_error_has_occurred);
        }finally {
            // Runs after commit or cancel on every path and releases this method's Realm instance.
            realm.close();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the registration in onCreate so the bus
        // keeps no reference to a destroyed activity.
        OttoUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles finish events from any poster, including this activity's Facebook flow: it schedules
     * background work, then leaves for MainActivity.
     */
    @com.squareup.otto.Subscribe
    public void onLoginAndSignInFinishedEvent(LogInAndSignInFinishedEvent event) {
        updateAlarmManager();
        startMainActivity();
    }

    void updateAlarmManager() {
        // All scheduling is skipped when no account is signed in; MainActivity still opens
        // afterward.
        if (AccountHelper.from(this).isSignedIn()) {
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
            initNotification(this);
            TaskNotificationSchedulingService.Companion.enqueueInitAllNotifications(this);
            DateChangeSchedulingService.Companion.enqueueWorkWithRegisterAlarm(this);
            StopwatchService.commandFrom(this).restore();
        }
    }
    /**
     * Checks the pro purchase status and, only if that call succeeds, updates membership through
     * OneSignalUtil and MA; a NetworkError skips both updates and login carries on.
     */
    private void requestVerifyPro() {
        try {
            //TODO: pro버전 구입 내역 조회
            purchaseDataService.requestValidatePro();
            OneSignalUtil.updateMembership(this);
            MA.updateMembership();
        } catch (NetworkError e) {
            // Error 발생시 아무 처리도 하지 않는다.
        }
    }

    /**
     * Schedules the daily notification from the signed user's preference, only when notification
     * mode is on. The time is an hour:minute string, and a null time falls back to midnight. For
     * example, 07:30 splits into 07 and 30, giving hourOfDay 7 and minute 30.
     */
    private void initNotification(Context context) {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);
        Preference preference = user.getPreference();
        if (preference != null && preference.getNotificationMode()) {
            String alarmTime = preference.getNotificationTime();
            if (alarmTime == null) {
                alarmTime = "00:00";
            }
            String[] array = alarmTime.split(":");
            int hourOfDay = Integer.parseInt(array[0]);
            int minute = Integer.parseInt(array[1]);
            NotificationReceiver.setNotification(context, hourOfDay, minute);
        }
        // Closes the Realm opened at the top; user and preference are not used after this point.
        realm.close();
    }

    /**
     * Finishes this activity first so it is not left behind MainActivity; the start call still
     * works from this context and passes the INTRO_ACTIVITY entry point as the action.
     */
    public void startMainActivity() {
        finish();
        MainActivity
                .intent(this)
                .action(MainActivity.EntryPoint.INTRO_ACTIVITY.getString())
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including the SignInActivity request code, goes to the Facebook helper
        // first so the login callback registered in initAfterViews can fire.
        facebook.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static shortcuts that return IntroActivity_'s intent builder, for starting this screen from
     * a Context or a Fragment.
     */
    public static IntroActivity_.IntentBuilder_ intent(Context context) {
        return IntroActivity_.intent(context);
    }

    public static IntroActivity_.IntentBuilder_ intent(Fragment context) {return IntroActivity_.intent(context);}
}
