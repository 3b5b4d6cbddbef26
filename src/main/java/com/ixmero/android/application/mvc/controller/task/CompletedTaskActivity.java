/*
 * Shows the signed-in user's completed, non-archived tasks, sorted by name, in a list where a tap
 * opens the task's details and a long press offers archiving. loadData reads the tasks from a
 * short-lived Realm, turns them into item data through dataService and hands them to the adapter,
 * which getRecyclerAdapter creates lazily. A long press shows a deletion dialog, and its callback
 * runs editTask. editTask archives the task, syncs when the user has an auth token, updates
 * counters, widget and notifications, and reloads the list. The activity stays on the Otto bus
 * from onCreate to onDestroy and reloads on matching RefreshViewEvents.
 */
package com.ixmero.android.application.mvc.controller.task;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.TaskDeletionDialog;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService;
import com.ixmero.android.application.mvc.dataservice.task.CompletedTaskActivityDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.task.CompletedTaskAdapter;
import com.ixmero.android.application.mvp.main.view.CompletedTaskItemData;
import com.ixmero.android.application.mvc.helper.task.CompletedTaskItemView;
import com.ixmero.android.application.mvc.view.task.CompletedTaskActivityView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.server.sync.SyncDialogFragment;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;

import io.realm.Realm;

import java.util.List;

public class CompletedTaskActivity extends BaseActivity implements CompletedTaskItemView.Listener, CompletedTaskActivityView.Listener {

    CompletedTaskActivityView view;

    CompletedTaskActivityDataService dataService;

    Snacker snacker;

    CompletedTaskAdapter recyclerAdapter;

    GlobalPrefs_ globalPrefs;

    ServerApiDataService apiDataService;

    DailyStatusDataService dailyStatusDataService;

    IAutoSchedulingService autoSchedulingService;

    LoadingDialog loadingDialog;

    /**
     * Opened in onCreate and closed in onDestroy. It backs the Task passed to the deletion dialog,
     * so it outlives the per-call Realms that loadData and editTask open and close.
     */
    Realm realm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = IxmeroRealm.get().ixmero();
        autoSchedulingService = new AutoSchedulingService(this);
        // Registration lets onRefreshViewEvent receive bus events; onDestroy undoes it.
        OttoUtil.getInstance().register(this);
    }

    /**
     * loadData calls loadingDialog and recyclerAdapter directly, so both must exist before this
     * runs.
     */
    void initAfterViews() {
        loadData();
    }

    void initAfterInject(){
        view.setListener(this);
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        // The adapter is built on the first call and reused afterwards, with this activity
        // listening to item clicks and long clicks.
        if (recyclerAdapter == null){
            recyclerAdapter = new CompletedTaskAdapter(this);
            recyclerAdapter.setListener(this);
        }
        return recyclerAdapter;
    }

    @Override
    public void onItemClick(CompletedTaskItemData data) {
        // Only the task id goes to the detail screen, which looks the task up itself.
        TaskDetailActivity.intent(this)
                .taskId(data.getTaskId()).start();
    }

    @Override
    public void onItemLongClick(CompletedTaskItemData data) {
        long taskId = data.getTaskId();

        // findFirst returns null when no task has this id. The query uses the activity-level Realm
        // so the Task object stays readable while the dialog is open.
        final Task task = realm.where(Task.class).equalTo(Task.Companion.get_id(), taskId).findFirst();

        TaskDeletionDialog.newInstance()
                .setTask(task)
                .showDialog(getSupportFragmentManager(), new TaskDeletionDialog.OnTaskDeletedListener() {
                    @Override
                    public void onDeleteTask(Task task) {
                        // Only the id is passed on, because editTask loads the task again in its
                        // own Realm instance.
                        editTask(task.getId());
                    }
                });
    }

    /**
     * Archives the task with this id, then syncs, updates counters and notifications, and reloads
     * the list. The loading dialog stays up until the finally block.
     */
    void editTask(final long id) {
        loadingDialog.show();
        // This separate Realm instance is closed in finally, whatever path the method takes.
        Realm realm = IxmeroRealm.get().ixmero();
        Task taskForArchived = realm.where(Task.class).equalTo(Task.Companion.get_id(), id).findFirst();
        try {

            // A missing task is turned into UnexpectedError, so none of the steps below run for
            // it.
            if (taskForArchived == null) {
                throw new UnexpectedError();
            }

            autoSchedulingService.archive(taskForArchived, realm);

            User user = AccountHelper.from(this).getSignedUser(realm);

            try {
                ISyncDataService syncDataService = new SyncDataService();
                // The server sync runs only for a user with an auth token; other users skip
                // straight to the local updates.
                if (user.getAuthToken() != null) {
                    Throwable syncError = syncDataService.sync(ConflictParam.None).blockingGet();
                    // sync reports failure as a returned Throwable, not a thrown one. Rethrowing
                    // an Exception result lets the catch below look for a conflict.
                    if (syncError instanceof Exception) throw (Exception) syncError;
                }
            } catch (final Exception e) {

                // Only a sync conflict reaches the user, through a dialog that shows the last
                // synced device. Other sync failures fall through, and the local updates below
                // still run.
                if (e instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) e).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            OneSignalUtil.updateTaskNumber(user);
            MA.getInstance(this).updateTaskNumber(user);
            // Notifies other bus subscribers that task data changed; this screen reloads itself
            // through loadData two lines down.
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
            // Cancels the pending notifications for the archived task's id.
            TaskNotificationSchedulingService.Companion.enqueueUnRegisterNotification(this, taskForArchived.getId());
            loadData();

            dailyStatusDataService.updateDailyStatus();
        } catch (Exception e) {
        } finally {
            // Runs on both success and failure, so the Realm is released and the loading dialog
            // never stays on screen.
            realm.close();
            loadingDialog.dismiss();
        }
    }

    void loadData() {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        User user =  AccountHelper.from(this).getSignedUser(realm);

        // Keeps only the tasks whose completed flag is true among the user's non-archived tasks.
        List<Task> tasks = user.getNoArchivedTasks().where().equalTo(Task.Companion.get_completed(), true).findAll();

        tasks = Task.Companion.sort(tasks, TaskSortOption.Name);
        setCompletedTaskDataToView(dataService.makeItemData(tasks));

        // The item data is built before this close. Realm results and objects can no longer be
        // read once their Realm is closed.
        realm.close();
        loadingDialog.dismiss();

    }

    /**
     * Replaces the adapter's items; getRecyclerAdapter must have created the adapter first.
     */
    void setCompletedTaskDataToView(List<CompletedTaskItemData> itemDatas) {
        recyclerAdapter.setItems(itemDatas);
    }

    @Override
    public void onBackPressed() {
        // Back simply closes this screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        OttoUtil.getInstance().unregister(this);
        // Closes the Realm opened in onCreate, after unregistering, so no bus event can trigger a
        // load during teardown.
        realm.close();
        super.onDestroy();
    }


    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent refreshViewEvent){
        // Reloads only when the event's isNeedRefresh check passes for this activity.
        if (refreshViewEvent.isNeedRefresh(this)){
            loadData();
        }
    }
    /**
     * Both intent overloads delegate to CompletedTaskActivity_, one starting from a Context and
     * the other from a Fragment.
     */
    public static CompletedTaskActivity_.IntentBuilder_ intent(Context context) {
        return CompletedTaskActivity_.intent(context);
    }
    public static CompletedTaskActivity_.IntentBuilder_ intent(Fragment fragment) {
        return CompletedTaskActivity_.intent(fragment);
    }
}
