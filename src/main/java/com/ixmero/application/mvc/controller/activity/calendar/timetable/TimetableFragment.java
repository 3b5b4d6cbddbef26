/*
 * Shows one day's tracked time in two linked forms: timetable blocks built from time histories,
 * and a list of done times, either one row per task or totals per category. Callers set the day,
 * the criterion and the scroll listener before the view is built. onCreateView builds the layout,
 * loads the colours, sets a 24-hour range and registers on the Otto bus. Both loaders read Day
 * records from the day before to the day after, post their results to the main thread and close
 * Realm. A RefreshViewEvent from any other sender reloads the current mode.
 */
package com.ixmero.application.mvc.controller.activity.calendar.timetable;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixnovik.framework.widget.timetable.ItemData;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.TimeHistory;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.helper.global.timetable.TimetableItemData;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment;
import com.ixmero.application.mvc.view.calendar.timetable.TimetableFragmentLayout;
import com.ixmero.application.mvc.view.calendar.timetable.TimetableFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;

import org.androidannotations.annotations.EFragment;

import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

@EFragment
public class TimetableFragment extends BaseFragment
        implements TimetableFragmentLayoutListener {

    private OnTouchScrollListener onTouchScrollListener;

    /**
     * Integer day key made by DateUtil.formatToInt and read back with DateUtil.parseDate. It stays
     * 0 until setCalendar is called.
     */
    private int date;
    private DateFragment.DataCriterion dataCriterion;
    /**
     * onCreateView replaces this from dataCriterion, so a null criterion gives category mode.
     */
    private boolean showAsTask = true;

    private ManjongRecyclerAdapter<TaskItemData, TaskItemView> manjongAdapter;
    private int[] colorSet;

    private TimetableFragmentLayout fragmentLayout;

    /**
     * Sets the range in epoch seconds: from local midnight of date (S) to S + 86400, one full day.
     */
    private void initTimetableRange() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(DateUtil.parseDate(date));
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        long timetableStart = cal.getTimeInMillis() / 1000;
        long timetableEnd = timetableStart + 24 * 60 * 60;
        fragmentLayout.setTimetableRange(timetableStart, timetableEnd);
    }

    /**
     * Any entry that is not a colour falls back to a light grey ARGB value. The TypedArray is
     * recycled once read.
     */
    private void loadColorSet() {
        TypedArray typedArray = getResources().obtainTypedArray(R.array.fragment_daily_statistics_color_set);
        colorSet = new int[typedArray.length()];
        for(int i = 0; i < colorSet.length; i++) {
            colorSet[i] = typedArray.getColor(i, 0xffe6e6e6);
        }
        typedArray.recycle();
    }

    public static TimetableFragment newInstance() {
        return new TimetableFragment();
    }

    /**
     * Creates the adapter only once. The loaders use manjongAdapter directly, so this getter must
     * have run before their posted runnables do.
     */
    @Override
    public RecyclerView.Adapter getDoneTimeAdapter() {
        if(manjongAdapter == null) {
            manjongAdapter = new ManjongRecyclerAdapter<>(getActivity(), TaskItemView.class, R.layout.view_task_item);
        }
        return manjongAdapter;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: the mode is fixed before the layout is built, and the colours are
        // loaded before onViewCreated triggers any loading that indexes colorSet.
        showAsTask = dataCriterion == DateFragment.DataCriterion.TASK;
        fragmentLayout = new TimetableFragmentLayout(this, this, inflater, container);
        fragmentLayout.setOnTouchScrollListener(onTouchScrollListener);
        loadColorSet();
        initTimetableRange();
        // Balanced by the unregister call in onDestroyView, so events are received only while the
        // view exists.
        OttoUtil.getInstance().register(this);
        return fragmentLayout.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OttoUtil.getInstance().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent e){
        // Events this fragment sent itself are ignored. The reload is posted to the current
        // thread's looper, which runs it after the event dispatch. Each branch sets showAsTask to
        // the value it already has.
        if(this != e.getFrom()){
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(showAsTask){
                        showAsTask = true;
                        showDataAsTask(date);
                    } else {
                        showAsTask = false;
                        showDataAsCategory(date);
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The public variants load data only when isVisible() is true. Otherwise the display is
        // filled by later calls or refresh events.
        if(showAsTask)
            showDataAsTask();
        else
            showDataAsCategory();
    }

    /**
     * Must come before onCreateView, which turns date into the timetable range. Later changes do
     * not reset that range.
     */
    public TimetableFragment setCalendar(Calendar calendar) {
        this.date = DateUtil.formatToInt(calendar.getTime());
        return this;
    }

    public TimetableFragment setDataCriterion(DateFragment.DataCriterion dataCriterion) {
        this.dataCriterion = dataCriterion;
        return this;
    }

    /**
     * Works before or after view creation: it goes straight to an existing layout, or onCreateView
     * applies it later.
     */
    public TimetableFragment setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
        this.onTouchScrollListener = onTouchScrollListener;
        if(fragmentLayout != null)
            fragmentLayout.setOnTouchScrollListener(onTouchScrollListener);
        return this;
    }

    /**
     * The mode is recorded even when the fragment is hidden, so the next refresh uses it. Only
     * this mode makes an extra layout switch call.
     */
    public void showDataAsCategory() {
        showAsTask = false;
        if(isVisible()) {
            showDataAsCategory(date);
            fragmentLayout.setShowAsCategory();
        }
    }

    public void showDataAsTask() {
        showAsTask = true;
        if(isVisible()) {
            showDataAsTask(date);
        }
    }

    void showDataAsTask(final int date) {
        Realm realm = IxmeroRealm.get().ixmero();
        // Starting a transaction moves this Realm instance to the latest data, so the empty
        // begin/commit pair refreshes it before the query.
        realm.beginTransaction();
        realm.commitTransaction();

        final List<ItemData> timetableItemDataList = new ArrayList<>();
        final List<TaskItemData> taskItemDatas = new ArrayList<>();

        // Days next to date are included too. Their histories become timetable blocks, but list
        // rows come only from date itself.
        int startDate = DateUtil.getIntDateFrom(date, -1);
        int endDate = DateUtil.getIntDateFrom(date, 1);
        RealmQuery<Day> dayRealmQuery = realm.where(Day.class)
                .between(Day.Companion.get_date(), startDate, endDate);

        // Link path from Day through taskDate to the task's archived field, so days whose task is
        // archived are left out.
        String taskKey = Day.Companion.get_taskDate() + "." + TaskDate.Companion.get_task() + ".archived";
        RealmResults<Day> dayList = dayRealmQuery.equalTo(taskKey, false).findAll();

        // The colour index advances for each Day that has a task, including off days skipped
        // below. With 3 colours, the fourth such day gets colorSet[0] again.
        int idx = 0;
        for(Day day : dayList) {
            TaskDate taskDate = day.getTaskDate();
            // A Day missing its taskDate or task ends the whole method, so nothing is posted and
            // the previous display stays.
            if(taskDate == null)    return;
            Task task = taskDate.getTask();
            if(task == null)    return;
            final int color = colorSet[idx % colorSet.length];
            idx++;
            // Off days are skipped only when they have no done time. An off day with positive
            // seconds still shows.
            if(DayState.OffDay == day.getState() && day.getDoneSecond() <= 0)   continue;

            for(TimeHistory timeHistory : day.getTimeHistories()) {
                TimetableItemData itemData = new TimetableItemData();
                itemData.setStartTimestamp(timeHistory.getStartedAt());
                itemData.setEndTimestamp(timeHistory.getEndedAt());
                itemData.setDoneMillis(timeHistory.getDoneMillis());
                itemData.setTitle(task.getName());
                itemData.setColor(color);
                timetableItemDataList.add(itemData);
            }

            if(day.getDate() == date) {
                taskItemDatas.add(new TaskItemData(color, task.getName(), day.getDoneSecond()));
            }
        }

        // On the main thread the adapter gets its items first. The timetable update is posted
        // again, so it runs in a later message.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentLayout.setTimetableItemData(timetableItemDataList);
                    }
                });
                manjongAdapter.setItems(taskItemDatas);
            }
        });

        // Runs while the posts are still pending. The posted lists hold only values copied out of
        // Realm objects.
        realm.close();
    }

    void showDataAsCategory(final int date) {
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        realm.commitTransaction();

        final List<ItemData> timetableItemDataList = new ArrayList<>();
        final List<TaskItemData> taskItemDatas = new ArrayList<>();

        // Keyed by category id. The -1 entry, seeded with a default Category, always yields one
        // list row, even when no day adds time to it.
        HashMap<Long, Pair<Category, TaskItemData>> dataHashMap = new HashMap<>();
        final Category unknown = new Category();
        TaskItemData unknownCategoryData = new TaskItemData((int) unknown.getViewColor(), unknown.getViewName(getActivity()), 0);
        dataHashMap.put(-1L, new Pair<>(unknown, unknownCategoryData));

        int startDate = DateUtil.getIntDateFrom(date, -1);
        int endDate = DateUtil.getIntDateFrom(date, 1);
        RealmQuery<Day> dayRealmQuery = realm.where(Day.class)
                .between(Day.Companion.get_date(), startDate, endDate);

        String taskKey = Day.Companion.get_taskDate() + "." + TaskDate.Companion.get_task() + ".archived";
        RealmResults<Day> dayList = dayRealmQuery.equalTo(taskKey, false).findAll();

        for(Day day : dayList) {
            TaskDate taskDate = day.getTaskDate();
            if(taskDate == null)    return;
            Task task = taskDate.getTask();
            if(task == null)    return;
            Category category = task.getCategory();
            // Tasks with no category are drawn and counted under the default Category.
            if(category == null)    category = unknown;
            String title = category.getViewName(getActivity());
            int color = (int) category.getViewColor();
            if(DayState.OffDay == day.getState() && day.getDoneSecond() <= 0)   continue;

            for(TimeHistory timeHistory : day.getTimeHistories()) {
                TimetableItemData itemData = new TimetableItemData();
                itemData.setStartTimestamp(timeHistory.getStartedAt());
                itemData.setEndTimestamp(timeHistory.getEndedAt());
                itemData.setDoneMillis(timeHistory.getDoneMillis());
                itemData.setTitle(title);
                itemData.setColor(color);
                timetableItemDataList.add(itemData);
            }

            if(day.getDate() == date) {
                // Done seconds are summed per category. For example, two tasks in one category
                // with 600 s and 1200 s give one row of 1800 s, shown as 0 h 30 m.
                Pair<Category, TaskItemData> dataPair = dataHashMap.get(category.getId());
                if(dataPair == null) {
                    dataPair = new Pair<>(category,
                            new TaskItemData((int) category.getViewColor(), category.getViewName(getActivity()), 0));
                }
                TaskItemData data = dataPair.second;
                data.setTime(data.getTime() + day.getDoneSecond());
                dataHashMap.put(category.getId(), dataPair);
            }
        }

        // Row order follows HashMap iteration, so it is not sorted by id or by time.
        for(Long key : dataHashMap.keySet()) {
            taskItemDatas.add(dataHashMap.get(key).second);
        }

        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        fragmentLayout.setTimetableItemData(timetableItemDataList);
                    }
                });
                manjongAdapter.setItems(taskItemDatas);
            }
        });

        realm.close();
    }
}
