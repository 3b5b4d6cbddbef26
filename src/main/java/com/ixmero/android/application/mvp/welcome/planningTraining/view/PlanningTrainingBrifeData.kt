/*
 * Holds a planning-training brief: D-day and study-step item lists, big and small goal items, and
 * four click callbacks that do nothing until replaced.
 */
package com.ixmero.android.application.mvp.welcome.planningTraining.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Every property has a default, so a no-argument instance is valid, and all are var so they can be
 * reassigned later.
 */
data class PlanningTrainingBrifeData (
    var dDaysItems : List<Item> = arrayListOf(),
    var studySteps : List<Item> = arrayListOf(),

    var bigGoalText : Item = Item() ,
    var smallGoalText : Item = Item(),

    // event
    var onClickDDayNameTextChange : () -> Unit = {},
    var onClickStudyStepTextChange : () -> Unit = {},
    var onClickBigPlanTextChange : () -> Unit = {},
    var onClickSmallPlanTextChange : () -> Unit = {}
)
