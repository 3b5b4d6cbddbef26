/*
 * Fills in TaskDetailActivity's extras and beans and calls its hooks in a fixed order. onCreate
 * first reads the intent extras and creates the view and util beans, then calls initAfterInject,
 * then runs the superclass onCreate. Only after that does it set the layout. Setting the layout
 * notifies onViewChanged, which calls initAfterViews and so starts the task load. The nested
 * builder writes the same extra keys that injectExtras_ reads, and it chooses how to launch the
 * activity from the fragment or context it was given.
 */
package com.ixmero.android.application.mvc.controller.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailActivityUtil_;
import com.ixmero.android.application.mvc.view.detail.TaskDetailActivityView_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Generated-style subclass of TaskDetailActivity: reads the extras, injects the beans, sets the
 * layout and binds the view.
 */
public final class TaskDetailActivity_ extends TaskDetailActivity implements HasViews, OnViewChangedListener {

    /**
     * These keys are shared by the builder methods and injectExtras_. Renaming one side alone
     * would leave the matching field at its default.
     */
    public static final String TASK_ID_EXTRA = "taskId";
    public static final String FROM_NOTIFICATION_EXTRA = "fromNotification";
    public static final String FROM_CREATE_AND_UPDATE_EXTRA = "fromCreateAndUpdate";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While the beans are created, this activity's notifier is the current one, so listener
        // registrations made during init_ attach to it. The previous notifier is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the notifier is restored. Its notification still reaches this
        // activity, because the activity registered on onViewChangedNotifier_ during init_.
        setContentView(R.layout.activity_task_detail);
    }

    private void init_(Bundle savedInstanceState) {
        // The extras are read first, so taskId is set before initAfterInject and before the load
        // that the layout triggers.
        injectExtras_();
        view = TaskDetailActivityView_.getInstance_(this);
        util = TaskDetailActivityUtil_.getInstance_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initAfterInject();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            // The containsKey checks keep the field defaults (taskId -1, both flags false) for any
            // extra that is missing, instead of overwriting them with the Bundle's 0 or false.
            if (extras_.containsKey(TASK_ID_EXTRA)) {
                taskId = extras_.getLong(TASK_ID_EXTRA);
            }
            if (extras_.containsKey(FROM_NOTIFICATION_EXTRA)) {
                fromNotification = extras_.getBoolean(FROM_NOTIFICATION_EXTRA);
            }
            if (extras_.containsKey(FROM_CREATE_AND_UPDATE_EXTRA)) {
                fromCreateAndUpdate = extras_.getBoolean(FROM_CREATE_AND_UPDATE_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Only the fields are refreshed from the new intent. Nothing here reloads the task or
        // replaces the fragment.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView overload notifies, so every layout change runs initAfterViews and
        // loadTask again. The fragment check there stops a duplicate calendar.
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked. A caller that asks for the wrong view type fails with
        // ClassCastException where it uses the result.
        return ((T) this.findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow is handled before the superclass sees it.
        if (item.getItemId() == android.R.id.home) {
            onHome();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public static TaskDetailActivity_.IntentBuilder_ intent(Context context) {
        return new TaskDetailActivity_.IntentBuilder_(context);
    }

    public static TaskDetailActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new TaskDetailActivity_.IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<TaskDetailActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, TaskDetailActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity, which is null while the fragment is not
            // attached.
            super(fragment.getActivity(), TaskDetailActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment is tried first so the result comes back to that fragment. Next comes an
            // activity. A context that is neither cannot receive a result, so requestCode is
            // dropped and the activity is simply started.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent, lastOptions);
            }
            return new PostActivityStarter(context);
        }

        public TaskDetailActivity_.IntentBuilder_ taskId(long taskId) {
            // The id is stored as a long, which matches the getLong read in injectExtras_.
            return super.extra(TASK_ID_EXTRA, taskId);
        }

        public TaskDetailActivity_.IntentBuilder_ fromNotification(boolean fromNotification) {
            return super.extra(FROM_NOTIFICATION_EXTRA, fromNotification);
        }

        public TaskDetailActivity_.IntentBuilder_ fromCreateAndUpdate(boolean fromCreateAndUpdate) {
            return super.extra(FROM_CREATE_AND_UPDATE_EXTRA, fromCreateAndUpdate);
        }
    }
}
