/*
 * Brings a signed-in install whose cached version code is below 505 up to date on a background
 * thread and reports the outcome to a Listener on the UI thread. isNeedMigrate lets callers check
 * the cached version first; migrate opens a Realm instance, runs the private step sequence, then
 * refreshes alarms through the application. The steps tag the user for event tracking, write 505
 * as the cached version, then create a wake-up call from the studymate approval, reload goals,
 * register the device, copy the group notification setting and report the premium migration.
 * registerDevice and migrateForPremium only subscribe to network requests on the io scheduler and
 * return without waiting for them.
 */
package com.ixmero.android.application.mvc.helper.global.migration;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.StudymateApproval;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.WakeUpCall;
import com.ixmero.android.application.entity.realm.model.WakeUpCallType;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.DeviceNotRegistedError;
import com.ixmero.android.application.mvp.purchase.PurchaseDialogContext;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.goal.GoalDTO;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.SettingsUtil;
import com.ixmero.application.mvc.controller.IxmeroApplication;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.sharedpreferences.Pref;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

@EBean
public class MigrationService {
    private static final int MIGRATION_VERSION = 4;

    /**
     * Its cachedCurrentVersion entry is the value that isNeedMigrate and migrate compare with 505
     * and that setCachedCurrentVersion overwrites.
     */
    @Pref
    GlobalPrefs_ prefs;

    /**
     * Used by AccountHelper and SettingsUtil to reach the signed-in account and device settings.
     */
    @RootContext
    Context context;

    @Bean
    EventTracker eventTracker;

    /**
     * Receives UnexpectedError and DeviceNotRegistedError failures from migrate; the other caught
     * exceptions are only printed before failure is reported.
     */
    @Bean
    Fabric fabric;

    /**
     * Static so it can be called before this bean exists; it builds a fresh GlobalPrefs_ from the
     * given context. Example: a cached version of 443 gives true, 505 gives false.
     */
    public static boolean isNeedMigrate(Context context) {
        return new GlobalPrefs_(context).cachedCurrentVersion().get() < 505;
    }

    /**
     * The subclass MigrationService_ posts this to the UI thread before calling the listener, and
     * does the same for onResultFailed.
     */
    @UiThread
    void onResultSuccess(Listener listener) {
        listener.isSuccess();
    }

    @UiThread
    void onResultFailed(Listener listener) {
        listener.isFailed();
    }

    /**
     * Runs on a background executor through MigrationService_. When the user isn't signed in or
     * the cached version is already 505 or more, no step runs and only success is reported.
     */
    @Background
    public void migrate(Listener listener) {
        final int currentVersion = prefs.cachedCurrentVersion().get();

        Realm realm = IxmeroRealm.get().ixmero();

        if (AccountHelper.from(context).isSignedIn() && currentVersion < 505) {
            try {
                migrate(currentVersion, realm);
                // Alarms are refreshed only after every step returned without throwing.
                IxmeroApplication.get().updateAlarmManager();
            } catch (RetrofitException e) {
                e.printStackTrace();
                onResultFailed(listener);
            } catch (UnexpectedError e) {
                e.printStackTrace();
                fabric.logException(e);
                onResultFailed(listener);
            } catch (DeviceNotRegistedError e) {
                e.printStackTrace();
                fabric.logException(e);
                onResultFailed(listener);
            } catch (Exception e) {
                e.printStackTrace();
                onResultFailed(listener);
            }
        }
        // Realm instances are confined to the thread that opened them, so this one is closed here
        // on the same background thread before the listener is notified.
        realm.close();
        onResultSuccess(listener);
    }

    /**
     * The cached version is set to 505 before any migration work, so a step that throws still
     * leaves isNeedMigrate false on the next launch.
     */
    private void migrate(int currentVersion, Realm realm) throws UnexpectedError, DeviceNotRegistedError {
        goMigrationWhenSignIn();
        setCachedCurrentVersion();

        // A cached value of 0 gets a device registration up front, before the versioned steps.
        if (currentVersion == 0) {
            registerDevice();
        }

        // each step runs for installs whose cached version is at or below the given version codes
        if (currentVersion <= 10458 || currentVersion <= 426) migrateWakeUpCall(realm);

        if (currentVersion <= 10467 || currentVersion <= 430) migrateGoal(realm);

        if (currentVersion <= 10468 || currentVersion <= 436) registerDevice();

        // The group notification copy and the premium report share one version check and run in
        // that order.
        if (currentVersion <= 10475 || currentVersion <= 443) {
            migrateGroupNoti(realm);
            migrateForPremium(currentVersion);
        }
    }

    /**
     * Sends the from-version, the target 505 and the Android ID, then fetches the purchase dialog
     * for the APP_MIGRATION context and stores it in prefs as Gson JSON. Both requests are
     * subscribed on the io scheduler, so this returns before either finishes.
     */
    private void migrateForPremium(int currentVersion) {
        Log.d("###", "migrateForPremium");
        APIManager.Companion.getV2Client().postPremiumMigration("android", currentVersion, 505, SettingsUtil.INSTANCE.getAndroidID(context))
                .subscribeOn(Schedulers.io())
                .subscribe();

        APIManager.Companion.getV2Client().getPurchaseDialog(1, "android", SettingsUtil.INSTANCE.getTimeZone(), SettingsUtil.INSTANCE.getUtcOffset(),
                SettingsUtil.INSTANCE.getLocale(), PurchaseDialogContext.APP_MIGRATION)
                .subscribeOn(Schedulers.io())
                .subscribe(dto -> prefs.purchaseDialogDTO().put(new Gson().toJson(dto)));
    }

