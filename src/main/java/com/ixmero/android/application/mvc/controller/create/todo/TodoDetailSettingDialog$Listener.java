package com.ixmero.android.application.mvc.controller.create.todo;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;

/**
 * Receives the validated detail settings; called on every valid change, not only on the final
 * save.
 */
public interface TodoDetailSettingDialog$Listener {
    void onSetTodoDetails(
            int endDate, Task.RepeatType repeatType, int repeatDay, int[] week,
            boolean notiMode, int notiDate, int notiHourOfDay, int notiMinute);
}
