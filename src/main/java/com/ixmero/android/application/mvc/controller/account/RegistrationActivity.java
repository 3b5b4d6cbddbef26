/*
 * Runs a two-page sign-up flow. The first page's credentials are checked with the server and kept
 * here, and the second page's RegisterEvent creates the account, stores the user locally and signs
 * in. Pages reach this activity through Otto events posted on the main thread, and the activity
 * listens from onCreate until onDestroy. A ValidateAccountEvent must come before a RegisterEvent,
 * because onRegisterEvent sends the email and password that moveToProfileFragment saved. On
 * failure the user goes back to the page with the bad input, or gets a retry snackbar that runs
 * the same handler again with the same event.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;

import com.draradex.proto.R;
import com.ixnovik.framework.app.IxmeroFragmentViewPagerAdapter;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.LogInAndSignInFinishedEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.dataservice.account.RegistrationActivityDataService;
import com.ixmero.android.application.mvc.helper.account.event.AlreadyExistEmailEvent;
import com.ixmero.android.application.mvc.helper.account.event.InvalidFriendInvitationCodeEvent;
import com.ixmero.android.application.mvc.helper.account.event.RegisterEvent;
import com.ixmero.android.application.mvc.helper.account.event.ValidateAccountEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.FriendInvitationCode;
import com.ixmero.android.application.mvc.view.account.RegistrationActivityView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.TempPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.IntercomUtil;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.android.application.util.Toaster;

import io.realm.Realm;

public class RegistrationActivity extends BaseActivity
        implements RegistrationActivityView.Listener {
    RegistrationActivityView view;

    RegistrationActivityDataService dataService;

    Fabric fabric;

    Toaster toaster;

    Snacker snacker;

    private static final int REQUEST_CODE_SIGN_IN_ACTIVITY = 1;
    String email, password;

    GlobalPrefs_ globalPrefs;

    SoftKeyController softKeyController;

    LoadingDialog loadingDialog;

    boolean isSignIn;

    TempPrefs_ tempPrefs;

    /**
     * Sets the view listener so the view can call back into this activity, and gives the
     * registration loading dialog its longer wait message.
     */
    void initAfterInject() {
        view.setListener(this);

        loadingDataDialog.setMessage(getString(R.string.message_please_wait_more));
    }

    void initAfterViews() {
    }

    IxmeroFragmentViewPagerAdapter viewPagerAdapter;

    @Override
    public PagerAdapter getViewPagerAdater() {
        // The adapter is built once and reused. The order of addItem fixes the page indices: page
        // 0 is the registration form and page 1 is the profile form, which is what setPage(0) and
        // setPage(1) in the error handlers depend on.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new IxmeroFragmentViewPagerAdapter(getSupportFragmentManager());
            viewPagerAdapter.addItem(RegistrationFragment.builder().build()); // 회원가입 프래그먼트
            viewPagerAdapter.addItem(ProfileFragment.builder().build()); // 프로필 입력 프래그먼트
        }
        return viewPagerAdapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration is paired with the unregister in onDestroy. Without it, none of the @Subscribe
        // event handlers would receive events.
        OttoUtil.getInstance().register(this);

    }

    // 이전 버튼을 눌렀을 때의 예외처리
    // 이전 페이지가 없으면 회원가입 창을 종료한다.
    @Override
    public void onBackPressed() {
        if(!view.previousPage()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters first so that no bus event reaches the activity during teardown, then
        // dismisses the registration loading dialog.
        OttoUtil.getInstance().unregister(this);
        loadingDataDialog.dismiss();

        super.onDestroy();

    }

    LoadingDialog loadingDataDialog;

    @Subscribe
    public void onValidateAccountEvent(final ValidateAccountEvent event) {
        // validateSync reports problems by throwing, so moveToProfileFragment runs only for an
        // account it accepted. The finally block hides the spinner on every path, retry paths
        // included.
        try {
            // show loading
            loadingDialog.show();

            String email = event.getEmail();
            String password = event.getPassword();
            dataService.validateSync(email, password);

            // go profile fragment
            moveToProfileFragment(email, password);

            // hide softkey board
            softKeyController.hideSoftKeyboard();
        } catch (EmailError.AlreadyExist e) {
            // The email is taken, so the pager returns to page 0 and the registration fragment
            // shows the error when it gets AlreadyExistEmailEvent.
            view.setPage(0);
            OttoUtil.getInstance().postInMainThread(new AlreadyExistEmailEvent());

        } catch (UnexpectedError e) {
            // Tapping retry runs this handler again with the same event, so the same email and
            // password are checked again.
            snacker.show(R.string.message_unexpected_error_has_occurred, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValidateAccountEvent(event);
                }
            });

        } catch (NetworkError e) {
            snacker.show(R.string.message_connect_network, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onValidateAccountEvent(event);
                }
            });
        } finally {
            loadingDialog.dismiss();
        }
    }


    /**
     * Saves the credentials that onRegisterEvent later passes to registerSync, then moves the
     * pager forward; from page 0 this lands on the profile page at index 1.
     */
    void moveToProfileFragment(String email, String password) {
        this.email = email;
        this.password = password;

        view.nextPage();
    }



    @Subscribe
    public void onRegisterEvent(final RegisterEvent registerEvent) {
        // The transaction begins before the try, so every catch can cancel it and the finally
        // always closes the Realm.
        final Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();

        try {
            // hide softkey
            softKeyController.hideSoftKeyboard();

            // Loading Dialog
            loadingDataDialog.show();

            // 서버 동기화 데이터 불러오기
            PreferenceDTO preferenceDTO = dataService.getPreferenceDTO();

            // Images are uploaded before the account is created, and both calls use the
            // PreferenceDTO fetched just above.
            dataService.uploadImagesSync(registerEvent, preferenceDTO);
            UserDTO userDTO = dataService.registerSync(email, password, registerEvent, preferenceDTO);

            // 회원가입 완료
            userDTO = dataService.getUserSync(userDTO.getEmail(), userDTO.getAuthToken());
            // The user is fetched again with the token returned by registration and written into
            // the open transaction; nothing is saved until commitTransaction.
            User user = dataService.syncUserData(realm, userDTO);

            // The stored friend invitation code is cleared only on this success path, so a failed
            // attempt leaves it in place.
            globalPrefs.invitationCodeOfFriend().remove();

            realm.commitTransaction();

            // 외부 설정 프로세스에 로그인
            AccountHelper.from(this).addAccount(userDTO);
            AccountHelper.from(this).updateRealm(userDTO);

            // sendtag
            OneSignalUtil.initUserTag(user, this);
            MA.getInstance(getApplicationContext()).initialize();
            MA.getInstance(this).initUserTag(userDTO);

            // firebase crashlytics
            fabric.signUp(user);

            // ISyncDataService
            try {
                // blockingAwait makes this handler wait until the full sync ends. Any exception
                // from the sync or from the refresh after it is swallowed, so sign-up still
                // completes.
                ISyncDataService syncDataService = new SyncDataService();
                syncDataService.sync(ConflictParam.None).blockingAwait();

                IntercomUtil.refresh(getApplicationContext());
            } catch (Exception e) {
                // 동기화 실패는 무시한다
            }

            // onLoginAndSigninFinished on this activity handles this event by dismissing the
            // dialog and finishing.
            OttoUtil.getInstance().postInMainThread(new LogInAndSignInFinishedEvent(this));

        } catch (EmailError.AlreadyExist e) {
            realm.cancelTransaction();

            // For a duplicate email the pager goes back to page 0, where the registration fragment
            // marks the email field.
            view.setPage(0);
            loadingDataDialog.dismiss();
            OttoUtil.getInstance().postInMainThread(new AlreadyExistEmailEvent());

        } catch (FriendInvitationCode.Invalid e) {
            realm.cancelTransaction();

            // An invalid invitation code belongs to the profile page, so the pager stays at index
            // 1 for the user to correct it.
            view.setPage(1);
            loadingDataDialog.dismiss();
            OttoUtil.getInstance().postInMainThread(new InvalidFriendInvitationCodeEvent());

        } catch (UnexpectedError e) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();

            snacker.show(R.string.message_unexpected_error_has_occurred, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A retry runs the whole registration again: a new transaction, a new image
                    // upload and the same saved email and password.
                    onRegisterEvent(registerEvent);
                }
            });
        } catch (NetworkError e) {
            realm.cancelTransaction();
            loadingDataDialog.dismiss();

            snacker.show(R.string.message_connect_network, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRegisterEvent(registerEvent);
                }
            });
        } finally {
            realm.close();
        }
    }

    @Subscribe
    public void onLoginAndSigninFinished(LogInAndSignInFinishedEvent event) {
        loadingDataDialog.dismiss();
        finish();
    }

    /**
     * Both overloads hand off to RegistrationActivity_, which returns the IntentBuilder_ used to
     * start this activity from a Context or from a Fragment.
     */
    public static RegistrationActivity_.IntentBuilder_ intent(Context context) {
        return RegistrationActivity_.intent(context);
    }

    public static RegistrationActivity_.IntentBuilder_ intent(Fragment fragment) {
        return RegistrationActivity_.intent(fragment);
    }

}
