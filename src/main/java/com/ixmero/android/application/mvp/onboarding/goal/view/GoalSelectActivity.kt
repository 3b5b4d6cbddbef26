/*
 * Runs the goal-selection screen as the view half of a presenter pair. It reads the goal id, title
 * and route from the launching intent and passes them to the presenter once the views are ready.
 * It forwards goal-item taps and complete-button clicks back to the presenter. The presenter then
 * drives the screen through the View callbacks: swapping the fragment in the container, showing
 * the button row, and setting the complete button's clickability and text colour. The activity
 * stays registered on the Otto bus from creation until destruction.
 */
package com.ixmero.android.application.mvp.onboarding.goal.view

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.onboarding.goal.GoalSelectPresenter
import com.ixmero.android.application.mvp.onboarding.goal.impl.GoalSelectPresenterImpl
import com.ixmero.android.application.show

class GoalSelectActivity : BaseActivity(), GoalSelectPresenter.View {
    companion object {
        const val GOAL_ID = "goalId"
        const val GOAL_TITLE = "goalTitle"
        const val ROUTE = "Route"
    }

    enum class Route {
        SETTING_ACOUNT,
        GROUP_CREATE
    }

    /**
     * Built on first access, and the same instance serves every later call from this activity.
     */
    override val presenter: GoalSelectPresenter by lazy {
        GoalSelectPresenterImpl(this)
    }

    /**
     * Re-read from the intent on each access, and yields -1 when the extra is absent.
     */
    private val goalId: Long
        get() = intent.getLongExtra(GOAL_ID, -1)

    private val goalTitle: String
        get() = intent.getStringExtra(GOAL_TITLE) ?: ""

    /**
     * Falls back to the name of SETTING_ACOUNT when no route extra is given. It reaches the
     * presenter as a plain string, not as a Route value.
     */
    private val routeString: String
        get() = intent.getStringExtra(ROUTE) ?: Route.SETTING_ACOUNT.name

    override fun afterViews() {
        super.afterViews()
        setTransParentStatusbar()
        presenter.onAfterViews(routeString, goalId, goalTitle)
    }

    override fun onClickCompleteGoal() {
        presenter.onClickCompleteGoal()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registration happens before super.onCreate and is paired with the unregister that
        // follows super.onDestroy.
        OttoUtil.getInstance().register(this)
        super.onCreate(savedInstanceState)
        eventTracker?.screenEvent(R.string.screen_goal_select ,R.string.screen_goal_select)
        presenter.onCreate()
        setContentView(R.layout.activity_goal_select)
    }

    override fun onDestroy() {
        super.onDestroy()
        OttoUtil.getInstance().unregister(this)
    }

    override fun onclickGoalItem(selected: Boolean) {
        presenter.onClickGoalItem(selected)
    }

    /**
     * True makes the button clickable with dark text, and false makes it unclickable with light
     * grey text. The ?. calls skip both steps if the button is not found.
     */
    override fun setClickableCompleteButton(selected: Boolean) {
        val completeButton = findViewById<Button>(R.id.button_complete)
        completeButton?.isClickable = selected
        if (selected) {
            completeButton?.setTextColor(ContextCompat.getColor(this, R.color.color4a4a4a))
        }else {
            completeButton?.setTextColor(ContextCompat.getColor(this, R.color.coloraeaeae))
        }
    }

    override fun setCompleteGoalVisible(visible: Boolean) {
        val linearLayoutButton = findViewById<LinearLayout>(R.id.linearLayout_button)
        linearLayoutButton.show(visible)
    }

    override fun setListener() {
        super.setListener()
        // Logs the tracking event and then takes the same presenter path as onClickCompleteGoal.
        findViewById<Button>(R.id.button_complete)?.setOnClickListener {
            eventTracker?.event(R.string.event_goal_select_click_complete_button)
            presenter.onClickCompleteGoal()
        }
    }

    override fun showGoalSelectFragment(fragment: BaseFragment) {
        val ft = supportFragmentManager.beginTransaction()
        // Uses replace rather than add, so each call leaves a single fragment in the container.
        ft.replace(R.id.frameLayout_goalSelectFragmentContainer, fragment)
        ft.commit()
    }

}
