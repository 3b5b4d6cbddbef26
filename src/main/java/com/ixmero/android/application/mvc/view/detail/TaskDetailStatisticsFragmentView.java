package com.ixmero.android.application.mvc.view.detail;

public class TaskDetailStatisticsFragmentView {

    /**
     * Layout resource id for the statistics fragment.
     */
    public static final int LAYOUT_ID = 2131493123;

}
