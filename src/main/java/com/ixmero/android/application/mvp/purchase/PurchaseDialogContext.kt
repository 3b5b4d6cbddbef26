/*
 * Names the places in the app from which a purchase dialog can be opened, each constant carrying
 * the fixed snake_case string given in its constructor.
 */
package com.ixmero.android.application.mvp.purchase

/**
 * serverString is written out per constant and never derived from the name, so renaming a constant
 * keeps its string, while editing a string changes what every reader of serverString gets. Code
 * comparing against these strings must match each literal exactly, spelling included.
 */
enum class PurchaseDialogContext (val serverString: String) {

    GROUP_JOIN_BUTTON_DID_CLICK(serverString = "group_join_button_did_click"),
    GROUP_CREATE_BUTTON_DID_CLICK(serverString = "group_create_button_did_click"),

    BRIEFING_BUTTON_DID_CLICK(serverString = "briefing_button_did_click"),
    REPORT_BUTTON_DID_CLICK(serverString = "report_button_did_click"),
    MANAGER_BUTTON_DID_CLICK(serverString = "manager_buttom_did_click"),
    WAKE_UP_BUTTON_DID_CLICK(serverString = "wake_up_button_did_click"),
    PLAN_START_BUTTON_DID_CLICK(serverString = "plan_start_button_did_click"),
    PLAN_FINISH_BUTTON_DID_CLICK(serverString = "plan_finish_button_did_click"),
    FEEDBACK_BUTTON_DID_CLICK(serverString = "feedback_button_did_click"),
    APP_DID_LAUNCH(serverString = "app_did_launch"),
    STOPWATCH_DID_SAVE(serverString = "stopwatch_did_save"),
    APP_MIGRATION(serverString = "app_migration"),

    /**
     * Banner clicks are split by the screen they happen on, so each screen has its own string.
     */
    PREMIUM_BANNER_DID_CLICK_AT_GROUP_STATUS(serverString = "premium_banner_did_click_at_group_status"),
    PREMIUM_BANNER_DID_CLICK_AT_GROUP_FEED(serverString = "premium_banner_did_click_at_group_feed"),
    PREMIUM_BANNER_DID_CLICK_AT_GROUP_REGISTRATION(serverString = "premium_banner_did_click_at_group_registration"),
    NOTICE_MANAGER_BUTTON_DID_CLICK(serverString = "notice_manager_button_did_click"),

    FREE_JOIN_EXPERIENCED_USER_DID_CLICK_AT_GROUP_JOIN(serverString = "free_join_experienced_user_did_click_at_group_join"),
    
    MY_FEED_PREMIUM_BANNER_DID_CLICK(serverString = "my_feed_premium_banner_did_click"),
    STOPWATCH_PREMIUM_BANNER_DID_CLICK(serverString = "stopwatch_premium_banner_did_click")
    ,GROUP_JOIN_BUTTON_CLICK_AT_GROUP_INFO(serverString = "group_join_button_click_at_group_info")
    ,GROUP_NOTIFICATION(serverString = "group_notification")
}
