/*
 * A single day page. It holds a day index argument, a mode and a data criterion, and its own
 * Realm, opened in onCreate and closed in onDestroy. The touch-scroll listener is passed in
 * through a chainable setter, forwarded to whichever of the view and the two child fragments
 * already exist, and kept in a field.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.mvc.view.calendar.DateFragmentView2;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.DailySummaryFragment;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment;
import com.ixmero.application.mvc.controller.activity.calendar.timetable.TimetableFragment;

import io.realm.Realm;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment(DateFragmentView2.LAYOUT_ID)
public class DateFragment2 extends Fragment {

    @Bean DateFragmentView2 view;

    @AfterInject
    void initAfterInject() {

    }

    @FragmentArg int dayIndex;

    /**
     * The defaults are DAILY_SUMMARY and TASK.
     */
    DateFragment.Mode mode = DateFragment.Mode.DAILY_SUMMARY;
    DateFragment.DataCriterion dataCriterion = DateFragment.DataCriterion.TASK;

    Realm realm;

    OnTouchScrollListener onTouchScrollListener;

    DailySummaryFragment dailySummaryFragment;

    TimetableFragment timetableFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = IxmeroRealm.get().ixmero();
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    /**
     * Each target is null-checked because the view and the child fragments may not exist yet when
     * this is called in a builder chain. Returns this for chaining.
     */
    public DateFragment2 setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
        if (view != null) view.setOnTouchScrollListener(onTouchScrollListener);
        if (dailySummaryFragment != null) dailySummaryFragment.setOnTouchScrollListener(onTouchScrollListener);
        if (timetableFragment != null) timetableFragment.setOnTouchScrollListener(onTouchScrollListener);
        return this;
    }

    /**
     * The dayIndex argument is supplied through this generated builder.
     */
    public static DateFragment2_.FragmentBuilder_ builder() {
        return DateFragment2_.builder();
    }
}
