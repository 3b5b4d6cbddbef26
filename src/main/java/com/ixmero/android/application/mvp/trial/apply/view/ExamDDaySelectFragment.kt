/*
 * Shows an exam D-day picker whose date starts at a default derived from today's int date via
 * DateUtil, and whose exam name comes from a text field. The date is held as separate year, month
 * and day fields and recombined into one yyyymmdd int by dayDateAndName. Name edits are pushed to
 * the host TrialApplyActivity on each change. Tapping the date row opens a DatePickerDialog, and
 * only a date strictly after today replaces the fields and refreshes the labels.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.getDDayString
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.android.application.mvp.trial.apply.TrialApplyActivity
import com.ixmero.android.application.util.DateProvider
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale

class ExamDDaySelectFragment : BaseFragment() {

    val toaster: Toaster by lazy { Toaster.get(context) }
    val simpleDateFormat by lazy {
        SimpleDateFormat(context?.getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault())
    }
    /**
     * Int date in yyyymmdd form, computed on first access by DateUtil.addTime from today's int
     * date, and never changed afterwards.
     */
    val date by lazy { DateUtil.addTime(DateUtil.getRealIntTodayDate(), 90) }

    /**
     * Property initializers run in order, so reading date here forces the lazy value during
     * construction; for a yyyymmdd int, / 10000 keeps the year, the middle division keeps the
     * month and % 100 keeps the day.
     */
    var year = date / 10000
    var month = (date % 10000) / 100
    var day = date % 100

    var name = ""
    /**
     * Rebuilds the yyyymmdd int from the current fields, so it reflects the last accepted picker
     * choice rather than the initial default.
     */
    val dayDateAndName: Pair<Int, String>
        get() = Pair(year * 10000 + month * 100 + day, name)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_exam_d_day_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeds name with whatever the field holds when the view is created; later edits reach it
        // through the watcher below.
        name = view!!.findViewById<EditText>(R.id.editText_examName)?.text.toString()

        view!!.findViewById<TextView>(R.id.textView_examDDayDate)?.text = simpleDateFormat.format(DateUtil.parseDate(date))
        view!!.findViewById<TextView>(R.id.textView_examDDay)?.text = getDDayString(date)


        view!!.findViewById<EditText>(R.id.editText_examName)?.let {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Every keystroke overwrites name and forwards it to the activity; if the host is
                // not a TrialApplyActivity, the safe cast skips the call.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    name = text.toString()
                    (activity as? TrialApplyActivity)?.onDDayNameChange(name)
                }

                override fun afterTextChanged(p0: Editable?) {
                }
            })
        }
    }

    override fun setListener() {
        super.setListener()

        view!!.findViewById<LinearLayout>(R.id.linearLayout_examDDay)?.let {
            it.setOnClickListener {
                DatePickerDialog(
                    context!!, object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(datePicker: DatePicker?, year: Int, month: Int, day: Int) {
                            // DatePicker reports a zero-based month, so one is added to build the
                            // yyyymmdd int.
                            val date = year * 10000 + (month + 1) * 100 + day
                            // The comparison is strict, so picking today itself shows the toast
                            // and leaves the fields unchanged.
                            if (DateProvider.getInstance().todayIntDate < date) {
                                eventTracker?.event(R.string.event_trial_apply_select_d_day_date)
                                // Storing the choice in the fragment's fields makes the next
                                // dialog open on it, because the constructor call passes year,
                                // month - 1 and day.
                                this@ExamDDaySelectFragment.year = year
                                this@ExamDDaySelectFragment.month = month + 1
                                this@ExamDDaySelectFragment.day = day

                                view!!.findViewById<TextView>(R.id.textView_examDDayDate)?.text = simpleDateFormat.format(DateUtil.parseDate(date))
                                view!!.findViewById<TextView>(R.id.textView_examDDay)?.text = getDDayString(date)
                            } else {
                                toaster.show(R.string.message_d_day_date_must_greater_than_today_date)
                            }
                        }
                    }, year, month - 1, day
                ).show()
            }
        }
    }

    fun startAnimation() {
        // Falls back to the application context when the fragment has none, so the animations can
        // still be built.
        val context = context ?: IxmeroApplication.get().applicationContext
        view!!.findViewById<TextView>(R.id.textView_examDDaySelectTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(context, 0L))
        view!!.findViewById<TextView>(R.id.textView_examDDaySelectSubTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(context))
    }
}
