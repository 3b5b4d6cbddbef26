/*
 * Subclass wired for AndroidAnnotations that supplies the parent's fields and threading. onCreate
 * injects the view and loading dialog and reads periodType and the dates from the arguments, then
 * from saved state. onViewCreated triggers initAfterViews through the view-changed notifier.
 * loadData is moved to a background executor while refreshView and every card loader are posted to
 * the UI thread, so Realm reads happen off the main thread and view updates on it.
 * FragmentBuilder_ packs the period and dates into the arguments Bundle under the same keys that
 * are read back here.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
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

public final class StatisticsAsCategoryFragment_
    extends StatisticsAsCategoryFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder, argument injection and saved-state code use the same literal
     * strings.
     */
    public final static String START_DATE_ARG = "startDate";
    public final static String END_DATE_ARG = "endDate";
    public final static String PERIOD_TYPE_ARG = "periodType";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static StatisticsAsCategoryFragment_ .FragmentBuilder_ builder() {
        return new StatisticsAsCategoryFragment_ .FragmentBuilder_();
    }

    @SuppressWarnings("all")
    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        view = StatisticsFragmentView_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());
        // Runs after argument injection, so values saved by a previous instance win over the
        // original arguments.
        restoreSavedInstanceState_(savedInstanceState);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<StatisticsAsCategoryFragment_ .FragmentBuilder_, StatisticsAsCategoryFragment>
    {


        @Override
        public StatisticsAsCategoryFragment build() {
            StatisticsAsCategoryFragment_ fragment_ = new StatisticsAsCategoryFragment_();
            // Arguments are attached before the fragment is added, so injectFragmentArguments_
            // finds them in onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public StatisticsAsCategoryFragment_ .FragmentBuilder_ endDate(int endDate) {
            args.putInt("endDate", endDate);
            return this;
        }

        public StatisticsAsCategoryFragment_ .FragmentBuilder_ periodType(PeriodType periodType) {
            args.putSerializable("periodType", periodType);
            return this;
        }

        public StatisticsAsCategoryFragment_ .FragmentBuilder_ startDate(int startDate) {
            args.putInt("startDate", startDate);
            return this;
        }

    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when no content view is held.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    void loadAchievementRankingData(final int startDate, final int endDate) {
        // Posted to the UI thread with no delay, like the other card loaders, so the view is only
        // touched from that thread whichever thread calls it.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                StatisticsAsCategoryFragment_.super.loadAchievementRankingData(startDate, endDate);
            }

        }, 0L);
    }

    @Override
    void loadAverageData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                StatisticsAsCategoryFragment_.super.loadAverageData(startDate, endDate);
            }

        }, 0L);
    }

    @Override
    void loadData() {
        // Moves the Realm queries off the main thread; any Throwable is forwarded to the default
        // uncaught exception handler rather than lost in the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    StatisticsAsCategoryFragment_.super.loadData();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    @Override
    void loadDoneSecondRankingData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                StatisticsAsCategoryFragment_.super.loadDoneSecondRankingData(startDate, endDate);
            }

        }, 0L);
    }

    @Override
    void loadMonthlyAverageData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                StatisticsAsCategoryFragment_.super.loadMonthlyAverageData(startDate, endDate);
            }

        }, 0L);
    }

    @Override
    void loadWeeklyAverageData(final int startDate, final int endDate) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                StatisticsAsCategoryFragment_.super.loadWeeklyAverageData(startDate, endDate);
            }

        }, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier around init_ and super.onCreate so the listener
        // registered in init_ lands on it, then restores the previous notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to inflating the statistics layout when the parent returns no view.
            contentView_ = inflater.inflate(R.layout.fragment_statistics, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view reference so internalFindViewById returns null once the view is gone.
        contentView_ = null;
    }

    /**
     * Re-declares the subscription on this class and defers to the parent's handling.
     */
    @Override
    @Subscribe
    public void onPeriodChanged(PeriodChangeEvent event) {
        super.onPeriodChanged(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current period and dates, which may differ from the arguments after a period
        // change, so restoreSavedInstanceState_ brings back the latest period.
        outState.putSerializable("periodType", periodType);
        outState.putInt("startDate", startDate);
        outState.putInt("endDate", endDate);
    }

    @Override
    public void onViewChanged(HasViews through) {
        // Fires on each view creation through onViewCreated and starts the initial background
        // load.
        initAfterViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    void refreshView(final boolean isExperienceStudymate, final com.ixmero.android.application.entity.realm.model.UserPosition position) {
        // Posted to the UI thread because it is called from loadData on the background thread and
        // touches the view.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                StatisticsAsCategoryFragment_.super.refreshView(isExperienceStudymate, position);
            }

        }, 0L);
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each field is set only when its key is present; a missing key keeps the field's default.
        if (args_!= null) {
            if (args_.containsKey("periodType")) {
                periodType = ((PeriodType) args_.getSerializable("periodType"));
            }
            if (args_.containsKey("startDate")) {
                startDate = args_.getInt("startDate");
            }
            if (args_.containsKey("endDate")) {
                endDate = args_.getInt("endDate");
            }
        }
    }

    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        // With no saved state the argument values are kept; otherwise all three fields are
        // overwritten.
        if (savedInstanceState == null) {
            return;
        }
        periodType = ((PeriodType) savedInstanceState.getSerializable("periodType"));
        startDate = savedInstanceState.getInt("startDate");
        endDate = savedInstanceState.getInt("endDate");
    }

}
