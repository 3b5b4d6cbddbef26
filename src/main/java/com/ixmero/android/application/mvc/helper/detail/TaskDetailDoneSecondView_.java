/*
 * Subclass of TaskDetailDoneSecondView that reads the unit label strings from resources, inflates
 * view_task_detail_donesecond into itself, binds its three text views and routes taps on the edit
 * label to onEditDoneSecondClick. Construction loads the labels and registers for view-change
 * notification. onFinishInflate, called by the framework after XML inflation or by build, inflates
 * and binds once.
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

public final class TaskDetailDoneSecondView_ extends TaskDetailDoneSecondView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskDetailDoneSecondView_(Context context) {
        super(context);
        init_();
    }

    public TaskDetailDoneSecondView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Labels are read in the constructor, before inflation, so getHHMMSSText has them by the
        // time any setter can run.
        Resources resources_ = this.getContext().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        label_hour = resources_.getString(R.string.label_hour);
        label_minute = resources_.getString(R.string.label_minute);
        label_second = resources_.getString(R.string.label_second);
        label_expect_time = resources_.getString(R.string.label_expect_time);
        // Restoring the previous static notifier keeps this view's registration confined to its
        // own notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag stops a repeated call from inflating the layout a second time.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_task_detail_donesecond, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static TaskDetailDoneSecondView build(Context context, AttributeSet attrs) {
        TaskDetailDoneSecondView_ instance = new TaskDetailDoneSecondView_(context, attrs);
        // A view made in code gets no framework onFinishInflate, so build triggers it to inflate
        // and bind before handing the view out.
        instance.onFinishInflate();
        return instance;
    }

    public static TaskDetailDoneSecondView build(Context context) {
        TaskDetailDoneSecondView_ instance = new TaskDetailDoneSecondView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView_doneSecond = ((TextView) hasViews.internalFindViewById(R.id.textView_doneSecond));
        textView_expectSecond = ((TextView) hasViews.internalFindViewById(R.id.textView_expectSecond));
        textView_editDoneSecond = ((TextView) hasViews.internalFindViewById(R.id.textView_editDoneSecond));
        // The click listener is attached only when the layout contains the edit label.
        if (textView_editDoneSecond != null) {
            textView_editDoneSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskDetailDoneSecondView_.this.onEditDoneSecondClick();
                }
            });
        }
    }

}
