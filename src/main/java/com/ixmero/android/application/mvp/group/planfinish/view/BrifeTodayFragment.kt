/*
 * Shows today's plan summary. When the view is created, it copies the achievement rate, studied
 * seconds, task counts and task list from the host PlanFinishCreateActivity's planFinishDetailData
 * into its fields. refreshView then binds those fields to the task list, the header colour, the
 * pie chart and the text fields. If the host is not that activity, or it carries no detail data, a
 * NullPointerException is handed to throwExcption with a block that finishes the activity.
 * refreshView reads only the fields, so it needs loadData to have filled them first.
 */
package com.ixmero.android.application.mvp.group.planfinish.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ixnovik.framework.widget.chart.PieChartView
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.isKorean
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateActivity
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter
import com.ixmero.android.application.show
import com.ixmero.android.application.throwExcption
import com.ixmero.android.application.util.DisableScrollLayoutManager
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil

import org.jetbrains.anko.backgroundDrawable

class BrifeTodayFragment : BaseFragment() {

    /**
     * Treated as a fraction. refreshView draws it on the pie chart, multiplies it by 100 for the
     * percent label and compares it with 0.4 and 0.8 to pick the header colour.
     */
    var achievementRate = 0.0f // 달성률
    var doneSecond = 0 // 공부한 시간
    var taskCount = 0 // 전체 과제 수
    var doneTaskCount = 0 // 전체 과제 중 공부한 과제수
    var taskItemDatas: List<PlanFinishConfirmationTaskAdapter.TaskItemData> = arrayListOf() // 과제의 정보 리스트

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_brife_today, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view!!.findViewById<TextView>(R.id.textView_BrifeTodaySubTitle).show(isKorean())
        // Runs here rather than in onCreateView because refreshView looks up every widget through
        // view!!, which is set only after onCreateView returns.
        loadData()
    }

    private fun loadData() {
        (activity as? PlanFinishCreateActivity)?.planFinishDetailData?.let { planFinishDetailData ->
            achievementRate = planFinishDetailData.achievementRate
            doneSecond = planFinishDetailData.doneSecond
            taskCount = planFinishDetailData.taskCount
            doneTaskCount = planFinishDetailData.doneTaskCount
            taskItemDatas = planFinishDetailData.taskItemDatas
            refreshView()
        } ?: NullPointerException().throwExcption {
                    activity?.finish()
                }
    }

    private fun refreshView() {
        // refresh recyclerView
        view!!.findViewById<RecyclerView>(R.id.recyclerView_taskList).apply {
            // Inside apply, this is the RecyclerView, so the fragment's context is named
            // explicitly for the layout manager.
            layoutManager = DisableScrollLayoutManager(this@BrifeTodayFragment.context)
            view!!.findViewById<RecyclerView>(R.id.recyclerView_taskList).apply {
                adapter = PlanFinishConfirmationTaskAdapter().apply {
                    setDatas(taskItemDatas)
                }
            }
        }

        // Falls back to the application context when the fragment has none, so getDrawable always
        // gets a non-null context.
        val context = context ?: IxmeroApplication.get().applicationContext
        // The bands are: 0.8 or more is green, 0.4 up to below 0.8 is yellow, and anything lower
        // is red. For example, 0.65 gives the yellow gradient.
        view!!.findViewById<ImageView>(R.id.imageView_HeaderLayout).backgroundDrawable = if (achievementRate >= 0.8) {
            ContextCompat.getDrawable(context, R.drawable.gradient_green_background)
        } else if (achievementRate < 0.8 && achievementRate >= 0.4) {
            ContextCompat.getDrawable(context, R.drawable.gradient_yellow_background)
        } else {
            ContextCompat.getDrawable(context, R.drawable.gradient_red_background)
        }

        // refresh text field
        view!!.findViewById<PieChartView>(R.id.pieChartView_achieveRate).progress = achievementRate
        // Shows studied tasks over all tasks, for example 3 / 5.
        view!!.findViewById<TextView>(R.id.textView_completePlan).text = "$doneTaskCount / $taskCount"
        // toInt truncates instead of rounding, so 0.657 becomes 65 and shows as 65%. The %% writes
        // a literal percent sign.
        view!!.findViewById<TextView>(R.id.textView_achieveRate).text = String.format("%d%%", (achievementRate * 100).toInt())
        view!!.findViewById<TextView>(R.id.textView_totalStudyTime).text = DateUtil.getDoneTimeText(doneSecond)
    }
}
