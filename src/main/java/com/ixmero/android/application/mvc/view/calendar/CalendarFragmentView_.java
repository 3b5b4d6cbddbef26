/*
 * Concrete CalendarFragmentView made through getInstance_, which wires it in the order the base
 * class needs. Creating it copies the context into the base field, registers for view lookup and
 * then runs initAfterInject, which reads that context. When a view finder later reports its views,
 * onViewChanged fills the four view fields by id and then runs initAfterViews, which uses them.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.draradex.proto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixnovik.framework.widget.calendar.CalendarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarFragmentView_
		extends CalendarFragmentView
		implements OnViewChangedListener
{

	private Context context_;

	private CalendarFragmentView_(Context context) {
		context_ = context;
		init_();
	}

	public static CalendarFragmentView_ getInstance_(Context context) {
		return new CalendarFragmentView_(context);
	}

	/**
	 * The context is assigned before initAfterInject because the threshold calculation converts dp
	 * with it.
	 */
	private void init_() {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		context = context_;
		initAfterInject();
	}

	/**
	 * All four views must be assigned before initAfterViews, which styles the toolbar and pads the
	 * app bar.
	 */
	@Override
	public void onViewChanged(HasViews finder) {
		toolbar = ((Toolbar) finder.internalFindViewById(R.id.toolbar));
		calendarView = ((CalendarView) finder.internalFindViewById(R.id.calendarView));
		viewPager = ((ViewPager) finder.internalFindViewById(R.id.viewPager));
		appBarLayout = ((AppBarLayout) finder.internalFindViewById(R.id.appBarLayout));
		initAfterViews();
	}

	/**
	 * Swaps in a new context and repeats registration and initAfterInject, so the threshold is
	 * computed again for that context.
	 */
	public void rebind(Context context) {
		context_ = context;
		init_();
	}

}
