package com.ixmero.android.application.server.json.ixmero.v1.batch;

import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.util.Api;

/**
 * Batch operation for POST /tasks.
 */
public class TasksCtrl$Create$Request extends Batch.Operation {

    public TasksCtrl$Create$Request() {
        super(Api.V1, "post",
                "/tasks");
    }

    /**
     * The TaskJson object itself is put into params, and the batch layer serializes it.
     */
    public static TasksCtrl$Create$Request build(TaskJson task, int todayDate) {
        TasksCtrl$Create$Request request = new TasksCtrl$Create$Request();
        request.params.put("task", task);
        request.params.put("today_date", todayDate);

        return request;
    }
}
