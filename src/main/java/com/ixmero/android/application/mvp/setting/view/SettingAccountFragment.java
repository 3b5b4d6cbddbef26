/*
 * Account settings screen. It shows profile picture, name, email, goal and activity-period rows
 * filled in by a presenter, and offers sign-out, account deletion, data reset, purchase restore
 * and reopening of the pledge and planning screens. onAfterInject registers on the event bus,
 * hands this view to the presenter and starts billing setup. onAfterViews loads the rows, and bus
 * events later re-run that load. Sign-out cancels notifications and scheduled work and clears
 * three preference stores. It then signs out on the server, deletes all local database objects,
 * removes the account and restarts at the splash screen.
 */
package com.ixmero.android.application.mvp.setting.view;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.TaskStackBuilder;

import com.draradex.proto.R;
import com.draradex.proto.SplashActivity;
import com.bumptech.glide.Glide;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.event.GoalSelectedFinishEvent;
import com.ixmero.android.application.event.ProfileImageChangedEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.profile.EditProfileDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.billing.IabHelper;
import com.ixmero.android.application.mvc.helper.global.billing.Purchase;
import com.ixmero.android.application.mvp.onboarding.goal.view.GoalSelectActivity;
import com.ixmero.android.application.mvp.setting.interfaces.SettingAccountFragmentPresenter;
import com.ixmero.android.application.mvp.welcome.planningTraining.PlanningTrainingActivity;
import com.ixmero.android.application.mvp.welcome.pledge.PledgeActivity;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.SyncDialogFragment;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.GlideCropCircleTransformation;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.SettingItem;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.datechange.DateChangeSchedulingService;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.util.IxmeroPreference;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SettingAccountFragment extends BaseFragment implements SettingAccountFragmentPresenter.view {

    /**
     * Receives every click and bus event; this fragment hands itself to it in onAfterInject.
     */
    SettingAccountFragmentPresenter presenter;

    /**
     * Most setters null-check these rows before use. isShowStudyMateActivityPeriod,
     * isShowOpenPlanningTraining and the profile-image setters do not, so they need the views
     * bound.
     */
    SettingItem settingItem_mail;
    SettingItem settingItem_name;
    SettingItem settingItem_goal;
    SettingItem settingItem_studyMateActivityPeriod;
    ImageView imageView_profile;
    SettingItem settingItem_openPlanningTraining;
    SettingItem settingItem_openPledge;

    LoadingDialog loadingDialog;

    Toaster toaster;

    Snacker snacker;

    EventTracker eventTracker;
    LockPrefs_ lockPrefs;

    IabHelper iabHelper;
    /**
     * Becomes true only when billing setup reports success, and is reset in onDestroyView. Restore
     * does nothing while it is false.
     */
    boolean canUseIAB = false;

    /**
     * The activity-period row is disabled before the presenter fills it. The goal row is hidden
     * unless CommonKt.isKorean() returns true.
     */
    void onAfterViews() {
        settingItem_studyMateActivityPeriod.setEnabled(false);
        presenter.onAfterViews();
        Glide.with(getActivity()).load(R.drawable.profile).into(imageView_profile);
        if (!CommonKt.isKorean()) {
            settingItem_goal.setVisibility(View.GONE);
        }
    }

    void onAfterInject() {
        OttoUtil.getInstance().register(this);
        presenter.onAfterInject(this);
        iabHelper = new IabHelper(getActivity(), CertificationPreference.getInstance().getGoolgePlayPublicKey());
        iabHelper.startSetup(result -> canUseIAB = result.isSuccess());
    }

    void onClickProfile() {
        presenter.onClickProfile();
    }

    void onClickGoal() {
        presenter.onClickGoal();
    }

    void onClickName() {
        presenter.onClickName();
    }



    /**
     * On OK, signs out with isUnregister false, so no deletion page follows; Cancel only closes
     * the dialog.
     */
    void onClickSignOut() {
        new AlertDialog.Builder(getActivity())
                .setMessage(R.string.message_want_to_sign_out)
                .setPositiveButton(R.string.label_ok, (dialogInterface, i) -> onSignOut(false))
                .setNegativeButton(R.string.label_cancel, null)
                .show();
    }

    /**
     * Restores purchases. It shows the loading dialog and queries owned items. On a failed query
     * or an empty list it dismisses the dialog with a toast; otherwise verifyPurchases finishes
     * the flow.
     */
    void onClickRestoreInAppBilling() {
        if (!canUseIAB) {
            return;
        }
        loadingDialog.show();
        iabHelper.queryInventoryAsync((result, inventory) -> {
            if (result.isFailure()) {
                loadingDialog.dismiss();
                toaster.show(R.string.message_unexpected_error_has_occurred);
                return;
            }
            List<Purchase> purchases = inventory.getAllPurchases();
            if (purchases.size() == 0) {
                loadingDialog.dismiss();
                toaster.show(R.string.message_nothingToResoter);
                return;
            }
            verifyPurchases(purchases);
        });
    }

    /**
     * Sends one receipt verification per purchase, then a sync with ConflictParam.None. The calls
     * are subscribed without waiting for results, and the completion message follows immediately.
     */
    void verifyPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            APIManager.Companion.getV2Client()
                    .verifyReceipt(purchase.toDto())
                    .subscribe();
        }
        APIManager.Companion.getV2Client()
                .sync(ConflictParam.None)
                .subscribe();
        showCompletionRestoringMessage();
    }

    void showCompletionRestoringMessage() {
        loadingDialog.dismiss();
        toaster.show(R.string.message_inAppPurchaseDidSucceed);
    }

    /**
     * Local notifications, scheduled task and date-change work, and the widget are handled before
     * any preference is cleared. The tracker logs the sign-out event before it is cleared itself.
     * The server sign-out runs in parallel with the local wipe.
     */
    private void onSignOut(boolean isUnregister) {
        GlobalPrefs_ globalPrefs = new GlobalPrefs_(getActivity());
        LocalNotificationManager.Companion.cancelAllNotification(getActivity());
        TaskNotificationSchedulingService.Companion.enqueueUnregisterAllNotification(getActivity());
        DateChangeSchedulingService.Companion.enqueueWorkWithUnRegisterAlarm(getActivity());
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());
        globalPrefs.clear();
        lockPrefs.clear();
        IxmeroPreference
                .getInstance()
                .getSharedPreferences(getActivity())
                .edit()
                .clear()
                .commit();
        signOutUuid();
        ((NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        eventTracker.event(R.string.event_setting_sign_out);
        eventTracker.clear();
        Realm realm = IxmeroRealm.get().ixmero();
        // Deletes every object in this Realm asynchronously. Only on success is the account
        // removed, the splash screen started and, when isUnregister is true, the deletion page
        // opened. On error the stack trace is printed and the dialog dismissed.
        realm.executeTransactionAsync(
                realm1 -> realm1.deleteAll(),
                () -> {
                    AccountHelper.from(getActivity()).removeAccount();
                    startIntroActivity();
                    loadingDialog.dismiss();
                    if (isUnregister) onUnregister();
                },
                error -> {
                    error.printStackTrace();
                    loadingDialog.dismiss();
                }
        );
        realm.close();
    }

    /**
     * Opens the account-deletion page in the in-app browser. It is reached only from a sign-out
     * started by onClickUnRegister whose database wipe succeeded.
     */
    private void onUnregister() {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", "http://www.studyplanner.example/delete_my_account");
        startActivity(intent);
    }

    /**
     * Calls the server sign-out on an IO thread. On success APIManager.logout runs on the main
     * thread; errors are only printed.
     */
    private void signOutUuid() {
        APIManager.Companion.getV1Client()
                .signOutUuid()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(APIManager.Companion::logout, Throwable::printStackTrace);
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it starts the splash screen through a
     * task-stack PendingIntent and finishes the host activity; a CanceledException is ignored and
     * the activity still finishes.
     */
    private void startIntroActivity() {
        if(!isAdded()) return;

        try {
            Intent intent = new Intent(getContext(), SplashActivity.class);
            TaskStackBuilder taskStackBuilder  = TaskStackBuilder.create(getActivity());
            taskStackBuilder.addNextIntent(intent);
            // FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent with request code 3
            // before creating this one.
            PendingIntent pendingIntent = taskStackBuilder.getPendingIntent(3, PendingIntent.FLAG_CANCEL_CURRENT);
            pendingIntent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
        getActivity().finish();
    }

    void onClickReset() {
        Intent intent = new Intent(getContext(), ResetDataNoticeActivity.class);
        startActivity(intent);
    }

    /**
     * Same confirmation as sign-out, but passes true so the deletion page opens after the wipe
     * succeeds.
     */
    void onClickUnRegister() {
        new AlertDialog.Builder(getActivity())
          .setMessage(R.string.message_unregister_dialog)
          .setPositiveButton(R.string.label_ok, (dialogInterface, i) -> onSignOut(true))
          .setNegativeButton(R.string.label_cancel, null)
          .show();
    }

    /**
     * Passes isShowPledgeProgressDialog as false; onClickOpenPlanningTraining sends the same key
     * and value.
     */
    void onClickOpenPledge() {
        Intent intent = new Intent(getContext(), PledgeActivity.class);
        intent.putExtra("isShowPledgeProgressDialog", false);
        startActivity(intent);
        eventTracker.event(R.string.event_setting_click_open_pledge);
    }

    void onClickOpenPlanningTraining() {
        Intent intent = new Intent(getContext(), PlanningTrainingActivity.class);
        intent.putExtra("isShowPledgeProgressDialog", false);
        startActivity(intent);
        eventTracker.event(R.string.event_setting_click_open_planning_training);
    }

    /**
     * Undoes onAfterInject: it unregisters from the bus, clears canUseIAB so restore stops, and
     * disposes and drops the billing helper.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        OttoUtil.getInstance().unregister(this);
        canUseIAB = false;
        iabHelper.dispose();
        iabHelper = null;
    }

    @Override public void setEmail(String email) {
        if (settingItem_mail != null) {
            settingItem_mail.setSubText(email);
        }

    }

    /**
     * Decodes the file as a bitmap, centre-crops it, then applies the circle transformation.
     */
    @Override public void setProfile(File file) {
        Glide
                .with(getContext())
                .load(file)
                .asBitmap()
                .centerCrop()
                .transform(new GlideCropCircleTransformation(getActivity()))
                .into(imageView_profile);
    }

    @Override public void setGoal(String goalName) {
        if (settingItem_goal != null) {
            settingItem_goal.setSubText(goalName);
        }
    }

    @Override public void setName(String name) {

        if (settingItem_name != null) {
            settingItem_name.setSubText(name);
        }

    }

    /**
     * Single-image picker with crop enabled at a 1:1 aspect. Delete requests and the first picked
     * path go to the presenter, and an empty pick is ignored. The tracking event fires when the
     * dialog opens, not when an image is picked.
     */
    @Override public void showImagePickDialog(boolean isExistImage) {
        ImagePickerDialogFragment
                .newInstance()
                .setExistImage(isExistImage)
                .setMaxImageCount(1)
                .setCropEnable(true)
                .setAspect(1f, 1f)
                .showDialog(getChildFragmentManager(), new ImagePickerDialogFragment.OnImagePickedListener() {
                    @Override public void onDeleteImage() {
                        presenter.deleteImage();
                    }

                    @Override public void onImagePicked(ArrayList<String> paths) {
                        if (paths.size() > 0) {
                            presenter.onFickedImage(paths.get(0));
                        }
                    }

                });
        eventTracker.event(R.string.event_profile_edit_profile_picture);
    }

    @Override public void showNameUpdateDialog() {
        EditProfileDialog dialog = EditProfileDialog.builder().build();
        dialog.show(getChildFragmentManager());
        eventTracker.event(R.string.event_profile_edit_profile_name);
    }

    /**
     * The Route extra carries SETTING_ACOUNT as a string name.
     */
    @Override public void showGoalSelectFragment() {
        Intent intent = new Intent(getActivity(), GoalSelectActivity.class);
        intent.putExtra("Route", GoalSelectActivity.Route.SETTING_ACOUNT.name());
        startActivity(intent);
    }

    @Override public void showToast(String message) {
        toaster.show(message);
    }

    @Override public void showToast(int message) {
        toaster.show(message);
    }

    @Override public void showSyncDialog(String lastSyncDevice) {
        SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
        syncDialogFragment.setLasySyncDevice(lastSyncDevice);
        syncDialogFragment.show(getChildFragmentManager());
    }

    /**
     * Behaves the same as isShowLoadingDialog; the view contract declares both.
     */
    @Override public void showLoadingDialog(boolean isLoading) {
        if (isLoading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loads the drawable resource as is, without the circle crop that the file overload applies.
     */
    @Override public void setProfile(int id) {
        Glide
                .with(getActivity())
                .load(id)
                .into(imageView_profile);
    }

    /**
     * Acts only when hosted by NewSettingActivity; in any other host the call does nothing.
     */
    @Override public void goStudyMatePauseInfoFragment() {
        if (getActivity() instanceof NewSettingActivity) {
            NewSettingActivity newSettingActivity = (NewSettingActivity) getActivity();
            newSettingActivity.addStudyMatePauseInfoFragment();
        }
    }

    @Override public void isShowStudyMateActivityPeriod(boolean isShow) {
        if (isShow) {
            settingItem_studyMateActivityPeriod.setVisibility(View.VISIBLE);
        } else {
            settingItem_studyMateActivityPeriod.setVisibility(View.GONE);
        }
    }

    @Override public void setTitleStudyMateActivityPeriod(String string) {
        if (settingItem_studyMateActivityPeriod != null) {
            settingItem_studyMateActivityPeriod.setCategoryTitle(string);
        }

    }

    @Override public void setTextStudyMateActivityPeriod(String string) {
        if (settingItem_studyMateActivityPeriod != null) {
            settingItem_studyMateActivityPeriod.setSubText(string);
        }
    }

    @Override public void isShowLoadingDialog(boolean isShow) {
        if (isShow) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * Unlike isShowOpenPlanningTraining, this returns early when the row is not bound.
     */
    @Override public void isShowOpenPledge(boolean isShow) {
        if (settingItem_openPledge == null) {
            return;
        }
        if (isShow) {
            settingItem_openPledge.setVisibility(View.VISIBLE);
        } else {
            settingItem_openPledge.setVisibility(View.GONE);
        }
    }

    @Override public void isShowOpenPlanningTraining(boolean isShow) {
        if (isShow) {
            settingItem_openPlanningTraining.setVisibility(View.VISIBLE);
        } else {
            settingItem_openPlanningTraining.setVisibility(View.GONE);
        }
    }

    /**
     * Billing gets the first chance at the result. The base class handles it when data is null or
     * the billing helper does not consume it.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null || !iabHelper.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Profile-image changes and refresh events both re-run the presenter's initial load to repaint
     * the rows.
     */
    @Subscribe public void onProfileImageChanged(ProfileImageChangedEvent event) {
        presenter.onAfterViews();
    }

    /**
     * Passes the chosen goal and goal-detail titles from the bus event to the presenter.
     */
    @Subscribe public void finishGoalSelected(GoalSelectedFinishEvent event) {
        presenter.onFickGoalDetail(event.getGoalTitle(), event.getGoalDetailTitle());
    }

    @Subscribe public void onRefreshViewEvent(RefreshViewEvent event){
        presenter.onAfterViews();
    }
}
