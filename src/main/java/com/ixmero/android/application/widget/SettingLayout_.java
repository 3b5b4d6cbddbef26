/*
 * Extends SettingLayout with the same one-time onFinishInflate hook and build factories as the
 * other underscore views, but binds no views. init_ swaps its notifier in and straight back
 * without registering itself. The notify on the first onFinishInflate therefore calls no listener
 * of this class.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingLayout_ extends SettingLayout implements HasViews {
    /**
     * Ensures the notify runs only on the first onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingLayout_(Context context) {
        super(context);
        init_();
    }

    public SettingLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Views created in code are never inflated, so build calls onFinishInflate itself to run that
     * hook.
     */
    public static SettingLayout build(Context context) {
        SettingLayout_ instance = new SettingLayout_(context);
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

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected type must match the found view.
        return ((T) this.findViewById(id));
    }

    private void init_() {
        // No listener is registered between the two swaps, so the own notifier stays without a
        // listener from this class.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SettingLayout build(Context context, AttributeSet attrs) {
        SettingLayout_ instance = new SettingLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }
}
