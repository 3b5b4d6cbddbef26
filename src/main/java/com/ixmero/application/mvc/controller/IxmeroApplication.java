/*
 * Application subclass that sets up libraries and static helpers in onCreate, then resumes work
 * left from earlier runs: a finish-time sync for signed-in users with goals, pending image uploads
 * and the stopwatch. Other code reaches the instance through get() and reads or sets its public
 * flags as process-wide state. Device registration on a configuration change and alarm scheduling
 * in updateAlarmManager run only while an account is signed in. KakaoSDKAdapter supplies the Kakao
 * login settings.
 */
package com.ixmero.application.mvc.controller;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import com.draradex.proto.AnalyticsTrackers;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.ixnovik.framework.database.DataAccessObject;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.util.SharedPreferenceManager;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.goal.GoalDetail;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.stopwatch.StopwatchService2;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Fabric;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.ImageUploadObservabkeKt;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.application.mvc.controller.receiver.notification.controller.LocalNotificationManager;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.datechange.DateChangeSchedulingService;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.test.TestPreferenceManager;
import com.ixmero.application.test.TestUtil;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EApplication;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

@EApplication
public class IxmeroApplication extends MultiDexApplication {
    @Bean
    public Fabric fabric;

    public static IxmeroApplication get() {
        return IxmeroApplication_.getInstance();
    }

    public boolean isInApp = false;
    public boolean isShowAfterUpgradePremiumActivityInProcess = false;
    public boolean isShowPurchaseDialogInProcess = false;
    public boolean isGetDeepLink = false;

    public boolean isShowAfterGroupRecommandationActivityInProcess = false;

    /**
     * Falls back to "00:00" when nobody is signed in, no user record exists or the chosen time is
     * null. The first group's time wins over the user's own preference, and the string is read
     * before the Realm is closed.
     */
    private String getFinishTime() {
        boolean signedIn = AccountHelper.from(this).isSignedIn();
        String defaultFinishTime = "00:00";

        if (signedIn == false) {
            return "00:00";
        }

        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        String finishTime = null;
        User signedUser = AccountHelper.from(this).getSignedUser(ixmeroRealm);

        if (signedUser != null) {
            // 그룹에 속해 있으면 첫 그룹의 종료시간을 사용합니다.
            if (!signedUser.getGroups().isEmpty()) {
                finishTime = signedUser.getGroups().first().getFinishTime();
            } else {
                finishTime = signedUser.getPreference().getFinishTime();
            }
        }

        String result = finishTime != null ? finishTime : defaultFinishTime;
        ixmeroRealm.close();

        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // onErrorComplete turns errors into completion, so both callbacks are empty and a failed
        // registration is silently dropped; the request runs on the io scheduler.
        if (AccountHelper.from(this).isSignedIn() == true) {
            APIManager.Companion.getV1Client().registerDevice()
                    .subscribeOn(Schedulers.io())
                    .onErrorComplete()
                    .subscribe(
                            new Action() {
                                @Override
                                public void run() throws Exception {
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            }
                    );
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Static helpers receive the application context here before anything below uses them; in
        // particular, IxmeroRealm.init must come before the Realm opened later in this method.
        fabric.init();

        OttoUtil.start();

        KakaoSDK.init(new KakaoSDKAdapter());
        IxmeroPreference.setContext(this);
        SharedPreferenceManager.init(this);
        DataAccessObject.init(this);
        IxmeroRealm.get().init(this);
        DateUtil.setContext(this);
        IxmeroAppWidgetUpdater.init(this);
        ScreenUtil.setContext(this);

        // Outside release mode this only records the test-data flag the first time; no data is
        // generated here.
        if(TestUtil.isReleaseMode() == false) {
            if(TestPreferenceManager.getInstance().isTestDataGenerated(this) == false) {
                TestPreferenceManager.getInstance().setTestDataGenerated(this, true);
            }
        }

        Facebook.init(this);
        fabric.initSignInState();

        FA.initialize(this);
        initGoogleAnalytics();

        // The finish time is synced only for a signed-in user with a goal ship when at least one
        // GoalDetail is stored. The Realm opened on this thread is closed before continuing.
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        User signedUser = AccountHelper.from(getApplicationContext()).getSignedUser(ixmeroRealm);
        int goalDetailSize = ixmeroRealm.where(GoalDetail.class).findAll().size();

        if(signedUser != null &&
                signedUser.getGoalShip() != null &&
                goalDetailSize > 0) {
            SyncDataService syncDataService = new SyncDataService();
            syncDataService.updateFinishTime(signedUser);
        }
        ixmeroRealm.close();

        OneSignalUtil.initialize(this);

        // Resumes work from a previous run: remaining image uploads and the stopwatch state.
        ImageUploadObservabkeKt.uploadRemainedImages(this);

        StopwatchService2.Companion.restore(this);
    }

    /**
     * Creates the app tracker with advertising-ID collection and exception reporting; in debug
     * mode, dry run keeps hits from being sent to Google Analytics.
     */
    private void initGoogleAnalytics() {
        AnalyticsTrackers.initialize(this);

        Tracker tracker = AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableExceptionReporting(true);

        if(TestUtil.isDebugMode()) {
            GoogleAnalytics.getInstance(this).setDryRun(true);
        }
    }

    /**
     * Does nothing when signed out. Otherwise it rebuilds local notifications, then enqueues
     * notification scheduling, date-change alarm registration and the stopwatch restore.
     */
    public void updateAlarmManager() {
        if(AccountHelper.from(this).isSignedIn() == true) {
            // notification을 모두 등록합니다.
            initNotification(this);

            TaskNotificationSchedulingService.Companion.enqueueInitAllNotifications(this);
            DateChangeSchedulingService.Companion.enqueueWorkWithRegisterAlarm(this);
            StopwatchService2.Companion.restore(this);
        }
    }

    private void initNotification(Context context) {
        LocalNotificationManager.Companion.initAllNotification(context);
    }

    /**
     * Configures Kakao login with AuthType.KAKAO_LOGIN_ALL, individual approval, saved form data,
     * no webview timer and secure mode off. The application context is fetched through get() when
     * the SDK asks for it.
     */
    private static class KakaoSDKAdapter extends KakaoAdapter {
        @Override
        public ISessionConfig getSessionConfig() {
            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    return new AuthType[]{AuthType.KAKAO_LOGIN_ALL};
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }
            };
        }

        @Override
        public IApplicationConfig getApplicationConfig() {
            return new IApplicationConfig() {
                @Override
                public Context getApplicationContext() {
                    return get().getApplicationContext();
                }
            };
        }
    }
}
