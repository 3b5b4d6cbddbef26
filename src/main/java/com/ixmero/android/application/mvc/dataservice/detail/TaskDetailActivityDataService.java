/*
 * Loads a task by id from the ixmero Realm and reports the outcome through a Listener. onFailed is
 * called when the task is missing, archived or has no task dates; otherwise onSuccess gets a
 * TaskDetailActivity.ViewModel filled with its name, type and repeat type.
 */
package com.ixmero.android.application.mvc.dataservice.detail;

import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;

import io.realm.Realm;

public class TaskDetailActivityDataService {
    Context context;
    public void loadTask(long taskId, Listener listener) {
        Realm realm = IxmeroRealm.get().ixmero();
        Task task = realm.where(Task.class).equalTo(Task.Companion.get_id(), taskId)
                .equalTo(Task.Companion.get_archived(), false)
                .findFirst();

        if (task == null || task.getArchived() || task.getTaskDates().isEmpty()) {
            listener.onFailed();
        } else {
            TaskDetailActivity.ViewModel viewModel = new TaskDetailActivity.ViewModel();
            viewModel.name = task.getName();
            viewModel.taskType = task.getType();
            viewModel.repeatType = task.getRepeatTypeEnum();

            listener.onSuccess(viewModel);
        }

        // The listener has already been called, synchronously, by this point, so the Realm is
        // closed only after the task's values have been copied.
        realm.close();
    }

    public interface Listener {
        void onSuccess(TaskDetailActivity.ViewModel viewModel);
        void onFailed();
    }


}
