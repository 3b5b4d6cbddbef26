/*
 * Shows today's summary card: the achievement percentage, the time done today as HH:MM, a live
 * countdown to the day's finish time, and the selected D-Day. onCreateView opens a Realm, builds
 * the layout, registers on the Otto bus and fills the views from the signed-in user. refreshView
 * restarts the countdown, which runs on a Handler: each UPDATE_CURRENT_TIME message redraws the
 * remaining time and posts the next one a second later. onPause stops the ticks and onResume
 * starts them again. Bus events either set the D-Day views directly or reload the figures through
 * the Realm opened in onCreateView, which onDestroyView closes.
 */
package com.ixmero.application.mvc.controller.activity.main.header;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.otto.Subscribe;

import com.draradex.proto.R;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.CategorySelectedEvent;
import com.ixmero.android.application.event.DDayChangeEvent;
import com.ixmero.android.application.event.DDayShowInMainEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.application.mvc.view.main.header.TodayCardFragmentLayout;
import com.ixmero.application.mvc.view.main.header.TodayCardFragmentLayoutListener;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TodayCardFragment extends BaseFragment implements TodayCardFragmentLayoutListener, Handler.Callback {

    /**
     * Countdown tick period: one second between redraws of the remaining time.
     */
    private static final int INTERVAL_TIME_MILLIS = 1 * 1000;
    /**
     * The only Handler message "what" value; removeMessages uses it to drop pending ticks.
     */
    private static final int UPDATE_CURRENT_TIME = 1;

    private TodayCardFragmentLayout fragmentLayout;
    private SimpleDateFormat dateFormat;

    private Handler handler;
    /**
     * Absolute epoch millis of the next finish time. startUpdatingLeftTime recomputes it and every
     * tick reads it.
     */
    private long finishTimeMillis;
    private TaskIndexPrefs_ taskIndexPrefs;
    /**
     * Realm owned by this fragment, open from onCreateView until onDestroyView; every user query
     * here goes through it.
     */
    private Realm ixmeroRealm;

    /**
     * Returns the next occurrence of the finish time as epoch millis. When signed out it uses
     * 04:00. When signed in it reads the first group's finish time if the user has any groups,
     * otherwise the preference's time, or "00:00" without a preference. The string is parsed as
     * "HH:MM" and set on today's date. If that moment has already passed, one day is added. For
     * example, at 05:30 with finish "04:00", today 04:00 is past, so the result is tomorrow at
     * 04:00.
     */
    private long getFinishTimeMillis() {
        User u = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);

        int hour = 4;
        int min = 0;

        if (AccountHelper.from(getContext()).isSignedIn()) {
            String finishTime;
            if (!u.getGroups().isEmpty()) {
                finishTime = u.getGroups().first().getFinishTime();
            } else {
                Preference preference = u.getPreference();
                finishTime = preference != null ? preference.getFinishTime() : "00:00";
            }

            // Expects at least two colon-separated parts; a string without a colon would throw
            // here.
            String[] finishTimeToken = finishTime.split(":");
            hour = Integer.parseInt(finishTimeToken[0]);
            min = Integer.parseInt(finishTimeToken[1]);
        }

        GregorianCalendar finishTime = (GregorianCalendar) Calendar.getInstance();
        finishTime.setTimeInMillis(System.currentTimeMillis());
        finishTime.set(Calendar.HOUR_OF_DAY, hour);
        finishTime.set(Calendar.MINUTE, min);
        finishTime.set(Calendar.SECOND, 0);
        finishTime.set(Calendar.MILLISECOND, 0);

        // The comparison is strict, so at exactly the finish moment it stays today and the
        // countdown shows zero.
        if (System.currentTimeMillis() > finishTime.getTimeInMillis()) {
            finishTime.add(Calendar.DAY_OF_YEAR, 1);
        }

        return finishTime.getTimeInMillis();
    }

    /**
     * Reloads the card only while attached and signed in, so bus events arriving in other states
     * do nothing.
     */
    private void loadData() {
        if (isAdded() && AccountHelper.from(getActivity()).isSignedIn()) {
            refreshView();
        }
    }

    /**
     * Applies the preference's show-in-main flag, then looks up the selected non-archived D-Day.
     * If none is selected, the D-Day area is hidden even when the preference says to show it.
     */
    private void refreshDDayView() {
        if (isAdded() && AccountHelper.from(getActivity()).isSignedIn()) {
            User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);

            if (user == null) return;

            if (user.getPreference() != null) {
                Preference preference = user.getPreference();
                showDDayLayout(preference.isDDayShowInMain());
            }

            // findFirst yields null when no D-Day has the selected flag, which leads to the hide
            // branch.
            DDay dDay = user.getNoArchivedDDays().where().equalTo(DDay.Companion.get_isSelected(), true).findFirst();
            if (dDay != null) {
                setDDayNameAndString(dDay.getName(), dDay.getDDayString());
            } else {
                showDDayLayout(false);
            }
        }
    }

    /**
     * Recomputes today's rate and done time for the signed-in user, then restarts the countdown.
     */
    private void refreshView() {
        if (!isAdded() || !AccountHelper.from(getActivity()).isSignedIn()) return;

        User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);

        if (user == null) return;

        // The same int date keys both the achievement rate and the done seconds, so the two
        // figures describe the same day.
        int todayIntDate = DateProvider.getInstance().getTodayIntDate();
        float todayAchievementRate = user.achievementRate(todayIntDate);
        setTodayAchievementRate(todayAchievementRate);

        int todayDoneSeconds = user.intDoneSecond(todayIntDate);
        setTodayDoneTime(todayDoneSeconds);

        // Restarting here also recomputes finishTimeMillis, so a changed finish setting shows
        // after any reload.
        startUpdatingLeftTime();
    }

    private void setDDayNameAndString(String dDayName, String dDayString) {
        fragmentLayout.setDDayName(dDayName + " ");
        fragmentLayout.setDDayString(dDayString);
    }

    private void setTodayAchievementRate(float ratio) {
        // Truncates toward zero: 0.987 becomes 98 and shows "98%". A ratio above 1 shows above
        // 100%.
        int percentage = (int) (ratio * 100);
        String achievementString = String.format("%d%%", percentage);
        fragmentLayout.setTodayAchievementRate(achievementString);
    }

    /**
     * Converts seconds to HH:MM and drops leftover seconds. For example, 3725 s becomes 62 min,
     * which shows "01:02". Hours are not capped at 24.
     */
    private void setTodayDoneTime(int secondTime) {
        int todayDoneMinutes = secondTime / 60;

        int todayDoneHour = todayDoneMinutes / 60;
        int todayDoneMinute = todayDoneMinutes % 60;
        String timeString = String.format("%02d:%02d", todayDoneHour, todayDoneMinute);

        fragmentLayout.setTodayDoneTime(timeString);
    }

    private void showDDayLayout(boolean show) {
        fragmentLayout.showDDayLayout(show);
    }

    /**
     * Clearing pending ticks before sending one keeps a single tick chain. Without it, each call
     * (onResume, every reload) would start another chain and redraw more often.
     */
    private void startUpdatingLeftTime() {
        if (!isAdded()) return;

        finishTimeMillis = getFinishTimeMillis();
        handler.removeMessages(UPDATE_CURRENT_TIME);
        handler.sendEmptyMessage(UPDATE_CURRENT_TIME);
    }

    /**
     * Stops the chain once the view is gone or detached, because the tick is not reposted.
     * Otherwise it shows the remaining time clamped at zero and schedules the next tick, even when
     * the countdown reaches zero. For example, 3,725,400 ms gives 3725 s, which is 1 h 2 min 5 s.
     */
    private void updateLeftTime() {
        if (null == fragmentLayout || !isAdded()) {
            return;
        }

        long now = System.currentTimeMillis();
        long leftMillis = Math.max(finishTimeMillis - now, 0);

        int leftSeconds = (int) (leftMillis / 1000);

        int hour = leftSeconds / (60 * 60);
        int min = leftSeconds % (60 * 60) / 60;
        int sec = leftSeconds % 60;

        String timeString = getString(R.string.fragment_card_today_textview_time_format, hour, min, sec);
        fragmentLayout.setLeftTime(timeString);

        handler.sendEmptyMessageDelayed(UPDATE_CURRENT_TIME, INTERVAL_TIME_MILLIS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Opens the Realm used by all queries until onDestroyView closes it.
        IxmeroRealm instance = IxmeroRealm.get();
        ixmeroRealm = instance.ixmero();
        fragmentLayout = new TodayCardFragmentLayout(this, this, inflater, container);
        // The Handler delivers ticks back to handleMessage on this thread's looper.
        handler = new Handler(this);
        taskIndexPrefs = new TaskIndexPrefs_(getContext());
        // Registers on the bus; onDestroyView unregisters, so events reach this fragment only
        // while its view exists.
        OttoUtil.getInstance().register(this);

        dateFormat = new SimpleDateFormat(getContext().getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault());

        loadData();
        refreshView();

        refreshDDayView();
        return fragmentLayout.getRootView();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before closing the Realm, so no event handler can reach loadData with a
        // closed Realm.
        OttoUtil.getInstance().unregister(this);
        ixmeroRealm.close();
        super.onDestroyView();
    }

    @Subscribe
    public void onDDayChangeEvent(DDayChangeEvent event) {
        // Uses the name and string carried by the event, without querying Realm.
        setDDayNameAndString(event.dDayName, event.dDayString);
    }

    @Subscribe
    public void onDDayShowInMainEvent(DDayShowInMainEvent event) {
        showDDayLayout(event.isChecked());
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Skips refreshes that this fragment itself posted.
        if (this != event.getFrom()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startUpdatingLeftTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops pending ticks so the countdown does not run while the fragment is paused.
        handler.removeMessages(UPDATE_CURRENT_TIME);
    }

    @Subscribe
    public void onCategorySelectedEvent(CategorySelectedEvent event) {
        loadData();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case UPDATE_CURRENT_TIME:
                updateLeftTime();
                return true;
        }
        return false;
    }
}
