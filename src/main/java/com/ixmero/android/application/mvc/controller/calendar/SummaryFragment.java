/*
 * Shows one day's summary as either per-task or per-category data. The mode comes from the
 * criterion argument at inject time and can be switched later through showDataAsTask and
 * showDataAsCategory. Loading runs on a background thread: it opens a Realm, asks the injected
 * util for a triple of achievement chart data, time chart data and a row list, posts the UI
 * updates to the main looper and closes the Realm. Days up to today get charts, a done-seconds
 * total and past-style rows, while later days get only rows. A bus subscription reloads in the
 * current mode when a refresh event targets this fragment, and clicks on real task rows open the
 * detail screen.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.squareup.otto.Subscribe;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.chart.StackedPieChartView;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.helper.calendar.SummaryFragmentUtil;
import com.ixmero.android.application.mvc.view.calendar.SummaryFragmentView;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.GA;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.DailySummaryRecyclerViewAdapter;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.TaskSummaryData;
import com.ixmero.application.mvc.controller.activity.calendar.dailysummary.TaskSummaryView;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment;
import com.ixmero.application.util.DateUtil;

import kotlin.Triple;

import io.realm.Realm;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.Calendar;
import java.util.List;

@EFragment(SummaryFragmentView.LAYOUT_ID)
public class SummaryFragment extends Fragment implements SummaryFragmentView.Listener, TaskSummaryView.OnItemClickListener {

    /**
     * Returns the generated builder, through which fragment arguments such as date and
     * dataCriterion are supplied.
     */
    public static SummaryFragment_.FragmentBuilder_ builder() {
        return SummaryFragment_.builder();
    }

    @Bean
    SummaryFragmentUtil dataService;

    /**
     * Created lazily by getAdapter and stays null until something first asks for it.
     */
    DailySummaryRecyclerViewAdapter recyclerAdapter;

    @FragmentArg
    DateFragment.DataCriterion dataCriterion;

    /**
     * Integer form of the shown day, set from the fragment argument or from setCalendar. The
     * loaders only compare it by order against today's integer date.
     */
    @FragmentArg
    int date;
    Calendar calendar;

    /**
     * True for per-task mode and false for per-category mode. Every reload reads it to pick which
     * loader runs.
     */
    boolean showAsTask = true;

    @Bean
    SummaryFragmentView view;

    /**
     * Part of the view's listener contract. The adapter is created once, so the same instance,
     * with this fragment as its click listener, serves every reload.
     */
    @Override
    public DailySummaryRecyclerViewAdapter getAdapter() {
        if(recyclerAdapter == null) {
            recyclerAdapter = new DailySummaryRecyclerViewAdapter(getActivity());
            recyclerAdapter.setOnItemClickListener(this);
        }
        return recyclerAdapter;
    }

    /**
     * Runs after injection and before the views exist. It derives the mode, then gives the view
     * this listener and any scroll listener that setOnTouchScrollListener stored before the view
     * was injected.
     */
    @AfterInject
    void initAfterInject() {
        showAsTask = dataCriterion == DateFragment.DataCriterion.TASK;
        view.setListener(this);
        view.setOnTouchScrollListener(onTouchScrollListener);
    }

    @AfterViews
    void initAfterViews() {
        // Going through showDataAs* means the first load starts only if the fragment is already
        // visible at this point.
        if(showAsTask) {
            showDataAsTask();
        } else {
            showDataAsCategory();
        }
    }

    /**
     * Runs off the main thread, so the view updates that follow the data work are posted to the
     * main looper in a Runnable.
     */
    @Background
    void loadDataAsCategory() {
        view.startProgress();

        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        realm.commitTransaction();

        int todayIntDate = DateProvider.getInstance().getTodayIntDate();

        // The triple holds, in order, achievement chart data, time chart data and the row list.
        // The later-date branch uses only the row list.
        Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> summary = dataService.calculateCateogryData(realm, date);

        // Days up to and including today show achievement, time and the done total. A later date
        // shows only its rows.
        if (date <= todayIntDate) {
            /* 카테고리별 수행도 및 시간 업데이트 */
            final Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> finalSummary = summary;
            final StackedPieChartView.ProgressDatas achievementData = finalSummary.getFirst();
            final StackedPieChartView.ProgressDatas timeData = finalSummary.getSecond();
            final List<TaskSummaryData> summaryDatas = finalSummary.getThird();

            // Sums each row's category done seconds: rows of 600, 1200 and 0 seconds give the
            // header 1800.
            int totalDaySecond = 0;
            for (TaskSummaryData data : summaryDatas) {
                totalDaySecond += data.getCategoryDoneSecond();
            }
            final int doneSecondofFinal = totalDaySecond;

            // The Runnable reads the final locals captured above. finishProgress comes last, so
            // the progress indicator ends only after all data is set.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setSummaryDataToRecyclerVoew(TaskSummaryView.ViewMode.TodayOrPastDataAsCategory, summaryDatas);
                    view.setAmountData(achievementData);
                    view.setDailyDoneSecond(doneSecondofFinal);
                    view.setTimeData(timeData);
                    view.finishProgress();
                }
            });
        } else {
            final List<TaskSummaryData> summaryDatas = summary.getThird();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setSummaryDataToRecyclerVoew(TaskSummaryView.ViewMode.FutureDataAsTask, summaryDatas);
                    view.finishProgress();
                }
            });
        }

        // The Realm is closed once the result has been posted; this method has no early return.
        realm.close();
    }

    /**
     * Same flow as loadDataAsCategory but per task, and it also handles a null result from
     * calculateTaskData.
     */
    @Background
    void loadDataAsTask() {
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        realm.commitTransaction();
        view.startProgress();

        final int todayIntDate = DateProvider.getInstance().getTodayIntDate();
        Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> summary = dataService.calculateTaskData(realm, date);

        // On a null summary the method returns early. It posts finishProgress and closes the
        // Realm first.
        if (summary == null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.finishProgress();
                }
            });
            realm.close();
            return;
        }

        if (date <= todayIntDate) {
            final Triple<StackedPieChartView.ProgressDatas, StackedPieChartView.ProgressDatas, List<TaskSummaryData>> finalSummary = summary;
            final StackedPieChartView.ProgressDatas achievementData = finalSummary.getFirst();
            final StackedPieChartView.ProgressDatas timeData = finalSummary.getSecond();
            final List<TaskSummaryData> summaryDatas = finalSummary.getThird();

            int totalDaySecond = 0;
            // Sums getDayDoneSecond rather than the category field: rows of 300 and 900 give 1200.
            for (TaskSummaryData data : summaryDatas) {
                totalDaySecond += data.getDayDoneSecond();
            }
            final int doneSecondofFinal = totalDaySecond;

            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setSummaryDataToRecyclerVoew(TaskSummaryView.ViewMode.TodayOrPastDataAsTask, summaryDatas);
                    view.setAmountData(achievementData);
                    view.setDailyDoneSecond(doneSecondofFinal);
                    view.setTimeData(timeData);
                    view.finishProgress();
                }
            });
        } else {
            final List<TaskSummaryData> summaryDatas = summary.getThird();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    setSummaryDataToRecyclerVoew(TaskSummaryView.ViewMode.FutureDataAsTask, summaryDatas);
                    view.finishProgress();
                }
            });
        }

        realm.close();
    }

    /**
     * Registers with the shared bus so that onRefreshViewEvent receives events. An
     * IllegalArgumentException from registration is swallowed, so attaching still completes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            OttoUtil.getInstance().register(this);
        } catch (IllegalArgumentException e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Unregisters before the superclass detach, pairing with onAttach so that no bus events
        // arrive after the fragment leaves its activity.
        OttoUtil.getInstance().unregister(this);
        super.onDetach();
    }

    @Override
    public void onItemClick(TaskSummaryData summaryData) {
        long taskId = summaryData.getTaskId();
        // A task id of -1 or a row that is not task data does nothing. Only real task rows open
        // the detail screen and log one analytics click.
        if( -1 != taskId && summaryData.isTaskData()) {
            TaskDetailActivity
                    .intent(this)
                    .taskId(taskId)
                    .start();
            GA.event(AnalyticsTrackers.Target.APP)
                    .category("ux")
                    .action("click")
                    .label("task-detail")
                    .send();
        }
    }

    /**
     * Reached through the bus. It reloads in the current mode without the visibility check that
     * showDataAs* applies, and the loaders run in the background.
     */
    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        if (event.isNeedRefresh(this)) {
            if (showAsTask) {
                showAsTask = true;
                loadDataAsTask();
            } else {
                showAsTask = false;
                loadDataAsCategory();
            }
        }
    }

    /**
     * Stores the calendar and overwrites date with its integer form. The next load uses the new
     * day, but nothing reloads here.
     */
    public SummaryFragment setCalendar(Calendar calendar) {
        this.calendar = calendar;
        date = DateUtil.formatToInt(calendar.getTime());
        return this;
    }

    public SummaryFragment setDataCriterion(DateFragment.DataCriterion dataCriterion) {
        this.dataCriterion = dataCriterion;
        return this;
    }

    OnTouchScrollListener onTouchScrollListener;
    /**
     * When the view is not injected yet, the listener is only stored for initAfterInject; when it
     * is, the listener is forwarded at once. Either call order reaches the view.
     */
    public SummaryFragment setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
        if(view != null) {
            view.setOnTouchScrollListener(onTouchScrollListener);
        }
        return this;
    }

    /**
     * Switches the view's layout for past or future data, then hands the mode and rows to the
     * adapter. A mode outside these four leaves the layout as it was.
     */
    void setSummaryDataToRecyclerVoew(TaskSummaryView.ViewMode mode, List<TaskSummaryData> summaryDatas) {
        switch (mode) {
            case TodayOrPastDataAsTask:
            case TodayOrPastDataAsCategory:
                view.setViewTodayOrPastData();
                break;
            case FutureDataAsCategory:
            case FutureDataAsTask:
                view.setViewFutureData();
                break;
        }
        getAdapter().setViewMode(mode, summaryDatas);
    }

    /**
     * The mode is set even while hidden, so a later refresh event or initAfterViews loads category
     * data.
     */
    public void showDataAsCategory() {
        showAsTask = false;
        if(isVisible())
            loadDataAsCategory();
    }

    public void showDataAsTask() {
        showAsTask = true;
        if(isVisible())
            loadDataAsTask();
    }
}
