package com.ixmero.android.application.mvc.helper.main.index;

/**
 * Filter switches for the task list; all start on, so every task shows by default.
 */
public class TaskViewOptions {

    /**
     * 오늘 할 과제 보여주어야 하는 기능 변수
     */
    public boolean showTodayTask = true;

    /**
     * 쉬는 날
     */
    public boolean showOffDayTask = true;

    /**
     * 시작날짜 전
     */
    public boolean showBeforeStartingTask = true;

    /**
     * 할일 완료한 것
     */
    public boolean showCompletedTask = true;

    /**
     * 기간 끝난 것
     */
    public boolean showExpiredTask = true;

}
