/*
 * Screen for manually reordering the user's open tasks by drag and drop and saving that order as
 * task priorities. On view setup it reads non-archived tasks from Realm, orders them by the user
 * sort option, drops completed ones and hands the item data to an adapter. Each drop callback
 * moves one item inside the adapter. saveTaskSortOrder then writes the adapter order back to Realm
 * in one transaction, triggers a refresh and closes the screen.
 */
package com.ixmero.android.application.mvc.controller.sort;

import android.content.Context;
import android.content.Intent;

import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.ixmero.android.application.CommonKt;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.sort.CustomTaskSortUtil;
import com.ixmero.android.application.mvc.helper.sort.UserSortListItemData;
import com.ixmero.android.application.mvc.helper.sort.UserSortListItemView;
import com.ixmero.android.application.mvc.view.sort.CustomTaskSortView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Snacker;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class CustomTaskSortActivity extends BaseActivity implements CustomTaskSortView.Listener {

    public static void start(Context context) {
        Intent intent = new Intent(context, CustomTaskSortActivity_.class);
        context.startActivity(intent);
    }

    CustomTaskSortView view;
    CustomTaskSortUtil dataService;
    Snacker snacker;
    GlobalPrefs_ globalPrefs;

    LoadingDialog loadingDialog;
    ManjongAdapter<UserSortListItemData> adapter;

    private boolean isKoreanNotCertificatedUser() {
        return isLocaleKorean();
    }

    private boolean isLocaleKorean() {
        return CommonKt.isKorean();
    }

    void initAfterViews() {
        loadTaskListFromDatabase();
    }

    /**
     * Builds the list on the calling thread and closes the Realm only after the item data has been
     * made, so the conversion step still reads open Realm objects.
     */
    void loadTaskListFromDatabase() {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        List<Task> taskList = new ArrayList<>();
        List<Task> tasks = user.getNoArchivedTasks();

        List<Task> sortedTasks = Task.Companion.sort(tasks, TaskSortOption.User);
        taskList.addAll(sortedTasks);

        // Completed tasks are filtered after sorting, so the remaining tasks keep their sorted
        // relative order.
        taskList = dataService.removeCompleteTask(taskList);

        setTaskListToView(dataService.makeUserSortListItemDataList(taskList));

        realm.close();
        loadingDialog.dismiss();
    }

    void setTaskListToView(List<UserSortListItemData> itemDatas) {
        getAdapter().setItemDatas(itemDatas);
    }

    /**
     * Creates the adapter lazily on first use so the view, through the listener, and this activity
     * share one instance.
     */
    @Override public ManjongAdapter<UserSortListItemData> getAdapter() {
        if(adapter == null) {
            adapter = new ManjongAdapter<>(this, UserSortListItemView.class);
        }
        return adapter;
    }

    void initAfterInject() {
        view.setListener(this);
    }

    void onClickHome() {
        finish();
    }

    /**
     * Writes the on-screen order as 1-based priorities, so the first row gets priority 1 and the
     * third gets 3, and marks each task dirty.
     */
    void saveTaskSortOrder() {

        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();

        try {
            List<UserSortListItemData> itemDatas = adapter.getItemDatas();
            // The inner catch cancels the transaction if any lookup or setter throws, so no task
            // keeps a half-written order; refresh and finish still run afterward.
            try {
                realm.beginTransaction();
                for (int i = 0; i < itemDatas.size(); i++) {
                    UserSortListItemData userSortListItemData = itemDatas.get(i);
                    long taskId = userSortListItemData.getItemId();

                    Task taskInRealm = realm.where(Task.class)
                            .equalTo("id", taskId)
                            .findFirst();
                    taskInRealm.setPriority(i + 1);
                    taskInRealm.setDirty(true);
                }
                realm.commitTransaction();
            } catch (Exception e) {
                realm.cancelTransaction();
            }

            RefreshHelper.INSTANCE.refresh(this);
            finish();

        } catch (Exception e) {

        } finally {
            realm.close();

            loadingDialog.dismiss();
        }
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Reorders within the adapter only, and nothing is persisted until saveTaskSortOrder. The item
     * is removed first, so toPosition indexes the shortened list: moving position 0 to 2 in
     * A,B,C,D removes A and inserts it at index 2 of B,C,D.
     */
    @Override public void drop(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;

        ManjongAdapter<UserSortListItemData> adapter = getAdapter();
        UserSortListItemData itemData = adapter.getItemData(fromPosition);
        adapter.removeItemData(itemData);
        adapter.insertItemData(itemData, toPosition);
    }
}
