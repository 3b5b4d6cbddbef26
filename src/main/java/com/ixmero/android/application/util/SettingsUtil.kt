/*
 * Reads device settings and permission states, and opens the system settings screens the app
 * depends on. The can and isEnabled checks report whether overlay drawing, notification-policy
 * access and the app's own accessibility service are granted, and return true on API levels that
 * lack the permission. Each startSettingsFor method opens the matching screen with
 * startActivityForResult and one of three request codes, so the caller's onActivityResult can run
 * the same check again. The remaining getters return locale, time zone, device id and keyboard
 * values as strings.
 */
package com.ixmero.android.application.util

import android.annotation.TargetApi
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.ixmero.android.application.mvc.controller.curtain.IxmeroAccessibilityService
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object SettingsUtil {
    /**
     * These request codes are distinct, so onActivityResult can tell which settings screen has
     * returned.
     */
    const val SETTING_OVERLAY_REQ = 0x1111
    const val SETTING_ACCESSIBLILITY_REQ = 0x2222
    const val SETTING_NOTIFICATIONPOLICY_REQ = 0x3333   //방해 금지기능


    /**
     * Below Marshmallow there is no runtime overlay permission, so this reports it as granted.
     */
    fun canDrawOverlays(context: Context) : Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Settings.canDrawOverlays(context) else true
    }

    fun canNotificationPolicy(context: Context) : Boolean{
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.isNotificationPolicyAccessGranted
            notificationManager.isNotificationPolicyAccessGranted
        } else {
            true
        }
    }


    /**
     * Joins language and country with a hyphen, e.g. "en-US". An empty country gives "en-".
     */
    fun getAcceptLanguage(): String {
        return "${Locale.getDefault().language}-${Locale.getDefault().country}"
    }

    fun getAndroidID(context: Context): String {
        return Settings.Secure.getString(context.contentResolver,
                Settings.Secure.ANDROID_ID)
    }

    /**
     * Returns the id of the default input method, or an empty string when the setting is unset or
     * the read throws.
     */
    fun getCurrentKeyboardName(context: Context): String {
        return try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
                    ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Differs from getAcceptLanguage only in lowercasing the country: "en-US" becomes "en-us".
     */
    fun getLocale(): String {
        val locale = "${Locale.getDefault().language}-${Locale.getDefault().country.toLowerCase()}"
        return locale
    }

    fun getTimeZone(): String {
        return TimeZone.getDefault().getID()
    }


    fun getUtcOffset(): String {
        val tz = TimeZone.getTimeZone("GMT")
        val c = Calendar.getInstance(tz, Locale.getDefault())
        val currentLocalTime = c.time
        // SimpleDateFormat formats in the default time zone, so the Calendar's GMT zone does not
        // change the result; "+0900" is split after the sign and hours into "+09:00".
        val date = SimpleDateFormat("Z").format(currentLocalTime)
        return "${date.substring(0, 3)}:${date.substring(3, 5)}"
    }


    fun isEnabledAccessibilityService(context: Context): Boolean {
        // Starts at 2, so a missing ACCESSIBILITY_ENABLED setting still leads to the services list
        // being checked rather than to false.
        var accessibilityEnabled = 2
        try {
            accessibilityEnabled = Settings.Secure.getInt(context.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED);

        } catch (ignored: Settings.SettingNotFoundException) {
        };

        val TAG_Prevention = ":"
        if (accessibilityEnabled > 0) {
            val services = Settings.Secure.getString(context.contentResolver,
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES)
            if (services != null) {
                val myId = "${context.packageName}/${IxmeroAccessibilityService::class.java.canonicalName}"
                // The setting is a colon-separated list of package/class entries. Trailing empty
                // entries are dropped, and the result is true when any entry is a substring of
                // this app's package/canonical-class id.
                return services.split(TAG_Prevention.toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray().any { myId.contains(it) }
            } else {
                return false
            }
        } else {
            return false;
        };
    }


    @TargetApi(Build.VERSION_CODES.M)
    fun startSettingsForOverlay(activity: Activity) {

        // The package URI opens the overlay screen for this app, and the result returns with
        // SETTING_OVERLAY_REQ.
        activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)), SETTING_OVERLAY_REQ)

    }

    fun startSettingsForAccessibility(activity: Activity) {
        // Opens the general accessibility list, where the user turns the service on;
        // isEnabledAccessibilityService then confirms it.
        activity.startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), SETTING_ACCESSIBLILITY_REQ);

    };

    @TargetApi(Build.VERSION_CODES.M)
    fun startSettingsForOverlay(fragment: Fragment) {

        // The result is delivered to this fragment's onActivityResult, not the activity's.
        fragment.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + fragment.activity?.packageName)), SETTING_OVERLAY_REQ)

    }

    fun startSettingsForAccessibility(fragment: Fragment) {
        fragment.startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS), SETTING_ACCESSIBLILITY_REQ);

    };


    @TargetApi(Build.VERSION_CODES.N)
    fun startSettingsForNotificationPolicy(activity : Activity){
        // Opens the Do Not Disturb access screen; canNotificationPolicy reads the user's choice
        // afterwards.
        activity.startActivityForResult(Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS), SETTING_NOTIFICATIONPOLICY_REQ);

    }



}
