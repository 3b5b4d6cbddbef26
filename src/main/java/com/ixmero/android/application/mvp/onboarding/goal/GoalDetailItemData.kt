/*
 * Holds one selectable sub-goal row: its parent and own positions, label and server id.
 */
package com.ixmero.android.application.mvp.onboarding.goal

data class GoalDetailItemData(var parentPosition:Int, var position:Int, var title:String, var serverId : Long)
