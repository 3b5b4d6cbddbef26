/*
 * Holds only the layout resource id for the task detail statistics screen.
 */
package com.ixmero.android.application.mvc.view.detail;

public class TaskDetailStatisticsFragmentView {

    public static final int LAYOUT_ID = com.draradex.proto.R.layout.fragment_task_detail_statistics;

}
