/*
 * Shows the list of goals during onboarding. It takes a goal-select type, which carries the
 * adapter, from the hosting OnboardingActivity, and finishes the activity with an error toast when
 * none is available. One LinearLayoutManager serves the RecyclerView, and its first fully visible
 * position decides whether a shadow view shows. When a goal is picked, onTitleTextChangeListener
 * scrolls the list, collapses the parent expanded before, and rewrites the title with the chosen
 * goal. It tracks the last parent in previousParentPosition, while init returns scroll, texts and
 * adapter to the opening state.
 */
package com.ixmero.android.application.mvp.onboarding.goal.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvp.onboarding.helper.OnboardingFragmentType
import com.ixmero.android.application.mvp.onboarding.view.OnboardingActivity
import com.ixmero.android.application.mvp.onboarding.view.OnboardingAnimationUtil
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication
import kotlinx.android.synthetic.main.fragment_goal_select.*

class GoalSelectFragment : BaseFragment() {

    var goalSelectType: OnboardingFragmentType.GoalSelect? = null
    // -1 means no parent has been picked yet. After that it holds the parent position of the
    // latest pick.
    var previousParentPosition: Int = -1
    val toaster: Toaster by lazy { Toaster.get(context) }

    // One instance is shared by the RecyclerView, the scroll listener, the selection listener and
    // init, so all of them act on the same list position.
    val layoutManager: LinearLayoutManager by lazy { LinearLayoutManager(context) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_goal_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only an OnboardingActivity supplies the type, so any other host leaves goalSelectType
        // null.
        if (activity is OnboardingActivity) {
            goalSelectType = (activity as? OnboardingActivity)?.goalSelectTypeData
        }
        if (goalSelectType == null) {
            toaster.show(R.string.message_unexpected_error_has_occurred)
            activity?.finish()
        }
        startAnimation()
        textView_onboarding_title.text = context?.getText(R.string.message_onboarding_main_title3)
        textView_onboarding_description.text = context?.getText(R.string.message_onboarding_sub_title3)
        recyclerView_GoalItemList.adapter = goalSelectType?.goalSelectAdpater
        recyclerView_GoalItemList.layoutManager = layoutManager
        recyclerView_GoalItemList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Example: while item 0 is fully visible the result is 0 and the shadow is
                        // hidden. Once item 0 scrolls partly out of view, the result becomes 1 or
                        // more and the shadow shows. A result of -1, when no item is fully
                        // visible, also hides it.
                        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                            view_shadow.setVisibility(View.VISIBLE)
                        }else {
                            view_shadow.setVisibility(View.GONE)
                        }
                    }
                }
        )
    }

    // Scrolls to the selected item, collapses the previously expanded parent and shows the selected goal in the title.
    var onTitleTextChangeListener: (String, Int, Int) -> Unit = { selectedGoal, childPosition, parentPosition ->
        if (previousParentPosition == -1) {
            // On the first pick there is no expanded parent to collapse, so the list only records
            // the parent and scrolls the tapped child to the top.
            previousParentPosition = parentPosition
            layoutManager.scrollToPositionWithOffset(childPosition, 0)
        }else if (previousParentPosition != parentPosition) {
            // Equal positions mean the tapped row is the parent itself; it is scrolled to the top
            // before the old parent collapses. Otherwise the old parent collapses first and the
            // new parent is then scrolled to. Example: previous 2, child 7 under parent 5
            // collapses 2 and then scrolls to 5.
            if (childPosition == parentPosition) {
                layoutManager.scrollToPositionWithOffset(childPosition, 0)
                goalSelectType?.goalSelectAdpater?.collapseParent(previousParentPosition)
            }else {
                goalSelectType?.goalSelectAdpater?.collapseParent(previousParentPosition)
                layoutManager.scrollToPositionWithOffset(parentPosition, 0)
            }
            // This changes only when the parent changes, so a second pick under the same parent
            // skips scrolling and collapsing and refreshes only the texts.
            previousParentPosition = parentPosition
        }
        val mContext: Context = context ?: IxmeroApplication.get().getApplicationContext()
        textView_onboarding_title.text = String.format(mContext.getString(R.string.message_onboarding_goal_select_title), selectedGoal)
        textView_onboarding_description.text = mContext.getText(R.string.message_onboarding_goal_select_sub_title)
        textView_onboarding_title.startAnimation(OnboardingAnimationUtil.fadeInAnimation(mContext, 0))
        textView_onboarding_description.startAnimation(OnboardingAnimationUtil.fadeInAnimation(mContext))
    }

    // Slides both texts in, and onViewCreated calls it before the opening texts are set.
    fun startAnimation() {
        val mContext: Context = context ?: IxmeroApplication.get().applicationContext
        textView_onboarding_title.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(mContext, 0))
        textView_onboarding_description.startAnimation(OnboardingAnimationUtil.fadeInAndRightAnimation(mContext))
    }

    // Restores the opening state: the list at the top, the first title and description, and the
    // adapter's own reset. previousParentPosition keeps its last value here.
    fun init() {
        layoutManager.scrollToPosition(0)
        val mContext: Context = context ?: IxmeroApplication.get().applicationContext
        textView_onboarding_title.text = mContext.getText(R.string.message_onboarding_main_title3)
        textView_onboarding_description.text = mContext.getText(R.string.message_onboarding_sub_title3)
        goalSelectType?.goalSelectAdpater?.init()
    }
}
