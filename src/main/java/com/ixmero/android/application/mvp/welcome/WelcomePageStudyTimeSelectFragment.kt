/*
 * Lets the user pick a daily study time between 1 and 24 and tick a check box, then hands both to
 * the host activity. onAttach registers a callback on WelcomePageActivity, and refreshView
 * configures the spinner and keeps the two fields in sync with it. The callback reads the fields
 * only when the activity calls it, so it sends the values the user last chose.
 */
package com.ixmero.android.application.mvp.welcome

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment

import kotlinx.android.synthetic.main.fragment_welcome_page_study_time_select.*

class WelcomePageStudyTimeSelectFragment: BaseFragment() {

    // Latest spinner amount; set from the spinner in refreshView and on every change.
    var selectStudyTime: Int = 0
    var isCheck = false

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
        inflater.inflate(R.layout.fragment_welcome_page_study_time_select, group, false)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        refreshView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? WelcomePageActivity)?.let { welcomePageActivity ->
            welcomePageActivity.onClickNextInWelcomePageStudyTimeSelectFragment = {
                welcomePageActivity.postUserStatus(
                    selectStudyTime,
                    isCheck
                )
            }
        }
    }

    private fun refreshView() {
        spinnerWithOneCheckBoxView_studyTime
            .apply {
                setTextSpinnerItemTitle(context.getString(R.string.message_user_study_time))
                setTextColorSpinnerItemTitle(R.color.color4a4a4a)
                showSpinnerItemAmountTitle(false)
                showCheckBoxLayout(true)
                showSpinnerLayout(true)
                setCheckBoxLabel(context.getString(R.string.label_study_time_check_box))
                setMinSpinnerAmount(1)
                setMaxSpinnerAmount(24)
                setDefaultValue(6)
                setClickable(false)

                // Copies the amount once after the range and default are set, so the field matches
                // the spinner before the user changes anything.
                amount.let { time ->
                    selectStudyTime = time
                }

                onAmountValueChangedListener = { time ->
                    selectStudyTime = time

                    eventTracker?.event(R.string.event_welcome_click_study_time)
                }

                // isCheck follows both checking and unchecking, but an event is sent only when the
                // box becomes checked.
                onCheckBoxCheckListener = {
                    isCheck = it

                    if (it) {
                        eventTracker?.event(R.string.event_welcome_click_study_time_under_1hour)
                    }
                }
            }
    }
}
