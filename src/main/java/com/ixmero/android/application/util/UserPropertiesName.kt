/*
 * Holds string constants in a companion object, so callers read them as UserPropertiesName.X
 * without an instance; the class has no state or methods. Most constants are property key names.
 * The *_VALUE constants and the BUILD_TYPE_ pair are values rather than keys. The FIREBASE_ group
 * uses key strings that differ from those of the similarly named constants above it.
 */
package com.ixmero.android.application.util

class UserPropertiesName {
    companion object {
        const val NAME = "name"

        const val PROVIDER = "provider"

        /**
         * ACHV and SEC hold the daily-total keys. FIREBASE_ACHV and FIREBASE_SEC below use
         * different strings, so the two sets are not interchangeable.
         */
        const val ACHV = "daily_total_result_achievement_rate"
        const val SEC = "daily_total_result_done_second"
        const val TASK_COUNT = "task_number"
        const val LOCALE = "locale"
        const val IS_STUDYMATE = "is_studymate"

        const val DATE_SIGNUP = "created_at"

        const val LANGUAGE = "language"

        const val BUILD_NAME = "app_version_name"
        const val BUILD_CODE = "app_version_code"
        const val BUILD_TYPE = "app_version_type"
        const val PLATFORM = "platform"


        const val EMAIL = "email"
        const val OS_NAME = "android_version"
        const val OS_CODE = "android_api_level"

        const val GOAL_ID = "goal_id"
        const val GOAL_DETAIL_ID = "goal_detail_id"
        const val SECOND_GOAL_DETAIL_ID = "second_goal_detail_id"
        const val THIRD_GOAL_DETAIL_ID = "third_goal_detail_id"
        const val MEMBERSHIP = "membership"

        /**
         * The key string is "goal", unlike GOAL_ID's "goal_id".
         */
        const val GOAL_NAME = "goal"

        const val PRIMIUM_TYPE = "primium_type"
        const val PRODUCT_TYPE = "product_type"

        const val MY_INVITATION_CODE = "invitation_code"

        /**
         * This is a value, not a key. Its name pairs it with PRIMIUM_TYPE, as
         * DEFAULT_PRODUCT_TYPE_VALUE pairs with PRODUCT_TYPE.
         */
        const val DEFAULT_PRIMIUM_TYPE_VALUE = "not_premium"

        const val DEFAULT_PRODUCT_TYPE_VALUE = "normal"

        //firebase user property
        const val FIREBASE_MEMBERSHIP = "pro_version"
        /**
         * Uses "language_code", while LOCALE and LANGUAGE are the separate keys "locale" and
         * "language".
         */
        const val FIREBASE_LOCALE = "language_code"
        const val FIREBASE_ACHV = "achievement_rate"
        const val FIREBASE_SEC = "donesecond"
        const val FIREBASE_TASK_COUNT = "task_count"
        const val FIREBASE_GROUP_STATE = "group_exist"

        const val BUILD_TYPE_PRODUCTION = "production"
        const val BUILD_TYPE_BETA = "beta"

        const val USER_POSITION = "user_position"

        const val AD_ALARM = "ad_alarm"

        const val GROUP_NOTIFICATION_MODE = "group_notification_mode"
        const val WISE_SAYING_NOTIFICATION_MODE = "wise_saying_notification_mode"

        // 그룹 상태
        const val GROUP_STATE = "group_state"

        // 그룹에 속해있음 : belonging
        const val TRUE_GROUP_STATE_VALUE = "belonging"

        // 그룹에 속해있지 않음 : left
        const val FALSE_GROUP_STATE_VALUE = "left"

        const val POINT = "point"

        const val UTC_OFFSET = "utc_offset"

        const val TIME_ZONE = "time_zone"
    }
}
