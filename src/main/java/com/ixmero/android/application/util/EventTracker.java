/*
 * Fans analytics calls out to three back ends: FA (Facebook app events), OneSignalUtil and
 * Firebase.Companion. Most update methods forward the same data to all three. Group and
 * wise-saying notification modes go only to OneSignalUtil, and string events go only to FA. Int
 * event ids always reach FA, but they reach Firebase only for plain events; screen events send the
 * view id to Firebase instead. The injected context is passed to the OneSignalUtil calls that take
 * one.
 */
package com.ixmero.android.application.util;

import android.content.Context;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvp.trial.apply.view.CreateGoalShipData;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class EventTracker {

    @RootContext
    Context context;

    public void clear() {
        FA.clear();
    }

    /**
     * A plain event is logged to FA and, under the same id, to Firebase.
     */
    public void event(int id) {
        event(id, false, true);
    }

    public void initUserTag(User user, String appVersionType, String createdAt) {
        FA.initUserTag(user, appVersionType, createdAt);
        OneSignalUtil.initUserTag(user, context);
        Firebase.Companion.initUserTag(user, appVersionType, createdAt);
    }

    public void screenEvent(int eventId, int viewId) {
        screenEvent(eventId, viewId, false);
    }

    public void updateDailyTotalResult(int achievementRate, long doneSecond) {
        FA.updateDailyTotalResult(achievementRate, doneSecond);
        OneSignalUtil.updateDailyTotalResult(achievementRate, doneSecond);
        Firebase.Companion.updateDailyTotalResult(achievementRate, doneSecond);
    }

    /**
     * Title and detail are read once and passed to FA and Firebase, while OneSignalUtil receives
     * the whole ship data.
     */
    public void updateGoal(CreateGoalShipData createGoalShipData) {
        String title = createGoalShipData.getGoalTitle();
        String detail = createGoalShipData.getGoalDetailTitle();

        FA.updateGoal(title, detail);
        OneSignalUtil.updateGoal(createGoalShipData);
        Firebase.Companion.updateGoal(title, detail);
    }

    public void updateGroupNotiMode(boolean on) {
        OneSignalUtil.updateGroupNotiMode(on);
    }

    public void updateGroupStateProperty(boolean belongToGroup) {
        FA.updateGroupStateProperty(belongToGroup);
        OneSignalUtil.updateGroupStateProperty(belongToGroup);
        Firebase.Companion.updateGroupStateProperty(belongToGroup);
    }

    public void updateMembership() {
        FA.updateMembership();
        OneSignalUtil.updateMembership(context);
        Firebase.Companion.updateMembership();
    }

    public void updateStudymateAdAlarm(boolean on) {
        FA.updateStudymateAdAlarm(on);
        OneSignalUtil.updateStudymateAdAlarm(on);
        Firebase.Companion.updateStudymateAdAlarm(on);
    }

    public void updateTaskNumber(User user) {
        FA.updateTaskNumber(user);
        OneSignalUtil.updateTaskNumber(user);
        Firebase.Companion.updateTaskNumber(user);
    }

    public void updateUserPosition(String position) {
        FA.updateUserPosition(position);
        OneSignalUtil.updateUserPosition(position);
        Firebase.Companion.updateUserPosition(position);
    }

    public void updateUserProperties(User user) {
        FA.updateUserProperites(user);
        OneSignalUtil.updateUserProperites(user);
        Firebase.Companion.updateUserProperites(user);
    }

    public void updateWiseSayingNotiMode(boolean on) {
        OneSignalUtil.updateWiseSayingNotiMode(on);
    }

    public void event(int id, boolean logging) {
        this.event(id, logging, true);
    }

    /**
     * Logs eventId to FA only, then sends viewId to Firebase, so Firebase records the screen
     * rather than the event.
     */
    public void screenEvent(int eventId, int viewId, boolean logging) {
        event(eventId, logging, false);
        firebaseScreenEvent(viewId);
    }

    private void firebaseScreenEvent(int viewId) {
        Firebase.Companion.event(viewId);
    }

    /**
     * isScreenEvent is true for plain events and false when called from screenEvent; only true
     * forwards the id to Firebase.
     */
    private void event(int id, boolean logging, boolean isScreenEvent) {
        FA.event(id);
        if (isScreenEvent)
            Firebase.Companion.event(id);
    }

    public void event(String name) {
        FA.event(name);
    }
}
