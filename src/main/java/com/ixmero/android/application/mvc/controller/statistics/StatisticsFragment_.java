/*
 * Subclass that supplies StatisticsFragment's dependencies, layout, saved state and startup order
 * through the AndroidAnnotations API. onCreate injects the event tracker, view and toaster,
 * restores the period type and both ranges, and calls initAfterInject. Once the view exists,
 * onViewCreated notifies this fragment, which then runs initAfterViews. Saved state is written
 * under the same keys it is read back from.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;
import com.ixmero.android.application.mvc.helper.statistics.StatisticsDateRange;
import com.ixmero.android.application.mvc.view.statistics.StatisticsMainFramgentView_;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsFragment_
    extends StatisticsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this fragment's own while init_ registers, so the
        // listener lands on onViewChangedNotifier_. The previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        eventTracker = EventTracker_.getInstance_(getActivity());
        view = StatisticsMainFramgentView_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        // Restoring happens before initAfterViews, whose null checks then keep the restored
        // values.
        restoreSavedInstanceState_(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initAfterInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the statistics layout only when the superclass produced no view.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.activity_statistics2, container, false);
        }
        return contentView_;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, and through it initAfterViews, after the view hierarchy exists.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder <FragmentBuilder_, StatisticsFragment>
    {


        @Override
        public StatisticsFragment build() {
            // Builds this subclass, so injection and state handling run, and attaches the
            // builder's arguments.
            StatisticsFragment_ fragment_ = new StatisticsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no content view exists, for example after onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initAfterViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in restoreSavedInstanceState_.
        outState.putSerializable("periodType", periodType);
        outState.putParcelable("weekRange", weekRange);
        outState.putParcelable("monthRange", monthRange);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A first creation has no bundle, which leaves the fields null for initAfterViews to
        // default.
        if (savedInstanceState == null) {
            return ;
        }
        periodType = ((PeriodType) savedInstanceState.getSerializable("periodType"));
        weekRange = ((StatisticsDateRange) savedInstanceState.getParcelable("weekRange"));
        monthRange = ((StatisticsDateRange) savedInstanceState.getParcelable("monthRange"));
    }

}
