/*
 * Shows a title, a description and three number pickers (hour, minute and a one-entry period
 * label) so the user can pick a time, and keeps the choice as an "HH:MM" string in
 * hourAndMinuteValue. onViewCreated reads the picker settings from the hosting activity's
 * hourAndMinuteData and uses their Type to choose the texts, the hour entries and the default
 * time. Each picker listener updates hourValue or minuteValue, rebuilds hourAndMinuteValue from
 * both, and sends a tracking event. startAnimation animates the title, description and picker row,
 * and needs the view to exist already.
 */
package com.ixmero.android.application.mvp.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.mvp.trial.apply.TrialApplyActivity
import com.ixmero.android.application.setSaveDisabled
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication
import net.simonvt.numberpicker.NumberPicker

class HourAndMinitePickerFragment : BaseFragment() {
    /**
     * Copied from hourAndMinuteType in onViewCreated; it picks the configuration branch.
     */
    var viewType: Type? = null
    /**
     * These three strings are first assigned inside the WakeUpTime or FinishTime branch of
     * onViewCreated.
     */
    lateinit var hourValue: String
    lateinit var minuteValue: String
    lateinit var hourAndMinuteValue: String
    /**
     * Taken from whichever supported activity hosts this fragment; it stays null under any other
     * host.
     */
    var hourAndMinuteType: OnboardingFragmentType.HourAndMinute? = null
    /**
     * Lazy, so the Toaster is created only when the error toast is first shown.
     */
    val toaster: Toaster by lazy { Toaster.get(context) }


