/*
 * Builds a CalendarActivityView bound to a Context. Construction and rebind store the context and
 * register for view-change notification. They take the context as the activity when it is an
 * AppCompatActivity and log a warning otherwise, then run initAfterInject. When views are later
 * reported, onViewChanged looks up the pager, toolbar and calendar widget and runs initAfterViews,
 * so initViews is usable only after that call.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;

import com.google.android.gms.R;
import com.ixnovik.framework.widget.calendar.CalendarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarActivityView_
    extends CalendarActivityView
    implements OnViewChangedListener
{

    private Context context_;

    private CalendarActivityView_(Context context) {
        context_ = context;
        init_();
    }

    public static CalendarActivityView_ getInstance_(Context context) {
        return new CalendarActivityView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        if (context_ instanceof AppCompatActivity) {
            activity = ((AppCompatActivity) context_);
        } else {
            Log.w(CalendarActivityView_.class.getSimpleName(), ("Due to Context class " +context_.getClass().getSimpleName()+", the @RootContext AppCompatActivity won't be populated"));
        }
        initAfterInject();
    }

    /**
     * Running init_ again registers this instance once more and recomputes the threshold for the
     * new context.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((ViewPager) hasViews.internalFindViewById(com.draradex.proto.R.id.viewPager));
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        calendarView = ((CalendarView) hasViews.internalFindViewById(com.draradex.proto.R.id.calendarView));
        initAfterViews();
    }

}
