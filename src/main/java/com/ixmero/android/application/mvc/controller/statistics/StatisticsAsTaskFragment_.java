/*
 * Supplies the fragment's arguments, saved state, layout, view and dialog instances, and its
 * threading. The builder writes the period type and dates into the argument bundle; onCreate
 * copies them into the fields and then lets saved state overwrite them. When the view is created,
 * the notifier calls onViewChanged, which starts initAfterViews. loadData then runs on a
 * background executor, while refreshView and every card loader are reposted to the UI thread.
 * Computation therefore happens off the main thread and view updates happen on it.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.realm.model.UserPosition;
import com.ixmero.android.application.event.PeriodChangeEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;
import com.ixmero.android.application.mvc.view.statistics.StatisticsFragmentView_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StatisticsAsTaskFragment_
    extends StatisticsAsTaskFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the saved-state methods use the same strings.
     */
    public final static String PERIOD_TYPE_ARG = "periodType";
    public final static String START_DATE_ARG = "startDate";
    public final static String END_DATE_ARG = "endDate";
    /**
     * Root view held between onCreateView and onDestroyView; it is null outside that span.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public StatisticsAsTaskFragment_() {
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Arguments are read before saved state is restored, so on recreation the saved period and
     * dates replace the original arguments.
     */
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        view = StatisticsFragmentView_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        restoreSavedInstanceState_(savedInstanceState);
        // Registers on whichever notifier is current, which onCreate has swapped to this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflates without attaching to the container, since the fragment host adds the
            // returned view itself.
            contentView_ = inflater.inflate(R.layout.fragment_statistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed around init_ so that the listener registration
        // lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is read only if present, so a missing argument leaves its field at the default,
        // null or 0.
        if (args_!= null) {
            if (args_.containsKey(PERIOD_TYPE_ARG)) {
                periodType = ((PeriodType) args_.getSerializable(PERIOD_TYPE_ARG));
            }
            if (args_.containsKey(START_DATE_ARG)) {
                startDate = args_.getInt(START_DATE_ARG);
            }
            if (args_.containsKey(END_DATE_ARG)) {
                endDate = args_.getInt(END_DATE_ARG);
            }
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is created and after it is destroyed.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // A first creation has no saved state, so the argument values stay in place.
        if (savedInstanceState == null) {
            return;
        }
        periodType = ((PeriodType) savedInstanceState.getSerializable("periodType"));
        startDate = savedInstanceState.getInt("startDate");
        endDate = savedInstanceState.getInt("endDate");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("periodType", periodType);
        outState.putInt("startDate", startDate);
        outState.putInt("endDate", endDate);
    }

    @Override
    void loadWeeklyAverageData(final int startDate, final int endDate) {
        // Posts the weekly card load to the UI thread with no delay; the other display overrides
        // below do the same.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatisticsAsTaskFragment_.super.loadWeeklyAverageData(startDate, endDate);
            }
        }, 0);
    }

    @Override
    void loadData() {
        // Runs the Realm reads and computation on a background thread; refreshView is reposted to
        // the UI thread, so the view is touched only there.
        BackgroundExecutor.Task task_ = new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    StatisticsAsTaskFragment_.super.loadData();
                } catch (Throwable e) {
                    // Any failure is handed to the default uncaught exception handler rather than
                    // being dropped inside the executor task.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        };
        BackgroundExecutor.execute(task_);
    }

    @Override
    void loadAverageData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatisticsAsTaskFragment_.super.loadAverageData(startDate, endDate);
            }
        }, 0);
    }

    @Override
    void loadAchievementRankingData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatisticsAsTaskFragment_.super.loadAchievementRankingData(startDate, endDate);
            }
        }, 0);
    }

    @Override
    void loadMonthlyAverageData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatisticsAsTaskFragment_.super.loadMonthlyAverageData(startDate, endDate);
            }
        }, 0);
    }

    @Override
    void refreshView(final boolean experienceStudymate, final UserPosition userPosition) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatisticsAsTaskFragment_.super.refreshView(experienceStudymate, userPosition);
            }
        }, 0);
    }

    @Override
    void loadDoneSecondRankingData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                StatisticsAsTaskFragment_.super.loadDoneSecondRankingData(startDate, endDate);
            }
        }, 0);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Called once the view exists and starts the first load.
        initAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after the view is created means the loaders run once contentView_ is set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * The annotation is declared again because Otto looks for handler methods on the registered
     * object's own class; the method only delegates to the parent.
     */
    @Subscribe
    @Override
    public void onPeriodChanged(PeriodChangeEvent event) {
        super.onPeriodChanged(event);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, StatisticsAsTaskFragment>
    {


        @Override
        public StatisticsAsTaskFragment build() {
            // Builds the subclass, so argument injection and threading apply to every fragment
            // made by the builder.
            StatisticsAsTaskFragment_ fragment_ = new StatisticsAsTaskFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ periodType(PeriodType periodType) {
            args.putSerializable(PERIOD_TYPE_ARG, periodType);
            return this;
        }

        public FragmentBuilder_ startDate(int startDate) {
            args.putInt(START_DATE_ARG, startDate);
            return this;
        }

        public FragmentBuilder_ endDate(int endDate) {
            args.putInt(END_DATE_ARG, endDate);
            return this;
        }

    }

}
