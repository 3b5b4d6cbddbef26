package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation for PATCH /tasks/{id}. The base URL ends in a slash so the id can be appended.
 */
public class TasksCtrl$Update$Request extends Batch.Operation {

    public TasksCtrl$Update$Request() {
        super(Api.V1, "patch",
                "/tasks/");
    }

    public static TasksCtrl$Update$Request build(long taskId, final TaskJson task, int todayDate) {
        TasksCtrl$Update$Request request = new TasksCtrl$Update$Request();
        // Gives, for example, "/tasks/42" for taskId 42. Calling build again on the same instance
        // would append a second id, but build always creates a fresh instance.
        request.url = request.url + String.valueOf(taskId);
        request.params.put("task", task);
        request.params.put("today_date", todayDate);

        return request;
    }
}
