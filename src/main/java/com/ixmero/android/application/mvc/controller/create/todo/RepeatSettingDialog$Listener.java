package com.ixmero.android.application.mvc.controller.create.todo;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;

public interface RepeatSettingDialog$Listener {
        /**
         * Receives all three values; the week or repeatDay that does not match repeatType is
         * passed unchanged from before.
         */
        void onComplete(Task.RepeatType repeatType, int repeatDay, int[] week);
    }
