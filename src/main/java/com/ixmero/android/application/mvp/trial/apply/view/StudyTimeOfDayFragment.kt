/*
 * Lets the user choose an hour of the day from a number picker and stores it in
 * studyTimeSecondOfDay as seconds since midnight. The picker is set up in onViewCreated and writes
 * the field on every change. startAnimation plays the entrance animation on the two headings and
 * requires the view to exist.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.setSaveDisabled
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.application.mvc.controller.IxmeroApplication

import net.simonvt.numberpicker.NumberPicker

class StudyTimeOfDayFragment : BaseFragment() {

    /**
     * 6 * 3600 = 21600 seconds, which matches the picker's starting value of 6 even if the user
     * never touches it.
     */
    var studyTimeSecondOfDay = 6 * 3600L
    /**
     * Cached on first access; falls back to the application context if the fragment is detached at
     * that point.
     */
    private val viewInContext: Context by lazy {
        context ?: IxmeroApplication.get().applicationContext
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_study_time_of_day, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getView()!!.findViewById<TextView>(R.id.textView_StudyTimeOfDaytitle)?.text = viewInContext.getText(R.string.message_onboarding_main_title4)
        getView()!!.findViewById<TextView>(R.id.textView_StudyTimeOfDaySubtitle)?.text = viewInContext.getText(R.string.message_onboarding_sub_title4)


        getView()!!.findViewById<NumberPicker>(R.id.numberPicker_studyTimeOfDay)?.setSaveDisabled()
        // Only hours 1 to 16 can be chosen, so the stored value runs from 3600 to 57600 seconds.
        getView()!!.findViewById<NumberPicker>(R.id.numberPicker_studyTimeOfDay)?.minValue = 1
        getView()!!.findViewById<NumberPicker>(R.id.numberPicker_studyTimeOfDay)?.maxValue = 16
        getView()!!.findViewById<NumberPicker>(R.id.numberPicker_studyTimeOfDay)?.value = 6
        // Picking 9 stores 9 * 3600 = 32400 and logs one tracking event per change.
        getView()!!.findViewById<NumberPicker>(R.id.numberPicker_studyTimeOfDay)?.setOnValueChangedListener { picker, oldVal, newVal ->
            studyTimeSecondOfDay = newVal * 3600L
            eventTracker?.event(R.string.event_trial_apply_select_study_time)
        }

    }

    /**
     * Only call after onViewCreated; getView()!! throws while there is no view. The title starts
     * with delay argument 0 and the subtitle uses the helper's default.
     */
    fun startAnimation() {
        getView()!!.findViewById<TextView>(R.id.textView_StudyTimeOfDaytitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext,0))
        getView()!!.findViewById<TextView>(R.id.textView_StudyTimeOfDaySubtitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext))

    }


}
