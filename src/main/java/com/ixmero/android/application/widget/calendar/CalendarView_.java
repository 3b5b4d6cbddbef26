/*
 * Binds CalendarView's header views and wires its buttons once inflation finishes. The
 * constructors register the instance with a private notifier, and the first onFinishInflate call
 * fires it so onViewChanged fills the inherited fields and attaches click handlers. Clicking next
 * or previous calls nextMonth or previousMonth, and the open-and-close view calls
 * onClickOpenAndHideView. The build factories invoke onFinishInflate directly for instances made
 * in code.
 */
package com.ixmero.android.application.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarView_
		extends CalendarView
		implements HasViews, OnViewChangedListener {
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Registration goes into this instance's notifier by temporarily replacing the static one,
	 * which is put back afterwards.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	public CalendarView_(Context context) {
		super(context);
		init_();
	}

	public CalendarView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	public static CalendarView build(Context context) {
		CalendarView_ instance = new CalendarView_(context);
		instance.onFinishInflate();
		return instance;
	}

	public static CalendarView build(Context context, AttributeSet attrs) {
		CalendarView_ instance = new CalendarView_(context, attrs);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		// Guards the one-time binding, while super.onFinishInflate still runs on every call.
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public <T extends View> T internalFindViewById(int id) {
		return (T) findViewById(id);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		textView_yearMonth = (TextView) hasViews.internalFindViewById(R.id.textView_yearMonth);
		view_openAndClose = hasViews.internalFindViewById(R.id.view_openAndClose);
		imageView_collapseAndExpandButton = (ImageView) hasViews.internalFindViewById(R.id.imageView_collapseAndExpandButton);
		// The next and previous images are kept only as locals because they are needed just to
		// attach listeners.
		View view_imageView_next = hasViews.internalFindViewById(R.id.imageView_next);
		View view_imageView_previous = hasViews.internalFindViewById(R.id.imageView_previous);
		// Each listener is attached only when its id exists in the current layout, so a missing
		// view is skipped instead of throwing NullPointerException.
		if (view_imageView_next != null) {
			view_imageView_next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					nextMonth();
				}
			});
		}
		if (view_imageView_previous != null) {
			view_imageView_previous.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					previousMonth();
				}
			});
		}
		if (view_openAndClose != null) {
			view_openAndClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickOpenAndHideView();
				}
			});
		}
	}

}
