/*
 * Shows the summary of a finished plan: achievement rate, study time, task counts, and a stamp
 * holding concentration, health, emotion and either three reflection texts or a single body text.
 * onViewCreated turns the two JSON strings that buildArgment stored in the arguments back into
 * objects and hands them to loadData, which keeps them in fields and calls refreshView to wire the
 * click handlers and fill the view. Each handler opens PlanFinishDetailUpdateActivity with request
 * code 2. onActivityResult reads the returned UPDATE_CONTENT name to pick the changed value,
 * redraws that part, writes it into the stored stamp and passes it on to the host activity when
 * that is a PlanFinishCreateActivity. buildIntent packs values under the same extra keys that
 * onActivityResult reads.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.draradex.proto.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.mvp.group.plandetail.PlanDetailActivity_
import com.ixmero.android.application.mvp.group.plandetail.PlanDetailPresenterImpl
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateActivity
import com.ixmero.android.application.mvp.group.planfinish.helper.PlanFinishConfirmationTaskAdapter
import com.ixmero.android.application.mvp.group.planfinish.update.PlanFinishDetailUpdateActivity
import com.ixmero.android.application.mvp.group.planfinish.view.ContentWriteFragment
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO

/**
 * Holds the displayed data in public fields so that the click lambdas and onActivityResult read
 * and change the same stamp object that refreshView drew from.
 */
class PlanFinishDetailFragment : BaseFragment() {

    /**
     * These defaults stay in place until loadData runs, which happens only when the fragment has
     * arguments.
     */
    var achievementRate: Float = 0f
    var doneSecond: Int = 0
    var taskCount: Int = 0
    var doneTaskCount: Int = 0

    /**
     * Read when the plan-detail click fires, not when the handler is set, so a later loadData
     * changes what gets sent.
     */
    var taskItemDatas: MutableList<PlanFinishConfirmationTaskAdapter.TaskItemData> = mutableListOf()
    /**
     * Changed field by field in onActivityResult, so it always holds the latest edits as well as
     * the loaded values.
     */
    var planFinishStampDTO: PlanFinishStampDTO = PlanFinishStampDTO()

    private fun refreshView() {
        // The fragment's view must exist here, because view!! throws before onCreateView or after
        // the view is destroyed; since loadData calls this, loadData has the same precondition.
        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)

