/*
 * Binds DateAndTimeView to its layout. Each constructor registers the instance as a view-changed
 * listener on its own notifier. onFinishInflate inflates view_date_and_time into the view on its
 * first call only, then notifies that listener. onViewChanged looks up the seven child views by id
 * into the parent's fields and then calls onAfterViews. The static build methods construct an
 * instance and call onFinishInflate themselves, so a view created in code is bound before any
 * setLayoutTo call.
 */
package com.ixmero.android.application.mvp.taskcreate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import net.simonvt.numberpicker.NumberPicker;

public final class DateAndTimeView_ extends DateAndTimeView implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DateAndTimeView_(Context context) {
        super(context);

        init_();
    }

    public static DateAndTimeView build(Context context) {
        DateAndTimeView_ instance = new DateAndTimeView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier just long enough to register the listener, then restores
        // the previous notifier so the registration lands only on this view's notifier.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes any later call skip inflation and only run the superclass method.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_date_and_time, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings({"unchecked", "zip", "cast"})
    @Override
    public void onViewChanged(HasViews view) {
        this.textSwitcher_time = (TextSwitcher) view.internalFindViewById(R.id.textSwitcher_time);
        this.textView_time = (TextView) view.internalFindViewById(R.id.textView_time);
        this.numberPicker_hour = (NumberPicker) view.internalFindViewById(R.id.numberPicker_hour);
        this.numberPicker_minute = (NumberPicker) view.internalFindViewById(R.id.numberPicker_minute);
        this.numberPicker_other = (NumberPicker) view.internalFindViewById(R.id.numberPicker_other);
        this.textView_startPoint = (TextView) view.internalFindViewById(R.id.textView_startPoint);
        this.textView_divider = (TextView) view.internalFindViewById(R.id.textView_divider);
        // onAfterViews configures textSwitcher_time, so it must run after the lookups above.
        onAfterViews();
    }

    public static DateAndTimeView build(Context context, AttributeSet attrs) {
        DateAndTimeView_ instance = new DateAndTimeView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public DateAndTimeView_(Context context, AttributeSet attrs) {
        super(context, attrs);

        init_();
    }

    public static DateAndTimeView build(Context context, AttributeSet attrs, int defStyleAttr) {
        DateAndTimeView_ instance = new DateAndTimeView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public DateAndTimeView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init_();
    }

}
