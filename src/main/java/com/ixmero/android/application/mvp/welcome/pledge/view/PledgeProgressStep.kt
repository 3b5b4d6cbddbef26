/*
 * Progress stages the pledge dialog shows, in the order they complete.
 */
package com.ixmero.android.application.mvp.welcome.pledge.view

enum class PledgeProgressStep {
    Welcome,
    Pledge,
    PlanTrainning
}
