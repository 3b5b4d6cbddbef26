/*
 * Presenter and Interactor for a screen that lists archived tasks and lets the user restore them,
 * permanently delete one or all of them, or re-sort them. The Presenter shows a loading dialog and
 * calls one Interactor method, passing success and fail callbacks. The Interactor does the Realm
 * work on a background thread through doAsync and invokes exactly one callback back on the UI
 * thread. Both callbacks hide the dialog. The view model's task list is the state they share: it
 * is filled on load, and the success callbacks edit it and then tell the adapter to redraw.
 */
package com.ixmero.android.application.mvp.trash

import android.content.Context
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.IAutoSchedulingService
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.server.sync.ISyncDataService
import com.ixmero.android.application.server.sync.SyncDataService
import com.ixmero.android.application.util.Fabric
import com.ixmero.android.application.util.Fabric_
import com.ixmero.android.application.util.RefreshHelper
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import java.lang.ref.WeakReference

class TrashCanInterfacesImpls {

    class Presenter(val trashCanView: TrashCanInterfaces.View)
        : TrashCanInterfaces.Presenter {

        /**
         * Built lazily, so it takes the view's context at first use. If the view is gone by then,
         * the Interactor gets a null context.
         */
        override val interactor: TrashCanInterfaces.Interactor by lazy {
            TrashCanInterfacesImpls.Interactor(view?.contextInView)
        }

        override val viewModel: TrashCanInterfaces.ViewModel by lazy { TrashCanInterfaces.ViewModel() }

        override val weakView by lazy { WeakReference<TrashCanInterfaces.View>(trashCanView) }


        val adapter: TrashCanTaskAdapter by lazy { TrashCanTaskAdapter() }

        val popUpMenuAdapter: TrashCanMenuPopUpListAdapter by lazy { TrashCanMenuPopUpListAdapter() }


        override fun onCreate() {
            super.onCreate()
        }

        /**
         * Runs the first load with no sort option argument. A failed load shows an error toast and
         * closes the activity, because there is nothing to show.
         */
        override fun onAfterViews() {
            super.onAfterViews()

            view?.showLoadingDialog(true)

            interactor.loadData(
                    success = { trashCanTaskItemDatas, popUpMenuDatas ->
                        refreshView(trashCanTaskItemDatas, popUpMenuDatas)
                        view?.showLoadingDialog(false)
                    },
                    fail = { throwable ->
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                        view?.finishActivity()
                    }
            )
        }

        override fun onBackPressed() {
            super.onBackPressed()
        }

        /**
         * Stores both lists in the view model, points each adapter at its list and redraws both.
         * This replaces whatever was shown before.
         */
        internal fun refreshView(trashCanTaskItemDatas: MutableList<TrashCanTaskItemData>, popUpMenuDatas: MutableList<Pair<String, Boolean>>) {
            viewModel.trashCanTaskItemDatas = trashCanTaskItemDatas
            adapter.datas = viewModel.trashCanTaskItemDatas
            adapter.notifyDataSetChanged()

            viewModel.popUpMenuDatas = popUpMenuDatas
            popUpMenuAdapter.datas = viewModel.popUpMenuDatas
            popUpMenuAdapter.notifyDataSetChanged()
        }

        /**
         * An empty list only shows a toast and returns, so the Interactor is never called with no
         * ids.
         */
        override fun onClickDeleteAll() {
            if (viewModel.trashCanTaskItemDatas.isEmpty()) {
                view?.showToast(R.string.message_task_is_empty)
                return
            }

            view?.showLoadingDialog(true)

            // Gathers the id of every listed row. For rows with ids 4, 9 and 12, one deleteTask
            // call marks all three.
            val taskIds = viewModel.trashCanTaskItemDatas.map { it.taskId }.toTypedArray()

            interactor.deleteTask(
                    taskIds = taskIds,
                    success = {
                        viewModel.trashCanTaskItemDatas.clear()
                        adapter.notifyDataSetChanged()

                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_permanently_delete)
                    },
                    fail = { t ->
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                    }
            )
        }

