/*
 * Shows the study level list with an adapter taken from the hosting TrialApplyActivity. The
 * adapter and its selection therefore belong to the activity and outlive this fragment's views.
 * The view is set up in onViewCreated and taken apart in onDestroyView. startAnimation plays the
 * heading entrance animation and needs the view to exist.
 */
package com.ixmero.android.application.mvp.trial.apply.view.studylevel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.android.application.mvp.trial.apply.TrialApplyActivity
import com.ixmero.application.mvc.controller.IxmeroApplication

class StudyLevelPickerFragment : BaseFragment() {

    /**
     * Created once and reused each time the view is rebuilt.
     */
    val layoutManager: LinearLayoutManager by lazy {
        LinearLayoutManager(context)
    }

    var adapter: StudyLevelAdapter? = null

    /**
     * Falls back to the application context when not attached; lazy, so the first value is kept.
     */
    private val viewInContext: Context by lazy { context ?: IxmeroApplication.get().applicationContext }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_study_level_picker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With any other host the list gets no adapter and stays empty.
        adapter = (activity as? TrialApplyActivity)?.studyLevelAdapter
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView_studyLevelList)?.adapter = adapter
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView_studyLevelList)?.layoutManager = layoutManager
    }

    override fun onDestroyView() {
        // Detaching lets the kept layout manager be attached to the RecyclerView of a later view,
        // since one layout manager cannot serve two RecyclerViews.
        view?.findViewById<RecyclerView>(R.id.recyclerView_studyLevelList)?.layoutManager = null
        super.onDestroyView()
    }

    /**
     * Call only while the view exists, between onViewCreated and onDestroyView, or view!! throws.
     */
    fun startAnimation() {
        view!!.findViewById<TextView>(R.id.textView_StudyLevelTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext, 0L))
        // The title gets an explicit zero delay, while the subtitle uses the animation helper's
        // default delay.
        view!!.findViewById<TextView>(R.id.textView_StudyLevelSubTitle)?.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(viewInContext))
    }
}
