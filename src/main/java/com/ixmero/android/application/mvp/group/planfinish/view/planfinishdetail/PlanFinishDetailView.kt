/*
 * A custom LinearLayout that shows the result of a finished plan. The achievement rate drives
 * three views: a percent label, a pie chart and a header gradient. Emotion, health and
 * concentration each get an image and a matching label, and four free-text fields are filled as
 * given. Callers react to taps by assigning the public lambda properties, and they show or hide
 * sections with the show* toggles. Apart from construction, the setters have no required order.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.planfinishdetail

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixmero.android.application.entity.realm.model.EmotionState
import com.ixmero.android.application.entity.realm.model.HealthState
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show
import com.ixmero.application.util.DateUtil
import kotlinx.android.synthetic.main.view_plan_finish_detail.view.*
import org.jetbrains.anko.onClick

/**
 * A non-null context is required. The !! throws before the LinearLayout constructor runs, even
 * though the parameter defaults to null.
 */
class PlanFinishDetailView @JvmOverloads constructor(
        context: Context? = null,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context!!, attrs, defStyleAttr) {

    /**
     * The callbacks default to empty lambdas, so a tap before a caller assigns one does nothing.
     */
    var onClickPlanDetail: () -> Unit = {}
    var onClickEmotionStateImage: () -> Unit = {}
    var onClickHealthStateImage: () -> Unit = {}
    var onClickConcentrationRateImage: () -> Unit = {}
    var onClickImprovementThingTextChange: () -> Unit = {}
    var onClickBadThingTextChange: () -> Unit = {}
    var onClickGoodThingTextChange: () -> Unit = {}
    var onClickBodyTextChange: () -> Unit = {}

    /**
     * The order matters: setListener reaches child views of the layout passed to inflate.
     */
    init {
        inflate(R.layout.view_plan_finish_detail)
        setListener()
    }

    private fun setListener() {
        // Each listener reads its property when the tap happens, so a reassigned callback takes
        // effect without rewiring.
        relativeLayout_planDetail.onClick { onClickPlanDetail() }
        imageView_emotionStateImage.onClick { onClickEmotionStateImage() }
        imageView_healthStateImage.onClick { onClickHealthStateImage() }
        imageView_concentrationRateImage.onClick { onClickConcentrationRateImage() }
        textView_improvementThingTextChange.onClick { onClickImprovementThingTextChange() }
        textView_badThingTextChange.onClick { onClickBadThingTextChange() }
        textView_goodThingTextChange.onClick { onClickGoodThingTextChange() }
        textView_bodyTextChange.onClick { onClickBodyTextChange() }
    }

    fun setCompletePlanView(completePlanCount: Int, totalPlanCount: Int) {
        // For example, 3 and 5 display "3/5". Neither count is checked against the other.
        textView_completePlan.setText("$completePlanCount/$totalPlanCount")
    }

    /**
     * The value is matched against exact float constants, so 3f gives ic_concentr_3, while 2.5f,
     * 0f, 6f or null all fall to ic_concentr_0.
     */
    fun setImageToConcentrationRateImage(concentratioType: Float?) {
        imageView_concentrationRateImage.setImageDrawable(when(concentratioType) {
            1f -> ContextCompat.getDrawable(context, R.drawable.ic_concentr_1)
            2f -> ContextCompat.getDrawable(context, R.drawable.ic_concentr_2)
            3f -> ContextCompat.getDrawable(context, R.drawable.ic_concentr_3)
            4f -> ContextCompat.getDrawable(context, R.drawable.ic_concentr_4)
            5f -> ContextCompat.getDrawable(context, R.drawable.ic_concentr_5)
            else -> ContextCompat.getDrawable(context, R.drawable.ic_concentr_0)
        })
    }

    /**
     * This when has no else branch, so it must cover every EmotionState value, and adding a value
     * stops compilation until a branch is added here.
     */
    fun setImageToEmotionStateImage(emotionState: EmotionState) {
        imageView_emotionStateImage.setImageDrawable(when(emotionState) {
            EmotionState.compliment -> ContextCompat.getDrawable(context, R.drawable.ic_emo_good)
            EmotionState.motivation -> ContextCompat.getDrawable(context, R.drawable.ic_emo_cheer)
            EmotionState.depression -> ContextCompat.getDrawable(context, R.drawable.ic_emo_gloomy)
        })
    }

    /**
     * A rate of 0.8 or more gives green, 0.4 up to 0.8 gives yellow, and anything lower gives red.
     * For example, 0.5 gives yellow. NaN fails both comparisons and also gets red.
     */
    fun setImageToHeaderLayout(achieveRate: Float) {
        imageView_HeaderLayout.setImageDrawable(when {
            achieveRate >= 0.8 -> ContextCompat.getDrawable(context, R.drawable.gradient_green_background)
            achieveRate < 0.8 && achieveRate >= 0.4 -> ContextCompat.getDrawable(context, R.drawable.gradient_yellow_background)
            else -> ContextCompat.getDrawable(context, R.drawable.gradient_red_background)
        })
    }

    fun setImageToHealthStateImage(healthState: HealthState) {
        imageView_healthStateImage.setImageDrawable(when(healthState) {
            HealthState.great -> ContextCompat.getDrawable(context, R.drawable.ic_condition_awesome)
            HealthState.good -> ContextCompat.getDrawable(context, R.drawable.ic_condition_good)
            HealthState.hard -> ContextCompat.getDrawable(context, R.drawable.ic_condition_bad)
            HealthState.bad -> ContextCompat.getDrawable(context, R.drawable.ic_condition_awful)
        })
    }

    fun setProgressToAchieveRate(achieveRate: Float) {
        pieChartView_achieveRate.setProgress(achieveRate)
    }

    /**
     * The label numbering runs opposite to the enum order: compliment uses label_emotion_state3
     * and depression uses label_emotion_state1.
     */
    fun setTextEmotionStateText(emotionState: EmotionState) {
        textView_emotionStateText.setText(when(emotionState) {
            EmotionState.compliment -> context.getString(R.string.label_emotion_state3)
            EmotionState.motivation -> context.getString(R.string.label_emotion_state2)
            EmotionState.depression -> context.getString(R.string.label_emotion_state1)
        })
    }

    fun setTextToAchieveRate(achieveRate: Float) {
        // achieveRate is treated as a fraction. For example, 0.756 becomes 75.6, toInt truncates
        // it to 75, and %% adds a literal sign, giving "75%". Formatting uses the default locale.
        textView_achieveRate.setText(String.format("%d%%", (achieveRate * 100).toInt()))
    }

    /**
     * Passing null clears the view, because TextView shows null as empty text.
     */
    fun setTextToBadThingText(text: String?) {
        textView_badThingText.setText(text)
    }

    fun setTextToBodyText(text: String?) {
        textView_bodyText.setText(text)
    }

    /**
     * Any value other than 1f to 4f gets label_concentration_rate5, including 5f, 0f and null. The
     * image setter instead sends 0f and null to ic_concentr_0, so image and label can disagree for
     * the same input.
     */
    fun setTextToConcentrationRateText(concentratioType: Float?) {
        textView_concentrationRateText.setText(when(concentratioType) {
            1f -> context.getString(R.string.label_concentration_rate1)
            2f -> context.getString(R.string.label_concentration_rate2)
            3f -> context.getString(R.string.label_concentration_rate3)
            4f -> context.getString(R.string.label_concentration_rate4)
            else -> context.getString(R.string.label_concentration_rate5)
        })
    }

    fun setTextToGoodThingText(text: String?) {
        textView_goodThingText.setText(text)
    }

    /**
     * As with emotion, the label numbers count down: great maps to label_health_state4 and bad
     * maps to label_health_state1.
     */
    fun setTextToHealthStateText(healthState: HealthState) {
        textView_healthStateText.setText(when(healthState) {
            HealthState.great -> context.getString(R.string.label_health_state4)
            HealthState.good -> context.getString(R.string.label_health_state3)
            HealthState.hard -> context.getString(R.string.label_health_state2)
            HealthState.bad -> context.getString(R.string.label_health_state1)
        })
    }

    fun setTextToImprovementThingText(text: String?) {
        textView_improvementThingText.setText(text)
    }

    fun setTextToPlanDetail(planGroupCount: Int) {
        // planGroupCount fills the single format argument of the message_show_plan_detail string.
        textView_planDetail.setText(String.format(context.getString(R.string.message_show_plan_detail), planGroupCount))
    }

    fun setTextToTotalStudyTime(studyTime: Int) {
        // DateUtil.getDoneTimeText turns the number into display text, so any change to the unit
        // of studyTime must match it.
        textView_totalStudyTime.setText(DateUtil.getDoneTimeText(studyTime))
    }

    /**
     * Each toggle passes its flag to the show extension. Visibility is set separately from the
     * text setters, so filling a field does not make it visible.
     */
    fun showBadThingTextChange(isShow: Boolean) {
        textView_badThingTextChange.show(isShow)
    }

    /**
     * The body and content sections are toggled as whole layouts, independent of the text placed
     * inside them.
     */
    fun showBodyLayout(isShow: Boolean) {
        relativeLayout_body.show(isShow)
    }

    fun showBodyTextChange(isShow: Boolean) {
        textView_bodyTextChange.show(isShow)
    }

    fun showContentLayout(isShow: Boolean) {
        relativeLayout_content.show(isShow)
    }

    fun showGoodThingTextChange(isShow: Boolean) {
        textView_goodThingTextChange.show(isShow)
    }

    fun showImprovementThingTextChange(isShow: Boolean) {
        textView_improvementThingTextChange.show(isShow)
    }
}
