/*
 * Hosts a single DiaryFragment inside DiaryActivityLayout and sets it up from Intent extras.
 * onCreate opens a Realm and looks up a Day by the KEY_DAY_ID extra, which sets the title from the
 * Day's task and passes the id on. It then applies the feed-diary extras and swaps the fragment
 * into the layout's container. The Realm is held for the activity's lifetime and closed in
 * onDestroy. The layout gets the first chance at menu creation and item selection.
 */
package com.ixmero.application.mvc.controller.activity.diary;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.application.mvc.controller.activity.TempBaseActivity;
import com.ixmero.application.mvc.view.diary.DiaryActivityLayout;
import com.ixmero.application.mvc.view.diary.DiaryActivityLayoutListener;

import io.realm.Realm;

public class DiaryActivity extends TempBaseActivity
        implements DiaryActivityLayoutListener {

    /**
     * Both id extras fall back to -1 when absent, and only values above -1 are acted on.
     */
    public static final String KEY_DAY_ID = "DiaryActivity.KEY_DAY_ID";
    public static final String KEY_FEED_MODIFY_DIARY_ID = "DiaryActivity.KEY_FEED_MODIFY_DIARY_ID";
    public static final String KEY_FEED_MODIFY_DIARY_TASK_NAME = "DiaryActivity.KEY_FEED_MODIFY_DIARY_TASK_NAME";
    private Realm realm;
    private DiaryActivityLayout activityLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = IxmeroRealm.get().ixmero();
        activityLayout = new DiaryActivityLayout(this, this);
        setContentView(activityLayout.getRootView());
        long dayId = getIntent().getLongExtra(KEY_DAY_ID, -1L);
        DiaryFragment diaryFragment = new DiaryFragment();
        // The test passes for 0 and any positive id, e.g. dayId 5 triggers the lookup, while a
        // missing extra gives -1 and skips it.
        if (-1L < dayId) {
            // findFirst gives null when no Day has this id; the day is then treated as not given.
            Day originDay = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();
            if (originDay != null) {
                Task originTask = originDay.getTaskDate().getTask();
                activityLayout.setActionBarTitle(originTask.getName());
                diaryFragment.setDayId(dayId);
            }
        }
        // Applied after the day branch, so when both sets of extras are present the title ends up
        // as modifyDiaryTaskName and the fragment receives both ids.
        long modifyDiaryId = getIntent().getLongExtra(KEY_FEED_MODIFY_DIARY_ID, -1L);
        String modifyDiaryTaskName = getIntent().getStringExtra(KEY_FEED_MODIFY_DIARY_TASK_NAME);
        if (-1L < modifyDiaryId && modifyDiaryTaskName != null) {
            diaryFragment.setFeedId(modifyDiaryId);
            activityLayout.setActionBarTitle(modifyDiaryTaskName);
        }
        // replace removes whatever the container already holds, so only this new fragment is
        // shown.
        getSupportFragmentManager().beginTransaction().replace(activityLayout.getFragmentContainerID(), diaryFragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return activityLayout.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Closed before super.onDestroy, pairing with the open in onCreate.
        realm.close();
        super.onDestroy();
    }

    @Override
    public void onHomeMenuItemSelected() {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        activityLayout.hideSoftKey();
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only items the layout does not handle fall through to the default handling.
        if(activityLayout.onOptionsItemSelected(item)) return true;
        return super.onOptionsItemSelected(item);
    }
}
