/*
 * Generated companion that supplies DateFragmentView2 with its context. When inflation reports
 * views, it looks up the three views by id and then runs initAfterViews.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.widget.FrameLayout;

import com.draradex.proto.R;
import com.ixmero.application.mvc.view.calendar.date.ObservableTextView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DateFragmentView2_ extends DateFragmentView2
    implements OnViewChangedListener {

    private Context context_;

    private DateFragmentView2_(Context context) {
        context_=context;
        init_();
    }

    
    public static DateFragmentView2_ getInstance_(Context context) {
        return new DateFragmentView2_(context);
    }

    /**
     * Points the bean at a new context and registers it again for view-changed callbacks.
     */
    public void rebind(Context context) {
        context_=context;
        init_();
    }

    private void init_() {
        // Registers with whichever OnViewChangedNotifier is current at this moment, so the
        // instance must be created or rebound while the notifier of the view being set up is
        // active in order to receive onViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        context = context_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        frameLayout_dailySummary = ((FrameLayout) hasViews.internalFindViewById(R.id.frameLayout_dailySummary));
        frameLayout_timetable = ((FrameLayout) hasViews.internalFindViewById(R.id.frameLayout_timetable));
        textView_noTask = ((ObservableTextView) hasViews.internalFindViewById(R.id.textView_noTask));
        initAfterViews();
    }

}
