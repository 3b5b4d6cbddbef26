/*
 * Reports analytics to Firebase Analytics: it logs named events and sets user properties
 * describing the signed-in user, the app build, the device, the subscription state and
 * notification preferences. Every method fetches the FirebaseAnalytics instance for the
 * application context and writes properties by key. initUserTag writes the full set,
 * updateUserProperites resends the identity, position and approval subset, and the other update
 * methods each rewrite one or two keys when a single value changes. A property keeps whatever
 * value was written to it last, so these methods can overwrite each other, as initUserTag and
 * updateStudymateAdAlarm both do with "ad_alarm".
 */
package com.ixmero.android.application.util

import android.annotation.SuppressLint
import android.os.Build
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.entity.realm.model.User
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference
import java.util.Locale

class Firebase {

    companion object {
        /**
         * Resolves the string resource id to the event name and logs it with no parameters.
         */
        fun event(stringId: Int) {
            FirebaseAnalytics.getInstance(applicationContext).logEvent(applicationContext.getString(stringId), null)
        }

        @SuppressLint("Range")
        fun initUserTag(user: User, platform : String?, createdAt : String?) {
            FirebaseAnalytics.getInstance(applicationContext).apply {
                setUserProperty("email", user.email)
                setUserProperty("name", user.name)
                setUserProperty("provider", user.providerString)
                // The version type is derived from the version-name literal: a name starting with
                // "beta" is reported as "beta", anything else as "production".
                setUserProperty("app_version_type", if ("0.30.44".startsWith("beta")) "beta" else "production")
                setUserProperty("app_version_name", "0.30.44")
                setUserProperty("app_version_code", "505")
                setUserProperty("android_version", Build.VERSION.RELEASE)
                setUserProperty("android_api_level", Build.VERSION.SDK_INT.toString())

                val locale = Locale.getDefault()
                setUserProperty("language_code", locale.language)

                // Both study-mate and pre-study-mate positions count as "true".
                setUserProperty("is_studymate", (user.position.isStudyMate || user.position.isPreStudyMate).toString())
                setUserProperty("user_position", user.anliyticsPosition.name)

                // With an active approval, the product and premium types come from it; without
                // one, the fixed values "normal" and "not_premium" are written, so stale values
                // are replaced.
                user.activeStudymateApproval?.let {
                    setUserProperty("product_type", it.productType)
                    setUserProperty("primium_type", it.premiumTypeString)

                } ?: run {
                    setUserProperty("product_type", "normal")
                    setUserProperty("primium_type", "not_premium")

                }

                // "goal" is only written when a goal exists, in the form "title / detail";
                // otherwise any earlier value stays.
                user.goalShip?.let {
                    setUserProperty("goal", "${it.goalTitle} / ${it.goalDetailTitle}")
                }

                // created_at and platform are skipped when null, which keeps any value set
                // earlier.
                createdAt?.let { setUserProperty("created_at", it)}

                platform?.let { setUserProperty("platform", it)}

                // A missing preference object counts as enabled, so each of these three flags is
                // reported as "true".
                setUserProperty("ad_alarm", (user.preference?.adAlarm ?: true).toString())
                setUserProperty("wise_saying_notification_mode", (user.preference?.wiseSayingNotificationMode ?: true).toString())
                setUserProperty("group_notification_mode", (user.preference?.groupNotificationMode ?: true).toString())

            }
        }

        /**
         * Maps the flag to "belonging" or "left".
         */
        fun updateGroupStateProperty(exists: Boolean) {
            FirebaseAnalytics.getInstance(applicationContext).apply {
                setUserProperty("group_exist", if (exists) "belonging" else "left")
            }
        }

        /**
         * 하루 총 달성률과 하루 총 실행 시간(초)을 사용자 속성으로 기록한다.
         */
        fun updateDailyTotalResult(achievementRate : Int, doneSecond : Long) {
            FirebaseAnalytics.getInstance(applicationContext).apply {
                setUserProperty("achievement_rate", achievementRate.toString())
                setUserProperty("donesecond", doneSecond.toString())
            }
        }

        fun updateStudymateAdAlarm(enabled : Boolean) {
            FirebaseAnalytics.getInstance(applicationContext).run { setUserProperty("ad_alarm", enabled.toString()) }
        }

        fun updateTaskNumber(user: User) {
            // The count is the size of user.noArchivedTasks, written as a decimal string.
            FirebaseAnalytics.getInstance(applicationContext).run { setUserProperty("task_count", user.noArchivedTasks.size.toString()) }
        }

        fun updateMembership() {
            FirebaseAnalytics.getInstance(applicationContext).run { setUserProperty("pro_version", CertificationPreference.getInstance().getCertificatedProductType(applicationContext).toString()) }
        }

        fun updateUserPosition(userPosition : String) {
            FirebaseAnalytics.getInstance(applicationContext).run { setUserProperty("user_position", userPosition) }
        }

        /**
         * Writes the same identity, position and approval properties as initUserTag, but not the
         * build, device, goal or preference properties.
         */
        fun updateUserProperites(user: User) {
            FirebaseAnalytics.getInstance(applicationContext).apply {
                setUserProperty("email", user.email)
                setUserProperty("name", user.name)
                setUserProperty("provider", user.providerString)

                setUserProperty("is_studymate", (user.position.isStudyMate || user.position.isPreStudyMate).toString())
                setUserProperty("user_position", user.anliyticsPosition.name)

                user.activeStudymateApproval?.let {
                    setUserProperty("product_type", it.productType)
                    setUserProperty("primium_type", it.premiumTypeString)
                } ?: run {
                    setUserProperty("product_type", "normal")
                    setUserProperty("primium_type", "not_premium")
                }
            }
        }

        /**
         * Uses the same "goal / detail" format as initUserTag, so both paths produce comparable
         * values.
         */
        fun updateGoal(goal: String, goalDetail: String) {
            FirebaseAnalytics.getInstance(applicationContext).setUserProperty("goal", "$goal / $goalDetail")
        }
    }
}
