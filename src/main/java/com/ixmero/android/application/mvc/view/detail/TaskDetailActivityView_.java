/*
 * Binds the activity view to a Context, then wires it to the layout. On creation or rebind it
 * registers for view-change notification and, when the context is an AppCompatActivity, stores it
 * as the activity. When views are ready, onViewChanged looks up the toolbar and then runs
 * initAfterViews. initActionBar and setToolbarTitle hand their base behaviour to UiThreadExecutor
 * with no delay, so callers on any thread reach the toolbar through the UI thread.
 */
package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.util.Log;

import com.draradex.proto.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailActivityView_ extends TaskDetailActivityView
    implements OnViewChangedListener
{

    private Context context_;

    private TaskDetailActivityView_(Context context)
    {
        context_ = context;
        init_();
    }

    /**
     * The constructor is private, so instances come only from here, and each call builds a fresh
     * instance bound to the given context.
     */
    public static TaskDetailActivityView_ getInstance_(Context context)
    {
        return new TaskDetailActivityView_(context);
    }

    private void init_()
    {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // For any other context, activity is left unassigned and only a warning is logged, so code
        // reading activity must cope with it being null.
        if(context_ instanceof AppCompatActivity)
            activity = (AppCompatActivity)context_;
        else
            Log.w("TaskDetailActivityView_", (new StringBuilder()).append("Due to Context class ").append(context_.getClass().getSimpleName()).append(", the @RootContext AppCompatActivity won't be populated").toString());
    }

    @Override
    void initActionBar()
    {
        // The base call is wrapped in a Runnable so the action bar setup runs through the UI
        // thread executor, with an empty task id and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                TaskDetailActivityView_.super.initActionBar();
            }

        }
, 0L);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // The toolbar is looked up before initAfterViews runs, so that method sees the bound view
        // rather than null.
        toolbar = (Toolbar)hasViews.internalFindViewById(R.id.toolbar);
        initAfterViews();
    }

    /**
     * Swaps the stored context and runs init_ again, which registers the listener again and
     * re-decides whether activity is populated.
     */
    public void rebind(Context context)
    {
        context_ = context;
        init_();
    }

    @Override
    public void setToolbarTitle(final String title)
    {
        // title is final so the Runnable can capture it when the base setter later runs through
        // the UI thread executor.
        UiThreadExecutor.runTask("", new Runnable() {

            @Override
            public void run()
            {
                TaskDetailActivityView_.super.setToolbarTitle(title);
            }
        }
, 0L);
    }
}
