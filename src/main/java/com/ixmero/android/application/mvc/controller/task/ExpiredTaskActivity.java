/*
 * Shows the signed-in user's expired tasks and lets the user open or archive them. loadData reads
 * the user's non-archived tasks from Realm and sorts them by name. It keeps only tasks that are
 * not completed and are in the Expired state, then hands the item data to the recycler adapter. A
 * tap opens the task detail screen. A long press opens a delete dialog; its confirmation archives
 * the task, updates tracking, unregisters the task's notification and reloads the list. The
 * activity stays registered on the Otto bus for its lifetime and reloads whenever a
 * RefreshViewEvent says it needs refreshing.
 */
package com.ixmero.android.application.mvc.controller.task;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.task.ExpiredTaskAdapter;
import com.ixmero.android.application.mvc.helper.task.ExpiredTaskItemData;
import com.ixmero.android.application.mvc.helper.task.ExpiredTaskItemView;
import com.ixmero.android.application.mvc.view.task.ExpiredTaskActivityView;
import com.ixmero.android.application.mvp.main.dialog.DeleteDialogRoute;
import com.ixmero.android.application.mvp.main.dialog.DeleteItemDialog;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class ExpiredTaskActivity extends BaseActivity implements
        ExpiredTaskActivityView.Listener, ExpiredTaskItemView.Listener {

    ExpiredTaskActivityView view;
    Snacker snacker;
    LoadingDialog loadingDialog;

    ExpiredTaskAdapter recyclerAdapter;
    Realm realm;
    IAutoSchedulingService autoSchedulingService;
    //------------------------
    //define lifecycle
    //------------------------


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm opened here is closed in onDestroy. loadData and editTask open and close their
        // own instances.
        realm = IxmeroRealm.get().ixmero();
        autoSchedulingService = new AutoSchedulingService(this);
        // Paired with the unregister in onDestroy. Without this registration, RefreshViewEvent
        // would not reach onRefreshViewEvent.
        OttoUtil.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no refresh event reaches the handler from this point of teardown
        // on.
        OttoUtil.getInstance().unregister(this);
        realm.close();
        super.onDestroy();
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // The event decides, per receiver, whether this screen should reload.
        if (event.isNeedRefresh(this)) {
            loadData();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //------------------------
    //define events for view's callback
    //------------------------
    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        // Created once with this activity as its item listener, so clicks and long clicks come
        // back to onItemClick and onItemLongClick.
        if (recyclerAdapter == null) {
            recyclerAdapter = new ExpiredTaskAdapter(this);
            recyclerAdapter.setListener(this);
        }
        return recyclerAdapter;
    }

    @Override
    public void onItemClick(ExpiredTaskItemData data) {
        TaskDetailActivity.intent(this)
                .taskId(data.getTaskId())
                .start();
    }

    @Override
    public boolean onItemLongClick(ExpiredTaskItemData data) {
        // The dialog receives the task's name and id. On confirm it passes the id back, and
        // editTask archives that task. Returning true consumes the long click.
        final long taskId = data.getTaskId();
        DeleteItemDialog.Companion.newInstance()
                .setData(data.getName(), taskId, DeleteDialogRoute.TASK_DELTE)
                .showDialog(getSupportFragmentManager(), new DeleteItemDialog.OnItemDeletedListener() {

                    @Override
                    public void onDeleteItem(long targetId) {
                        editTask(targetId);
                    }
                });
        return true;
    }
    //------------------------
    //define initial settings
    //------------------------

    void initAfterInject() {
        view.setListener(this);
    }

    //------------------------
    //define initial data load methods
    //------------------------

    void initAfterViews() {
        loadData();
    }



    //------------------------
    //define initial data load methods
    //------------------------

    void loadData() {
        // The loading dialog is shown and dismissed within this one synchronous call.
        loadingDialog.show();
        // Uses a local Realm instance that is closed at the end, separate from the activity's
        // field.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);

        RealmResults<Task> tasks = user.getNoArchivedTasks();
        // Sorting by name happens before filtering, so the filtered list keeps name order.
        List<Task> sortedTask = Task.Companion.sort(tasks, TaskSortOption.Name);

        List<ExpiredTaskItemData> itemDatas = makeItemData(sortedTask);
        setExpiredTaskDataToView(itemDatas);

        realm.close();
        loadingDialog.dismiss();
    }

    public List<ExpiredTaskItemData> makeItemData(List<Task> tasks) {
        List<ExpiredTaskItemData> itemDatas = new ArrayList<>();
        for (Task task : tasks) {
            // A task is listed only if it is not completed and is in the Expired state. For
            // example, a completed task that has expired is left out.
            if (!task.getCompleted() && TaskState.Expired == task.getState()) {
                //만료됨
                ExpiredTaskItemData itemData = new ExpiredTaskItemData();
                itemData.setTaskId(task.getId());
                itemData.setTaskType(task.getType());
                itemData.setName(task.getName());
                // Amount and time use the not-null accessors. Done amount and done seconds come
                // from the first entry in the task's dates.
                itemData.setAmount(task.getNotNullAmount());
                itemData.setTimeSecond(task.getNotNullTimeSecond());
                itemData.setDoneAmount(task.getTaskDates().first().getDoneAmount());
                itemData.setDoneSecond(task.getTaskDates().first().getDoneSecond());
                itemData.setUnit(task.getUnit());
                itemDatas.add(itemData);
            }
        }
        return itemDatas;
    }


    void setExpiredTaskDataToView(List<ExpiredTaskItemData> itemDatas) {
        recyclerAdapter.setItems(itemDatas);
    }

    void editTask(long taskId) {
        loadingDialog.show();

        Realm realm = IxmeroRealm.get().ixmero();
        // Looks up the task by id in a fresh Realm. A missing id leads to UnexpectedError, which
        // the catch below absorbs.
        Task task = realm.where(Task.class)
                .equalTo("id", taskId)
                .findFirst();

        try {
            if (task != null) {
                // Archiving happens first. Then the tracked task count is updated for the
                // signed-in user, other screens are asked to refresh, the task's notification is
                // unregistered, and loadData rebuilds this list.
                autoSchedulingService.archive(task, realm);
                User user = AccountHelper.from(this).getSignedUser(realm);
                eventTracker.updateTaskNumber(user);
                RefreshHelper.INSTANCE.refresh(this);
                TaskNotificationSchedulingService.Companion.enqueueUnRegisterNotification(this, task.getId());
                loadData();
            } else {
                throw new UnexpectedError();
            }
        } catch (Exception e) {
            // failures are ignored
        } finally {
            // The Realm is closed and the dialog dismissed on every path, including the not-found
            // and failure cases.
            realm.close();
            loadingDialog.dismiss();
        }
    }

    /**
     * Delegates to ExpiredTaskActivity_ to build a start intent from a context. The fragment
     * overload below does the same from a fragment.
     */
    public static ExpiredTaskActivity_.IntentBuilder_ intent(Context context) {
        return ExpiredTaskActivity_.intent(context);
    }

    public static ExpiredTaskActivity_.IntentBuilder_ intent(Fragment fragment) {
        return ExpiredTaskActivity_.intent(fragment);
    }


}
