/*
 * Shows one day's statistics for the signed-in user's non-archived tasks and categories, either
 * per task or per category. Each refresh loads the data from Realm through AsyncProcessor and
 * builds a StatisticsCalculator for the fragment's date. In the callback it picks a today-or-past
 * or a future presentation by comparing that date with today's. The fields showAsTask and date are
 * shared state: setCalendar must run before data is loaded, and showAsTask remembers the mode so
 * view recreation and Otto RefreshViewEvents reload the same mode. The fragment registers with
 * Otto in onCreateView and unregisters in onDestroyView.
 */
package com.ixmero.application.mvc.controller.activity.calendar.dailysummary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.AnalyticsTrackers;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.util.GA;
import com.ixmero.application.mvc.controller.activity.calendar.StatisticsCalculator;
import com.ixmero.application.mvc.view.calendar.dailysummary.DailySummaryFragmentLayout;
import com.ixmero.application.mvc.view.calendar.dailysummary.DailySummaryFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DailySummaryFragment extends BaseFragment implements TaskSummaryView.OnItemClickListener
, DailySummaryFragmentLayoutListener
{
    /**
     * The integer form of calendar from DateUtil.formatToInt; it stays 0 until setCalendar runs.
     * It is compared with DateUtil.getIntTodayDate, so both must use the same encoding.
     */
    private int date;
    private Calendar calendar;
    /**
     * Starts true, so a newly created view shows per-task data until showDataAsCategory is called.
     */
    private boolean showAsTask = true;

    private DailySummaryFragmentLayout fragmentLayout;
    private DailySummaryRecyclerViewAdapter recyclerAdapter;

    private OnTouchScrollListener onTouchScrollListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new DailySummaryFragmentLayout(this, this, inflater, container);
        // The listener may have been stored by setOnTouchScrollListener before any layout existed,
        // so it is applied here once the layout is built.
        fragmentLayout.setOnTouchScrollListener(onTouchScrollListener);

        // Reloads in whichever mode was last chosen, including a choice made while the fragment
        // was detached.
        if (showAsTask) {
            showDataAsTask();
        } else {
            showDataAsCategory();
        }

        // Registration happens on every onCreateView and is matched by unregister in
        // onDestroyView, so refresh events arrive only while a view exists.
        OttoUtil.getInstance().register(this);
        return fragmentLayout.getRootView();
    }

    /**
     * Created lazily on the first call. The set methods below use recyclerAdapter directly, so
     * they depend on getAdapter having run before results arrive.
     */
    @Override
    public DailySummaryRecyclerViewAdapter getAdapter() {
        if (recyclerAdapter == null) {
            recyclerAdapter = new DailySummaryRecyclerViewAdapter(getActivity());
            recyclerAdapter.setOnItemClickListener(this);
        }

        return recyclerAdapter;
    }

    @Override
    public void onItemClick(TaskSummaryData taskSummaryData) {
        long taskId = taskSummaryData.getTaskId();

        // A detail screen opens only in task mode and only for a real id; a taskId of -1 marks a
        // row with no task to open.
        if(-1 != taskId && showAsTask) {
            TaskDetailActivity.intent(this)
                    .taskId(taskId)
                    .start();

            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("task-detail")
                    .send();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OttoUtil.getInstance().unregister(this);
    }

    public void showDataAsTask() {
        showAsTask = true;
        // When the fragment is not attached, only the mode flag changes, and onCreateView applies
        // it later.
        if (isAdded()) {
            fragmentLayout.startProgress();

            AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<Object, StatisticsCalculator>() {
                @Override
                public StatisticsCalculator process(Object object) {
                    // Each load opens its own Realm instance and closes it before returning the
                    // calculator.
                    Realm realm = IxmeroRealm.get().ixmero();
                    List<Category> categoryList = loadCategoryFromDB(realm);
                    List<Task> taskList = loadTaskDataFromDB(realm);

                    StatisticsCalculator statisticsCalculator =  buildStatisticsCalculator(taskList, categoryList);

                    realm.close();
                    return statisticsCalculator;
                }
            }).setListener(new AsyncProcessor.Listener<StatisticsCalculator>() {
                @Override
                public void onProcessed(StatisticsCalculator statisticsCalculator) {
                    // Checked again because the fragment can be detached while the load is
                    // running.
                    if (isAdded()) {
                        int today = DateUtil.getIntTodayDate();

                        // A date equal to today takes the today-or-past branch; only a date later
                        // than today shows future data.
                        if (today >= date) {
                            setTodayOrPastDataAsTask(statisticsCalculator);
                        } else {
                            setFutureDataAsTask(statisticsCalculator);
                        }

                        fragmentLayout.finishProgress();
                    }
                }
            }).process();
        }
    }

    public void showDataAsCategory() {
        showAsTask = false;
        // Same flow as showDataAsTask, but the mode flag and result handlers are for categories.
        if (isAdded()) {
            fragmentLayout.startProgress();

            AsyncProcessor.newProcessor(null
                    , new AsyncProcessor.Processor<Object, StatisticsCalculator>() {
                @Override
                public StatisticsCalculator process(Object object) {
                    Realm realm = IxmeroRealm.get().ixmero();
                    List<Category> categoryList = loadCategoryFromDB(realm);
                    List<Task> taskList = loadTaskDataFromDB(realm);

                    StatisticsCalculator statisticsCalculator =  buildStatisticsCalculator(taskList, categoryList);

                    realm.close();
                    return statisticsCalculator;
                }
            }).setListener(new AsyncProcessor.Listener<StatisticsCalculator>() {
                @Override
                public void onProcessed(StatisticsCalculator statisticsCalculator) {
                    if (isAdded()) {
                        int today = DateUtil.getIntTodayDate();

                        // Same boundary as in task mode: today counts as past, and only later
                        // dates are future.
                        if (today >= date) {
                            setTodayOrPastDataAsCategory(statisticsCalculator);
                        } else {
                            setFutureDataAsCategory(statisticsCalculator);
                        }

                        fragmentLayout.finishProgress();
                    }
                }
            }).process();
        }
    }

    private List<Task> loadTaskDataFromDB(Realm realm) {
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        // Tasks are sorted by name, then copied into an ArrayList that the calculator receives.
        List<Task> taskList = user.getNoArchivedTasks();
        taskList = Task.Companion.sort(taskList, TaskSortOption.Name);

        List<Task> taskArrayList = new ArrayList<Task>();
        taskArrayList.addAll(taskList);
        return taskArrayList;
    }

    private List<Category> loadCategoryFromDB(Realm realm) {
        User user = AccountHelper.from(getActivity()).getSignedUser(realm);
        List<Category> categoryList = new ArrayList<Category>();
        categoryList.addAll(user.getNoArchivedCategorys());
        // An extra new Category is appended after the user's own, so the list always has one more
        // entry than they have non-archived categories; three categories give four entries.
        categoryList.add(new Category());
        return categoryList;
    }

    private StatisticsCalculator buildStatisticsCalculator(List<Task> taskList, List<Category> categoryList) {
        // Returns null when the fragment was detached by the time the data loaded.
        return isAdded() ? StatisticsCalculator.newBuilder(getActivity())
                .setDate(date)
                .setTaskList(taskList)
                .setCategoryList(categoryList)
                .build() : null;
    }

    private void setTodayOrPastDataAsTask(StatisticsCalculator statisticsCalculator) {
        // The layout switches to today-or-past task mode even when there is no calculator, while
        // data is filled in only when one exists.
        fragmentLayout.setViewTodayOrPastDataAsTaskMode();

        if (statisticsCalculator != null) {
            fragmentLayout.setAmountData(statisticsCalculator.getTaskAmountProgressDatas());
            fragmentLayout.setTimeData(statisticsCalculator.getTaskTimeProgressDatas());
            fragmentLayout.setDailyDoneSecond(statisticsCalculator.getTaskDailyDoneSecond());

            recyclerAdapter.setViewMode(TaskSummaryView.ViewMode.TodayOrPastDataAsTask, statisticsCalculator.getTaskSummaryDatas());
        }
    }

    private void setFutureDataAsTask(StatisticsCalculator statisticsCalculator) {
        if (statisticsCalculator != null) {
            // Unlike the past case, the future task layout switches only when a calculator is
            // present.
            fragmentLayout.setViewFutureDataAsTaskMode();

            recyclerAdapter.setViewMode(TaskSummaryView.ViewMode.FutureDataAsTask, statisticsCalculator.getTaskSummaryDatas());
        }
    }

    private void setTodayOrPastDataAsCategory(StatisticsCalculator statisticsCalculator) {
        // Category mode fills the same amount, time and daily-done widgets, but with per-category
        // data.
        fragmentLayout.setViewTodayOrPastDataAsCategoryMode();

        if (statisticsCalculator != null) {
            fragmentLayout.setAmountData(statisticsCalculator.getCategoryAmountProgressDatas());
            fragmentLayout.setTimeData(statisticsCalculator.getCategoryTimeProgressDatas());
            fragmentLayout.setDailyDoneSecond(statisticsCalculator.getCategoryDailyDoneSecond());

            recyclerAdapter.setViewMode(TaskSummaryView.ViewMode.TodayOrPastDataAsCategory, statisticsCalculator.getCategorySummaryDatas());
        }
    }

    private void setFutureDataAsCategory(StatisticsCalculator statisticsCalculator) {
        // The future category layout shows only the summary list, without amount or time data.
        fragmentLayout.setViewFutureDataAsCategoryMode();

        recyclerAdapter.setViewMode(TaskSummaryView.ViewMode.FutureDataAsCategory, statisticsCalculator.getCategorySummaryDatas());
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent refreshViewEvent) {
        // Events posted by this fragment are ignored so its own changes don't trigger a reload;
        // any other source reloads the current mode.
        if(this != refreshViewEvent.getFrom()) {
            if (showAsTask) {
                showDataAsTask();
            } else {
                showDataAsCategory();
            }
        }
    }

    /**
     * The listener is stored for onCreateView and also forwarded at once if the layout already
     * exists; returns this for chaining.
     */
    public DailySummaryFragment setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;

        if (fragmentLayout != null) {
            fragmentLayout.setOnTouchScrollListener(onTouchScrollListener);
        }

        return this;
    }

    public DailySummaryFragment setCalendar(Calendar calendar) {
        this.calendar = calendar;
        // date is derived here, so changing the calendar after a load only takes effect on the
        // next showDataAsTask or showDataAsCategory.
        this.date = DateUtil.formatToInt(calendar.getTime());

        return this;
    }

    /**
     * Returns a fragment with no arguments; callers supply the day and scroll listener through the
     * chained setters.
     */
    public static DailySummaryFragment newInstance() {
        DailySummaryFragment dailySummaryFragment
                = new DailySummaryFragment();
        return dailySummaryFragment;
    }
}
