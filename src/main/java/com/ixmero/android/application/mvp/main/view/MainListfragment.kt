/*
 * Fragment that shows the main task list in a RecyclerView under a collapsing app bar and acts as
 * the view for a presenter. The presenter is built lazily with this fragment and also supplies the
 * list adapter, so onViewCreated wires the toolbar and list before handing control to
 * presenter.onAfterViews. Between onAttach and onDetach the fragment is registered with the Otto
 * bus and RefreshHelper, and it forwards bus events and refresh broadcasts to the presenter. The
 * presenter calls back through the view methods here to toggle views, load the header image, open
 * dialogs and start other screens.
 */
package com.ixmero.android.application.mvp.main.view

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.applicationContext
import com.ixmero.android.application.common.BaseFragment
import com.ixmero.android.application.event.MainImageChangedEvent
import com.ixmero.android.application.event.ShowHighlightingPlanFinishItemEvent
import com.ixmero.android.application.event.SuccessPlanFinishCreateEvent
import com.ixmero.android.application.event.TodayPlanStartCompletedEvent
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity
import com.ixmero.android.application.mvc.controller.task.ExpiredTaskActivity
import com.ixmero.android.application.mvp.group.planfinish.create.PlanFinishCreateActivity
import com.ixmero.android.application.mvp.main.dialog.DeleteDialogRoute
import com.ixmero.android.application.mvp.main.dialog.DeleteItemDialog
import com.ixmero.android.application.mvp.main.interfaces.MainListFragmentPresenter
import com.ixmero.android.application.mvp.main.interfaces.MainListFragmentPresenterImpl
import com.ixmero.android.application.mvp.main.interfaces.MainListFragmentView
import com.ixmero.android.application.mvp.stopwatch.StopwatchActivity2
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.AppBarStateChangeListener
import com.ixmero.android.application.util.OnRefreshListener
import com.ixmero.android.application.util.RefreshHelper
import com.ixmero.application.aws.s3.download.ImageFetcher
import kotlinx.android.synthetic.main.fragment_main_list.*
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class MainListfragment : BaseFragment(), MainListFragmentView, OnRefreshListener {
    /**
     * Created on first access, whether that comes from the adapter delegate, a click or a bus
     * event, and it receives this fragment as its view.
     */
    override val presenter: MainListFragmentPresenter by lazy { MainListFragmentPresenterImpl(this) }
    /**
     * Length in milliseconds of one highlight pass. With repeatCount 2 the animation runs three
     * passes, about 2100 ms in total.
     */
    var DURATION_TIME: Long = 700

    class AdxDidLoadEvent : OttoUtil.Event

    /**
     * Reading this property also creates the presenter if nothing has touched it yet.
     */
    private val moPubRecyclerAdapter: RecyclerView.Adapter<*> by lazy{presenter.adapter}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_list, container, false)
    }

    override fun setListener() {
        super.setListener()

        // Pull-to-refresh goes to the presenter, and the tracking event is skipped when
        // eventTracker is null.
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefresh()
            eventTracker?.event(R.string.event_navigation_sync_menu)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarInit()

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = moPubRecyclerAdapter

        // Runs after the layout manager and adapter are attached, so the presenter starts with the
        // list already wired.
        presenter.onAfterViews()
    }

    override fun onDetach() {
        super.onDetach()
        // Mirrors the registration in onAttach, so bus and refresh callbacks only arrive between
        // attach and detach.
        OttoUtil.getInstance().unregister(this)
        RefreshHelper.unRegister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // From here on the @Subscribe methods below and onRefreshEvent can be invoked.
        OttoUtil.getInstance().register(this)
        RefreshHelper.register(this)
    }

    private fun toolbarInit() {
        toolbar.inflateMenu(R.menu.menu_main_list)

        toolbar.setOnMenuItemClickListener(object: Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {

                when(item.itemId) {
                    R.id.menuItem_myPage -> {
                        (activity as? MainActivity)?.setCurrentItem(2)
                        return true
                    }
                    else -> return false
                }
            }
        })

        toolbar.navigationIcon =  context?.resources?.getDrawable(R.drawable.ic_main_sort_white)
        // The sort icon switches the host pager to index 0.
        toolbar.setNavigationOnClickListener { (activity as? MainActivity)?.setCurrentItem(0) }

        // Swaps the icons and title colour to match the bar: dark icons and a #4a4a4a title when
        // collapsed, white versions over the expanded image. Each swap fades the toolbar in from
        // alpha 0 to 1. States other than COLLAPSED and EXPANDED leave the toolbar unchanged.
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                if (State.COLLAPSED === state) {
                    toolbar.navigationIcon =  context?.resources?.getDrawable(R.drawable.ic_main_sort)
                    toolbar.menu.findItem(R.id.menuItem_myPage).setIcon(R.drawable.ic_main_mypage)
                    textView_title.setTextColor(Color.parseColor("#4a4a4a"))
                    ObjectAnimator.ofFloat(toolbar, "alpha", 0.toFloat(), 1.toFloat()).start()
                }
                if (State.EXPANDED === state) {
                    toolbar.navigationIcon = context?.resources?.getDrawable(R.drawable.ic_main_sort_white)
                    toolbar.menu.findItem(R.id.menuItem_myPage).setIcon(R.drawable.ic_main_mypage_white)
                    textView_title.setTextColor(Color.WHITE)
                    ObjectAnimator.ofFloat(toolbar, "alpha", 0.toFloat(), 1.toFloat()).start()
                }
            }
        })

        // Offset the toolbar, background image and header by the status bar height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val toobarParams = toolbar.layoutParams
            // The casts require the toolbar to sit in a CollapsingToolbarLayout and the header in
            // a FrameLayout; any other parent throws ClassCastException. When screen is null every
            // offset here is 0.
            val toolbarlayoutParams = toobarParams as CollapsingToolbarLayout.LayoutParams
            toolbarlayoutParams.topMargin = screen?.statusBarHeight ?: 0
            toolbar.layoutParams = toobarParams

            val imageBackParams = imageView_background.layoutParams
            // The height grows by the status bar height. For example, 200 px plus a 72 px bar
            // gives 272 px, so the image still fills the area behind the bar.
            imageBackParams.height = imageBackParams.height + (screen?.statusBarHeight?:0)
            imageView_background.layoutParams = imageBackParams

            val headerParams = frameLayout_header.layoutParams
            val headerParams2 = headerParams as FrameLayout.LayoutParams
            headerParams2.topMargin = screen?.statusBarHeight?:0
            frameLayout_header.layoutParams = headerParams
        }
    }

    override fun showEmpthyView(show: Boolean) {
        if(show) {
            empthyView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden empty view takes no layout space.
            empthyView.visibility = View.GONE
        }
    }
    override fun showTaskDeleteDialog(name: String, taskId: Long) {
        // The dialog is hosted by the child fragment manager and only returns the task id to the
        // presenter when the user confirms. The tracking event below is recorded when the dialog
        // opens, not when a task is deleted.
        DeleteItemDialog.newInstance().setData(name, taskId, DeleteDialogRoute.TASK_DELTE).showDialog(childFragmentManager, object : DeleteItemDialog.OnItemDeletedListener {
            override fun onDeleteItem(taskId: Long) {
                presenter.onDeleteTask(taskId)
            }
        })

        eventTracker?.event(R.string.event_main_list_delete_task)
    }

    override fun setToolbarTitle(toolbarTitle: String) {
        textView_title.text = toolbarTitle
    }

    override fun setMainImage(mainImage: String?) {
        // fetchImageSync blocks, so it runs off the main thread. A null path loads nothing, and
        // the null-safe view access skips the load if the layout is gone by the time the UI block
        // runs.
        doAsync {
            val imagePath = ImageFetcher.getInstance(context).fetchImageSync(mainImage)
            imagePath?.let{
                uiThread {
                    imageView_background?.let{
                        requestManager?.load(imagePath)?.into(it)
                    }
                }
            }
        }

    }

    override fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showSyncDialog(conflict: SyncError.Conflict) {
        super.showSyncDialog(conflict)
    }

    /**
     * obj is the sender of the refresh broadcast. A refresh from the sort fragment reloads the
     * list, a refresh from any other sender triggers a sync, and the fragment's own broadcasts are
     * ignored.
     */
    override fun onRefreshEvent(obj: Any) {
        if(obj is MainListSortFragment) presenter.onAfterViews()
        else if(obj != this) presenter.sync()
    }

    override fun showHighlightingPlanFinishItem() {
        // Falls back to the application context when the fragment is detached, so the colour
        // lookups below still work.
        val context = context ?: applicationContext
        // Interpolates through ARGB space from the highlight colour to white, so the row fades
        // back to the normal background.
        val anim = ValueAnimator.ofObject(ArgbEvaluator(), ContextCompat.getColor(context, R.color.colorFCDC89), ContextCompat.getColor(context, com.ixnovik.framework.R.color.white))
        anim.duration = DURATION_TIME
        anim.addUpdateListener {
            // Only the first visible row is tinted. If the list has no children, or the view is
            // gone, nothing is tinted. A non-Int animated value falls back to plain white.
            recyclerView?.getChildAt(0)?.setBackgroundColor(it.animatedValue as? Int
                    ?: ContextCompat.getColor(context, com.ixnovik.framework.R.color.white))
        }
        // Two repeats make three passes in the default RESTART mode, so the row flashes back to
        // the highlight colour at the start of each pass.
        anim.repeatCount = 2
        anim.start()
    }

    override fun goPlanFinishActivity() {
        // Tracking is recorded even when context is null and no activity starts.
        context?.startActivity(Intent(activity, PlanFinishCreateActivity::class.java))
        eventTracker?.event(R.string.event_main_click_plan_finish)
    }

    override fun goDetailActivity(taskId: Long) {
        TaskDetailActivity.intent(context).taskId(taskId).start()
        eventTracker?.event(R.string.event_main_list_show_detail_task)
    }

    override fun goStopwatchActivity(taskId: Long) {
        context?.let{
            // Both the screen launch and the tracking event happen only when a context is
            // available.
            StopwatchActivity2.startActivity(it, StopwatchActivity2.InitialData(StopwatchActivity2.InitialData.ViewMode.Task(taskId), true))
            eventTracker?.event(R.string.event_main_list_start_stopwatch_task)
        }
    }

    override fun showRootView(){
        rootView.visibility = View.VISIBLE
    }

    override fun goExpiredTasksActivity() {
        // Opens the expired-tasks screen without recording a tracking event.
        ExpiredTaskActivity.intent(context).start()
    }

    /**
     * Each bus subscriber below only forwards to the matching presenter method, which decides how
     * the list reacts.
     */
    @Subscribe fun onMainImageChangedEvent(mainImageChangedEvent: MainImageChangedEvent){
        presenter.onMainImageChanged()
    }

    @Subscribe fun onShowHighlightingPlanFinishItemEvent(event: ShowHighlightingPlanFinishItemEvent) {
        presenter.onShowHighlightingPlanFinishItem()
    }

    @Subscribe fun onCompletePlanFinishConfirmation(event: SuccessPlanFinishCreateEvent) {
        presenter.onCompletePlanFinishConfirmation()
    }

    @Subscribe
    fun onTodayPlanStartCompletedEvent(event: TodayPlanStartCompletedEvent){
        presenter.onTodayPlanStartCompletedEvent()
    }

    override fun onClickUnlockTodayIsOffDay() {
        // Pure pass-through, so the presenter owns the off-day unlock logic.
        presenter.onClickUnlockTodayIsOffDay()
    }
}
