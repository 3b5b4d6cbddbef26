/*
 * Shows a calendar whose pages are single days, each a DateFragment built by the nested pager
 * adapter. On start it either runs a data migration or loads straight away. Loading fills a shared
 * map from task id to the task and its non-archived days, keyed by int date, and then asks the
 * view to build itself. The adapter remembers which pages are live, so the mode and criterion
 * toggles reach those pages, and pages built later read the latest values. When a day is selected,
 * the two menu items are shown or hidden based on its date and on whether the page reports day
 * data. One Realm, opened in onCreate and closed in onDestroy, serves loading, the calendar
 * adapter and the migration callbacks.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;
import android.support.v4.util.Pair;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.calendar.util.DateProvider;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.migration.MigrationService;
import com.ixmero.android.application.mvc.helper.global.migration.MigrationService_;
import com.ixmero.android.application.mvc.view.calendar.CalendarActivityView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.MA;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment.DataCriterion;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment.Mode;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CalendarActivity extends
        BaseActivity implements CalendarActivityView.Listener {

    MA ma;

    GlobalPrefs_ prefs;

    Flurry flurry;

    CalendarActivityView view;

    /**
     * The view becomes the listener for calendar events. getViewPagerAdapter creates the adapter
     * if needed, and the touch-scroll listener set on it is handed to every DateFragment that
     * getItem builds afterwards.
     */
    void initAfterInject() {
        view.setListener(this);
        getViewPagerAdapter().setOnTouchScrollListener(view);
    }

    /**
     * The stored flag picks the path. With migration, data is loaded later in the service's
     * callback; without it, loading runs synchronously between show and dismiss.
     */
    void onAfterViews() {
        if (prefs.isNeedMigrationDailyTotaResult().get().booleanValue()) {
            migrateData();
        } else {
            loadingdiaog.show();
            loadData();
            loadingdiaog.dismiss();
        }
    }

    /**
     * Both migration outcomes run the same load, so a failed migration still shows whatever the
     * Realm holds. The dialog is local and captured by the callbacks, which dismiss it.
     */
    void migrateData() {
        final LoadingDialog loadingdiaog = LoadingDialog_.getInstance_(this);
        loadingdiaog.setMessage(getString(R.string.message_please_wait_more_max5Minute));
        loadingdiaog.show();
        MigrationService_.getInstance_(this)
                .migrate(
                        new MigrationService.Listener() {
                            @Override
                            public void isSuccess() {
                                // Posting to the main looper runs loadData and the dialog
                                // dismissal on the UI thread, whichever thread the service calls
                                // back on.
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // If the activity was destroyed during migration,
                                                // onDestroy has already closed the Realm. Returning
                                                // here avoids reading through it, and the dialog is
                                                // left alone.
                                                if (realm.isClosed()) return;
                                                loadData();
                                                loadingdiaog.dismiss();
                                            }
                                        });

                            }

                            @Override
                            public void isFailed() {
                                new Handler(Looper.getMainLooper())
                                        .post(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Same guard as the success path; a failed migration
                                                // is handled like a successful one.
                                                if (realm.isClosed()) return;
                                                loadData();
                                                loadingdiaog.dismiss();
                                            }
                                        });
                            }
                        });
    }

    LoadingDialog loadingdiaog;

    Realm realm;

    /**
     * The activity and the pager adapter share this one map instance, so entries loadData adds are
     * seen through the adapter's reference too.
     */
    HashMap<Long, Pair<Task, HashMap<Integer, Day>>> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened per activity and closed in onDestroy. loadData, the calendar adapter and the
        // migration guards all use it.
        realm = IxmeroRealm.get().ixmero();
        // Paired with unregister in onDestroy so the bus drops this activity when it goes away.
        OttoUtil.getInstance().register(this);
        datas = new HashMap<Long, Pair<Task, HashMap<Integer, Day>>>();
        ma.getInstance(this).event(R.string.screen_calendar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        OttoUtil.getInstance().unregister(this);
        // Closed before super.onDestroy. Migration callbacks posted later see isClosed and do
        // nothing.
        realm.close();
        super.onDestroy();
    }

    /**
     * Fills datas in place instead of replacing it, keeping the adapter's reference valid. A task
     * id already present is overwritten. If two Day objects in one task share a getDate value, the
     * later one in the list replaces the earlier. The view is initialised only after the map is
     * complete.
     */
    private void loadData() {
        User user = AccountHelper.from(this).getSignedUser(realm);
        List<Task> tasks = new ArrayList<>();
        // Non-archived tasks are sorted by name and copied into a fresh list before iterating.
        tasks.addAll(Task.Companion.sort(user.getNoArchivedTasks(),
                TaskSortOption.Name));
        for (Task task : tasks) {
            List<Day> dayList = task.getNoArchiveAllday();
            HashMap<Integer, Day> dayHashMap = new HashMap<Integer, Day>();
            for (Day day : dayList) {
                dayHashMap.put(day.getDate(), day);
            }
            datas.put(task.getId(), new Pair<Task, HashMap<Integer, Day>>(task,
                    dayHashMap));
        }

        view.initViews();
    }

    @Override
    public DateProvider getDateProvider() {
        // Each call to getTodayDate asks the application's DateProvider singleton again, so the
        // calendar widget never holds a stale "today".
        return new DateProvider() {
            @Override
            public Date getTodayDate() {
                return com.ixmero.android.application.util.DateProvider
                        .getInstance()
                        .getTodayDate();
            }
        };
    }

    com.ixmero.application.mvc.controller.activity.calendar.CalendarAdapter calendarAdapter;

    @Override
    public com.ixmero.application.mvc.controller.activity.calendar.CalendarAdapter getCalendarViewAdapter() {
        // Built once, on first request, with the activity's Realm and an empty map; later calls
        // return the same instance.
        if (calendarAdapter == null)
            calendarAdapter =
                    new com.ixmero.application
                            .mvc
                            .controller
                            .activity
                            .calendar.CalendarAdapter(
                            this,
                            realm,
                            new HashMap<>());
        return calendarAdapter;
    }

    DatePagerAdapter datePagerAdapter;

    @Override
    public DatePagerAdapter getViewPagerAdapter() {
        // On first use, computes today's day index and builds the adapter. TIMETABLE overrides the
        // adapter's own default and matches this activity's initial mode field. No pages exist
        // yet, so setMode only stores the mode.
        if (datePagerAdapter == null) {
            int index =
                    CalendarUtil.getDayIndexFrom(DateUtil.getTodayDate());
            datePagerAdapter =
                    new DatePagerAdapter(getSupportFragmentManager(), datas);
            datePagerAdapter.setMode(DateFragment.Mode.TIMETABLE, index);
        }
        // Runs on every call; it re-points the adapter at the current datas field.
        datePagerAdapter.setDatas(datas);
        return datePagerAdapter;
    }

    /**
     * Converts the pager day index into an int date and compares it with today's to set menu
     * visibility. The page lookup finds only instantiated fragments. When none is found, the
     * visibility set above stands.
     */
    @Override
    public void onDaySelected(int dayIndex) {
        Date d = CalendarUtil.getDateFromDayIndex(dayIndex);
        int summaryIntDate = CalendarUtil.getIntDate(d);
        int todayIntDate = DateUtil.getIntTodayDate();
        if (menuItem_viewMode != null) {
            // The mode toggle is shown only when today's int date is not less than the selected
            // day's. For example, if the selected int date is greater than today's, the item is
            // hidden.
            menuItem_viewMode.setVisible(todayIntDate >= summaryIntDate);
        }

        if (menuItem_viewCriterion != null)
            menuItem_viewCriterion.setVisible(true);

        DateFragment f = datePagerAdapter.getDateFragmentAt(dayIndex);

        if (f != null) {
            boolean isExistDay = f.isExistDay();
            // A page with no day data is switched to NO_TASK, and both toggles are hidden,
            // overriding the visibility set above.
            if (!isExistDay) {
                f.setMode(DateFragment.Mode.NO_TASK, false);
                if (menuItem_viewMode != null)
                    menuItem_viewMode.setVisible(false);

                if (menuItem_viewCriterion != null)
                    menuItem_viewCriterion.setVisible(false);
            }
        }
    }

    Mode mode = DateFragment.Mode.TIMETABLE;

    boolean viewModeVisible = true;

    DataCriterion dataCriterion = DataCriterion.TASK;
    boolean dataCriterionVisible = true;

    MenuItem menuItem_viewMode;

    MenuItem menuItem_viewCriterion;

    /**
     * DAILY_SUMMARY switches to TIMETABLE; any other mode, including NO_TASK, switches to
     * DAILY_SUMMARY. The choice is reported to two trackers, the menu icon and title are updated,
     * every live page is updated, and then a click is logged to Flurry.
     */
    void toggleViewMode(MenuItem menuItem) {
        if (Mode.DAILY_SUMMARY == mode) {
            mode = DateFragment.Mode.TIMETABLE;
            FA.event(R.string.event_calendar_time_table);
            ma.event(R.string.event_calendar_time_table);
        } else {
            mode = Mode.DAILY_SUMMARY;
            FA.event(R.string.event_calendar_daily);
            ma.event(R.string.event_calendar_daily);
        }
        setViewMode(menuItem, mode);
        getViewPagerAdapter().setMode(mode, view.getCurrentDayIndex());

        flurry.event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Mode")
                .addParams("Mode", mode.toString())
                .log();
    }

    /**
     * Flips between TASK and CATEGORY. It uses the datePagerAdapter field directly, so
     * getViewPagerAdapter must already have created the adapter.
     */
    void toggleViewCriterion(MenuItem menuItem) {
        if (DataCriterion.TASK == dataCriterion) {
            dataCriterion = DataCriterion.CATEGORY;
            FA.event(R.string.event_calendar_category);
            ma.event(R.string.event_calendar_category);
        } else {
            dataCriterion = DataCriterion.TASK;
            FA.event(R.string.event_calendar_task);
            ma.event(R.string.event_calendar_task);
        }
        setViewCriterion(menuItem, dataCriterion);
        datePagerAdapter.setDataCriterion(dataCriterion, view.getCurrentDayIndex());

        flurry.event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("DataCriterion")
                .addParams("Data", dataCriterion.toString())
                .log();
    }

    /**
     * The icon and title show the mode that is now active, not the one the next tap would switch
     * to.
     */
    private void setViewMode(MenuItem menuItem, Mode mode) {
        if (Mode.DAILY_SUMMARY == mode) {
            menuItem.setIcon(R.drawable.ic_calendar_mode_summary);
            menuItem.setTitle(R.string.label_view_daily_summary);
        } else {
            menuItem.setIcon(R.drawable.ic_calendar_mode_timetable);
            menuItem.setTitle(R.string.label_view_timetable);
        }
    }

    /**
     * The icon and title show the criterion currently applied.
     */
    private void setViewCriterion(MenuItem menuItem, DataCriterion dataCriterion) {
        if (DataCriterion.TASK == dataCriterion) {
            menuItem.setIcon(R.drawable.ic_calendar_mode_task);
            menuItem.setTitle(R.string.label_view_as_task);
        } else {
            menuItem.setIcon(R.drawable.ic_calendar_mode_category);
            menuItem.setTitle(R.string.label_view_as_category);
        }
    }

    /**
     * Delegates to the builder that CalendarActivity_ provides for starting this screen.
     */
    public static CalendarActivity_.IntentBuilder_ intent(Context context) {
        return CalendarActivity_.intent(context);
    }

    public static CalendarActivity_.IntentBuilder_ intent(Fragment fragment) {
        return CalendarActivity_.intent(fragment);
    }

    /**
     * Pages are created on demand and dropped off screen by FragmentStatePagerAdapter. The mode
     * and criterion fields decide how new pages start.
     */
    private static class DatePagerAdapter extends FragmentStatePagerAdapter {

        HashMap<Long, Pair<Task, HashMap<Integer, Day>>> datas;

        public DatePagerAdapter(FragmentManager fm,
                                HashMap<Long, Pair<Task, HashMap<Integer, Day>>> datas) {
            super(fm);
            this.datas = datas;
        }

        public DatePagerAdapter setDatas(HashMap<Long, Pair<Task, HashMap<Integer, Day>>> datas) {
            this.datas = datas;
            return this;
        }

        @Override
        public int getCount() {
            // The page count is fixed at 365000, so valid positions run from 0 to 364999. getItem
            // passes each position to the fragment as its date.
            return 365000;
        }

        /**
         * Replaced with TIMETABLE when getViewPagerAdapter creates the adapter.
         */
        private Mode mode = Mode.DAILY_SUMMARY;

        private DataCriterion dataCriterion = DataCriterion.TASK;

        /**
         * Holds only live pages, keyed by position: added in instantiateItem, removed in
         * destroyItem. That is why updates and lookups reach only those pages.
         */
        private SparseArray<DateFragment> dateFragmentHash =
                new SparseArray<DateFragment>();

        @Override
        public Fragment getItem(int position) {
            // A new page starts with the adapter's current mode and criterion (each set with the
            // flag false) and with the shared touch-scroll listener.
            return DateFragment.newInstance()
                    .setDate(position)
                    .setMode(mode, false)
                    .setDataCriterion(dataCriterion, false)
                    .setOnTouchScrollListener(onTouchScrollListener);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            DateFragment f =
                    (DateFragment) super.instantiateItem(container, position);
            dateFragmentHash.put(position, f);
            return f;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            dateFragmentHash.remove(position);
        }

        private OnTouchScrollListener onTouchScrollListener;

        public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
            this.onTouchScrollListener = onTouchScrollListener;
        }

        /**
         * Stores the mode for pages built later, then applies it to each live page. The flag is
         * true only for the page at currentPosition: with live pages 9, 10 and 11 and
         * currentPosition 10, only page 10 receives true.
         */
        public void setMode(Mode mode, int currentPosition) {
            this.mode = mode;
            int qty = dateFragmentHash.size();
            for (int i = 0; i < qty; i++) {
                int key = dateFragmentHash.keyAt(i);
                DateFragment f = dateFragmentHash.get(key);
                f.setMode(mode, currentPosition == key);
            }
        }

        /**
         * Stores the criterion for pages built later and pushes it to each live page; only the
         * page at currentPosition receives true.
         */
        public void setDataCriterion(DataCriterion dataCriterion, int currentPosition) {
            this.dataCriterion = dataCriterion;
            int qty = dateFragmentHash.size();
            for (int i = 0; i < qty; i++) {
                int key = dateFragmentHash.keyAt(i);
                Log.e("", "key : " + key);
                DateFragment f = dateFragmentHash.get(key);
                f.setDataCriterion(dataCriterion, currentPosition == key);
            }
        }

        /**
         * Returns null when the page at dayIndex is not instantiated.
         */
        public DateFragment getDateFragmentAt(int dayIndex) {
            return dateFragmentHash.get(dayIndex);
        }
    }

}
