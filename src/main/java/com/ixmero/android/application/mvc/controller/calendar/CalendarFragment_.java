/*
 * Concrete subclass of CalendarFragment that supplies its collaborators and lifecycle wiring. Its
 * init_ runs inside onCreate before the parent's onCreate: it fills prefs, eventTracker, view and
 * loadingdiaog from their factories, restores selectedDate and calls initAfterInject, so the
 * parent's onCreate can already use eventTracker. After onViewCreated, the view-changed notifier
 * calls back into onAfterViews. selectedDate is saved and restored under the "selectedDate" key,
 * and the nested builder creates instances with arguments.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.view.calendar.CalendarFragmentView_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.EventTracker_;

import java.util.Date;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CalendarFragment_ extends CalendarFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public CalendarFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    private void init_(Bundle savedInstanceState) {
        prefs = new GlobalPrefs_(getActivity());
        eventTracker = EventTracker_.getInstance_(getActivity());
        view = CalendarFragmentView_.getInstance_(getActivity());
        loadingdiaog = LoadingDialog_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
        // Registers with whichever notifier is current, which onCreate has swapped to this
        // instance's own notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initAfterInject();
        setHasOptionsMenu(true);
    }

    /**
     * A null bundle means a fresh start, leaving selectedDate null so that loadData falls back to
     * today.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        selectedDate = ((Date) savedInstanceState.getSerializable("selectedDate"));
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only for init_ and the parent's onCreate, then the
        // previous one is put back. This makes the registration in init_ land on this instance's
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Keeps the menu items so CalendarFragment can show or hide them later; they stay null
        // until this runs.
        this.menuItem_viewMode = menu.findItem(R.id.menuItem_viewMode);
        this.menuItem_viewCriterion = menu.findItem(R.id.menuItem_viewCriterion);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates activity_calendar2 when the parent provides no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_calendar2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Subscribe
    @Override
    public void onRefreshEvent(RefreshViewEvent event) {
        super.onRefreshEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored as a Serializable under the same key that restoreSavedInstanceState_ reads.
        outState.putSerializable("selectedDate", selectedDate);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        onAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, and so onAfterViews, once the view exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, CalendarFragment>
    {


        @Override
        public CalendarFragment build() {
            // Always creates the subclass so that the setup in init_ happens. Arguments collected
            // by the builder become the fragment's arguments.
            CalendarFragment_ fragment_ = new CalendarFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
