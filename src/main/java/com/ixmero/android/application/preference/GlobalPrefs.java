/*
 * Declares the keys of the settings store with their value types and, through the Default
 * annotations, the value read while a key has never been written. For the keys GlobalPrefs_ reads,
 * those without an annotation fall back to 0, 0L, false or "" there.
 */
package com.ixmero.android.application.preference;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultLong;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

/**
 * Keys for the app-wide "GlobalPrefs" store; AndroidAnnotations generates GlobalPrefs_ from it.
 */
@SharedPref(SharedPref.Scope.UNIQUE)
public interface GlobalPrefs {

    /* -- 통공 광고 관련 -- */
    long togongADLimitTime();

    /**
     * Reads true until false is written, unlike most boolean keys here, which start false.
     */
    @DefaultBoolean(true)
    boolean isNeedMigrationDailyTotaResult();

    public long groupInvitationId();

    public String invitedGroupId();

    public String joinCode();

    public String groupJoinCode();

    /**
     * The only int key here that starts at -1, which keeps it distinguishable from a stored 0.
     */
    @DefaultInt(-1)
    public int invitationCodeOfFriend();

    @DefaultBoolean(true)
    public boolean showGoGroupDialog();

    /**
     * Reads 0 until written, as does lastLaunchedVersionCode below.
     */
    public int cachedCurrentVersion();

    public int createTaskCount();

    public int createFutureTaskCount();

    public int createAlarmTaskCount();

    public int lastShareCheckDate();

    /**
     * Starts at 5 rather than 0 when nothing is stored.
     */
    @DefaultInt(5)
    public int purchasePopFrequency();

    public int purchaseDialogNeverShowDay();

    public long notificationThreshold();

    public int lastLaunchedVersionCode();

    @DefaultBoolean(true)
    public boolean studymateAdNotificationMode();

    public int checkStudymateAdDialogDate();

    public int checkFreeStudymateAdDialogDate();

    /**
     * Stored as a plain String; GlobalPrefs_ returns "" for this and premiumBannerJson while
     * unset.
     */
    public String purchaseDialogDTO();

    public String premiumBannerJson();

    public String stopwatchBackgroundImage();

    public String stopwatchBackgroundImagePortrait();

    public String couponCode();

    public int nomoreProRecommandDate();

    /**
     * Despite the is prefix this is an int, and GlobalPrefs_ reads it with intField, so callers
     * get an IntPrefField.
     */
    public int isNeverShowRecommandPurchaseDialog();

    public int lastDoNotSeeTodayButtonClickDate();

    public boolean isNeverShowPremiumUpgradeDialog();

    public int lastDayShowPurchaseDialogToAppDidLaunch();

    public int lastDayShowAfterUpgradePremiumActivity();

    public boolean isNeverShowAfterUpgradePremiumActivity();

    public boolean isNeverShowProDialog();

    public boolean isShowonBoardingPostCommentInputDialog();

    public boolean shouldOpendUpgradePopup();

    public boolean shouldShowPromotionDialog();

    /**
     * Starts true, like every other boolean here that carries DefaultBoolean(true).
     */
    @DefaultBoolean(true)
    public boolean isNotiGroup();

    public boolean isEnterAppUsingJoinCode();

    public boolean curriculumTry();

    public boolean curriculumTry2();

    public int lastDayShowGroupRecommandationViewToAppDidLaunch();

    /**
     * Starts at 1, while sortOptionInTrashCan below starts at 0.
     */
    @DefaultInt(1)
    public int sortOptionInCompletedTask();

    public String appWidgetSettings();

    @DefaultBoolean(true)
    public boolean isEnableSeeOffdayDialogInBrief();

    public boolean earlyBirdChecked();

    @DefaultBoolean(true)
    public boolean isFirstStopwatchIn();

    @DefaultBoolean(true)
    public boolean isFirstEnterToApp();

    /**
     * The three welcome flags are separate keys that read false until written, so setting one
     * leaves the others unchanged.
     */
    public boolean isWelcomeCompletedButNotSync();

    public boolean isWelcomeStep2CompletedButNotSync();

    public boolean isWelcomeStep3CompletedButNotSync();

    @DefaultBoolean(true)
    public boolean enhanceMotivationMode();

    public int sortOptionInTrashCan();

    /**
     * Read as a long; the default is set by @DefaultLong below.
     */
    @DefaultLong(30000L)
    public long ixmeroNotificationCooltime();

    /**
     * Both of the last two flags read true until false is stored.
     */
    @DefaultBoolean(true)
    public boolean showDataBackupGuideDialog();

    @DefaultBoolean(true)
    public boolean showFroFreeDialog();
}
