/*
 * A LinearLayout that summarizes a planning setup. It shows the selected D-day with its formatted
 * date, the selected study steps, and the big and small goal texts, and forwards taps on four
 * change labels to replaceable callbacks. bind copies callbacks and data from
 * PlanningTrainingBrifeData. Each data property's setter writes straight into its text view, so
 * assigning a property refreshes the screen.
 */
package com.ixmero.android.application.mvp.welcome.planningTraining.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.application.util.DateUtil
import kotlinx.android.synthetic.main.view_planning_training_brief.view.*
import org.jetbrains.anko.onClick
import java.text.SimpleDateFormat
import java.util.Locale

class PlanningTrainingBrifeView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context!!, attrs, defStyleAttr) {
    init {
        inflate(R.layout.view_planning_training_brief)
        // Each listener reads the callback property when tapped, so callbacks assigned later by
        // bind still take effect even though those properties are initialized after this block.
        textView_dDayNameTextChange.onClick { onClickDDayNameTextChange() }
        textView_studyStepTextChange.onClick { onClickStudyStepTextChange() }
        textView_bigPlanTextChange.onClick { onClickBigPlanTextChange() }
        textView_smallPlanTextChange.onClick { onClickSmallPlanTextChange() }
    }

    /**
     * Lazy, so the pattern is read from resources only when a D-day is first shown.
     */
    private val simpleDateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(context?.getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault())
    }

    var onClickDDayNameTextChange: () -> Unit = {}
    var onClickStudyStepTextChange: () -> Unit = {}
    var onClickBigPlanTextChange: () -> Unit = {}
    var onClickSmallPlanTextChange: () -> Unit = {}

    var dDaysItems: List<Item> = listOf()
        set(value) {
            field = value
            // Only the first selected D-day is shown. If none is selected, the label keeps its
            // previous text. A null name becomes empty, and a null date falls back to today.
            value.filter { it.list_item_data.dDay?.isSelected ?: false }
                    .map { it.list_item_data.dDay }
                    .firstOrNull()?.let {
                        textView_dDayNameThingText.text = "${it.name ?: ""} (${simpleDateFormat.format(DateUtil.parseDate(it.date ?: DateUtil.getIntTodayDate()))})"
                    }
        }

    var studySteps: List<Item> = listOf()
        set(value) {
            field = value

            // Steps whose isSelected is null or false are skipped. For example, selected steps
            // with textValue "A" and with a blank textValue but message "B" display as "A" and "B"
            // on separate lines.
            textView_studyStepText.text = value.filter { it.list_item_data.isSelected ?: false }
                    .map {
                        if (it.list_item_data.textValue.isNullOrBlank()) {
                            it.list_item_data.message
                        } else {
                            it.list_item_data.textValue
                        }
                    }.joinToString("\n")
        }

    /**
     * Initial defaults do not run the setters, so the goal labels stay as inflated until a value
     * is assigned.
     */
    var bigGoalText: Item = Item()
        set(value) {
            field = value
            textView_bigPlanText.text = value.list_item_data.textValue
        }

    var smallGoalText: Item = Item()
        set(value) {
            field = value
            textView_smallPlanText.text = value.list_item_data.textValue
        }

    fun bind(planningTrainingBrifeData: PlanningTrainingBrifeData) {
        onClickDDayNameTextChange = planningTrainingBrifeData.onClickDDayNameTextChange
        onClickStudyStepTextChange = planningTrainingBrifeData.onClickStudyStepTextChange
        onClickBigPlanTextChange = planningTrainingBrifeData.onClickBigPlanTextChange
        onClickSmallPlanTextChange = planningTrainingBrifeData.onClickSmallPlanTextChange

        // Each assignment runs its setter, updating its label immediately.
        dDaysItems = planningTrainingBrifeData.dDaysItems
        studySteps = planningTrainingBrifeData.studySteps
        bigGoalText = planningTrainingBrifeData.bigGoalText
        smallGoalText = planningTrainingBrifeData.smallGoalText
    }
}
