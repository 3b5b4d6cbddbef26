/*
 * onAfterViews is the one place the list is rebuilt: it reads the signed user's tasks from Realm
 * and hands the result to the adapter and view. Actions that change data, such as deleting a task
 * or unlocking an off day, write to Realm, rebuild at once and then sync. sync rebuilds again when
 * it ends, whether it succeeds or fails. The view is reached only through a weak reference, so any
 * view call may be skipped.
 */
package com.ixmero.android.application.mvp.main.interfaces

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.OffDayService
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.event.ManualOffDayChangeEvent
import com.ixmero.android.application.mvc.dataservice.main.MainActivityDataService_
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvc.helper.main.TaskItemData
import com.ixmero.android.application.mvc.helper.main.TaskItemRecyclerAdapter
import com.ixmero.android.application.mvc.helper.main.TaskItemView
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService_
import com.ixmero.android.application.preference.TaskIndexPrefs_
import com.ixmero.android.application.server.sync.ConflictParam
import com.ixmero.android.application.server.sync.SyncDataService
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.RefreshHelper
import com.ixmero.application.mvc.controller.IxmeroApplication
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * Today's task list: the signed user's unarchived tasks, sorted and filtered as the sort page set
 * them (TaskIndexPrefs), with the expired tasks folded into one row and the plan-finish header.
 */
class MainListFragmentPresenterImpl(v: MainListFragmentView) : MainListFragmentPresenter {
    private val weakView = WeakReference(v)
    /**
     * Null once the fragment is collected or finishing, so the view calls below silently do
     * nothing then.
     */
    private val view: MainListFragmentView? get() = weakView.get()?.takeIf { !it.isLifeCycleFinishing }
    /**
     * Read once at construction; the application context is used when the view gives none.
     */
    private val context = v.contextInView ?: IxmeroApplication.get().applicationContext
    private val dataService by lazy { MainActivityDataService_.getInstance_(context) }
    private val taskIndexPrefs by lazy { TaskIndexPrefs_(context) }

    /**
     * Built on first access and kept for the presenter's life, so onAfterViews always updates the
     * same adapter.
     */
    override val adapter: RecyclerView.Adapter<*> by lazy {
        TaskItemRecyclerAdapter(context).apply {
            setTaskItemViewListener(object : TaskItemView.Listener {
                override fun onItemClick(data: TaskItemData) {
                    if (data.isExpiredItem) view?.goExpiredTasksActivity() else view?.goDetailActivity(data.taskId)
                }

                override fun onItemLongClick(data: TaskItemData): Boolean {
                    // A long press returns true to consume the click; a task with no name is
                    // offered with an empty name.
                    if (data.isExpiredItem) view?.goExpiredTasksActivity() else view?.showTaskDeleteDialog(data.taskName ?: "", data.taskId)
                    return true
                }

                override fun onStopwatchClick(data: TaskItemData) {
                    view?.goStopwatchActivity(data.taskId)
                }

                override fun onPlanFinishConfirmationHeaderClick() {
                    view?.goPlanFinishActivity()
                }
            })
        }
    }

    override fun onAfterViews() {
        IxmeroRealm.get().ixmero().use { realm ->
            val user = AccountHelper.from(context).getSignedUser(realm) ?: return
            // Copied into an ArrayList, the mutable list the next dataService calls are given.
            val taskList = ArrayList<Task>(dataService.sort(user.noArchivedTasks, TaskSortOption.from(taskIndexPrefs.taskSortOption().get())))
            dataService.filterByCategory(taskList, taskIndexPrefs.selectedCategoryId().get())
            val expiredTaskList = dataService.filterByTaskState(taskList, taskIndexPrefs.showTodayTaskOnly().get())
            // Both the filtered list and the expired tasks returned above feed the row data.
            val taskItemDatas = dataService.makeTaskItemDatas(taskList, expiredTaskList)
            val isPlanFinishShowing = StudyMateConfirmationService_.getInstance_(context).isPlanFinishConfirmationShowing
            (adapter as TaskItemRecyclerAdapter).setTaskItemDatas(taskItemDatas, isPlanFinishShowing)

            view?.setToolbarTitle(user.name)
            view?.setMainImage(user.preference?.mainImage)
            view?.showEmpthyView(taskItemDatas.isEmpty())
            view?.showRootView()
        }
    }

    override fun onRefresh() {
        sync()
    }

    @SuppressLint("CheckResult")
    override fun sync() {
        // RefreshHelper also calls in from background threads (MainActivity.completeTaskAll).
        AndroidSchedulers.mainThread().scheduleDirect { view?.setRefreshing(true) }
        SyncDataService().sync(ConflictParam.None)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.setRefreshing(false)
                    onAfterViews()
                    view?.let { RefreshHelper.refresh(it) }
                }, { error ->
                    view?.setRefreshing(false)
                    if (error is SyncError.Conflict) view?.showSyncDialog(error)
                    onAfterViews()
                })
    }

    override fun onDeleteTask(taskId: Long) {
        IxmeroRealm.get().ixmero().use { realm ->
            val task = realm.where(Task::class.java).equalTo("id", taskId).findFirst() ?: return
            AutoSchedulingService(context).archive(task, realm)
        }
        // The list is rebuilt from Realm first so the archived task disappears before the sync
        // finishes.
        onAfterViews()
        sync()
    }

    override fun onMainImageChanged() {
        IxmeroRealm.get().ixmero().use { realm ->
            view?.setMainImage(AccountHelper.from(context).getSignedUser(realm)?.preference?.mainImage)
        }
    }

    override fun onShowHighlightingPlanFinishItem() {
        view?.showHighlightingPlanFinishItem()
    }

    override fun onCompletePlanFinishConfirmation() {
        onAfterViews()
    }

    override fun onTodayPlanStartCompletedEvent() {
        onAfterViews()
    }

    override fun onClickUnlockTodayIsOffDay() {
        IxmeroRealm.get().ixmero().use { realm ->
            OffDayService(context).unlockTodayIsOffDay(realm)
        }
        // Other subscribers learn of the manual off-day change through this event, posted with
        // false.
        OttoUtil.getInstance().post(ManualOffDayChangeEvent(false))
        onAfterViews()
        sync()
    }
}
