/*
 * Drives the statistics screen: a toolbar spinner picks weekly or monthly periods, a navigation
 * bar steps the chosen period back and forth, and a menu toggle swaps a child fragment between a
 * task breakdown and a category breakdown. Week and month ranges are kept side by side and changed
 * in place, so each period type remembers where the user left it. The view calls back through the
 * Listener methods. Each change of period is published on the Otto bus as a PeriodChangeEvent
 * carrying the type and the start and end dates. Setup runs in two steps: initAfterInject wires
 * the listener, then initAfterViews fills defaults and installs the first child fragment.
 */
package com.ixmero.android.application.mvc.controller.statistics;

import android.view.MenuItem;
import android.widget.SpinnerAdapter;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.common.BaseFragment;
import com.ixmero.android.application.event.PeriodChangeEvent;
import com.ixmero.android.application.mvc.helper.statistics.PeriodType;
import com.ixmero.android.application.mvc.helper.statistics.StatisticsDateRange;
import com.ixmero.android.application.mvc.helper.statistics.ToolbarSpinnerAdapter;
import com.ixmero.android.application.mvc.view.statistics.StatisticsMainFramgentView;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.widget.timepicker.PeriodNavigationBar;

import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment implements StatisticsMainFramgentView.Listener {
    StatisticsMainFramgentView view;

    Toaster toaster;

    /**
     * Both ranges live for the whole fragment and navigation mutates them in place, so switching
     * from month back to week resumes the week that was last shown.
     */
    StatisticsDateRange weekRange, monthRange;
    PeriodType periodType;
    /**
     * True while the task breakdown is the child. onToggleDateCriterion flips it before choosing
     * which child to build.
     */
    boolean showAsTask = true;

    EventTracker eventTracker;

    ToolbarSpinnerAdapter spinnerAdapter;

    @Override
    public SpinnerAdapter getToolbarSpinnerAdapter() {
        // Built once and reused. Entries are added weekly first and monthly second, which is the
        // order of the spinner positions that reach onPeriodCriterionSelected.
        if (spinnerAdapter == null) {
            List<ToolbarSpinnerAdapter.Data> dataList = new ArrayList<>();
            dataList.add(new ToolbarSpinnerAdapter.Data(getString(R.string.label_weekly_period)));
            dataList.add(new ToolbarSpinnerAdapter.Data(getString(R.string.label_monthly_period)));
            spinnerAdapter = new ToolbarSpinnerAdapter(getContext());
            spinnerAdapter.setDataList(dataList);
        }
        return spinnerAdapter;
    }

    // Mark: Lifecycle

    void initAfterInject() {
        view.setListener(this);
    }

    /**
     * Each field is defaulted only when null, so values restored from saved state before this runs
     * are kept. A fresh start begins on the default week.
     */
    void initAfterViews() {
        if (periodType == null)
            periodType = PeriodType.WEEK;
        if (weekRange == null)
            weekRange = StatisticsDateRange.getDefaultWeekInstance();
        if (monthRange == null)
            monthRange = StatisticsDateRange.getDefaultMonthInstance();

        // The bar starts on the range of the current period type, which may have been restored.
        StatisticsDateRange currentRange = periodType == PeriodType.MONTH ? monthRange : weekRange;
        view.setNavigationBarRange(currentRange);
        // The arrows are disabled at the ends of the allowed span, so the bar cannot step past the
        // minimum or maximum week or month.
        if (periodType == PeriodType.MONTH) {
            view.setPreviousNavigationEnabled(!monthRange.isMinimumMonth());
            view.setNextNavigationEnabled(!monthRange.isMaximumMonth());
        } else {
            view.setPreviousNavigationEnabled(!weekRange.isMinimumWeek());
            view.setNextNavigationEnabled(!weekRange.isMaximumWeek());
        }

        // The first child is always the task breakdown for the current range, which matches the
        // initial true value of showAsTask.
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.frameLayout_fragmentContainer,
                        StatisticsAsTaskFragment
                                .builder()
                                .periodType(periodType)
                                .startDate(currentRange.getStartDate())
                                .endDate(currentRange.getEndDate())
                                .build())
                .commit();
    }

    // Mark: Statistics - Navigate to date period Handlers

    @Override
    public PeriodNavigationBar.DateRange jumpToAnywhere() {
        // Resets only the range of the current period type to its default and returns that default
        // instance. The stored range receives a copy of its dates rather than becoming the
        // returned object. Arrow enabled states are not recomputed here.
        PeriodNavigationBar.DateRange dateRange;
        switch (periodType) {
            case MONTH:
                dateRange = StatisticsDateRange.getDefaultMonthInstance();
                monthRange.setDateRange(dateRange.getStartDate(), dateRange.getEndDate());
                break;
            case WEEK:
            default:
                dateRange = StatisticsDateRange.getDefaultWeekInstance();
                weekRange.setDateRange(dateRange.getStartDate(), dateRange.getEndDate());
        }
        return dateRange;
    }

    @Override
    public PeriodNavigationBar.DateRange moveToNextPeriod() {
        // Steps the current range forward one week or month, refreshes both arrow states from the
        // new position and returns the same mutated field, so the navigation bar and the fragment
        // share one range object. Any period type other than MONTH falls to the week branch.
        PeriodNavigationBar.DateRange newRange;
        switch (periodType) {
            case MONTH:
                monthRange.plusOneMonth();
                view.setPreviousNavigationEnabled(!monthRange.isMinimumMonth());
                view.setNextNavigationEnabled(!monthRange.isMaximumMonth());
                newRange = monthRange;
                break;
            case WEEK:
            default:
                weekRange.plusOneWeek();
                view.setPreviousNavigationEnabled(!weekRange.isMinimumWeek());
                view.setNextNavigationEnabled(!weekRange.isMaximumWeek());
                newRange = weekRange;
        }
        return newRange;
    }

    @Override
    public PeriodNavigationBar.DateRange moveToPreviousPeriod() {
        // Mirrors moveToNextPeriod but steps back one week or month, recomputing the arrows from
        // the new position.
        PeriodNavigationBar.DateRange newRange;
        switch (periodType) {
            case MONTH:
                monthRange.minusOneMonth();
                view.setPreviousNavigationEnabled(!monthRange.isMinimumMonth());
                view.setNextNavigationEnabled(!monthRange.isMaximumMonth());
                newRange = monthRange;
                break;
            case WEEK:
            default:
                weekRange.minusOneWeek();
                view.setPreviousNavigationEnabled(!weekRange.isMinimumWeek());
                view.setNextNavigationEnabled(!weekRange.isMaximumWeek());
                newRange = weekRange;
        }
        return newRange;
    }

    @Override
    public void onPeriodChanged() {
        // Broadcasts the current range after navigation. Reaching the minimum week or month first
        // calls invokeEasterEgg, and the event is still posted afterwards.
        switch (periodType) {
            case MONTH:
                if (monthRange.isMinimumMonth())
                    invokeEasterEgg();
                OttoUtil.getInstance().post(new PeriodChangeEvent(PeriodType.MONTH, monthRange.getStartDate(), monthRange.getEndDate()));
                break;
            case WEEK:
            default:
                if (weekRange.isMinimumWeek())
                    invokeEasterEgg();
                OttoUtil.getInstance().post(new PeriodChangeEvent(PeriodType.WEEK, weekRange.getStartDate(), weekRange.getEndDate()));
        }
    }

    @Override
    public void onPeriodCriterionSelected(int position) {
        // periodType is changed first, so later navigation acts on the newly chosen range. The bar
        // is then set to that range's remembered position, the arrows are recomputed, the event is
        // posted and the choice is tracked. A result other than MONTH takes the week branch.
        switch (PeriodType.valueOf(position)) {
            case MONTH:
                periodType = PeriodType.MONTH;
                view.setNavigationBarRange(monthRange);
                view.setPreviousNavigationEnabled(!monthRange.isMinimumMonth());
                view.setNextNavigationEnabled(!monthRange.isMaximumMonth());
                OttoUtil.getInstance().post(new PeriodChangeEvent(PeriodType.MONTH, monthRange.getStartDate(), monthRange.getEndDate()));
                eventTracker.event(R.string.event_statistics_monthly);
                break;
            case WEEK:
            default:
                periodType = PeriodType.WEEK;
                view.setNavigationBarRange(weekRange);
                view.setPreviousNavigationEnabled(!weekRange.isMinimumWeek());
                view.setNextNavigationEnabled(!weekRange.isMaximumWeek());
                OttoUtil.getInstance().post(new PeriodChangeEvent(PeriodType.WEEK, weekRange.getStartDate(), weekRange.getEndDate()));
                eventTracker.event(R.string.event_statistics_weekly);
        }
    }

    // Mark: Statistics End

    // Mark: Category - Task Toggle Handler

    @Override
    public void onToggleDateCriterion(MenuItem menuItem) {
        // The flag is flipped before the child is built, so the new child is the opposite of what
        // was showing. For example, from the initial true it becomes false, and the category
        // breakdown replaces the task one.
        showAsTask = !showAsTask;
        // Both dates are always overwritten by the switch below, because its default branch covers
        // every type other than month.
        int startDate = 0, endDate = 0;
        switch (periodType) {
            case MONTH:
                startDate = monthRange.getStartDate();
                endDate = monthRange.getEndDate();
                break;
            case WEEK:
            default:
                startDate = weekRange.getStartDate();
                endDate = weekRange.getEndDate();
        }

        // The menu icon and title are updated together with the child swap, and each branch
        // records its own tracking event.
        if (showAsTask) {
            menuItem.setIcon(R.drawable.ic_stats_planlist);
            menuItem.setTitle(R.string.label_view_as_task);

            getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, com.ixnovik.framework.R.anim.fade_out)
                .replace(R.id.frameLayout_fragmentContainer,
                        StatisticsAsTaskFragment
                                .builder()
                                .periodType(periodType)
                                .startDate(startDate)
                                .endDate(endDate)
                                .build())
                .commit();
            eventTracker.event(R.string.event_statistics_task);
        } else {
            menuItem.setIcon(R.drawable.ic_stats_category);
            menuItem.setTitle(R.string.label_view_as_category);

            getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fade_in, com.ixnovik.framework.R.anim.fade_out)
                .replace(R.id.frameLayout_fragmentContainer,
                        StatisticsAsCategoryFragment
                                .builder()
                                .periodType(periodType)
                                .startDate(startDate)
                                .endDate(endDate)
                                .build())
                .commit();
            eventTracker.event(R.string.event_statistics_category);
        }
    }

    // Mark: Category End

    private void invokeEasterEgg() {
        // Passes the current period type to the view's setNavigationFunny.
        view.setNavigationFunny(periodType);
    }
}
