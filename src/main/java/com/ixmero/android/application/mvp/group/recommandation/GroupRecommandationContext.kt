/*
 * Lists the screens a group recommendation can be opened from, each paired with a string for the
 * server.
 */
package com.ixmero.android.application.mvp.group.recommandation

enum class GroupRecommandationContext (val serverString: String) {
    GROUP_RECOMMANDATION_APP_DID_LAUNCH("group_recommdation_app_did_launch"),
    GROUP_RECOMMANDATION_STOPWATCH_DID_SAVE("group_recommdation_stopwatch_did_save")
    ,GROUP_RECOMMANDATION_GROUP_TAP("group_recommdation_group_tap")
}
