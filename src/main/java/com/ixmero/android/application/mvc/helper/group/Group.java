/*
 * Builds read-only views of a group from server JSON. GroupInfo holds the group name and its
 * memberships, and each Membership holds a name, one picture and its daily statuses. Null lists in
 * the JSON leave the matching list empty instead of failing. Group.from hands out a GroupWrapper
 * for group operations that need a Context.
 */
package com.ixmero.android.application.mvc.helper.group;

import android.content.Context;

import com.ixmero.android.application.server.json.model.DailyStatusJson;
import com.ixmero.android.application.server.json.model.GroupInfoJson;
import com.ixmero.android.application.server.json.model.GroupMemberShipJson;
import com.ixmero.android.application.util.DateProvider;

import java.util.ArrayList;
import java.util.List;

public class Group {
    /**
     * Returns a new wrapper on every call; nothing is cached.
     */
    public static GroupWrapper from(Context context) {
        return new GroupWrapper(context);
    }

    /**
     * A group as cached for one date, with its members.
     */
    public static class GroupInfo {
        public final String name;
        public final List<Membership> memberships = new ArrayList<>();

        public GroupInfo(GroupInfoJson json) {
            name = json.getName();
            // A null membership list leaves memberships empty.
            if (json.getMemberships() != null) {
                for (GroupMemberShipJson membership : json.getMemberships()) {
                    memberships.add(new Membership(membership));
                }
            }
        }
    }

    /**
     * One member of a group: name, first picture and daily statuses.
     */
    public static class Membership {
        public final String name;
        public final String picture;
        public final List<DailyStatus> dailyStatuses = new ArrayList<>();

        public Membership(GroupMemberShipJson json) {
            name = json.getName();
            // Only the image of the first picture is kept. A null or empty picture list gives
            // null.
            picture = (json.getPictures() == null || json.getPictures().isEmpty()) ? null : json.getPictures().get(0).getImage();
            // A null status list leaves dailyStatuses empty.
            if (json.getDailyStatuses() != null) {
                for (DailyStatusJson dailyStatus : json.getDailyStatuses()) {
                    dailyStatuses.add(new DailyStatus(dailyStatus));
                }
            }
        }

        /**
         * Today's status, or null when the member has none for today.
         */
        public DailyStatus getTodayDailyStatus() {
            // Today's int date from DateProvider is compared with each status date. The first
            // match wins, so later duplicates for the same day are never returned.
            int today = DateProvider.getInstance().getTodayIntDate();
            for (DailyStatus dailyStatus : dailyStatuses) {
                if (dailyStatus.date == today) {
                    return dailyStatus;
                }
            }
            return null;
        }
    }
}
