/*
 * Extends TaskDetailTaskInfoView with the setup the base class relies on. Each constructor loads
 * every label string from resources. onFinishInflate inflates view_task_detail_taskinfo into this
 * view once, and onViewChanged then looks up the four text views and wires the edit control to
 * onEditTaskClick. The lookup runs through an OnViewChangedNotifier that this instance registered
 * on during construction, so binding happens only after inflation. Views created in code should
 * come from build, which calls onFinishInflate itself because the framework calls it only after
 * XML inflation.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailTaskInfoView_ extends TaskDetailTaskInfoView
    implements HasViews, OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskDetailTaskInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public TaskDetailTaskInfoView_(Context context) {
        super(context);
        init_();
    }

    /**
     * Calling onFinishInflate here makes a view built in code inflate and bind its children before
     * it is returned.
     */
    public static TaskDetailTaskInfoView build(Context context, AttributeSet attrs) {
        TaskDetailTaskInfoView_ instance = new TaskDetailTaskInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static TaskDetailTaskInfoView build(Context context) {
        TaskDetailTaskInfoView_ instance = new TaskDetailTaskInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * The instance's own notifier is made current while registering, so
     * registerOnViewChangedListener attaches this view to its own notifier. The previous notifier
     * is restored at the end, so any enclosing component keeps receiving its own registrations.
     */
    private void init_() {
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
            .replaceNotifier(onViewChangedNotifier_);
        Resources resources_ = getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        label_end_date = resources_.getString(R.string.label_end_date);
        label_period = resources_.getString(R.string.label_period);
        label_amount = resources_.getString(R.string.label_amount);
        label_repeat = resources_.getString(R.string.label_repeat);
        label_null_end_date = resources_.getString(R.string.label_null_end_date);
        label_repeat_type_none = resources_.getString(R.string.label_repeat_type_none);
        label_day = resources_.getString(R.string.label_day);
        label_sun = resources_.getString(R.string.label_sun);
        label_mon = resources_.getString(R.string.label_mon);
        label_tue = resources_.getString(R.string.label_tue);
        label_wed = resources_.getString(R.string.label_wed);
        label_thu = resources_.getString(R.string.label_thu);
        label_fri = resources_.getString(R.string.label_fri);
        label_sat = resources_.getString(R.string.label_sat);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller that expects the wrong view type gets a ClassCastException at
        // its own assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and binding happen once, even if onFinishInflate is called both
        // by build and again later.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_task_detail_taskinfo, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView_time_title = ((TextView) hasViews.internalFindViewById(R.id.textView_time_title));
        textView_amount_title = ((TextView) hasViews.internalFindViewById(R.id.textView_amount_title));
        textView_time_content = ((TextView) hasViews.internalFindViewById(R.id.textView_time_content));
        textView_amount_content = ((TextView) hasViews.internalFindViewById(R.id.textView_amount_content));
        // The edit control is optional; when the layout lacks it, no click handler is attached and
        // onEditTaskClick is never triggered.
        View view_editTask = hasViews.internalFindViewById(R.id.textView_editTask);
        if (view_editTask != null) {
            view_editTask.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    onEditTaskClick();
                }

            }
            );
        }
    }

}