        /**
         * The row is removed only after the Interactor succeeds. On failure the list stays
         * unchanged and only an error toast appears.
         */
        override fun onClickPermanentlyDelete(taskId: Long) {
            view?.showLoadingDialog(true)

            interactor.deleteTask(
                    taskIds = arrayOf(taskId),
                    success = {
                        val trashCanTaskItemDatas = viewModel.trashCanTaskItemDatas
                        val deleteTargetFromList = trashCanTaskItemDatas.firstOrNull { it.taskId == taskId }

                        if (deleteTargetFromList != null) {
                            // firstOrNull followed by a null check means that an id no longer in
                            // the list just redraws without removing anything.
                            trashCanTaskItemDatas.remove(deleteTargetFromList)
                        }

                        adapter.notifyDataSetChanged()
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_permanently_delete)
                    },
                    fail = { t ->
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                    }
            )

        }

        /**
         * Same row handling as permanent delete. It differs only in the Interactor call and the
         * toast text.
         */
        override fun onClickRecoveryTask(taskId: Long) {
            view?.showLoadingDialog(true)

            interactor.recoverTask(
                    taskId = taskId,
                    success = {
                        val trashCanTaskItemDatas = viewModel.trashCanTaskItemDatas
                        val deleteTargetFromList = trashCanTaskItemDatas.firstOrNull { it.taskId == taskId }

                        if (deleteTargetFromList != null) {
                            // The restored task leaves the list because this screen shows only
                            // archived tasks.
                            trashCanTaskItemDatas.remove(deleteTargetFromList)
                        }

                        adapter.notifyDataSetChanged()
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_recovery_task)
                    },
                    fail = { t ->
                        view?.showLoadingDialog(false)
                        view?.showToast(R.string.message_unexpected_error_has_occurred)
                    }
            )
        }

        /**
         * Wires the adapter's row callbacks each time it is requested. A row position is turned
         * into a task id through the view model list, so positions must match that list's order.
         */
        override fun getTrashCanTaskAdapter(): TrashCanTaskAdapter {
            return adapter.apply {
                onClickTaskRecovery = { pos ->
                    view?.showTaskRecoveryDialog(viewModel.trashCanTaskItemDatas[pos].taskId)
                }
                onClickTaskPermanentlyDelete = { pos ->
                    view?.showTaskPermanentlyDeleteDialog(viewModel.trashCanTaskItemDatas[pos].taskId)

                }
            }
        }

        override fun getTrashCanMenuPopupListAdapter(): TrashCanMenuPopUpListAdapter {
            return popUpMenuAdapter.apply {
                // A menu choice closes the sort popup and reloads with the chosen index. The
                // rebuilt menu list then marks that index as selected. A failed reload closes the
                // activity, as the first load does.
                onPopUpMenuItemClick = {  type ->
                    view?.showSortPopUpWindow(false)
                    view?.showLoadingDialog(true)

                    interactor.loadData(
                            sortOption = type,
                            success = { trashCanTaskItemDatas: MutableList<TrashCanTaskItemData>, popUpMenuDatas: MutableList<Pair<String, Boolean>> ->
                                refreshView(trashCanTaskItemDatas, popUpMenuDatas)
                                view?.showLoadingDialog(false)
                            },
                            fail = { throwable ->
                                view?.showLoadingDialog(false)
                                view?.showToast(R.string.message_unexpected_error_has_occurred)
                                view?.finishActivity()
                            }
                    )
                }
            }
        }

        override val view: TrashCanInterfaces.View?
            get() = super.view

    }

    /**
     * Each operation opens its own Realm instance on a background thread. It reports back through
     * the callbacks on the UI thread and never returns a value.
     */
    class Interactor(override var context: Context?) : TrashCanInterfaces.Interactor {


        val globalPrefs: GlobalPrefs_ by lazy { GlobalPrefs_(context) }
        val fabric: Fabric by lazy { Fabric_.getInstance_(context) }
        val syncDataService: ISyncDataService by lazy { SyncDataService() }
        /**
         * Built lazily, so the context is first read when a task is restored.
         */
        val autochedulingService: IAutoSchedulingService by lazy { AutoSchedulingService(context!!) }


        /**
         * The task is looked up among the signed-in user's tasks. If no task has that id,
         * findFirst returns null and the !! throws, so the catch logs the error and calls fail.
         */
        override fun recoverTask(taskId: Long, success: () -> Unit, fail: (Throwable) -> Unit) {
            doAsync {
                // use closes the Realm instance when the block ends, whether it finishes normally
                // or throws.
                IxmeroRealm.get().ixmero().use { realm ->
                    try {
                        val task = AccountHelper.from(context).getSignedUser(realm).tasks.where().equalTo("id", taskId).findFirst()!!
                        autochedulingService.unArchive(task, realm)
                        RefreshHelper.refresh(this)
                        uiThread { success() }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        fabric.logException(t)
                        uiThread { fail(t) }
                    }
                }
            }
        }

        /**
         * Does not remove rows from Realm. It sets isPermanentArchived and dirty on each matching
         * task. The next loadData leaves these tasks out because it filters on isPermanentArchived
         * being false.
         */
        override fun deleteTask(taskIds: Array<Long>, success: () -> Unit, fail: (Throwable) -> Unit) {
            doAsync {
                IxmeroRealm.get().ixmero().use { realm ->
                    try {

                        // Ids that match no task of the signed-in user are skipped without error.
                        val tasks = AccountHelper.from(context).getSignedUser(realm).tasks.where().`in`("id", taskIds).findAll()

                        // Realm writes must happen inside a transaction. The flag changes are
                        // saved together at commitTransaction.
                        realm.beginTransaction()

                        tasks.forEach { task ->
                            task.isPermanentArchived = true
                            task.dirty = true
                        }

                        realm.commitTransaction()

                        uiThread { success() }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        fabric.logException(t)
                        uiThread { fail(t) }
                    }
                }
            }
        }

        /**
         * Reads the user's archived tasks that are not permanently archived, sorts them, converts
         * each to row data and builds the sort menu entries. It then saves the sort option and
         * hands both lists to success.
         */
        override fun loadData(sortOption: Int, success: (MutableList<TrashCanTaskItemData>, MutableList<Pair<String, Boolean>>) -> Unit, fail: (Throwable) -> Unit) {
            doAsync {
                IxmeroRealm.get().ixmero().use { realm ->
                    try {
                        val tasks = AccountHelper.from(context).getSignedUser(realm).tasks.where().equalTo("archived", true).equalTo("isPermanentArchived", false).findAll()

                        val sortedTaskList = when (sortOption) {
                            // Option 0 puts the most recently archived task first. Option 1 sorts
                            // by name. Any other value, including negatives, sorts by category.
                            0 -> tasks.sortedByDescending { it.archivedDate }
                            1 -> Task.sort(tasks, TaskSortOption.Name)
                            else -> Task.sort(tasks, TaskSortOption.Category)
                        }.map { TrashCanTaskItemData.buildTrashCanTaskItemData(it) }.toMutableList()

                        val trashCanMenuPopupList = mutableListOf<Pair<String, Boolean>>()

                        // Each sort option label is marked as selected when its index matches the current option
                        context?.resources?.getStringArray(R.array.array_sortOption_trashCan)?.let {
                            // Each menu entry pairs a label with whether its index equals
                            // sortOption. For sortOption 2 and three labels, the pairs are false,
                            // false, true. A sortOption outside the array's range marks no entry.
                            it.mapIndexed { index, str -> trashCanMenuPopupList.add(Pair(str, index == sortOption)) }
                        } ?: NullPointerException()

                        // Saved only after sorting and building the menu succeed. A failure
                        // earlier in the block leaves the stored option unchanged.
                        globalPrefs.sortOptionInTrashCan().put(sortOption)

                        // Both lists are handed over only after the query, sort and menu building
                        // all complete.
                        uiThread { success(sortedTaskList, trashCanMenuPopupList) }
                    } catch (t: Throwable) {
                        t.printStackTrace()
                        fabric.logException(t)
                        uiThread { fail(t) }
                    }
                }
            }
        }

    }

}
