/*
 * Loads one task from Realm by id and reports it to a caller-supplied Listener, either as a
 * TaskDetailActivity.ViewModel holding its name, task type, repeat type and id, or as a failure.
 * The lookup and the callback both run synchronously on the calling thread.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;

import io.realm.Realm;

public class TaskDetailActivityUtil {
    Context context;

    public void loadTask(long taskId, TaskDetailActivityUtil.Listener listener) {
        Realm realm = IxmeroRealm.get().ixmero();
        Task task = realm.where(Task.class).equalTo("id", taskId).equalTo("archived", false).findFirst();
        // A task with no task dates counts as a failure, just like a missing or archived one.
        if (task == null || task.getArchived() || task.getTaskDates().isEmpty()) {
            listener.onFailed();

        } else {
            TaskDetailActivity.ViewModel viewModel = new TaskDetailActivity.ViewModel();
            viewModel.name = task.getName();
            viewModel.taskType = task.getType();
            viewModel.repeatType = task.getRepeatTypeEnum();
            viewModel.taskId = taskId;
            listener.onSuccess(viewModel);
        }
        realm.close();
    }

    public interface Listener {
        public void onSuccess(TaskDetailActivity.ViewModel viewModel);
        public void onFailed();
    }
}