    /**
     * Inflates the layout without attaching it, since the fragment manager adds the returned view
     * to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_hour_and_minute_ficker, container, false)
    }

    /**
     * Picks a configuration from the host activity, then sets texts, ranges, defaults and
     * listeners so that hourAndMinuteValue holds the default time before the user touches any
     * picker.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both checks use the same property name, so only the host's class decides where the
        // settings come from.
        if (activity is OnboardingActivity)
            hourAndMinuteType = (activity as? OnboardingActivity)?.hourAndMinuteData
        if (activity is TrialApplyActivity)
            hourAndMinuteType = (activity as? TrialApplyActivity)?.hourAndMinuteData

        // With no settings there is no picker type, so the user sees an error and the host
        // activity is closed.
        if (hourAndMinuteType == null) {
            toaster.show(R.string.message_unexpected_error_has_occurred)
            activity?.finish()
        }

        view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).setSaveDisabled()
        view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).setSaveDisabled()
        view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).setSaveDisabled()

        viewType = hourAndMinuteType?.pickerViewType

        // Falls back to the application context when the fragment has no context, so getText still
        // works.
        val context = context ?: IxmeroApplication.get().applicationContext
        when (viewType) {
            Type.WakeUpTime -> {
                view!!.findViewById<TextView>(R.id.textView_onboarding_title).setText(context.getText(R.string.message_onboarding_main_title5))
                view!!.findViewById<TextView>(R.id.textView_onboarding_description).setText(context.getText(R.string.message_onboarding_sub_title5))
                // The picker stores indexes 0 to 5 and shows these labels, so an index maps to an
                // hour through this array.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).displayedValues = arrayOf("04", "05", "06", "07", "08", "09")
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).minValue = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).maxValue = 5
                // Index 2 shows "06", which matches the starting hourValue set next.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).value = 2
                hourValue = "06"

                // The hour is read back from the shown labels, so index 4 with minute "30" gives
                // "08:30".
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour)
                        .setOnValueChangedListener { numberPicker, oldValue, newValue ->
                            hourValue = view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).getDisplayedValues()[newValue]
                            hourAndMinuteValue = "$hourValue:$minuteValue"
                            eventTracker?.event(R.string.event_trial_apply_select_wake_up_time)
                        }

                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).minValue = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).maxValue = 59
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).value = 0

                // The formatter shows two digits, and the listener below stores the same form, so
                // minute 5 is "05".
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).setFormatter { i -> String.format("%02d", i) }
                minuteValue = "00"
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute)
                        .setOnValueChangedListener { numberPicker, oldValue, newValue ->
                            minuteValue = String.format("%02d", newValue)
                            hourAndMinuteValue = "$hourValue:$minuteValue"
                            eventTracker?.event(R.string.event_trial_apply_select_wake_up_time)
                        }
                // Only one period label is shown here, because every wake-up hour (04 to 09) is in
                // the morning.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).displayedValues = arrayOf(context?.getString(R.string.label_morning))
                // FOCUS_BLOCK_DESCENDANTS keeps the picker's inner views from taking focus, so
                // this single entry cannot be typed over.
                view!!.findViewById<LinearLayout>(R.id.numberPicker_amOrPm).descendantFocusability = LinearLayout.FOCUS_BLOCK_DESCENDANTS
                view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).value = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).maxValue = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).minValue = 0
                // Sets the starting value "06:00", so a user who changes nothing still has a time.
                hourAndMinuteValue = "$hourValue:$minuteValue"
            }
            Type.FinishTime -> {
                view!!.findViewById<TextView>(R.id.textView_onboarding_title).setText(context.getText(R.string.message_onboarding_main_title6))
                view!!.findViewById<TextView>(R.id.textView_onboarding_description).setText(context.getText(R.string.message_onboarding_sub_title6))
                hourValue = "04"
                // Indexes 0 to 2 map to 21, 22 and 23 in the listener below, and indexes 3 to 9
                // use their label directly, so index 9 gives "06".
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).displayedValues = arrayOf("9", "10", "11", "00", "01", "02", "03", "04", "05", "06")
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).minValue = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).maxValue = 9
                // Index 7 shows "04", which matches the hourValue set above.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).value = 7
                view!!.findViewById<NumberPicker>(R.id.numberPicker_hour)
                        .setOnValueChangedListener { numberPicker, oldValue, newValue ->
                            eventTracker?.event(R.string.event_onboarding_select_finish_time)
                            // the first three entries are the evening hours 21 to 23
                            when (newValue) {
                                // Each of these evening cases sets its hour string explicitly and
                                // switches the period label to the afternoon text.
                                0 -> {
                                    hourValue = "21"
                                    view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).displayedValues = arrayOf(context?.getString(R.string.label_aftermoon))
                                }
                                1 -> {
                                    hourValue = "22"
                                    view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).displayedValues = arrayOf(context?.getString(R.string.label_aftermoon))
                                }
                                2 -> {
                                    hourValue = "23"
                                    view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).displayedValues = arrayOf(context?.getString(R.string.label_aftermoon))
                                }
                                else -> {
                                    // Indexes 3 and up hold two-digit hours from "00" to "06", so
                                    // the label can be used as the hour, and the period label goes
                                    // back to morning.
                                    hourValue = view!!.findViewById<NumberPicker>(R.id.numberPicker_hour).getDisplayedValues()[newValue]
                                    view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).displayedValues = arrayOf(context?.getString(R.string.label_morning))
                                }
                            }
                            // The time is rebuilt after every hour change, so hourAndMinuteValue
                            // always uses the latest hour and minute together.
                            hourAndMinuteValue = "$hourValue:$minuteValue"
                        }

                // Same minute range and two-digit format as the wake-up branch.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).value = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).minValue = 0
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).maxValue = 59
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute).setFormatter { i -> String.format("%02d", i) }
                minuteValue = "00"
                view!!.findViewById<NumberPicker>(R.id.numberPicker_minute)
                        .setOnValueChangedListener { numberPicker, oldValue, newValue ->
                            eventTracker?.event(R.string.event_onboarding_select_finish_time)
                            // As with wake-up time, this stores the zero-padded minute, so minute 7
                            // at index 0 gives "21:07".
                            minuteValue = String.format("%02d", newValue); hourAndMinuteValue = "$hourValue:$minuteValue"
                        }

                // Starts with the morning label, because the default hour "04" is in the morning.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_amOrPm).displayedValues = arrayOf(context?.getString(R.string.label_morning))
                view!!.findViewById<LinearLayout>(R.id.numberPicker_amOrPm).descendantFocusability = LinearLayout.FOCUS_BLOCK_DESCENDANTS
                // Sets the starting value "04:00" for this branch.
                hourAndMinuteValue = "$hourValue:$minuteValue"
            }
            else -> {
            }
        }


    }

    /**
     * Needs the view from onCreateView, as view is forced non-null; the title animation gets an
     * explicit 0, while the description uses the helper's default second argument.
     */
    fun startAnimation() {
        val context = context ?: IxmeroApplication.get().applicationContext

        view!!.findViewById<TextView>(R.id.textView_onboarding_title)
                .startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(context, 0))
        view!!.findViewById<TextView>(R.id.textView_onboarding_description)
                .startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(context))
        view!!.findViewById<LinearLayout>(R.id.linearLayout_numberPicker)
                .startAnimation(OnboardingAnimationUtil.fadeInAnimation(context))

    }

    /**
     * Chooses which texts, hour entries and default time onViewCreated uses.
     */
    enum class Type {
        FinishTime,
        WakeUpTime
    }


}
