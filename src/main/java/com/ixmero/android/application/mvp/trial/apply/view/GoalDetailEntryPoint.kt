/*
 * Lists the screens from which the goal-detail flow can be entered.
 */
package com.ixmero.android.application.mvp.trial.apply.view

enum class GoalDetailEntryPoint {
    ONBOARDING, SETTING_ACOUNT, TRIAL_APPLY, WELCOME_PAGE, GROUP_CREATE
}
