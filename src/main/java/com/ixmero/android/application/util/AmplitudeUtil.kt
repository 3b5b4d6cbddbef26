/*
 * Sends analytics events and user properties to Amplitude. Every method fetches the client through
 * getAmplitudeClient, then either logs an event or builds a JSONObject of properties and passes it
 * to setUserProperties. initUserProperties sets the user id and sends the fullest snapshot:
 * identity, app build, device, locale, studymate status, product, goal and notification flags.
 * Each update method puts only its own keys, so one call never sends the keys that other methods
 * own. clear drops the properties held by the client.
 */
package com.ixmero.android.application.util

import android.app.Application
import android.os.Build
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.entity.realm.model.GoalShip
import com.ixmero.android.application.entity.realm.model.StudymateApproval
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference
import org.json.JSONObject
import java.util.Locale

class AmplitudeUtil {

    companion object {
        /**
         * Every method calls this instead of keeping a field, and it initializes the default
         * instance with the application context each time. Because initialize returns the client,
         * the call can be chained and returned directly.
         */
        private fun getAmplitudeClient(): AmplitudeClient {
            return Amplitude.getInstance().initialize(applicationContext, "YOUR_AMPLITUDE_API_KEY")
        }

        /**
         * Foreground tracking hooks into the Application, which is why this takes an Application
         * rather than a Context.
         */
        fun init(application: Application) {
            getAmplitudeClient().enableForegroundTracking(application)
        }

        /**
         * Resolves a string resource to its text first, so an id and the same plain string log one
         * identical event name.
         */
        fun logEvent(eventResId: Int) {
            logEvent(applicationContext.getString(eventResId))
        }

        fun logEvent(event: String) {
            getAmplitudeClient().logEvent(event)
        }

        /**
         * The user id is the email, so events from devices signed in with the same email join one
         * user. platform and createdAt are put only when non-null, and a null value sends no key
         * at all.
         */
        fun initUserProperties(user: User, platform: String?, createdAt: String?) {
            val amplitudeClient = getAmplitudeClient()

            amplitudeClient.setUserId(user.email)

            val userProperties = JSONObject()
            userProperties.put("email", user.email)
            userProperties.put("name", user.name)
            userProperties.put("provider", user.providerString)
            userProperties.put("app_version_type", if ("0.30.38".startsWith("beta")) "beta" else "production")
            userProperties.put("app_version_name", "0.30.38")
            userProperties.put("app_version_code", "496")
            userProperties.put("android_version", android.os.Build.VERSION.RELEASE)
            userProperties.put("android_api_level", Build.VERSION.SDK_INT.toString())
            val locale = Locale.getDefault()
            val currentLanguage = locale.language
            userProperties.put("language_code", currentLanguage)
            // Pre-studymates count as studymates here, so is_studymate is "true" for either
            // position and "false" otherwise.
            userProperties.put("is_studymate", (user.position.isStudyMate || user.position.isPreStudyMate).toString())
            userProperties.put("user_position", user.anliyticsPosition.name)
            // Without an active approval, product_type and primium_type fall back to "normal" and
            // "not_premium". The two keys are therefore present in every snapshot.
            val recentPaymentedStudymateApproval: StudymateApproval? = user.activeStudymateApproval
            if (recentPaymentedStudymateApproval != null) {
                userProperties.put("product_type", recentPaymentedStudymateApproval.productType)
                userProperties.put("primium_type", recentPaymentedStudymateApproval.premiumTypeString) ?: {
                    userProperties.put("product_type", "normal")
                    userProperties.put("primium_type", "not_premium")
                }()
            } else {
                userProperties.put("product_type", "normal")
                userProperties.put("primium_type", "not_premium")
            }

            // The goal is sent as "title / detail", for example "Exam / Math". updateGoal writes
            // the same shape, so later updates replace it with a matching value.
            val goalShip: GoalShip? = user.goalShip
            if (goalShip != null) {
                userProperties.put("goal", goalShip.goalTitle + " / " + goalShip.goalDetailTitle)
            }

            createdAt?.let {
                userProperties.put("created_at", createdAt)
            }

            platform?.let {
                userProperties.put("platform", platform)
            }

            // A missing preference counts as on: when user.preference is null, all three
            // notification flags are sent as "true".
            userProperties.put("ad_alarm", (user.preference?.adAlarm ?: true).toString())
            userProperties.put("wise_saying_notification_mode", (user.preference?.wiseSayingNotificationMode ?: true).toString())
            userProperties.put("group_notification_mode", (user.preference?.groupNotificationMode ?: true).toString())
            amplitudeClient.setUserProperties(userProperties)
        }

        /**
         * Resends only the identity, studymate and product keys from the user. Version, device,
         * locale, goal and notification keys are not put here, and the user id is not set again.
         */
        fun updateUserProperties(user: User) {
            val amplitudeClient = getAmplitudeClient()

            val userProperties = JSONObject()
            userProperties.put("email", user.email)
            userProperties.put("name", user.name)
            userProperties.put("provider", user.providerString)
            userProperties.put("is_studymate", (user.position.isStudyMate || user.position.isPreStudyMate).toString())
            userProperties.put("user_position", user.anliyticsPosition.name)
            val recentPaymentedStudymateApproval: StudymateApproval? = user.activeStudymateApproval
            if (recentPaymentedStudymateApproval != null) {
                userProperties.put("product_type", recentPaymentedStudymateApproval.productType)
                userProperties.put("primium_type", recentPaymentedStudymateApproval.premiumTypeString) ?: {
                    userProperties.put("product_type", "normal")
                    userProperties.put("primium_type", "not_premium")
                }()
            } else {
                userProperties.put("product_type", "normal")
                userProperties.put("primium_type", "not_premium")
            }
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateTaskNumber(user: User) {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()
            // Counts only the tasks in noArchivedTasks; five such tasks go as "5".
            userProperties.put("task_count", user.noArchivedTasks.size.toString())
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateMembership() {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()
            // Reads the certified product type from CertificationPreference at call time, not from
            // a User. It reflects whatever that preference holds when this runs.
            userProperties.put("pro_version", CertificationPreference.getInstance().getCertificatedProductType(applicationContext).toString())
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateStudymateAdAlarm(isOn: Boolean) {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()
            userProperties.put("ad_alarm", isOn.toString())
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateGoal(goal: String, goalDetail: String) {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()

            userProperties.put("goal", goal + " / " + goalDetail)
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateGroupStateProperty(isExist: Boolean) {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()

            // true maps to "belonging" and false to "left", so the property never holds a raw
            // boolean.
            userProperties.put("group_exist", if (isExist)
                "belonging"
            else
                "left")
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateDailyTotalResult(achievementRate: Int, doneSecond: Long) {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()
            // Both numbers go as strings, for example 75 becomes "75".
            userProperties.put("achievement_rate", achievementRate.toString())
            userProperties.put("donesecond", doneSecond.toString())
            amplitudeClient.setUserProperties(userProperties)
        }

        fun updateUserPosition(userPosition: String) {
            val amplitudeClient = getAmplitudeClient()
            val userProperties = JSONObject()
            userProperties.put("user_position", userPosition)
            amplitudeClient.setUserProperties(userProperties)
        }

        /**
         * Only the properties are cleared; the user id set in initUserProperties is not touched
         * here.
         */
        fun clear() {
            val amplitudeClient = getAmplitudeClient()
            amplitudeClient.clearUserProperties()
        }

    }
}
