/*
 * Binds StatisticsMainFramgentView to a context and its views. Construction registers the instance
 * with OnViewChangedNotifier and sets the context and an event tracker obtained for that context.
 * onViewChanged then looks up the toolbar, spinner, navigation bar and app bar by id and calls
 * initAfterViews.
 */
package com.ixmero.android.application.mvc.view.statistics;

import android.content.Context;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.draradex.proto.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.widget.timepicker.PeriodNavigationBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsMainFramgentView_
    extends StatisticsMainFramgentView
    implements OnViewChangedListener
{

    private Context context_;

    private StatisticsMainFramgentView_(Context context) {
        context_ = context;
        init_();
    }

    public static StatisticsMainFramgentView_ getInstance_(Context context) {
        return new StatisticsMainFramgentView_(context);
    }

    private void init_() {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The tracker must be set here, before any view change, because initAfterViews logs a
        // screen event through it straight away.
        eventTracker = EventTracker_.getInstance_(context_);
        context = context_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        toolbar = ((Toolbar) hasViews.internalFindViewById(R.id.toobar));
        spinner_toolbar = ((Spinner) hasViews.internalFindViewById(R.id.spinner_toolbar));
        periodNavigationBar = ((PeriodNavigationBar) hasViews.internalFindViewById(R.id.periodNavigationBar));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.appbar));
        initAfterViews();
    }

    /**
     * Rebinding also fetches the event tracker again for the new context, then registers for the
     * next view change.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