        planFinishDetailView.apply {
            // Sends the task list to the plan detail screen as a JSON string, together with the
            // PLAN_FINISH_CREATE entry point.
            onClickPlanDetail = {
                PlanDetailActivity_.intent(context)
                    .taskItemDatasString(Gson().toJson(taskItemDatas))
                    .entryPoint(PlanDetailPresenterImpl.EntryPoint.PLAN_FINISH_CREATE.entryPoint)
                    .start()
            }
            // Every edit handler passes the current stamp value so the update screen opens on it,
            // and all of them use request code 2, so onActivityResult tells the cases apart only
            // by the UPDATE_CONTENT extra and not by the request code.
            onClickEmotionStateImage = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_emotion_state), emotionState = planFinishStampDTO.emotionState,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.EMOTION_STATE), 2)
            }
            onClickHealthStateImage = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_health_state), healthState = planFinishStampDTO.healthState,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.HEALTH_STATE), 2)
            }
            onClickConcentrationRateImage = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_concentration_rate), concentrationRate = planFinishStampDTO.concentrationRate,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.CONCENTRATION_RATE), 2)
            }

            // The text handlers also pass a ContentWriteFragment.ContentType, which matches the
            // ContentType that onActivityResult later gives to setContentText for the same text.
            onClickImprovementThingTextChange = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_improvement_thing_text),
                                improvementThingText = planFinishStampDTO.improvementThingText, contentType = ContentWriteFragment.ContentType.IMPROVEMENT,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.IMPROMENT_THING_TEXT), 2)
            }
            onClickBadThingTextChange = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_bad_thing_text),
                                badThingText = planFinishStampDTO.badThingText, contentType = ContentWriteFragment.ContentType.BAD,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.BAD_THING_TEXT), 2)
            }
            onClickGoodThingTextChange = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_good_thing_text),
                                goodThingText = planFinishStampDTO.goodThingText, contentType = ContentWriteFragment.ContentType.GOOD,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.GOOD_THING_TEXT), 2)
            }
            onClickBodyTextChange = {
                startActivityForResult(
                        PlanFinishDetailUpdateActivity.buildIntent(context = activity, actionBarTitle = this.context.getString(R.string.label_update_body_text),
                                bodyText = planFinishStampDTO.body, contentType = ContentWriteFragment.ContentType.BODY,
                                updateContent = PlanFinishDetailUpdateActivity.UpdateContent.BODY), 2)
            }

            // Drawing comes after the handlers are assigned, and every value here comes from the
            // fields that loadData has just set.
            setImageToHeaderLayout(achievementRate)
            setProgressToAchieveRate(achievementRate)
            setTextToAchieveRate(achievementRate)
            setTextToTotalStudyTime(doneSecond)
            setTextToPlanDetail(taskCount)
            setCompletePlanView(doneTaskCount, taskCount)
            setImageToConcentrationRateImage(planFinishStampDTO.concentrationRate)
            setTextToConcentrationRateText(planFinishStampDTO.concentrationRate)
            // A null health state is drawn as HealthState.great. A stored name that is not a
            // HealthState constant makes valueOf throw IllegalArgumentException.
            setImageToHealthStateImage(HealthState.valueOf(planFinishStampDTO.healthState ?: HealthState.great.name))
            setTextToHealthStateText(HealthState.valueOf(planFinishStampDTO.healthState ?: HealthState.great.name))
            // A null emotion state falls back to EmotionState.compliment in the same way, and an
            // unknown name throws.
            setImageToEmotionStateImage(EmotionState.valueOf(planFinishStampDTO.emotionState ?: EmotionState.compliment.name))
            setTextEmotionStateText(EmotionState.valueOf(planFinishStampDTO.emotionState ?: EmotionState.compliment.name))

            // The flag picks the layout. When it is true, the good, bad and improvement texts and
            // their change buttons are filled and shown. When it is false, only the body text and
            // its change button are. The show calls here only pass true.
            if (planFinishStampDTO.isImprovementPlanFinish) {
                setTextToGoodThingText(planFinishStampDTO.goodThingText)
                setTextToBadThingText(planFinishStampDTO.badThingText)
                setTextToImprovementThingText(planFinishStampDTO.improvementThingText)
                showContentLayout(true)
                showGoodThingTextChange(true)
                showBadThingTextChange(true)
                showImprovementThingTextChange(true)
            } else {
                setTextToBodyText(planFinishStampDTO.body)
                showBodyLayout(true)
                showBodyTextChange(true)
            }
        }
    }

    /**
     * Replaces every field at once and then draws again. Callers outside onViewCreated must wait
     * until the view exists.
     */
    fun loadData(planFinishDetailData: PlanFinishDetailData, planFinishStampDTO: PlanFinishStampDTO) {
        this.achievementRate = planFinishDetailData.achievementRate
        this.doneSecond = planFinishDetailData.doneSecond
        this.taskCount = planFinishDetailData.taskCount
        this.doneTaskCount = planFinishDetailData.doneTaskCount
        this.taskItemDatas = planFinishDetailData.taskItemDatas
        this.planFinishStampDTO = planFinishStampDTO

        refreshView()
    }

    /**
     * Acts only on request code 2 when the result carries data. resultCode is not checked, so any
     * returned Intent with data is applied.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 2 && data != null) {
            // The extra must be present and must be the name of an UpdateContent constant, or
            // valueOf throws. buildIntent writes it as updateContent.name, which meets this rule.
            val updateContent = PlanFinishDetailUpdateActivity.UpdateContent.valueOf(data.getStringExtra(PlanFinishDetailFragment.UPDATE_CONTENT))
            when (updateContent) {
                PlanFinishDetailUpdateActivity.UpdateContent.CONCENTRATION_RATE -> {
                    // If the key is missing, the rate becomes 0f and is still applied. In the
                    // other branches a missing string skips the whole update.
                    val concentrationRate = data.getFloatExtra(PlanFinishDetailFragment.CONCENTRATION_RATE, 0f)
                    val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                    planFinishDetailView.apply {
                        setImageToConcentrationRateImage(concentrationRate)
                        setTextToConcentrationRateText(concentrationRate)
                    }
                    // Writing the value back to the stamp means the next edit screen opens on the
                    // new value rather than the loaded one.
                    planFinishStampDTO.concentrationRate = concentrationRate

                    // The safe cast means that under any other host activity only this fragment's
                    // view and stamp change.
                    val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                    planFinishCreateActivity?.setConcentrationRate(concentrationRate)
                }
                PlanFinishDetailUpdateActivity.UpdateContent.HEALTH_STATE -> {
                    // The state comes back as an enum name, as buildIntent writes it, and valueOf
                    // turns it into HealthState again for both the view and the activity.
                    val healthState = data.getStringExtra(PlanFinishDetailFragment.HEALTH_STATE)
                    healthState?.let {
                        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                        planFinishDetailView.apply {
                            setImageToHealthStateImage(HealthState.valueOf(healthState))
                            setTextToHealthStateText(HealthState.valueOf(healthState))
                        }
                        planFinishStampDTO.healthState = healthState

                        val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                        planFinishCreateActivity?.setHealthState(HealthState.valueOf(healthState))
                    }
                }
                PlanFinishDetailUpdateActivity.UpdateContent.EMOTION_STATE -> {
                    // Handled like the health state, but stored as an EmotionState name.
                    val emotionState = data.getStringExtra(PlanFinishDetailFragment.EMOTION_STATE)
                    emotionState?.let {
                        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                        planFinishDetailView.apply {
                            setImageToEmotionStateImage(EmotionState.valueOf(emotionState))
                            setTextEmotionStateText(EmotionState.valueOf(emotionState))
                        }
                        planFinishStampDTO.emotionState = emotionState

                        val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                        planFinishCreateActivity?.setEmotionState(EmotionState.valueOf(emotionState))
                    }
                }
                PlanFinishDetailUpdateActivity.UpdateContent.GOOD_THING_TEXT -> {
                    // The text branches all follow one order: redraw, store in the stamp, then
                    // forward to the activity with the ContentType that matches the text.
                    val goodThingText = data.getStringExtra(PlanFinishDetailFragment.GOOD_THING_TEXT)
                    goodThingText?.let {
                        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                        planFinishDetailView.apply {
                            setTextToGoodThingText(goodThingText)
                        }
                        planFinishStampDTO.goodThingText = goodThingText

                        val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                        planFinishCreateActivity?.setContentText(goodThingText, ContentWriteFragment.ContentType.GOOD)
                    }
                }
                PlanFinishDetailUpdateActivity.UpdateContent.BAD_THING_TEXT -> {
                    val badThingText = data.getStringExtra(PlanFinishDetailFragment.BAD_THING_TEXT)
                    badThingText?.let {
                        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                        planFinishDetailView.apply {
                            setTextToBadThingText(badThingText)
                        }
                        planFinishStampDTO.badThingText = badThingText

                        val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                        planFinishCreateActivity?.setContentText(badThingText, ContentWriteFragment.ContentType.BAD)
                    }
                }
                // IMPROMENT_THING_TEXT is the exact constant name that the update activity sends
                // back, and the extra key IMPROVEMENT_THING_TEXT is the one buildIntent writes.
                PlanFinishDetailUpdateActivity.UpdateContent.IMPROMENT_THING_TEXT -> {
                    val improvementThingText = data.getStringExtra(PlanFinishDetailFragment.IMPROVEMENT_THING_TEXT)
                    improvementThingText?.let {
                        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                        planFinishDetailView.apply {
                            setTextToImprovementThingText(improvementThingText)
                        }
                        planFinishStampDTO.improvementThingText = improvementThingText

                        val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                        planFinishCreateActivity?.setContentText(improvementThingText, ContentWriteFragment.ContentType.IMPROVEMENT)
                    }
                }
                // The body text is stored in the stamp's body field, which the body layout shows
                // when isImprovementPlanFinish is false.
                PlanFinishDetailUpdateActivity.UpdateContent.BODY -> {
                    val bodyText = data.getStringExtra(PlanFinishDetailFragment.BODY_TEXT)
                    bodyText?.let {
                        val planFinishDetailView = view!!.findViewById<PlanFinishDetailView>(R.id.planFinishDetailView)
                        planFinishDetailView.apply {
                            setTextToBodyText(bodyText)
                        }
                        planFinishStampDTO.body = bodyText

                        val planFinishCreateActivity = this.activity as? PlanFinishCreateActivity
                        planFinishCreateActivity?.setContentText(bodyText, ContentWriteFragment.ContentType.BODY)
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout that holds R.id.planFinishDetailView, which refreshView and
     * onActivityResult look up every time they run.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_plan_finish_detail, container, false)
    }

    /**
     * Data is loaded only after the view exists, which meets refreshView's precondition. With no
     * arguments, no handlers are set and the view keeps its layout defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // Both keys must be present, so buildArgment must have been given both objects.
            // loadData takes non-null values, and Gson gives no object for a missing string.
            loadData(Gson().fromJson<PlanFinishDetailData>(arguments?.getString(PlanFinishDetailFragment.PLAN_FINISH_DETAIL_DATA), object : TypeToken<PlanFinishDetailData>() {}.type),
                    Gson().fromJson<PlanFinishStampDTO>(arguments?.getString(PlanFinishDetailFragment.PLAN_FINISH_STAMP_DTO), object : TypeToken<PlanFinishStampDTO>() {}.type))
        }
    }

    /**
     * These keys are shared by the fragment arguments, the intents to the update screen and the
     * result intents, so the writer and reader of each key have to use the same constant.
     */
    companion object {
        const val PLAN_FINISH_DETAIL_DATA = "PlanFinishDetailData"
        const val PLAN_FINISH_STAMP_DTO = "planFinishStampDTO"
        const val UPDATE_CONTENT = "updateContent"
        const val CONCENTRATION_RATE = "concentrationRate"
        const val HEALTH_STATE = "healthState"
        const val EMOTION_STATE = "emotionState"
        const val GOOD_THING_TEXT = "goodThingText"
        const val BAD_THING_TEXT = "badThingText"
        const val IMPROVEMENT_THING_TEXT = "improvementThingText"
        const val BODY_TEXT = "bodyText"
        const val ACTION_BAR_TITLE = "actionBarTitle"
        const val CONTENT_TYPE = "contentType"

        /**
         * A null argument leaves its key out of the Bundle instead of storing a null string.
         */
        fun buildArgment(planFinishDetailData: PlanFinishDetailData? = null, planFinishStampDTO: PlanFinishStampDTO? = null): Bundle {
            val args = Bundle()
            if (planFinishDetailData != null) args.putString(PlanFinishDetailFragment.PLAN_FINISH_DETAIL_DATA, Gson().toJson(planFinishDetailData))
            if (planFinishStampDTO != null) args.putString(PlanFinishDetailFragment.PLAN_FINISH_STAMP_DTO, Gson().toJson(planFinishStampDTO))

            return args
        }

        /**
         * Enum values are stored by their name and read back with valueOf. For example,
         * buildIntent(healthState = HealthState.great, updateContent = UpdateContent.HEALTH_STATE)
         * puts healthState = "great" and updateContent = "HEALTH_STATE", which onActivityResult
         * sends to its HEALTH_STATE branch.
         */
        fun buildIntent(concentrationRate: Float? = null, healthState: HealthState? = null,
                        emotionState: EmotionState? = null, goodThingText: String? = null, badThingText: String? = null,
                        improvementThingText: String? = null, bodyText: String? = null,
                        updateContent: PlanFinishDetailUpdateActivity.UpdateContent? = null): Intent {
            val intent = Intent()
            if (concentrationRate != null) intent.putExtra(PlanFinishDetailFragment.CONCENTRATION_RATE, concentrationRate)
            if (emotionState != null) intent.putExtra(PlanFinishDetailFragment.EMOTION_STATE, emotionState.name)
            if (healthState != null) intent.putExtra(PlanFinishDetailFragment.HEALTH_STATE, healthState.name)
            if (concentrationRate != null) intent.putExtra(PlanFinishDetailFragment.CONCENTRATION_RATE, concentrationRate)
            if (badThingText != null) intent.putExtra(PlanFinishDetailFragment.BAD_THING_TEXT, badThingText)
            if (goodThingText != null) intent.putExtra(PlanFinishDetailFragment.GOOD_THING_TEXT, goodThingText)
            if (improvementThingText != null) intent.putExtra(PlanFinishDetailFragment.IMPROVEMENT_THING_TEXT, improvementThingText)
            if (bodyText != null) intent.putExtra(PlanFinishDetailFragment.BODY_TEXT, bodyText)
            // Without this extra the receiving onActivityResult cannot pick a branch, so every
            // result intent needs an updateContent.
            if (updateContent != null) intent.putExtra(PlanFinishDetailFragment.UPDATE_CONTENT, updateContent.name)

            return intent
        }
    }
}