    /**
     * Fetched goals are written into the passed Realm by GoalDTO; the empty error handler means a
     * failed fetch writes nothing and is not reported to migrate.
     */
    private void migrateGoal(Realm realm) {
        APIManager.Companion.getV1Client().getGoals("ko-kr")
                .subscribe(
                        goal_dtos -> GoalDTO.Companion.realmObjectable(realm, goal_dtos),
                        throwable -> {
                        });
    }

    /**
     * Copies the isNotiGroup flag from shared preferences onto the user's Realm Preference and
     * marks it dirty; nothing is written when the user has no Preference.
     */
    private void migrateGroupNoti(Realm realm) {
        User user = AccountHelper.from(context).getSignedUser(realm);
        Preference preference = user.getPreference();

        if (preference != null) {
            // executeTransaction runs synchronously on this Realm, so the captured preference can
            // be written inside it.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm bgRealm) {
                    preference.setGroupNotificationMode(prefs.isNotiGroup().get());
                    preference.setDirty(true);
                }
            });
        }
    }

    /**
     * Creates a WakeUpCall only for a user who has none and whose active studymate approval exists
     * with its can-wake-up-call flag true; the null check on that Boolean comes before it is
     * unboxed.
     */
    private void migrateWakeUpCall(Realm realm) {
        final User user = AccountHelper.from(context).getSignedUser(realm);
        final StudymateApproval studymateApproval = user.getActiveStudymateApproval();

        if (user.getWakeUpCall() == null && studymateApproval != null && studymateApproval.isCanWakeUpCall() != null && studymateApproval.isCanWakeUpCall()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm bgRealm) {
                    // The new object is added in the transaction's Realm and linked both ways,
                    // from wake-up call to user and from user to wake-up call.
                    WakeUpCall wakeUpCall = new WakeUpCall().add(bgRealm);
                    wakeUpCall.setUser(user);
                    user.setWakeUpCall(wakeUpCall);

                    // Example: an approval time of 08:30 sets all seven days to 08:30; with no
                    // time, weekdays get 06:00 and weekends 07:00.
                    if (studymateApproval.getWakeUpCallTime() != null) {
                        String wakeupCallTime = studymateApproval.getWakeUpCallTime();
                        wakeUpCall.setMonTime(wakeupCallTime);
                        wakeUpCall.setTueTime(wakeupCallTime);
                        wakeUpCall.setWedTime(wakeupCallTime);
                        wakeUpCall.setThuTime(wakeupCallTime);
                        wakeUpCall.setFriTime(wakeupCallTime);
                        wakeUpCall.setSatTime(wakeupCallTime);
                        wakeUpCall.setSunTime(wakeupCallTime);
                    } else {
                        wakeUpCall.setMonTime("06:00");
                        wakeUpCall.setTueTime("06:00");
                        wakeUpCall.setWedTime("06:00");
                        wakeUpCall.setThuTime("06:00");
                        wakeUpCall.setFriTime("06:00");
                        wakeUpCall.setSatTime("07:00");
                        wakeUpCall.setSunTime("07:00");
                    }

                    wakeUpCall.setMonOn(true);
                    wakeUpCall.setTueOn(true);
                    wakeUpCall.setWedOn(true);
                    wakeUpCall.setThuOn(true);
                    wakeUpCall.setFriOn(true);

                    // Weekdays are switched on in every case; weekends only for the daily type, so
                    // a non-daily approval keeps its weekend times stored but off.
                    if (studymateApproval.getWakeUpCallEnumType() == WakeUpCallType.daily) {
                        wakeUpCall.setSatOn(true);
                        wakeUpCall.setSunOn(true);
                    } else {
                        wakeUpCall.setSatOn(false);
                        wakeUpCall.setSunOn(false);
                    }

                    wakeUpCall.setDirty(true);
                }
            });
        }
    }

    private void goMigrationWhenSignIn() {
        initUserTag();
    }

    /**
     * Opens and closes its own Realm instance; an exception from eventTracker.initUserTag is
     * swallowed so it does not stop the migration.
     */
    private void initUserTag() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(context).getSignedUser(realm);

        try {
            eventTracker.initUserTag(user, null, null);
        } catch (Exception e) {

        }

        realm.close();
    }

    private void setCachedCurrentVersion() {
        prefs.cachedCurrentVersion().put(505);
    }

    private void setCachedCurrentVersion(int before, int after) {
        prefs.cachedCurrentVersion().put(before);
    }

    /**
     * The request runs on the io scheduler and is observed on the main thread; onErrorComplete
     * turns a failure into completion, so this returns at once and the outcome is not passed back
     * to migrate.
     */
    private void registerDevice() throws UnexpectedError, DeviceNotRegistedError {
        APIManager.Companion.getV1Client()
                .registerDevice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete()
                .subscribe(() -> {

                }, throwable -> {

                });
    }

    /**
     * Callback pair for migrate; MigrationService_ invokes both methods on the UI thread.
     */
    public interface Listener {
        void isSuccess();

        void isFailed();
    }
}
