/*
 * Subclass that sets up TaskViewOptionActivity using the AndroidAnnotations runtime. In onCreate,
 * init_ creates the preferences, registers this activity for view-change events, gets the view and
 * restores changed. Only then does it call super.onCreate and set the layout. Setting the content
 * view fires the notifier, which runs onViewChanged to bind the five checked text views to the
 * toggle methods of the base class. It also stores changed in the instance state and offers an
 * intent builder that can launch the screen from a Context or from either kind of Fragment.
 */
package com.ixmero.android.application.mvc.controller.taskviewoption;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.view.taskviewoption.TaskViewOptionView_;
import com.ixmero.android.application.preference.TaskIndexPrefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskViewOptionActivity_
    extends TaskViewOptionActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered while init_ runs and is notified each time a content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is swapped in, registrations made in init_ and in super.onCreate
        // attach to this activity. The previous notifier is put back afterwards so later
        // registrations elsewhere are not captured here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the notifier swap is undone. The override below still notifies this activity's
        // own notifier, so onViewChanged runs once the layout is inflated.
        setContentView(R.layout.activity_task_view_option);
    }

    private void init_(Bundle savedInstanceState) {
        taskIndexPrefs = new TaskIndexPrefs_(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        view = TaskViewOptionView_.getInstance_(this);
        // Runs last in init_, so the changed value saved before the activity was recreated
        // replaces the default false.
        restoreSavedInstanceState_(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView overloads notify, so the click listeners get bound whichever
        // overload is used.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key "changed" must match the one read in restoreSavedInstanceState_.
        outState.putBoolean("changed", changed);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On first launch there is no bundle, so changed keeps its default of false.
            return;
        }
        changed = savedInstanceState.getBoolean("changed");
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id, so each binding below is guarded
        // and a missing row just stays unbound.
        View viewShowTodayTask = hasViews.internalFindViewById(R.id.checkedTextView_showTodayTask);
        View viewShowOffDayTask = hasViews.internalFindViewById(R.id.checkedTextView_showOffDayTask);
        View viewShowCompletedTask = hasViews.internalFindViewById(R.id.checkedTextView_showCompletedTask);
        View viewShowExpiredTask = hasViews.internalFindViewById(R.id.checkedTextView_showExpiredTask);
        View viewShowBeforeStartingTask = hasViews.internalFindViewById(R.id.checkedTextView_showBeforeStartingTask);
        if (viewShowTodayTask!= null) {
            viewShowTodayTask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleShowTodayTask();
                }

            });
        }
        if (viewShowOffDayTask!= null) {
            viewShowOffDayTask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleShowOffDayTask();
                }

            });
        }
        if (viewShowCompletedTask!= null) {
            viewShowCompletedTask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleShowCompletedTask();
                }

            });
        }
        if (viewShowExpiredTask!= null) {
            viewShowExpiredTask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleShowExpiredTask();
                }

            });
        }
        if (viewShowBeforeStartingTask!= null) {
            viewShowBeforeStartingTask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    toggleShowBeforeStartingTask();
                }

            });
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T is whatever type the caller assigns the result to, and a view of
        // another class fails with ClassCastException only where it is used.
        return ((T)findViewById(id));
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(androidx.fragment.app.Fragment fragmentSupport) {
        return new IntentBuilder_(fragmentSupport);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<TaskViewOptionActivity_.IntentBuilder_>
    {

        /**
         * The constructor used decides which of these is set. At most one is non-null, and both
         * stay null for the Context constructor.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;
        private android.app.Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, TaskViewOptionActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            super(fragment.getActivity(), TaskViewOptionActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
            super(fragment.getActivity(), TaskViewOptionActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch order: support Fragment, then platform Fragment, then an Activity context.
            // The support Fragment path does not pass lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive results, so it falls
                        // back to a plain start and the requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

    }

}
