/*
 * Subclass of TaskDetailScoreView that inflates view_task_detail_score into itself, binds
 * ratingBar_score and then runs the parent's initAfterViews to attach the rating and touch
 * listeners. Instances come from build or from XML inflation, and onFinishInflate inflates and
 * binds only on its first call.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailScoreView_ extends TaskDetailScoreView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskDetailScoreView_(Context context) {
        super(context);
        init_();
    }

    public TaskDetailScoreView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // This view's own notifier is current only while registering, and the prior static
        // notifier is restored afterwards.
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
        // The flag prevents a second inflation and a second set of listeners.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_task_detail_score, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static TaskDetailScoreView build(Context context, AttributeSet attrs) {
        TaskDetailScoreView_ instance = new TaskDetailScoreView_(context, attrs);
        // Called here because views built in code receive no framework onFinishInflate, and
        // without it ratingBar_score would stay unbound.
        instance.onFinishInflate();
        return instance;
    }

    public static TaskDetailScoreView build(Context context) {
        TaskDetailScoreView_ instance = new TaskDetailScoreView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        ratingBar_score = ((RatingBar) hasViews.internalFindViewById(R.id.ratingBar_score));
        // This must follow the field assignment, since initAfterViews dereferences
        // ratingBar_score.
        initAfterViews();
    }

}
