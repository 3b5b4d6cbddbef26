/*
 * Turns a TaskJson into a Gson JsonObject one field at a time, adding a key only when its field is
 * non-null, so absent values are left out of the output rather than written as null. The category
 * is the one exception: a stored id of -1 is written as an explicit JSON null. The nested
 * task-date and picture lists go back through the Gson context, so whatever adapters that Gson
 * instance has for their types produce them.
 */
package com.ixmero.android.application.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.ixmero.android.application.server.json.model.TaskJson;

import java.lang.reflect.Type;

public class TaskJsonSerializer implements JsonSerializer<TaskJson> {

    @Override
    public JsonElement serialize(TaskJson task, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        // Each field needs a null check because JsonPrimitive does not accept null, and skipping
        // the key keeps an unset field out of the object entirely.
        if (task.serverId != null)
            object.add("id", new JsonPrimitive(task.serverId));
        if (task.localId != null)
            object.add("local_id", new JsonPrimitive(task.localId));
        if (task.name != null)
            object.add("name", new JsonPrimitive(task.name));
        if (task.unit != null)
            object.add("unit", new JsonPrimitive(task.unit));
        if (task.taskType != null)
            object.add("task_type", new JsonPrimitive(task.taskType));
        if (task.priority != null)
            object.add("priority", new JsonPrimitive(task.priority));
        if (task.completed != null)
            object.add("completed", new JsonPrimitive(task.completed));
        if (task.startPoint != null)
            object.add("start_point", new JsonPrimitive(task.startPoint));
        if (task.amount != null)
            object.add("amount", new JsonPrimitive(task.amount));
        if (task.repeatCount != null)
            object.add("repeat_count", new JsonPrimitive(task.repeatCount));
        if (task.reviewType != null)
            object.add("review_type", new JsonPrimitive(task.reviewType));
        if (task.reviewCount != null)
            object.add("review_count", new JsonPrimitive(task.reviewCount));
        if (task.notificationMode != null)
            object.add("notification_mode", new JsonPrimitive(task.notificationMode));
        if (task.notificationTime != null)
            object.add("notification_time", new JsonPrimitive(task.notificationTime));
        if (task.archived != null)
            object.add("archived", new JsonPrimitive(task.archived));
        if (task.serverUserId != null)
            object.add("user_id", new JsonPrimitive(task.serverUserId));

        if (task.serverCategoryId != null) {
            // The category has three outcomes, not two: a null id omits the key, -1 writes
            // "category_id": null, and any other id is written as a number. For example, an id of
            // 7 gives "category_id": 7.
            if (-1L == task.serverCategoryId)
                object.add("category_id", JsonNull.INSTANCE);
            else
                object.add("category_id", new JsonPrimitive(task.serverCategoryId));
        }

        if (task.taskDatesAttrs != null) {
            // context.serialize hands the list to the same Gson instance, so any serializer
            // registered for the element type is applied to each element.
            object.add("task_dates_attributes", context.serialize(task.taskDatesAttrs));
        }

        if (task.picturesAttrs != null) {
            object.add("pictures_attributes", context.serialize(task.picturesAttrs));
        }

        return object;
    }
}
