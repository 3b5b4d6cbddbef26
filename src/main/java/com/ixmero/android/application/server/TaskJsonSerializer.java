package com.ixmero.android.application.server;

import com.google.a.m;
import com.google.a.o;
import com.google.a.p;
import com.google.a.r;
import com.google.a.s;
import com.google.a.t;
import com.ixmero.android.application.server.json.model.TaskJson;

import java.lang.reflect.Type;

/**
 * Builds the outgoing JSON for a task by hand so that only fields that are set are written.
 */
public class TaskJsonSerializer implements t<TaskJson> {

    @Override
    public m serialize(TaskJson task, Type typeOfSrc, s context) {
        p object = new p();

        // A null field is left out entirely rather than sent as JSON null, so the server can tell
        // "unchanged" from "cleared".
        if (task.serverId != null)
            object.add("id", new r(task.serverId));
        if (task.localId != null)
            object.add("local_id", new r(task.localId));
        if (task.name != null)
            object.add("name", new r(task.name));
        if (task.unit != null)
            object.add("unit", new r(task.unit));
        if (task.taskType != null)
            object.add("task_type", new r(task.taskType));
        if (task.priority != null)
            object.add("priority", new r(task.priority));
        if (task.completed != null)
            object.add("completed", new r(task.completed));
        if (task.startPoint != null)
            object.add("start_point", new r(task.startPoint));
        if (task.amount != null)
            object.add("amount", new r(task.amount));
        if (task.repeatCount != null)
            object.add("repeat_count", new r(task.repeatCount));
        if (task.reviewType != null)
            object.add("review_type", new r(task.reviewType));
        if (task.reviewCount != null)
            object.add("review_count", new r(task.reviewCount));
        if (task.notificationMode != null)
            object.add("notification_mode", new r(task.notificationMode));
        if (task.notificationTime != null)
            object.add("notification_time", new r(task.notificationTime));
        if (task.archived != null)
            object.add("archived", new r(task.archived));
        if (task.serverUserId != null)
            object.add("user_id", new r(task.serverUserId));

        // A category id of -1 is the marker for "no category": it is sent as an explicit JSON
        // null, while a null id omits the key.
        if (task.serverCategoryId != null) {
            if (-1L == task.serverCategoryId)
                object.add("category_id", o.INSTANCE);
            else
                object.add("category_id", new r(task.serverCategoryId));
        }

        // Nested collections go through the context so their own registered serializers apply.
        if (task.taskDatesAttrs != null) {
            object.add("task_dates_attributes", context.serialize(task.taskDatesAttrs));
        }

        if (task.picturesAttrs != null) {
            object.add("pictures_attributes", context.serialize(task.picturesAttrs));
        }

        return object;
    }
}
