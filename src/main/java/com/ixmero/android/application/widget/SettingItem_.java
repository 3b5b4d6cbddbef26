/*
 * Binds the SettingItem's child views once inflation is done. Each constructor registers the
 * instance as a listener on its own notifier. The first onFinishInflate call fires that notifier,
 * which runs onViewChanged to look up the views by id into the inherited fields and then calls
 * initAfterViews. The build factories call onFinishInflate themselves for instances created in
 * code rather than from XML.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingItem_
		extends SettingItem
		implements HasViews, OnViewChangedListener {
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Puts this instance's notifier into the static slot only long enough to register, then
	 * restores the previous one so other views being set up keep their own.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public SettingItem_(Context context) {
		super(context);
		init_();
	}

	public SettingItem_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static SettingItem build(Context context) {
		SettingItem_ instance = new SettingItem_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static SettingItem build(Context context, AttributeSet attrs) {
		SettingItem_ instance = new SettingItem_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// The flag ensures the views are bound and initAfterViews runs only once, even if
		// onFinishInflate is called more than once.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		// The cast is unchecked, so a wrong T fails with ClassCastException at the caller's
		// assignment.
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		relativeLayout_settingItemLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.relativeLayout_settingItemLayout);
		imageView_detailIcon = (ImageView) hasViews.internalFindViewById(R.id.imageView_detailIcon);
		textView_detailTitle = (TextView) hasViews.internalFindViewById(R.id.textView_detailTitle);
		textView_detailSubTitle = (TextView) hasViews.internalFindViewById(R.id.textView_detailSubTitle);
		imageView_detailSubIcon = (ImageView) hasViews.internalFindViewById(R.id.imageView_detailSubIcon);
		horizontalDivider_top = hasViews.internalFindViewById(R.id.horizontalDivider_top);
		horizontalDivider_bottom = hasViews.internalFindViewById(R.id.horizontalDivider_bottom);
		switch_setting = (Switch) hasViews.internalFindViewById(R.id.switch_setting);
		// Runs after every field above is assigned, though any of them is null if its id is absent
		// from the inflated layout.
		initAfterViews();
	}

}
