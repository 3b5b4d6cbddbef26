package com.ixmero.android.application.mvc.controller.create.todo;

public interface RepeatDayDialog$Listener {
        /**
         * Receives the repeat interval chosen in the dialog.
         */
        void onComplete(int repeatDay);
    }
