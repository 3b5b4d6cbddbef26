/*
 * Backs the task list widget: updateTasks sends an update broadcast to all instances of
 * TaskIndexAppWidgetProvider, and the nested factory feeds one row per task to the widget's list.
 * The factory keeps only task ids, which onDataSetChanged fills from the signed-in user's sorted
 * and filtered non-archived tasks. getCount, getItemId and getViewAt read those ids, and getViewAt
 * reloads each task from Realm. Row opacity comes from the intent passed to onGetViewFactory.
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
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.application.mvc.controller.receiver.appwidget.TaskIndexAppWidgetProvider;
import com.ixmero.application.widget.TaskIndextListItemRemoteViews;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class TaskIndexAppWidgetService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TaskIndexRemoteViewsFactory(this.getApplicationContext(), intent);
    }

    public static void updateTasks(Context context) {
        // A null context ends here before any broadcast; when no widget exists, an empty id array
        // is still sent.
        if(context == null) {return;}
        ComponentName thisWidget = new ComponentName(context, TaskIndexAppWidgetProvider.class);

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        Intent intent = new Intent(context, TaskIndexAppWidgetProvider.class);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
        context.sendBroadcast(intent);

    }

    private static class TaskIndexRemoteViewsFactory implements RemoteViewsFactory {

        private final Context context;
        private TaskIndexPrefs_ taskIndexPrefs;
        /**
         * Opacity passed to each row view, fixed for the factory's lifetime.
         */
        private int opacity;

        public TaskIndexRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;

            // Initialises IxmeroRealm before onDataSetChanged and getViewAt open instances through
            // it.
            IxmeroRealm.get().init(context);

            taskIndexPrefs = new TaskIndexPrefs_(context);
            opacity = intent.getIntExtra("opacity", 0x7f);
        }

        /**
         * Filters tasks in place and returns the expired ones it took out, looping over a copy
         * because removing from the list being iterated would throw
         * ConcurrentModificationException. Completed tasks are removed first, Expired ones are
         * moved to the result, and with the today-only option OffDay and BeforeStarting tasks are
         * dropped too. For example, [done, expired, off-day, active] becomes [active] with
         * today-only and [off-day, active] without, and both return [expired].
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
         * Only ids are kept, since Task objects are not usable once the Realm that loaded them is
         * closed; onDataSetChanged clears and refills this list.
         */
        private List<Long> taskIds = new ArrayList<>();

        @Override
        public int getCount() {
            return taskIds.size();
        }

        @Override
        public long getItemId(int position) {
            // A position past the end yields 0 rather than an exception.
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
            // A stale position is clamped to the last item. With an empty list there is no item,
            // so the loading view is returned.
            if(taskIds.isEmpty()){
                return getLoadingView();
            }
            // For example, three ids and position 5 give position 2, the last row.
            if(taskIds.size() <= position){
                position = taskIds.size() - 1;
            }

            Realm realm = IxmeroRealm.get().ixmero();
            // findFirst returns null if the task no longer exists, and that null goes to the row
            // view.
            Task task = realm.where(Task.class).equalTo("id", taskIds.get(position)).findFirst();

            RemoteViews rv = new TaskIndextListItemRemoteViews(context,task, opacity);
            // The Realm is closed only after the row view has been built from the task.
            realm.close();

            // item view가 눌렸을 때의 이벤트 설정
            Intent intent = TaskDetailActivity.intent(context)
                                            .taskId(getItemId(position)).get();
            // The fill-in intent is merged with the list's pending-intent template, so a tap opens
            // the detail screen for this row's task id.
            rv.setOnClickFillInIntent(R.id.linearLayout_container, intent);

            return rv;
        }

        @Override
        public void onCreate() {
        }

        /**
         * The widget host runs this before reading the list. Clearing first means that when nobody
         * is signed in, or no user is found, the widget stays empty.
         */
        @Override
        public void onDataSetChanged() {
            // Refresh the widget's content
            taskIds.clear();
            if(AccountHelper.from(context).isSignedIn()) {
                Realm realm = IxmeroRealm.get().ixmero();
                User registeredUser = AccountHelper.from(context).getSignedUser(realm);
                if(registeredUser == null) {
                    realm.close();
                    return;
                }
                List<Task> tasks = new ArrayList<>();

                List<Task> sortedTasks = sort(registeredUser.getNoArchivedTasks(), getTaskSortOptionFrom(taskIndexPrefs));

                // The tasks are copied into a plain ArrayList so the filter's removals do not
                // touch the list that sort returned.
                tasks.addAll(sortedTasks);
                filterByViewOptions(tasks, taskIndexPrefs.showTodayTaskOnly().get());

                for (Task task : tasks) {
                    taskIds.add(task.getId());
                }

                realm.close();
            }
        }

        public List<Task> sort(List<Task> unsortedTasks, TaskSortOption option) {
            return Task.Companion.sort(unsortedTasks, option);
        }

        @Override
        public void onDestroy() {}

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the widget host show its default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean hasStableIds() {
            // Item ids are task ids, which stay the same for a task across refreshes.
            return true;
        }

    }
}
