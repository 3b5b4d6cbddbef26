/*
 * Shows a form step with two mutually exclusive checkboxes recording whether the applicant works
 * and, if so, how many hours a week, chosen on a 1–120 picker. onViewCreated wires each checkbox
 * and its surrounding row so that checking one box unchecks the other, recolors both labels, shows
 * or hides the hour picker and updates isWorking. Callers read isWorking and workingSecondOfDay
 * and get checkListener callbacks: true when a choice is made and false when one is cleared. When
 * a listener is set, a tracker event is logged before each true callback. startAnimation fades in
 * the title texts.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.android.application.setSaveDisabled
import com.ixmero.application.mvc.controller.IxmeroApplication

import net.simonvt.numberpicker.NumberPicker

import org.jetbrains.anko.onClick
import org.jetbrains.anko.textColor

class WorkingInfoFragment: BaseFragment() {

    /**
     * Resolved once, on first use; it falls back to the application context when the fragment has
     * no context, and keeps whichever it got for every later color lookup and animation.
     */
    private val viewInContext : Context by lazy {
        context ?: IxmeroApplication.get().applicationContext
    }

    /**
     * Three states: true after the working box is checked, false after the not-working box is
     * checked, and null when neither box is checked.
     */
    var isWorking : Boolean? = null
    var checkListener : ((Boolean) -> Unit)? = null
    /**
     * Holds 40 hours in seconds. It changes when the picker reports a new value and is reset to
     * this default when the box is checked, so a picker left at its preset 40 keeps this default.
     */
    var workingSecondOfDay : Long = 40 * 3600L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_working_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both boxes are cleared before any listener is attached, so this reset fires no
        // callbacks.
        view!!.findViewById<CheckBox>(R.id.checkBox_noWorkingInfo)?.isChecked = false
        view!!.findViewById<CheckBox>(R.id.checkBox_workingInfo)?.isChecked = false
        view!!.findViewById<NumberPicker>(R.id.numberPicker_workingTimeOfWeek)?.setSaveDisabled()

        view!!.findViewById<CheckBox>(R.id.checkBox_noWorkingInfo)?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                view!!.findViewById<TextView>(R.id.textView_noWorkingInfo)?.textColor = ContextCompat.getColor(viewInContext, R.color.color4a4a4a)
                view!!.findViewById<TextView>(R.id.textView_workingInfo)?.textColor = ContextCompat.getColor(viewInContext, R.color.coloraeaeae)
                // Unchecking the other box first matters. If that box was checked, its listener
                // runs now, sets isWorking to null and sends false. Only then does the next line
                // set false and the block below send true. Reversing the order would leave
                // isWorking null after a valid choice.
                view!!.findViewById<CheckBox>(R.id.checkBox_workingInfo)?.isChecked = false
                isWorking = false
                view!!.findViewById<RelativeLayout>(R.id.relativeLayout_timeSelect)?.visibility = View.GONE

                checkListener?.let {
                    eventTracker?.event(R.string.event_trial_apply_select_working_info_item)
                    it(true)
                }
            } else {
                view!!.findViewById<TextView>(R.id.textView_noWorkingInfo)?.textColor = ContextCompat.getColor(viewInContext, R.color.coloraeaeae)
                isWorking = null

                checkListener?.let {
                    it(false)
                }
            }
        }

        // Tapping the whole row flips the box, which then runs the listener above just as a direct
        // tap would.
        view!!.findViewById<RelativeLayout>(R.id.relativeLayout_noWorkingInfo)?.onClick {
            view!!.findViewById<CheckBox>(R.id.checkBox_noWorkingInfo)?.let {
                it.isChecked = !it.isChecked
            }
        }

        view!!.findViewById<CheckBox>(R.id.checkBox_workingInfo).setOnCheckedChangeListener { _, isChecked->
            if (isChecked) {
                // This uses the same ordering as the other listener. The other box's clear branch
                // runs first, so isWorking ends true and the last callback receives true.
                view!!.findViewById<CheckBox>(R.id.checkBox_noWorkingInfo)?.isChecked = false
                view!!.findViewById<TextView>(R.id.textView_noWorkingInfo)?.textColor = ContextCompat.getColor(viewInContext, R.color.coloraeaeae)
                view!!.findViewById<TextView>(R.id.textView_workingInfo)?.textColor = ContextCompat.getColor(viewInContext, R.color.color4a4a4a)
                view!!.findViewById<RelativeLayout>(R.id.relativeLayout_timeSelect)?.visibility = View.VISIBLE
                // Setting the range before the value keeps 40 inside the bounds. Each re-check
                // resets the picker to 40 and the stored seconds to match.
                view!!.findViewById<NumberPicker>(R.id.numberPicker_workingTimeOfWeek)?.minValue = 1
                view!!.findViewById<NumberPicker>(R.id.numberPicker_workingTimeOfWeek)?.maxValue = 120
                view!!.findViewById<NumberPicker>(R.id.numberPicker_workingTimeOfWeek)?.value = 40
                workingSecondOfDay = 40 * 3600L
                isWorking = true

                // The picker value is in hours; it is stored in seconds
                view!!.findViewById<NumberPicker>(R.id.numberPicker_workingTimeOfWeek)?.setOnValueChangedListener(object: NumberPicker.OnValueChangeListener{
                    override fun onValueChange(picker: NumberPicker?, oldVal: Int, newVal: Int) {
                        eventTracker?.event(R.string.event_trial_apply_select_working_time)
                        // Every change also logs an event. For example, a pick of 37 stores 37 ×
                        // 3600 = 133200.
                        workingSecondOfDay = newVal * 3600L
                    }
                })

                checkListener?.let {
                    eventTracker?.event(R.string.event_trial_apply_select_working_info_item)
                    it(true)
                }
            } else {
                // The stored seconds keep the last picked value after the box is cleared, until
                // checking it again resets them to 40 hours.
                view!!.findViewById<TextView>(R.id.textView_workingInfo)?.textColor = ContextCompat.getColor(viewInContext, R.color.coloraeaeae)
                view!!.findViewById<RelativeLayout>(R.id.relativeLayout_timeSelect)?.visibility = View.GONE
                isWorking = null

                checkListener?.let {
                    it(false)
                }
            }
        }

        view!!.findViewById<RelativeLayout>(R.id.relativeLayout_workingInfo)?.onClick {
            view!!.findViewById<CheckBox>(R.id.checkBox_workingInfo)?.let {
                it.isChecked = !it.isChecked
            }
        }
    }

    /**
     * The title animates with a zero delay and the subtitle with the helper's default. Both are
     * looked up through view!!, so calling this before the view exists or after it is destroyed
     * throws.
     */
    fun startAnimation() {
        view!!.findViewById<TextView>(R.id.textView_workingInfoTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext, 0L))
        view!!.findViewById<TextView>(R.id.textView_workingInfoSubTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext))
    }
}
