/*
 * Subclass that supplies TaskCreateSimpleFragment's collaborators, inflates its layout, binds its
 * view fields and attaches click handlers. In onCreate, init_ registers this object as a
 * view-change listener, fetches the tracker, presenter, toaster and key controller, and calls
 * onAfterInject. onCreateView inflates fragment_task_create_simple when the parent returns no
 * view. onViewCreated then notifies listeners, which runs onViewChanged to look up views, wire
 * their listeners and finally call onAfterViews; onDestroyView clears every view field again.
 */
package com.ixmero.android.application.mvp.taskcreate.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.draradex.proto.R;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.SoftKeyController_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskCreateSimpleFragment_ extends TaskCreateSimpleFragment implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registered in init_ goes to the notifier that is current at that moment, so
        // this instance's notifier is made current first and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        // Without this registration, notifyViewChanged in onViewCreated would not call
        // onViewChanged, leaving views unbound and onAfterViews never run.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        eventTracker = EventTracker_.getInstance_(getActivity());
        // All four collaborators are assigned before onAfterInject, which calls
        // presenter.onAfterInject and needs the presenter set.
        presenter = TaskCreateSimplePresenterImpl_.getInstance_(getActivity());
        toaster = Toaster_.getInstance_(getActivity());
        keyController = SoftKeyController_.getInstance_(getActivity());
        onAfterInject();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // A Fragment given no layout in its constructor returns null from onCreateView, in which
        // case the form's layout is inflated here.
        if (contentView_ == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView_ = inflater.inflate(R.layout.fragment_task_create_simple, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super so no view from the destroyed hierarchy stays referenced; setters
        // called now would throw NullPointerException.
        contentView_ = null;
        imageView_cancelEnddate = null;
        textView_period = null;
        textView_startDate = null;
        textView_endDate = null;
        textView_alarm = null;
        switch_alarm = null;
        textView_yearStartDate = null;
        textView_yearEndDate = null;
        view_addPeriodAndAlarm = null;
        view_dateAndAlarm = null;
        view_addDetailPlan = null;
        textView_expectContent = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup goes through internalFindViewById on contentView_; an id missing from the
        // layout gives null, which is why every listener block below checks for null.
        imageView_cancelEnddate = hasViews.internalFindViewById(R.id.imageView_cancelEnddate);
        textView_period = hasViews.internalFindViewById(R.id.textView_period);
        textView_startDate = hasViews.internalFindViewById(R.id.textView_startDate);
        textView_endDate = hasViews.internalFindViewById(R.id.textView_endDate);
        textView_alarm = hasViews.internalFindViewById(R.id.textView_alarm);
        switch_alarm = hasViews.internalFindViewById(R.id.switch_alarm);
        textView_yearStartDate = hasViews.internalFindViewById(R.id.textView_yearStartDate);
        textView_yearEndDate = hasViews.internalFindViewById(R.id.textView_yearEndDate);
        view_addPeriodAndAlarm = hasViews.internalFindViewById(R.id.view_addPeriodAndAlarm);
        view_dateAndAlarm = hasViews.internalFindViewById(R.id.view_dateAndAlarm);
        view_addDetailPlan = hasViews.internalFindViewById(R.id.view_addDetailPlan);
        textView_expectContent = hasViews.internalFindViewById(R.id.textView_expectContent);
        // These three views are kept only as locals because they are needed solely to attach click
        // listeners.
        View view_period = hasViews.internalFindViewById(R.id.view_period);
        View view_alarmSelect = hasViews.internalFindViewById(R.id.view_alarmSelect);
        View view_investTimeSelect = hasViews.internalFindViewById(R.id.view_investTimeSelect);
        {
            View view = imageView_cancelEnddate;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskCreateSimpleFragment_.this.onClickCancelEnddate();
                    }
                });
            }
        }
        {
            View view = view_period;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskCreateSimpleFragment_.this.onClickPeriodView();
                    }
                });
            }
        }
        {
            View view = view_alarmSelect;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskCreateSimpleFragment_.this.onClickedAlarmView();
                    }
                });
            }
        }
        {
            View view = view_addPeriodAndAlarm;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskCreateSimpleFragment_.this.onClickAddPeriodAndAlarm();
                    }
                });
            }
        }
        {
            View view = view_addDetailPlan;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskCreateSimpleFragment_.this.onClickAddDetailPlan();
                    }
                });
            }
        }
        {
            View view = view_investTimeSelect;
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TaskCreateSimpleFragment_.this.onClickInvestTime();
                    }
                });
            }
        }
        {
            View view = switch_alarm;
            if (view != null) {
                ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean boo) {
                        // Fires for user taps and also for programmatic setChecked changes such as
                        // setSwitchValue.
                        TaskCreateSimpleFragment_.this.onChangeAlarmState(boo);
                    }
                });
            }
        }
        // Called last so the presenter can fill views that are already bound and wired.
        onAfterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, TaskCreateSimpleFragment> {
        @Override
        public TaskCreateSimpleFragment build() {
            // Creates the subclass so the injection and binding above take place; callers see only
            // the parent type.
            TaskCreateSimpleFragment_ fragment = new TaskCreateSimpleFragment_();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
