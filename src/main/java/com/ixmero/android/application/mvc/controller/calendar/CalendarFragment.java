/*
 * Hosts a calendar and a horizontally paged set of per-day DateFragments, kept in step through
 * CalendarFragmentView's listener callbacks. The calendar cells are built from the signed-in
 * user's non-archived DailyTotalResult records, keyed by their int date. They are rebuilt whenever
 * a RefreshViewEvent arrives over the Otto bus, which is registered in onCreate and unregistered
 * in onDestroy, where the Realm is also closed. Two toggles switch the day pages between timetable
 * and daily summary, and between task and category views. The chosen values live in this fragment
 * and are pushed to every live page through DatePagerAdapter. Both adapters are created lazily by
 * their getters.
 */
package com.ixmero.android.application.mvc.controller.calendar;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.calendar.util.CalendarUtil;
import com.ixnovik.framework.widget.calendar.util.DateProvider;
import com.ixnovik.framework.widget.scrollobservableview.OnTouchScrollListener;
import com.ixmero.android.application.common.BaseFragment;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DailyTotalResult;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.calendar.CalendarFragmentView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.application.mvc.controller.activity.calendar.CalendarItemData;
import com.ixmero.application.mvc.controller.activity.calendar.date.DateFragment;
import com.ixmero.application.util.DateUtil;

import io.realm.Realm;

import java.util.Date;
import java.util.HashMap;

public class CalendarFragment extends BaseFragment implements CalendarFragmentView.Listener {
    GlobalPrefs_ prefs;

    Realm realm;
    /**
     * Calendar cell data keyed by int date. It is built once in getCalendarViewAdapter, then
     * cleared and refilled in place by onRefreshEvent, so the same map object is handed back to
     * the adapter.
     */
    HashMap<Integer, CalendarItemData> calendarDatas;

    EventTracker eventTracker;
    CalendarFragmentView view;
    LoadingDialog loadingdiaog;

    /**
     * Assigned when the options menu is created and null until then, which is why every use checks
     * for null.
     */
    MenuItem menuItem_viewCriterion;
    MenuItem menuItem_viewMode;

    /**
     * The day shown by the pager. The subclass restores it from saved state, loadData defaults it
     * to today, and each day selection updates it.
     */
    Date selectedDate;

    /**
     * Starting values for the fragment. getViewPagerAdapter also starts the pager in TIMETABLE,
     * matching this field rather than the adapter's own DAILY_SUMMARY default.
     */
    DateFragment.Mode mode = DateFragment.Mode.TIMETABLE;
    DateFragment.DataCriterion dataCriterion = DateFragment.DataCriterion.TASK;


    DatePagerAdapter datePagerAdapter;


    /**
     * The menu item shows the active criterion: TASK gets the plan-list icon and title, any other
     * value gets the category ones.
     */
    private void setViewCriterion(MenuItem menuItem, DateFragment.DataCriterion dataCriterion) {
        if (DateFragment.DataCriterion.TASK == dataCriterion) {
            menuItem.setIcon(R.drawable.ic_stats_planlist);
            menuItem.setTitle(R.string.label_view_as_task);
        } else {
            menuItem.setIcon(R.drawable.ic_stats_category);
            menuItem.setTitle(R.string.label_view_as_category);
        }
    }

    /**
     * Same pattern for the mode: DAILY_SUMMARY gets the daily-stats icon and title, every other
     * mode gets the timetable ones.
     */
    private void setViewMode(MenuItem menuItem, DateFragment.Mode mode) {
        if (DateFragment.Mode.DAILY_SUMMARY == mode) {
            menuItem.setIcon(R.drawable.ic_stats_dailystats);
            menuItem.setTitle(R.string.label_view_daily_summary);
        } else {
            menuItem.setIcon(R.drawable.ic_stats_timetable);
            menuItem.setTitle(R.string.label_view_timetable);
        }
    }


    /**
     * Relies on view already being assigned; the subclass calls this at the end of its injection
     * step.
     */
    void initAfterInject() {
        view.setListener(this);
    }


    /**
     * loadData must come first because it fills selectedDate, which getViewPagerAdapter turns into
     * the starting day index when it builds the pager adapter. The loading dialog is shown and
     * dismissed within this one synchronous call.
     */
    void onAfterViews() {
        loadingdiaog.show();
        loadData();

        getViewPagerAdapter().setOnTouchScrollListener(view);
        loadingdiaog.dismiss();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fragment owns the Realm instance for its whole life; onDestroy closes it.
        realm = IxmeroRealm.get().ixmero();

        OttoUtil.getInstance().register(this);
        eventTracker.screenEvent(R.string.screen_calendar, R.string.screen_firebase_calendar);

    }

