/*
 * Adds AndroidAnnotations view plumbing to CalendarItemView. The build factories construct an
 * instance and call onFinishInflate themselves, which fires the instance's own
 * OnViewChangedNotifier once. internalFindViewById serves child lookups by id for whoever receives
 * that notification.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarItemView_ extends CalendarItemView
        implements HasViews {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public CalendarItemView_(Context context) {
        super(context);
        init_();
    }

    public CalendarItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static CalendarItemView build(Context context) {
        CalendarItemView_ instance = new CalendarItemView_(context);
        // Built in code rather than inflated, so onFinishInflate is called here to run the
        // one-time notification.
        instance.onFinishInflate();
        return instance;
    }

    public static CalendarItemView build(Context context, AttributeSet attrs) {
        CalendarItemView_ instance = new CalendarItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Makes this view's notifier current and restores the previous one at once, so no listener
        // registers on it here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The guard limits the notification to the first call even if onFinishInflate runs again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({
            "unchecked",
            "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to the caller's type; a mismatch shows up as a ClassCastException where
        // the result is assigned.
        return (T) findViewById(id);
    }

}
