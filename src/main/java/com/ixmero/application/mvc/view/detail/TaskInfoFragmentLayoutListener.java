/*
 * Callbacks that the task info layout fires from its click handlers, one for each tappable
 * control, so the owner can react to each user action.
 */
package com.ixmero.application.mvc.view.detail;

import com.ixnovik.framework.mvc.LayoutListener;

public interface TaskInfoFragmentLayoutListener extends LayoutListener {


    void onEditTodayDoneTime();

    void onStartStopwatchActivity();

    void onEditTodayDoneAmount();

    void onStartDiaryActivity();

    void onEditTaskImage();

    void onCompleteTask();
}
