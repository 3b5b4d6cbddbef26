/*
 * Shows the closing screen of the trial application from its layout. The only behaviour is
 * startAnimation, which the host calls to slide and fade in the title and subtitle.
 */
package com.ixmero.android.application.mvp.trial.apply.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.application.mvc.controller.IxmeroApplication

class TrialApplyCompleteFragment : BaseFragment() {
    /**
     * Cached on first use; falls back to the application context if no context is attached at that
     * moment.
     */
    private val viewInContext: Context by lazy {
        context ?: IxmeroApplication.get().applicationContext
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_trial_apply_complete, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Must run after the view exists, since getView()!! throws before onCreateView or after the
     * view is destroyed; the title animates with delay 0.
     */
    fun startAnimation() {
        getView()!!.findViewById<TextView>(R.id.textView_triallApplyCompleteTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext,0))
        getView()!!.findViewById<TextView>(R.id.textView_triallApplyCompleteSubTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext))

    }


}
