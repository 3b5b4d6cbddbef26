/*
 * Exposes keys of the private "GlobalPrefs" SharedPreferences file as typed field objects. Reads
 * go through the top-level methods, each bound to one key string and the default returned while
 * that key is unset. Writes go through edit(), which wraps the same SharedPreferences in a
 * GlobalPrefsEditor_ whose methods use the same key strings. Changes made there are stored once
 * that editor's apply() is called. A key string that differed between reader and editor method
 * would send reads and writes to different entries.
 */
package com.ixmero.android.application.preference;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class GlobalPrefs_ extends SharedPreferencesHelper {
    
    /**
     * Binds to the file named "GlobalPrefs" in private mode. Android hands back the same
     * SharedPreferences object for that name within a process, so several GlobalPrefs_ instances
     * see each other's stored values.
     */
    public GlobalPrefs_(Context context) {
        super(context.getSharedPreferences("GlobalPrefs", Context.MODE_PRIVATE));
    }
    
    /**
     * Each call makes a fresh editor over the shared file; values put through it stay pending
     * until that editor's apply() is called.
     */
    public GlobalPrefsEditor_ edit() {
        return new GlobalPrefsEditor_(getSharedPreferences());
    }
    
    /**
     * Returns "" rather than null while no settings string has been saved.
     */
    public StringPrefField appWidgetSettings() {
        return stringField("appWidgetSettings", "");
    }
    
    /**
     * Reads 0 until a version value is stored.
     */
    public IntPrefField cachedCurrentVersion() {
        return intField("cachedCurrentVersion", 0);
    }
    
    /**
     * Both ad dialog date keys are ints that read 0 until written.
     */
    public IntPrefField checkFreeStudymateAdDialogDate() {
        return intField("checkFreeStudymateAdDialogDate", 0);
    }
    
    public IntPrefField checkStudymateAdDialogDate() {
        return intField("checkStudymateAdDialogDate", 0);
    }
    
    /**
     * A plain string key that reads "" while unset.
     */
    public StringPrefField couponCode() {
        return stringField("couponCode", "");
    }
    
    /**
     * False until written, like most boolean keys in this class; the few that start true pass true
     * as the second argument.
     */
    public BooleanPrefField curriculumTry() {
        return booleanField("curriculumTry", false);
    }
    
    public BooleanPrefField curriculumTry2() {
        return booleanField("curriculumTry2", false);
    }
    
    public BooleanPrefField earlyBirdChecked() {
        return booleanField("earlyBirdChecked", false);
    }
    
    /**
     * One of the boolean keys that read true before anything is stored.
     */
    public BooleanPrefField enhanceMotivationMode() {
        return booleanField("enhanceMotivationMode", true);
    }
    
    /**
     * Reads 0L until written; the editor's groupInvitationId() writes it as a long as well.
     */
    public LongPrefField groupInvitationId() {
        return longField("groupInvitationId", 0L);
    }
    
    /**
     * Reads "" while unset, as do invitedGroupId and joinCode.
     */
    public StringPrefField groupJoinCode() {
        return stringField("groupJoinCode", "");
    }
    
    /**
     * Returns -1 while unset, matching the DefaultInt on the interface; a stored 0 therefore reads
     * as 0, not as unset.
     */
    public IntPrefField invitationCodeOfFriend() {
        return intField("invitationCodeOfFriend", -1);
    }
    
    public StringPrefField invitedGroupId() {
        return stringField("invitedGroupId", "");
    }
    
    /**
     * Reads true until false is stored.
     */
    public BooleanPrefField isEnableSeeOffdayDialogInBrief() {
        return booleanField("isEnableSeeOffdayDialogInBrief", true);
    }
    
    public BooleanPrefField isEnterAppUsingJoinCode() {
        return booleanField("isEnterAppUsingJoinCode", false);
    }
    
    /**
     * True on the first read from an empty file, since nothing has been written to the key yet;
     * the same holds for isFirstStopwatchIn.
     */
    public BooleanPrefField isFirstEnterToApp() {
        return booleanField("isFirstEnterToApp", true);
    }
    
    public BooleanPrefField isFirstStopwatchIn() {
        return booleanField("isFirstStopwatchIn", true);
    }
    
    /**
     * Starts true, matching DefaultBoolean(true) on the interface method.
     */
    public BooleanPrefField isNeedMigrationDailyTotaResult() {
        return booleanField("isNeedMigrationDailyTotaResult", true);
    }
    
    /**
     * Both never-show flags for the premium screens read false until set.
     */
    public BooleanPrefField isNeverShowAfterUpgradePremiumActivity() {
        return booleanField("isNeverShowAfterUpgradePremiumActivity", false);
    }
    
    public BooleanPrefField isNeverShowPremiumUpgradeDialog() {
        return booleanField("isNeverShowPremiumUpgradeDialog", false);
    }
    
    public BooleanPrefField isShowonBoardingPostCommentInputDialog() {
        return booleanField("isShowonBoardingPostCommentInputDialog", false);
    }
    
    public BooleanPrefField shouldOpendUpgradePopup() {
        return booleanField("shouldOpendUpgradePopup", false);
    }
    
    public BooleanPrefField shouldShowPromotionDialog() {
        return booleanField("shouldShowPromotionDialog", false);
    }
    
    public BooleanPrefField isNeverShowProDialog() {
        return booleanField("isNeverShowProDialog", false);
    }
    
    /**
     * Read as an int with a 0 default despite the is prefix; the editor method also uses intField,
     * so both sides use the same type.
     */
    public IntPrefField isNeverShowRecommandPurchaseDialog() {
        return intField("isNeverShowRecommandPurchaseDialog", 0);
    }
    
    /**
     * Reads true until false is stored.
     */
    public BooleanPrefField isNotiGroup() {
        return booleanField("isNotiGroup", true);
    }
    
    /**
     * The three welcome flags each have their own key and read false until written.
     */
    public BooleanPrefField isWelcomeCompletedButNotSync() {
        return booleanField("isWelcomeCompletedButNotSync", false);
    }
    
    public BooleanPrefField isWelcomeStep2CompletedButNotSync() {
        return booleanField("isWelcomeStep2CompletedButNotSync", false);
    }
    
    public BooleanPrefField isWelcomeStep3CompletedButNotSync() {
        return booleanField("isWelcomeStep3CompletedButNotSync", false);
    }
    
    public StringPrefField joinCode() {
        return stringField("joinCode", "");
    }
    
    /**
     * The last-day and last-click date keys are ints that read 0 until written.
     */
    public IntPrefField lastDayShowAfterUpgradePremiumActivity() {
        return intField("lastDayShowAfterUpgradePremiumActivity", 0);
    }
    
    public IntPrefField lastDayShowGroupRecommandationViewToAppDidLaunch() {
        return intField("lastDayShowGroupRecommandationViewToAppDidLaunch", 0);
    }
    
    public IntPrefField lastDayShowPurchaseDialogToAppDidLaunch() {
        return intField("lastDayShowPurchaseDialogToAppDidLaunch", 0);
    }
    
    public IntPrefField lastDoNotSeeTodayButtonClickDate() {
        return intField("lastDoNotSeeTodayButtonClickDate", 0);
    }
    
    /**
     * Reads 0 until a version code has been stored.
     */
    public IntPrefField lastLaunchedVersionCode() {
        return intField("lastLaunchedVersionCode", 0);
    }
    
    public IntPrefField lastShareCheckDate() {
        return intField("lastShareCheckDate", 0);
    }
    
    public IntPrefField nomoreProRecommandDate() {
        return intField("nomoreProRecommandDate", 0);
    }
    
    /**
     * A long that reads 0L while unset.
     */
    public LongPrefField notificationThreshold() {
        return longField("notificationThreshold", 0L);
    }
    
    /**
     * Reads "" while unset, never null.
     */
    public StringPrefField premiumBannerJson() {
        return stringField("premiumBannerJson", "");
    }
    
    public StringPrefField purchaseDialogDTO() {
        return stringField("purchaseDialogDTO", "");
    }
    
    public IntPrefField purchaseDialogNeverShowDay() {
        return intField("purchaseDialogNeverShowDay", 0);
    }
    
    /**
     * Reads 5 while unset, the only int default above 1 in this class.
     */
    public IntPrefField purchasePopFrequency() {
        return intField("purchasePopFrequency", 5);
    }
    
    /**
     * The three dialog flags from here on read true until false is written.
     */
    public BooleanPrefField showDataBackupGuideDialog() {
        return booleanField("showDataBackupGuideDialog", true);
    }
    
    public BooleanPrefField showFroFreeDialog() {
        return booleanField("showFroFreeDialog", true);
    }
    
    public BooleanPrefField showGoGroupDialog() {
        return booleanField("showGoGroupDialog", true);
    }
    
    /**
     * Reads 1 while unset, whereas sortOptionInTrashCan next reads 0.
     */
    public IntPrefField sortOptionInCompletedTask() {
        return intField("sortOptionInCompletedTask", 1);
    }
    
    public IntPrefField sortOptionInTrashCan() {
        return intField("sortOptionInTrashCan", 0);
    }
    
    /**
     * The two stopwatch background image strings are separate keys; each reads "" until it is set
     * on its own.
     */
    public StringPrefField stopwatchBackgroundImage() {
        return stringField("stopwatchBackgroundImage", "");
    }
    
    public StringPrefField stopwatchBackgroundImagePortrait() {
        return stringField("stopwatchBackgroundImagePortrait", "");
    }
    
    public BooleanPrefField studymateAdNotificationMode() {
        return booleanField("studymateAdNotificationMode", true);
    }
    
    /**
     * Reads 30000L while unset, the only long here with a non-zero default.
     */
    public LongPrefField ixmeroNotificationCooltime() {
        return longField("ixmeroNotificationCooltime", 30000L);
    }
    
    /**
     * Reads 0L while unset.
     */
    public LongPrefField togongADLimitTime() {
        return longField("togongADLimitTime", 0L);
    }
    
    /**
     * Write side: each method returns an editor field for the same key string as the reader of the
     * same name, and its setters return this editor so several puts can be chained before one
     * apply().
     */
    public static final class GlobalPrefsEditor_
            extends EditorHelper<GlobalPrefsEditor_> {
        
        /**
         * Package-private, so instances come from GlobalPrefs_.edit().
         */
        GlobalPrefsEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }
        
        /**
         * Stores a string under appWidgetSettings; after a remove the reader returns "" again.
         */
        public StringPrefEditorField<GlobalPrefsEditor_> appWidgetSettings() {
            return stringField("appWidgetSettings");
        }
        
        /**
         * Writes an int that the reader's intField returns with default 0.
         */
        public IntPrefEditorField<GlobalPrefsEditor_> cachedCurrentVersion() {
            return intField("cachedCurrentVersion");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> checkFreeStudymateAdDialogDate() {
            return intField("checkFreeStudymateAdDialogDate");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> checkStudymateAdDialogDate() {
            return intField("checkStudymateAdDialogDate");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> couponCode() {
            return stringField("couponCode");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> curriculumTry() {
            return booleanField("curriculumTry");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> curriculumTry2() {
            return booleanField("curriculumTry2");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> earlyBirdChecked() {
            return booleanField("earlyBirdChecked");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> enhanceMotivationMode() {
            return booleanField("enhanceMotivationMode");
        }
        
        public LongPrefEditorField<GlobalPrefsEditor_> groupInvitationId() {
            return longField("groupInvitationId");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> groupJoinCode() {
            return stringField("groupJoinCode");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> invitationCodeOfFriend() {
            // Writes an int; storing -1 makes the value look the same as the unset default.
            return intField("invitationCodeOfFriend");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> invitedGroupId() {
            return stringField("invitedGroupId");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isEnableSeeOffdayDialogInBrief() {
            return booleanField("isEnableSeeOffdayDialogInBrief");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isEnterAppUsingJoinCode() {
            return booleanField("isEnterAppUsingJoinCode");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isFirstEnterToApp() {
            return booleanField("isFirstEnterToApp");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isFirstStopwatchIn() {
            return booleanField("isFirstStopwatchIn");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isNeedMigrationDailyTotaResult() {
            return booleanField("isNeedMigrationDailyTotaResult");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isNeverShowAfterUpgradePremiumActivity() {
            return booleanField("isNeverShowAfterUpgradePremiumActivity");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isNeverShowPremiumUpgradeDialog() {
            return booleanField("isNeverShowPremiumUpgradeDialog");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isNeverShowProDialog() {
            return booleanField("isNeverShowProDialog");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> isNeverShowRecommandPurchaseDialog() {
            // An int field, matching the reader's intField for the same key.
            return intField("isNeverShowRecommandPurchaseDialog");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isNotiGroup() {
            return booleanField("isNotiGroup");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isWelcomeCompletedButNotSync() {
            return booleanField("isWelcomeCompletedButNotSync");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isWelcomeStep2CompletedButNotSync() {
            return booleanField("isWelcomeStep2CompletedButNotSync");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> isWelcomeStep3CompletedButNotSync() {
            return booleanField("isWelcomeStep3CompletedButNotSync");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> joinCode() {
            return stringField("joinCode");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> lastDayShowAfterUpgradePremiumActivity() {
            return intField("lastDayShowAfterUpgradePremiumActivity");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> lastDayShowGroupRecommandationViewToAppDidLaunch() {
            return intField("lastDayShowGroupRecommandationViewToAppDidLaunch");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> lastDayShowPurchaseDialogToAppDidLaunch() {
            return intField("lastDayShowPurchaseDialogToAppDidLaunch");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> lastDoNotSeeTodayButtonClickDate() {
            return intField("lastDoNotSeeTodayButtonClickDate");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> lastLaunchedVersionCode() {
            return intField("lastLaunchedVersionCode");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> lastShareCheckDate() {
            return intField("lastShareCheckDate");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> nomoreProRecommandDate() {
            return intField("nomoreProRecommandDate");
        }
        
        public LongPrefEditorField<GlobalPrefsEditor_> notificationThreshold() {
            // A long field, matching the reader's longField and its 0L default.
            return longField("notificationThreshold");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> premiumBannerJson() {
            return stringField("premiumBannerJson");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> purchaseDialogDTO() {
            return stringField("purchaseDialogDTO");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> purchaseDialogNeverShowDay() {
            return intField("purchaseDialogNeverShowDay");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> purchasePopFrequency() {
            // Writing 5 leaves reads looking the same as when the key is unset.
            return intField("purchasePopFrequency");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> showDataBackupGuideDialog() {
            return booleanField("showDataBackupGuideDialog");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> showFroFreeDialog() {
            return booleanField("showFroFreeDialog");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> showGoGroupDialog() {
            return booleanField("showGoGroupDialog");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> sortOptionInCompletedTask() {
            // Writing 1 matches the default the reader returns while unset.
            return intField("sortOptionInCompletedTask");
        }
        
        public IntPrefEditorField<GlobalPrefsEditor_> sortOptionInTrashCan() {
            return intField("sortOptionInTrashCan");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> stopwatchBackgroundImage() {
            return stringField("stopwatchBackgroundImage");
        }
        
        public StringPrefEditorField<GlobalPrefsEditor_> stopwatchBackgroundImagePortrait() {
            return stringField("stopwatchBackgroundImagePortrait");
        }
        
        public BooleanPrefEditorField<GlobalPrefsEditor_> studymateAdNotificationMode() {
            return booleanField("studymateAdNotificationMode");
        }
        
        public LongPrefEditorField<GlobalPrefsEditor_> ixmeroNotificationCooltime() {
            // Long field for the cooltime key; removing the entry makes reads return 30000L again.
            return longField("ixmeroNotificationCooltime");
        }
        
        public LongPrefEditorField<GlobalPrefsEditor_> togongADLimitTime() {
            // Like the other methods, its field's setters chain back to this editor.
            return longField("togongADLimitTime");
        }
        
    }
    
}
