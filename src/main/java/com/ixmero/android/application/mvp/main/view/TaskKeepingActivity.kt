/*
 * Shows the signed user's completed, non-archived tasks in a list sorted by a saved preference,
 * and lets the user open, restore or archive each one. onCreate sets up the toolbar and
 * RecyclerView, registers with the Otto bus and calls loadData. loadData reads Realm, rebuilds the
 * sort-option list in data and hands mapped items to the adapter. Archiving and restoring run on a
 * background thread with their own Realm, then switch to the UI thread to reload and hide the
 * loading dialog. The sort popup reads data and writes the chosen index to preferences before
 * reloading.
 */
package com.ixmero.android.application.mvp.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.google.android.material.appbar.AppBarLayout
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.dataservice.IAutoSchedulingService
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService
import com.ixmero.android.application.entity.interfaces.TaskSortOption
import com.ixmero.android.application.entity.realm.model.Task
import com.ixmero.android.application.event.RefreshViewEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.main.dialog.DeleteDialogRoute
import com.ixmero.android.application.mvp.main.dialog.DeleteItemDialog
import com.ixmero.android.application.preference.GlobalPrefs_
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp
import com.ixmero.android.application.util.RefreshHelper
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class TaskKeepingActivity : BaseActivity() {
    /**
     * Kept so a second tap on the sort action dismisses the open popup instead of stacking
     * another; replaced each time the popup opens.
     */
    var sortPopUpWindow: ListPopupWindow? = null
    val recyclerAdapter: CompletedTaskAdapter by lazy { CompletedTaskAdapter() }
    val autoSchedulingService: IAutoSchedulingService by lazy { AutoSchedulingService(this) }
    val dailyStatusDataService: DailyStatusDataService by lazy { DailyStatusDataService.getInstance(this) }
    val globalPrefs by lazy { GlobalPrefs_(this) }
    /**
     * Sort labels paired with whether each is the saved choice; loadData rebuilds it and the popup
     * adapter reads it, so the popup shows the state from the last load.
     */
    val data = mutableListOf<Pair<String, Boolean>>()

    /**
     * Archives the matching task off the main thread and then refreshes the list; if no task has
     * this id, none of the steps inside let run.
     */
    private fun deleteTask(taskId: Long) {
        loadingDialog.show()
        doAsync {
            // This Realm belongs to the worker thread and is closed when use ends; the loadData
            // posted below opens its own Realm on the main thread instead of sharing this one.
            IxmeroRealm.get().ixmero().use { realm ->
                realm.where(Task::class.java).equalTo("id", taskId).findFirst()?.let {
                    autoSchedulingService.archive(it, realm)
                    val signedUser = AccountHelper.from(this@TaskKeepingActivity).getSignedUser(realm)
                    eventTracker.updateTaskNumber(signedUser)
                    // Here this is the doAsync context rather than the activity, unlike the
                    // qualified references on the surrounding lines.
                    RefreshHelper.refresh(this)
                    TaskNotificationSchedulingService.enqueueUnRegisterNotification(this@TaskKeepingActivity, it.id)
                    // Anko's uiThread posts this block to the main thread and skips it if the
                    // activity is already gone.
                    uiThread {
                        loadData()
                        loadingDialog.dismiss()
                    }
                    // Runs on the worker thread after the UI refresh is posted, so it does not
                    // hold up the reload.
                    dailyStatusDataService.updateDailyStatus()
                }
            }
        }
    }

    private fun initActionBar() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(findViewById(R.id.toolbar))

        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@TaskKeepingActivity)

            adapter = recyclerAdapter.apply {
                // Opens the detail screen for the tapped completed task.
                onCompletedItemClick = { taskId ->
                    TaskDetailActivity.intent(this@TaskKeepingActivity).taskId(taskId).start()
                }

                // Asks for confirmation first; only the dialog's delete callback reaches
                // deleteTask, with the id it was given.
                onClickTaskGoToTrashCan = { name, taskId ->
                    DeleteItemDialog.newInstance()
                            .setData(name, taskId, DeleteDialogRoute.TASK_DELTE)
                            .showDialog(supportFragmentManager, object : DeleteItemDialog.OnItemDeletedListener {
                                override fun onDeleteItem(id: Long) {
                                    deleteTask(id)
                                }
                            })
                }

                onClickTaskReturn = { id ->
                    returnTask(id)
                }
            }
        }
    }

    /**
     * Same background pattern as deleteTask, but passes false and the task to update instead of
     * archiving, and skips the tracker, notification and daily status steps.
     */
    private fun returnTask(taskId: Long) {
        loadingDialog.show()
        doAsync {
            IxmeroRealm.get().ixmero().use { realm ->
                realm.where(Task::class.java).equalTo("id", taskId).findFirst()?.let {
                    autoSchedulingService.update(false, it, realm)
                    RefreshHelper.refresh(this)
                    uiThread {
                        loadData()
                        loadingDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Runs on the calling thread; onCreate, the popup click and the bus handler all reach it, and
     * the delete and return paths reach it through uiThread.
     */
    fun loadData() {
        IxmeroRealm.get().ixmero().use { realm ->
            val signedUser = AccountHelper.from(this).getSignedUser(realm)
            val sortOption = globalPrefs.sortOptionInCompletedTask().get()
            data.clear()
            // For example, with labels A, B, C and a saved option of 1 this gives (A,false),
            // (B,true), (C,false); a null preference leaves all three unchecked.
            data.addAll(resources.getStringArray(R.array.array_sortOption_complete).mapIndexed { index, s -> s to (sortOption != null && sortOption == index) })
            try {
                // Any exception from the query or mapping is printed, and the adapter keeps
                // whatever items it had.
                recyclerAdapter.setDatas(
                        signedUser.noArchivedTasks.where().equalTo("completed", true).findAll().let { task ->
                            // 0: by start date, 1: by completion date, otherwise by category
                            when (sortOption) {
                                // With sortedBy, tasks that have no dates or no start date compare
                                // as null and come first.
                                0 -> task.sortedBy { it.taskDates.firstOrNull()?.startDate }
                                1 -> task.sortedBy { it.notNullCompletedDate }
                                else -> Task.sort(task, TaskSortOption.Category)
                            }
                        }.map {
                            // A missing category colour becomes -1, and a missing first date gives
                            // 0 done seconds and 0 done amount.
                            CompletedTaskItemData(
                                    it.id,
                                    it.type,
                                    it.category?.viewColor?.toInt() ?: -1,
                                    it.name,
                                    it.taskDates.firstOrNull()?.doneSecond ?: 0,
                                    it.notNullAmount,
                                    it.taskDates.firstOrNull()?.doneAmount ?: 0,
                                    it.unit,
                                    it.notNullCompletedDate)
                        }
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_completed_task)

        setPaddingTopStatusBar(findViewById<AppBarLayout>(R.id.appBarLayout))

        initActionBar()
        initRecyclerView()
        // Registering lets a RefreshViewEvent reload the list while the activity lives; onDestroy
        // undoes this.
        OttoUtil.getInstance().register(this)
        loadData()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_complete, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the activity while
        // it is torn down.
        OttoUtil.getInstance().unregister(this)

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_sort -> {
                // Tapping the sort action while the popup is showing closes it instead of opening
                // a second one.
                if (sortPopUpWindow?.isShowing == true) {
                    sortPopUpWindow?.dismiss()
                } else {
                    val anchor = findViewById<View>(R.id.action_sort)
                    sortPopUpWindow = ListPopupWindow(this).apply {
                        // The popup size is given in dp and converted to pixels for the window.
                        width = 145.toDp().toInt()
                        height = 135.toDp().toInt()
                        anchorView = anchor
                        // Shifts the popup up by the anchor's height so it covers the sort button;
                        // an anchor without a view gives an offset of 0.
                        verticalOffset = -(anchorView?.height ?: 0)
                        setAdapter(object : BaseAdapter() {
                            override fun getCount(): Int {
                                return data.size
                            }

                            // Rows may be reused through convertView, so the title, check mark and
                            // click listener are set again on each bind with the current position.
                            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                                return (convertView ?: LayoutInflater
                                        .from(parent?.context)
                                        .inflate(R.layout.popup_complete_sort, parent, false)).apply {
                                    findViewById<TextView>(R.id.textView_title).text = data[position].first
                                    findViewById<ImageView>(R.id.imageView_check).show(data[position].second)
                                    setOnClickListener {
                                        // Saves the tapped index; the following loadData rebuilds
                                        // data so the check mark moves to it the next time the
                                        // popup opens.
                                        globalPrefs.sortOptionInCompletedTask().put(position)
                                        sortPopUpWindow?.dismiss()
                                        loadData()
                                    }
                                }

                            }

                            override fun getItem(position: Int): Pair<String, Boolean> {
                                return data[position]
                            }

                            override fun getItemId(position: Int): Long {
                                return position.toLong()
                            }
                        })
                        sortPopUpWindow = this
                        show()
                    }
                }
            }

            // Both the framework's home id and the platform's home id go back.
            com.ixnovik.framework.R.id.home, android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Called by Otto for each posted RefreshViewEvent; the event decides whether this screen needs
     * a reload.
     */
    @Subscribe fun onRefreshViewEvent(refreshViewEvent: RefreshViewEvent) {
        if (refreshViewEvent.isNeedRefresh(this)) {
            loadData()
        }
    }
}