    @Subscribe
    public void onRefreshEvent(RefreshViewEvent event) {
        // Assumes calendarDatas, calendarAdapter and datePagerAdapter already exist, since the
        // getters are the only places that create them. The map is emptied and then refilled with
        // one entry per non-archived result; a later result with the same date replaces an earlier
        // one.
        calendarDatas.clear();
        for(DailyTotalResult result : AccountHelper.from(getContext()).getSignedUser(realm).getDailyTotalResults().where().equalTo(DailyTotalResult.Companion.get_archived(), false).findAll()) {
            int key = result.getDate();
            CalendarItemData value = new CalendarItemData(key, result);
            calendarDatas.put(key,value);
        }
        calendarAdapter.setdData(calendarDatas);
        calendarAdapter.notifyDataSetChanged();
        datePagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public DateProvider getDateProvider() {
        // Each call returns a new provider. It asks the application's DateProvider singleton for
        // today's date on every call instead of caching a date.
        return new DateProvider() {
            @Override
            public Date getTodayDate() {
                com.ixmero.android.application.util.DateProvider instance = com.ixmero.android.application.util.DateProvider.getInstance();
                return instance.getTodayDate();
            }
        };
    }



    @Override
    public void toggleViewCriterion(MenuItem menuItem) {
        // Flips between the two criteria and logs the matching analytics event. It then updates
        // the menu item and all live day pages; only the page at the current day index is passed
        // as the pivot.
        if (DateFragment.DataCriterion.TASK == dataCriterion) {
            dataCriterion = DateFragment.DataCriterion.CATEGORY;
            eventTracker.event(R.string.event_calendar_category);
        } else {
            dataCriterion = DateFragment.DataCriterion.TASK;
            eventTracker.event(R.string.event_calendar_task);
        }

        setViewCriterion(menuItem, dataCriterion);
        datePagerAdapter.setDataCriterion(dataCriterion, view.getCurrentDayIndex());
    }

    @Override
    public void toggleViewMode(MenuItem menuItem) {
        // Same flip for the view mode, with its own analytics events, applied to the menu item and
        // the live pages.
        if (DateFragment.Mode.DAILY_SUMMARY == mode) {
            mode = DateFragment.Mode.TIMETABLE;
            eventTracker.event(R.string.event_calendar_time_table);
        } else {
            mode = DateFragment.Mode.DAILY_SUMMARY;
            eventTracker.event(R.string.event_calendar_daily);
        }

        setViewMode(menuItem, mode);
        getViewPagerAdapter().setMode(mode, view.getCurrentDayIndex());
    }

    @Override
    public void onDestroy() {
        // Unregistering before the Realm is closed stops a later refresh event from querying a
        // closed Realm.
        OttoUtil.getInstance().unregister(this);
        realm.close();
        super.onDestroy();
    }

    private void loadData() {
        if(selectedDate == null)
            selectedDate = DateUtil.getTodayDate();
        view.initViews(selectedDate);
    }
    @Override
    public void onDaySelected(final int dayIndex) {
        // The view-mode item is shown only for today or earlier. When today's yyyyMMdd value is
        // greater than or equal to the selected date the item stays visible; a future date hides
        // it.
        selectedDate = CalendarUtil.getDateFromDayIndex(dayIndex);
        final int date = com.ixnovik.framework.widget.calendar.util.CalendarUtil.getIntDate(selectedDate);
        final int intTodayDate = DateUtil.getIntTodayDate();

        if(menuItem_viewMode != null)
            menuItem_viewMode.setVisible(intTodayDate >= date);
        if(menuItem_viewCriterion != null)
            menuItem_viewCriterion.setVisible(true);
        // The lookup is posted to this thread's looper so it runs after the current callback
        // returns, giving the pager a chance to instantiate the selected page; if the page is
        // still absent, nothing happens. A page that reports no Day is switched to NO_TASK and
        // both menu items are hidden, overriding the visibility set above.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                DateFragment fragment = datePagerAdapter.getDateFragmentAt(dayIndex);
                if (fragment != null) {
                    boolean isExistDay = fragment.isExistDay();
                    fragment.setDataCriterion(dataCriterion, false);
                    fragment.setModeToView(false);
                    if (!isExistDay) {
                        fragment.setMode(DateFragment.Mode.NO_TASK, false);
                        if(menuItem_viewMode != null)
                            menuItem_viewMode.setVisible(false);
                        if(menuItem_viewCriterion != null)
                            menuItem_viewCriterion.setVisible(false);
                    }
                }
            }
        });

    }

    /**
     * Adapter from a different package than this package's CalendarAdapter. It is built once with
     * the Realm and the shared data map.
     */
    com.ixmero.application.mvc.controller.activity.calendar.CalendarAdapter calendarAdapter;
    @Override
    public com.ixmero.application.mvc.controller.activity.calendar.CalendarAdapter getCalendarViewAdapter() {
        // The data map is filled only when the adapter is first created; later changes come
        // through onRefreshEvent.
        if(calendarAdapter == null) {
            if(calendarDatas == null) {
                calendarDatas = new HashMap<>();
                for(DailyTotalResult result : AccountHelper.from(getContext()).getSignedUser(realm).getDailyTotalResults().where().equalTo(DailyTotalResult.Companion.get_archived(), false).findAll()) {
                    int key = result.getDate();
                    CalendarItemData value = new CalendarItemData(key, result);
                    calendarDatas.put(key,value);
                }
            }
            calendarAdapter = new com.ixmero.application.mvc.controller.activity.calendar.CalendarAdapter(getContext(), realm, calendarDatas);
        }
        return calendarAdapter;
    }

    @Override
    public DatePagerAdapter getViewPagerAdapter() {
        if(datePagerAdapter == null) {
            // The starting day index comes from selectedDate, so this must run after loadData has
            // set it. No page exists yet at this point, so setMode only changes the default that
            // getItem uses.
            int dayIndex = CalendarUtil.getDayIndexFrom(selectedDate);
            datePagerAdapter = new DatePagerAdapter(getChildFragmentManager());
            datePagerAdapter.setMode(DateFragment.Mode.TIMETABLE, dayIndex);

        }
        return datePagerAdapter;
    }



    /**
     * Each page position is a day index: page N holds the DateFragment for day index N.
     * dateFragmentHash mirrors the pages currently instantiated, so mode and criterion changes
     * reach existing pages directly, while new pages pick them up from the fields in getItem.
     */
    private static class DatePagerAdapter extends FragmentPagerAdapter {
        private DateFragment.Mode mode = DateFragment.Mode.DAILY_SUMMARY;
        private DateFragment.DataCriterion dataCriterion = DateFragment.DataCriterion.TASK;
        private SparseArray<DateFragment> dateFragmentHash = new SparseArray<DateFragment>();
        private OnTouchScrollListener onTouchScrollListener;

        public DatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // 365 * 1000 = 365,000 pages, a fixed range of day indices.
            return 365 * 1000;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Removing the entry keeps broadcasts and getDateFragmentAt away from destroyed pages.
            dateFragmentHash.remove(position);
        }

        /**
         * Returns null when the page is not currently instantiated.
         */
        public DateFragment getDateFragmentAt(int position) {
            return dateFragmentHash.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when the FragmentManager has no fragment for
            // the page yet. The new page takes the adapter's current mode, criterion and scroll
            // listener.
            return DateFragment.newInstance().setDate(position).setMode(mode, false).setDataCriterion(dataCriterion, false)
                    .setOnTouchScrollListener(onTouchScrollListener);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either an existing fragment or a new one from getItem. Both are
            // recorded, so broadcasts also reach restored pages.
            DateFragment fragment = (DateFragment) super.instantiateItem(container, position);
            dateFragmentHash.put(position, fragment);
            return fragment;
        }


        /**
         * Stores the criterion for future pages and applies it to each live page. The second
         * argument is true only for the page at pivotPosition.
         */
        public void setDataCriterion(DateFragment.DataCriterion dataCriterion, int pivotPosition) {
            this.dataCriterion = dataCriterion;

            int size = dateFragmentHash.size();
            for (int idx = 0; idx < size; idx++) {
                int position = dateFragmentHash.keyAt(idx);
                Log.e("", "key : " + position);
                dateFragmentHash.get(position).setDataCriterion(dataCriterion,  pivotPosition == position);
            }
        }

        public void setMode(DateFragment.Mode mode, int pivotPosition) {
            this.mode = mode;

            int size = dateFragmentHash.size();
            for (int idx = 0; idx < size; idx++) {
                int position = dateFragmentHash.keyAt(idx);
                dateFragmentHash.get(position).setMode(mode, pivotPosition == position);

            }
        }

        /**
         * getItem passes this only to newly created fragments, so pages that already exist keep
         * the listener they were built with.
         */
        public void setOnTouchScrollListener(OnTouchScrollListener onTouchScrollListener) {
            this.onTouchScrollListener = onTouchScrollListener;
        }
    }
}
