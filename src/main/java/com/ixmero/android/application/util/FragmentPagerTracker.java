/*
 * Times how long each pager page stays selected. Pages are registered by position with a screen
 * name. onPageSelected closes the previous page's timing and starts the new one, and onStop closes
 * the current page. Closing builds Start, End and Duration values from the stored start time.
 */
package com.ixmero.android.application.util;

import android.text.TextUtils;
import android.util.SparseArray;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FragmentPagerTracker {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
    private SparseArray<FragmentState> stateHash = new SparseArray<>();
    /**
     * -1 means no registered page is active.
     */
    private int activePosition = -1;

    /**
     * Needs a screen name and a start time; a page that was never selected has neither.
     */
    private boolean isLoggable(FragmentState state) {
        return !TextUtils.isEmpty(state.screenName) &&
                !TextUtils.isEmpty(state.startDateTime) &&
                0 < state.startedAt;
    }

    private void log(int activePosition) {
        if (-1 == activePosition) return;
        if (null == stateHash.get(activePosition)) return;
        if (!isLoggable(stateHash.get(activePosition))) return;

        FragmentState state = stateHash.get(activePosition);
        Date endDate = new Date();
        Map<String, String> params = new HashMap<>();

        params.put("Start", state.startDateTime);
        params.put("End", dateFormat.format(endDate));
        // Whole seconds, truncated, so 90500 ms gives 90.
        params.put("Duration", String.valueOf((endDate.getTime() - state.startedAt)/1000));
    }

    private void start(int position) {
        FragmentState state = stateHash.get(position);
        // Selecting an unregistered position clears the active page, so nothing is closed for it
        // later.
        if (null == state) {
            activePosition = -1;
            return;
        }

        Date date = new Date();
        state.startDateTime = dateFormat.format(date);
        state.startedAt = date.getTime();
        activePosition = position;
    }

    public void onPageSelected(int position) {
        // Re-selecting the same page keeps its running timer.
        if (activePosition != position) {
            log(activePosition);
            start(position);
        }
    }

    public void onStop() {
        log(activePosition);
    }

    public void putFragment(int position, String screenName) {
        stateHash.put(position, new FragmentState(screenName));
    }

    private static class FragmentState {
        private long startedAt;
        private String startDateTime;
        private String screenName;

        public FragmentState(String screenName) {
            this.screenName = screenName;
        }
    }
}
