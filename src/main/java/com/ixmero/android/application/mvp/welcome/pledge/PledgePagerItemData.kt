/*
 * Holds the content of one pledge page. Every field has a default, so a page can be built with
 * only the values it uses; viewType starts as planningTrainingIntro.
 */
package com.ixmero.android.application.mvp.welcome.pledge

import com.ixmero.android.application.mvp.welcome.planningTraining.view.PlanningTrainingBrifeData
import com.ixmero.android.application.server.json.consulting.Item

data class PledgePagerItemData(
    val viewType : PledgePagerItemViewType = PledgePagerItemViewType.planningTrainingIntro,
    var userProfile: String = "",
    var userName : String = "",
    val textInputOnlyItem: Item = Item(),
    val dDayItems: MutableList<Item> = mutableListOf(),
    val studyStepItems : MutableList<Item> = mutableListOf(),
    var planningTrainingBrifeData : PlanningTrainingBrifeData = PlanningTrainingBrifeData()
)
