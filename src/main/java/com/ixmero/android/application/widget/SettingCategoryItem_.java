/*
 * Extends SettingCategoryItem in the AndroidAnnotations pattern: it binds the title text and both
 * divider views, then applies the stored attributes. The constructors register this instance with
 * a notifier of its own. The first onFinishInflate, from XML inflation or from a build factory,
 * fires that notifier into onViewChanged, which finds the views and calls initAfterViews.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixmero.android.application.R;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingCategoryItem_ extends SettingCategoryItem implements HasViews, OnViewChangedListener {
    /**
     * Ensures view binding and initAfterViews happen only on the first onFinishInflate.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SettingCategoryItem_(Context context) {
        super(context);
        init_();
    }

    public SettingCategoryItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * Views created in code are never inflated, so build triggers onFinishInflate itself to bind
     * them.
     */
    public static SettingCategoryItem build(Context context) {
        SettingCategoryItem_ instance = new SettingCategoryItem_(context);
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
        // The current notifier is briefly replaced so this view registers on its own one, then the
        // previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static SettingCategoryItem build(Context context, AttributeSet attrs) {
        SettingCategoryItem_ instance = new SettingCategoryItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        // The cast is unchecked; the caller's type must match the view's actual class.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView_categoryTitle = (TextView) hasViews.internalFindViewById(R.id.textView_categoryTitle);
        // A divider missing from the layout leaves its field null, and setHorizontalDivider fails
        // only when asked to show that divider.
        horizontalDivider_bottom = hasViews.internalFindViewById(R.id.horizontalDivider_bottom);
        horizontalDivider_top = hasViews.internalFindViewById(R.id.horizontalDivider_top);
        initAfterViews();
    }
}
