/*
 * Reads group data cached in Realm. It can load a group's info for a date, find whether the user
 * belongs to a stored group and which one, read a group's finish time, and order members for
 * display. Groups are found through the MembershipRealmObject rows that match the userId. A
 * membership whose groupId equals the userId is skipped, and a group counts only if its
 * GroupRealmObject row exists. loadCachedGroupState opens and closes its own Realm; every other
 * query method works on a Realm that the caller opens and keeps open.
 */
package com.ixmero.android.application.mvc.helper.group;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.group.GroupRealmObject;
import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;
import com.ixmero.android.application.server.json.model.GroupInfoJson;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GroupLogic {

    /**
     * Returns null when no row exists for groupId or when GroupInfoJson.fromRealmOnDate gives null
     * for that date.
     */
    public static Group.GroupInfo loadCachedGroupState(long groupId, int date) {
        Realm realm = IxmeroRealm.get().group();
        GroupRealmObject groupRealmObject = realm.where(GroupRealmObject.class).equalTo("groupId", groupId).findFirst();

        GroupInfoJson groupInfoJson = null;
        if (groupRealmObject != null) {
            groupInfoJson = GroupInfoJson.fromRealmOnDate(groupRealmObject, date);
        }
        // The data is copied into GroupInfoJson before the Realm closes, because objects read from
        // a closed Realm can no longer be used.
        realm.close();
        return groupInfoJson == null ? null : new Group.GroupInfo(groupInfoJson);
    }

    /**
     * Returns true as soon as one of the user's membership groups has a stored group row; it gives
     * the same answer as checking loadMyGroupId for non-null.
     */
    public static boolean isUserInGroup(Realm groupRealm, long userId) {
        List<Long> groupIds = loadGroupIds(groupRealm, userId);
        if (!groupIds.isEmpty()) {
            for (Long groupId : groupIds) {

                GroupRealmObject groupRealmObject = groupRealm.where(GroupRealmObject.class).equalTo("groupId", groupId).findFirst();
                if (groupRealmObject != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The group row must exist: findFirst returns null when it does not, and the getter call then
     * throws.
     */
    public static String getFinishTime(Realm groupRealm, long groupId) {

        GroupRealmObject groupRealmObject = groupRealm.where(GroupRealmObject.class).equalTo("groupId", groupId).findFirst();
        return groupRealmObject.getFinishTime();
    }

    /**
     * Returns the first such groupId in the order findAll returns the memberships, or null when
     * there is none.
     */
    public static Long loadMyGroupId(Realm groupRealm, long userId) {

        List<Long> groupIds = loadGroupIds(groupRealm, userId);
        if (!groupIds.isEmpty()) {
            for (Long groupId : groupIds) {

                GroupRealmObject groupRealmObject = groupRealm.where(GroupRealmObject.class).equalTo("groupId", groupId).findFirst();
                if (groupRealmObject != null) {
                    return groupId;
                }
            }
        }
        return null;

    }

    private static List<Long> loadGroupIds(Realm groupRealm, long userId) {
        List<Long> groupIds = new ArrayList<>();

        for (MembershipRealmObject membershipRealmObject : groupRealm.where(MembershipRealmObject.class).equalTo("userId", userId).findAll()) {

            Long groupId = membershipRealmObject.getGroupId();
            // Memberships whose groupId equals the userId are left out of the result.
            if (userId != groupId.longValue()) {
                groupIds.add(membershipRealmObject.getGroupId());
            }
        }

        return groupIds;
    }

    /**
     * Sorts in place. Members that have today's status come first, and among those, members whose
     * state is true come before the rest. Ties are broken by update time, newest first.
     */
    public static void sort(List<Group.Membership> members) {
        Collections.sort(members, new Comparator<Group.Membership>() {
            @Override
            public int compare(Group.Membership l, Group.Membership r) {
                DailyStatus ld = l.getTodayDailyStatus();
                DailyStatus rd = r.getTodayDailyStatus();
                // A member without today's status sorts after the other; two such members are
                // equal.
                int result = rd == null ? 0 : 1;

                if (ld != null) {
                    if (rd == null) {
                        result = -1;
                    } else {
                        boolean lState = ld.state == null ? false : ld.state;
                        boolean rState = rd.state == null ? false : rd.state;

                        if (lState ^ rState) {

                            // Example: l has state true and r has state false or null, so -1 puts
                            // l first.
                            result = lState ? -1 : 1;
                        } else {

                            Date lDate = ld.updateAt;
                            Date rDate = rd.updateAt;
                            // A null update time sorts first; two null update times are equal.
                            if (lDate == null) {
                                // If lDate is non-null and rDate is null, result keeps the 1 it
                                // was given above, so l sorts after r and the null-first rule
                                // holds both ways.
                                result = rDate == null ? 0 : -1;
                            } else {
                                if (rDate != null) {
                                    // The arguments are reversed so that newer sorts first: l
                                    // updated at 10:00 and r at 11:00 gives a positive value,
                                    // which places r before l.
                                    result = rDate.compareTo(lDate);
                                }
                            }
                        }
                    }
                }

                return result;
            }
        });

    }

}
