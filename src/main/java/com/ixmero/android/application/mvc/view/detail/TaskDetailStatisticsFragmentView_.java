/*
 * Pairs the statistics view with a Context: getInstance_ builds a new instance each call and
 * rebind swaps the context. init_ is empty, so nothing is bound.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;

public final class TaskDetailStatisticsFragmentView_ extends TaskDetailStatisticsFragmentView
{

    private Context context_;

    private TaskDetailStatisticsFragmentView_(Context context)
    {
        context_ = context;
        init_();
    }

    public static TaskDetailStatisticsFragmentView_ getInstance_(Context context)
    {
        return new TaskDetailStatisticsFragmentView_(context);
    }

    private void init_()
    {
    }

    public void rebind(Context context)
    {
        context_ = context;
        init_();
    }
}
