/*
 * Runs a two-stage intro screen. On view creation it reads the start type from the hosting
 * activity, sets the first title and description, and starts fade-in animations staggered by the
 * delay constants. The first button gets its click handler inside the lambda handed to its
 * fade-in. That click reveals three description pairs, switches to the second title texts, hides
 * the first button and prepares the second button, whose click is forwarded to the start type's
 * listener.
 */
package com.ixmero.android.application.mvp.onboarding.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication

/**
 * 온보딩 시작 화면의 UI를 구성하고 조작한다.
 *
 * @see OnboardingActivity
 */
class OnboardingStartFragment : BaseFragment() {

    /**
     * Stagger order: title 500, description 700, the three summary blocks together at 1150, then
     * the divider line and first button at 1350, so items appear top to bottom.
     */
    companion object {
        const val ONBOARDING_TITLE_DELEY = 500L
        const val ONBOARDING_DESCRIPTION_DELEY = 700L
        const val ONBOARDING_TOTAL_DISCRIPTION_DELEY = 1150L
        const val ONBOARDING_BUTTON_DELEY = 1350L
    }

    /**
     * Taken from the hosting OnboardingActivity in onViewCreated, so it stays null when the host
     * is any other activity.
     */
    var startType: OnboardingFragmentType.Start? = null
    /**
     * Lazy so the context is read on first use, which here is after the fragment has a view.
     */
    val toaster: Toaster by lazy { Toaster.get(context) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_onboarding_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        startType = (activity as? OnboardingActivity)?.startTypeData

        // Without a start type the second button would have no listener to call, so an error is
        // shown and the host activity is finished.
        if (startType == null) {
            toaster.show(R.string.message_unexpected_error_has_occurred);
            activity?.finish();
        }

        // Falls back to the application context when the fragment has none, so getText and the
        // animation helpers always receive a context.
        val context = context ?: IxmeroApplication.get().applicationContext;

        view!!.findViewById<TextView>(R.id.textView_onboarding_title).text = context.getText(R.string.message_onboarding_main_title1)
        view!!.findViewById<TextView>(R.id.textView_onboarding_description).text = context.getText(R.string.message_onboarding_sub_title1)

        view!!.findViewById<TextView>(R.id.textView_onboarding_title).startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(context, ONBOARDING_TITLE_DELEY))
        view!!.findViewById<TextView>(R.id.textView_onboarding_description).startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(context, ONBOARDING_DESCRIPTION_DELEY))

        view!!.findViewById<RelativeLayout>(R.id.relativeLayout_onboardingTotalDiscription1).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, ONBOARDING_TOTAL_DISCRIPTION_DELEY))
        view!!.findViewById<RelativeLayout>(R.id.relativeLayout_onboardingTotalDiscription2).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, ONBOARDING_TOTAL_DISCRIPTION_DELEY))
        view!!.findViewById<RelativeLayout>(R.id.relativeLayout_onboardingTotalDiscription3).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, ONBOARDING_TOTAL_DISCRIPTION_DELEY))

        view!!.findViewById<View>(R.id.view_line).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, ONBOARDING_BUTTON_DELEY))

        // The click listener is attached only inside the lambda given to this fade-in, not when
        // the view is created.
        view!!.findViewById<Button>(R.id.button_first).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, ONBOARDING_BUTTON_DELEY) {
            view!!.findViewById<Button>(R.id.button_first).setOnClickListener {

                // The safe call skips event logging when no eventTracker is set.
                eventTracker?.event(R.string.event_onboarding_click_intro_bottom_button)

                // Each call reveals one title and body pair; there are three pairs.
                OnboardingAnimationUtil.showOnboardingDiscription(view!!.findViewById<TextView>(R.id.textView_discriptionTitle1),
                        view!!.findViewById<TextView>(R.id.textView_discription1));
                OnboardingAnimationUtil.showOnboardingDiscription(view!!.findViewById<TextView>(R.id.textView_discriptionTitle2),
                        view!!.findViewById<TextView>(R.id.textView_discription2));
                OnboardingAnimationUtil.showOnboardingDiscription(view!!.findViewById<TextView>(R.id.textView_discriptionTitle3),
                        view!!.findViewById<TextView>(R.id.textView_discription3));

                view!!.findViewById<TextView>(R.id.textView_onboarding_title).text = context.getText(R.string.message_onboarding_main_title2);
                view!!.findViewById<TextView>(R.id.textView_onboarding_description).text = context.getText(R.string.message_onboarding_sub_title2);

                // The title restarts with zero delay, while the description uses the overload that
                // takes no delay argument.
                view!!.findViewById<TextView>(R.id.textView_onboarding_title).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, 0L));
                view!!.findViewById<TextView>(R.id.textView_onboarding_description).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context));

                // The first button is removed from layout and the divider made transparent so the
                // second stage can take their place.
                view!!.findViewById<Button>(R.id.button_first).visibility = View.GONE;
                view!!.findViewById<View>(R.id.view_line).alpha = 0f;

                // Starts a new fade on the description, replacing the one begun two lines above;
                // its lambda shows the second button and restores the divider.
                view!!.findViewById<TextView>(R.id.textView_onboarding_description).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, 0L) {
                    view!!.findViewById<Button>(R.id.button_second).visibility = View.VISIBLE;
                    view!!.findViewById<View>(R.id.view_line).alpha = 1f;

                    view!!.findViewById<Button>(R.id.button_second).startAnimation(OnboardingAnimationUtil.fadeInAnimation(context, 0L) {
                        // The call chain does nothing if the start type or its listener is null.
                        view!!.findViewById<Button>(R.id.button_second).setOnClickListener {
                            startType?.listener?.onClickStartButton();
                        }
                    })
                });
            }
        })
    }
}
