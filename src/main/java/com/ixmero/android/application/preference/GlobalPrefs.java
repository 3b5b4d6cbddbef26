package com.ixmero.android.application.preference;

/**
 * Keys for the app-wide "GlobalPrefs" store; the defaults are defined in GlobalPrefs_, not here.
 */
public interface GlobalPrefs {

    /* -- 통공 광고 관련 -- */
    long togongADLimitTime();

    boolean isNeedMigrationDailyTotaResult();

    public long groupInvitationId();

    public String invitedGroupId();

    public String joinCode();

    public String groupJoinCode();

    public int invitationCodeOfFriend();

    public boolean showGoGroupDialog();

    public int cachedCurrentVersion();

    public int lastShareCheckDate();

    public int purchasePopFrequency();

    public int purchaseDialogNeverShowDay();

    public long notificationThreshold();

    public int lastLaunchedVersionCode();

    public boolean studymateAdNotificationMode();

    public int checkStudymateAdDialogDate();

    public int checkFreeStudymateAdDialogDate();

    public String purchaseDialogDTO();

    public String premiumBannerJson();

    public String stopwatchBackgroundImage();

    public String stopwatchBackgroundImagePortrait();

    public String couponCode();

    public int nomoreProRecommandDate();

    /**
     * Despite the "is" prefix this is an int, with default zero.
     */
    public int isNeverShowRecommandPurchaseDialog();

    public int lastDoNotSeeTodayButtonClickDate();

    public boolean isNeverShowPremiumUpgradeDialog();

    public int lastDayShowPurchaseDialogToAppDidLaunch();

    public int lastDayShowAfterUpgradePremiumActivity();

    public boolean isNeverShowAfterUpgradePremiumActivity();

    public boolean isNeverShowProDialog();

    public boolean isNotiGroup();

    public boolean isEnterAppUsingJoinCode();

    public boolean curriculumTry();

    public boolean curriculumTry2();

    public int lastDayShowGroupRecommandationViewToAppDidLaunch();

    public int sortOptionInCompletedTask();

    public String appWidgetSettings();

    public boolean isEnableSeeOffdayDialogInBrief();

    public boolean earlyBirdChecked();

    public boolean isFirstStopwatchIn();

    public boolean isFirstEnterToApp();

    public boolean isWelcomeCompletedButNotSync();

    public boolean isWelcomeStep2CompletedButNotSync();

    public boolean isWelcomeStep3CompletedButNotSync();

    public boolean enhanceMotivationMode();

    public int sortOptionInTrashCan();

    /**
     * Read as a long; the default is set in GlobalPrefs_.
     */
    public long ixmeroNotificationCooltime();

    public boolean showDataBackupGuideDialog();

    public boolean showFroFreeDialog();
}
