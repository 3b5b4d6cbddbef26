package com.ixmero.android.application.mvc.controller.create.dialog;

public interface DailyWeekDialog$Listener {
    /**
     * Seven per-day amounts, Sunday first, with 0 for unmarked days.
     */
    void onCompleted(int[] weekArray);
}
