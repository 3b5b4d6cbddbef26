/*
 * Subclass of TaskDetailDoneAmountView that inflates view_task_detail_doneamount into itself,
 * binds the pie chart, the check image and four text fields, and wires their clicks back to the
 * parent's event methods. It is created through build or by XML inflation, and onFinishInflate
 * performs the inflation and binding once. Taps on the check image and on the check edit label
 * both toggle the day's check.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.chart.PieChartView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailDoneAmountView_ extends TaskDetailDoneAmountView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskDetailDoneAmountView_(Context context) {
        super(context);
        init_();
    }

    public TaskDetailDoneAmountView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // Registration happens while this view's own notifier is current, and then the previous
        // static notifier is put back. This way, notifyViewChanged later reaches this view's
        // listener.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The guard ensures a second call neither inflates the layout again nor rebinds the
        // fields.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_task_detail_doneamount, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static TaskDetailDoneAmountView build(Context context, AttributeSet attrs) {
        TaskDetailDoneAmountView_ instance = new TaskDetailDoneAmountView_(context, attrs);
        // Views created in code get no onFinishInflate from the framework, so build calls it
        // before returning the view ready to use.
        instance.onFinishInflate();
        return instance;
    }

    public static TaskDetailDoneAmountView build(Context context) {
        TaskDetailDoneAmountView_ instance = new TaskDetailDoneAmountView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Fields are assigned here, so the parent's setters must not be called before inflation
        // has run.
        pieChartView_todayProgress = ((PieChartView) hasViews.internalFindViewById(R.id.pieChartView_todayProgress));
        imageView_check = ((ImageView) hasViews.internalFindViewById(R.id.imageView_check));
        textView_doneAmount = ((TextView) hasViews.internalFindViewById(R.id.textView_doneAmount));
        textView_expectAmount = ((TextView) hasViews.internalFindViewById(R.id.textView_expectAmount));
        textView_editDoneAmount = ((TextView) hasViews.internalFindViewById(R.id.textView_editDoneAmount));
        textView_editCheck = ((TextView) hasViews.internalFindViewById(R.id.textView_editCheck));
        // Each click listener is attached only if its view exists in the inflated layout.
        if (textView_editDoneAmount != null) {
            textView_editDoneAmount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskDetailDoneAmountView_.this.onEditDoneAmountClick();
                }
            });
        }
        if (imageView_check != null) {
            imageView_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The check image and the check edit label both lead to the same toggle, which
                    // flips imageView_check's selected state.
                    TaskDetailDoneAmountView_.this.onDayCheckToggle();
                }
            });
        }
        if (textView_editCheck != null) {
            textView_editCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TaskDetailDoneAmountView_.this.onDayCheckToggle();
                }
            });
        }
    }

}
