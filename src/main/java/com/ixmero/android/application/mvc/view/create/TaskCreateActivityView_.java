/*
 * Subclass of TaskCreateActivityView that fills in its activity and toolbarLayout fields and moves
 * toolbar title changes onto the main thread. getInstance_ and rebind both run init_, which
 * registers the instance with OnViewChangedNotifier and keeps the context as the activity only
 * when it is an AppCompatActivity. Later, onViewChanged looks up the toolbar before calling
 * initAfterViews, so that hook can rely on toolbarLayout being set.
 */
package com.ixmero.android.application.mvc.view.create;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import android.util.Log;

import com.ixmero.android.application.R;
import com.ixmero.android.application.widget.ToolbarLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCreateActivityView_ extends TaskCreateActivityView
        implements OnViewChangedListener {

    private Context context_;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread calls
     * setToolbarTitle.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    private TaskCreateActivityView_(Context context) {
        context_ = context;
        init_();
    }

    public static TaskCreateActivityView_ getInstance_(Context context) {
        return new TaskCreateActivityView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (context_ instanceof AppCompatActivity) {
            this.activity = ((AppCompatActivity) context_);
        } else {
            // Other context types leave activity as it was and only log a warning.
            Log.w("TaskCreateActivityView_", "Due to Context class " + context_.getClass().getSimpleName() + ", the @RootContext AppCompatActivity won't be populated");
        }
    }

    /**
     * Re-runs init_, so the instance registers with the notifier again.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbarLayout = ((ToolbarLayout) hasViews.internalFindViewById(R.id.view_toolbarLayout));
        initAfterViews();
    }

    @Override
    public void setToolbarTitle(final int title) {
        handler_.post(new Runnable() {
            @Override
            public void run() {
                // The title is applied later on the main thread, so reading it right after the
                // call may still give the old value.
                TaskCreateActivityView_.super.setToolbarTitle(title);
            }
        });
    }

}
