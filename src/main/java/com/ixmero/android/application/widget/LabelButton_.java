/*
 * Extends LabelButton in the AndroidAnnotations pattern: it finds the label and image views, then
 * applies the stored attribute values. Each constructor registers the instance with its own
 * OnViewChangedNotifier. The first onFinishInflate fires that notifier, whether the framework
 * calls it after XML inflation or a build factory does. The notifier then calls onViewChanged,
 * which assigns the views and runs initAfterViews.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmero.android.application.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LabelButton_ extends LabelButton implements HasViews, OnViewChangedListener {
    /**
     * Ensures the views are bound and initAfterViews runs at most once, even if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LabelButton_(Context context) {
        super(context);
        init_();
    }

    public LabelButton_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view built in code is never inflated, so build calls onFinishInflate itself; without this
     * the views would stay null.
     */
    public static LabelButton build(Context context) {
        LabelButton_ instance = new LabelButton_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The swap makes registerOnViewChangedListener attach this view to its own notifier. The
        // previous notifier is then restored, so registrations made elsewhere are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LabelButton build(Context context, AttributeSet attrs) {
        LabelButton_ instance = new LabelButton_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException where the
        // caller assigns the result.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the inflated layout lacks either id, the field stays null and initAfterViews fails on
        // it.
        textView = (TextView) hasViews.internalFindViewById(R.id.textView);
        imageView = (ImageView) hasViews.internalFindViewById(R.id.imageView);
        initAfterViews();
    }
}
