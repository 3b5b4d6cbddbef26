/*
 * Prepares task lists for display: it loads a user's non-archived tasks, strips completed and
 * expired tasks from a list in place while collecting the expired ones, and hands sorting to
 * Task.Companion.sort. The list passed to filterByTaskState is changed in place, and the expired
 * tasks come back as a separate list.
 */
package com.ixmero.android.application.mvc.helper.main;

import android.content.Context;

import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;

import java.util.ArrayList;
import java.util.List;

public class MainActivityUtil {
	Context context;

	// Removes completed and expired tasks from the given list and returns the expired ones.
	public List<Task> filterByTaskState(List<Task> tasks, boolean removeCompletedTasks) {
		List<Task> expiredTasks = new ArrayList<>();
		List<Task> allTasks = new ArrayList<>();
		// The loop walks this copy, so removing from tasks inside the loop does not disturb the
		// iteration.
		allTasks.addAll(tasks);

		for (Task t : allTasks) {
			TaskState taskState = t.getState();
			if (t.getCompleted()) {
				tasks.remove(t);
			} else if (TaskState.Expired == taskState) {
				tasks.remove(t);
				expiredTasks.add(t);
			} else if (removeCompletedTasks) {
				if (TaskState.OffDay == taskState
						|| TaskState.BeforeStarting == taskState) {
					tasks.remove(t);
				}
			} 
		}

		return expiredTasks;
	}

	public List<Task> getNoArchivedTaskList(User user) {
		List<Task> tasks = new ArrayList<>();

		// A null user gives an empty list rather than null.
		if (user != null) {
			tasks.addAll(user.getNoArchivedTasks());
		}

		return tasks;
	}

	public List<Task> sort(List<Task> tasks, TaskSortOption sortOption) {
		return Task.Companion.sort(tasks, sortOption);
	}



}
