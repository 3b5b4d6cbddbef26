/*
 * Supplies the header-less task list widget: updateTasks asks TaskIndexNoHeaderAppWidgetProvider
 * to redraw all of its instances, and the nested factory gives the list one row per task.
 * onDataSetChanged rebuilds a list of task ids from the signed-in user's sorted, filtered
 * non-archived tasks. getCount, getItemId and getViewAt read only those ids, and getViewAt reloads
 * each task from Realm. Rows use a fixed opacity.
 */
package com.ixmero.application.mvc.controller.service.appwidget;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.draradex.proto.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.main.index.TaskIndexItemData;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.application.mvc.controller.receiver.appwidget.TaskIndexNoHeaderAppWidgetProvider;
import com.ixmero.application.widget.TaskIndextListItemRemoteViews;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TaskIndexNoHeaderAppWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TaskIndexNoHeaderRemoteViewsFactory(this.getApplicationContext(), intent);
    }

    public static void updateTasks(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);

        ComponentName thisWidget = new ComponentName(context, TaskIndexNoHeaderAppWidgetProvider.class);
        int[] appWidgetIds = manager.getAppWidgetIds(thisWidget);

        // Sends ACTION_APPWIDGET_UPDATE with this provider's widget ids so the provider redraws
        // each instance.
        Intent intent = new Intent(context, TaskIndexNoHeaderAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);

    }

    private static class TaskIndexNoHeaderRemoteViewsFactory implements RemoteViewsFactory {

        private final Context context;

        private TaskIndexPrefs_ taskIndexPrefs;

        public TaskIndexNoHeaderRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;

            // Sets up IxmeroRealm before the factory's later calls open Realm instances from it.
            IxmeroRealm.get().init(context);

            taskIndexPrefs = new TaskIndexPrefs_(context);
        }

        /**
         * Removes completed and expired tasks from the given list, plus OffDay and BeforeStarting
         * ones when today-only is set, and returns the expired tasks it removed. It iterates a
         * copy so the removals do not break the loop. For example, [active, expired, done] becomes
         * [active] and returns [expired].
         */
        public List<Task> filterByViewOptions(List<Task> tasks, boolean isTodayTaskrOnly) {
            List<Task> tasksForTemp = new ArrayList<>();
            tasksForTemp.addAll(tasks);

            List<Task> expiredTasks = new ArrayList<>();

            for (Task task : tasksForTemp) {
                TaskState state = task.getState();
                if (task.getCompleted()) {
                    tasks.remove(task);
                } else if (TaskState.Expired == state) {
                    tasks.remove(task);
                    expiredTasks.add(task);
                } else if (isTodayTaskrOnly) {
                    if (TaskState.OffDay == state ||
                            TaskState.BeforeStarting == state) {
                        tasks.remove(task);
                    }
                }
            }

            return expiredTasks;
        }

        /**
         * Holds the rows in order as task ids and is rebuilt by onDataSetChanged; Task objects are
         * not kept because they become unusable once their Realm closes.
         */
        private List<Long> taskIds = new ArrayList<>();

        @Override
        public int getCount() {
            return taskIds.size();
        }

        @Override
        public long getItemId(int position) {
            // Out-of-range positions give id 0.
            if(taskIds.size() > position) {
                return taskIds.get(position);
            }

            return 0;
        }

        TaskSortOption getTaskSortOptionFrom(TaskIndexPrefs_ taskIndexPrefs) {
            return TaskSortOption.Companion.from(taskIndexPrefs.taskSortOption().get());
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // Clamps to the last index; an empty list returns the loading view.
            if(taskIds.isEmpty()){
                return getLoadingView();
            }
            // For example, two ids and position 4 become position 1.
            if(taskIds.size() <= position){
                position = taskIds.size() - 1;
            }


            Realm realm = IxmeroRealm.get().ixmero();
            // This is null when the task was removed since the last refresh.
            Task task = realm.where(Task.class).equalTo("id", taskIds.get(position)).findFirst();

            // This widget passes a fixed opacity rather than reading one from the intent.
            RemoteViews rv = new TaskIndextListItemRemoteViews(context,task, 0x7f);
            // The Realm is closed only after the row view is built from the task.
            realm.close();

            // item view가 눌렸을 때의 이벤트 설정
            Intent intent = TaskDetailActivity.intent(context)
                    .taskId(getItemId(position)).get();
            // The fill-in intent is merged with the collection's pending-intent template, so each
            // row's tap opens TaskDetailActivity for its own task id.
            rv.setOnClickFillInIntent(R.id.linearLayout_container, intent);

            return rv;
        }

        @Override
        public void onCreate() {}

        /**
         * The widget host calls this on first load and whenever the data is marked changed. The
         * list is emptied first, so when nobody is signed in or no user is found the widget shows
         * no rows.
         */
        @Override
        public void onDataSetChanged() {
            // Refresh the widget's content
            taskIds.clear();
            if(AccountHelper.from(context).isSignedIn()) {
                Realm realm = IxmeroRealm.get().ixmero();
                User registeredUser = AccountHelper.from(context).getSignedUser(realm);
                List<Task> tasks = new ArrayList<>();

                // The Realm must be closed on this early return too.
                if(registeredUser == null) {
                    realm.close();
                    return;
                }

                List<Task> sortedTasks = sort(registeredUser.getNoArchivedTasks(), getTaskSortOptionFrom(taskIndexPrefs));

                // A separate ArrayList takes the filter's removals, leaving the list returned by
                // sort as it was.
                tasks.addAll(sortedTasks);
                filterByViewOptions(tasks, taskIndexPrefs.showTodayTaskOnly().get());

                makeTaskIndexItemDataList(tasks);

                for (Task task : tasks) {
                    taskIds.add(task.getId());
                }

                realm.close();
            }
        }

        public List<TaskIndexItemData> makeTaskIndexItemDataList(List<Task> tasks) {
            List<TaskIndexItemData> taskIndexItemDataList = new ArrayList<>();

            return taskIndexItemDataList;
        }

        public List<Task> sort(List<Task> unsortedTasks, TaskSortOption option) {
            return Task.Companion.sort(unsortedTasks, option);
        }

        @Override
        public void onDestroy() {}

        @Override
        public RemoteViews getLoadingView() {
            // Null makes the host use its default loading view, and getViewAt also returns this
            // null for an empty list.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are task ids, so they stay stable across refreshes.
            return true;
        }

    }
}
