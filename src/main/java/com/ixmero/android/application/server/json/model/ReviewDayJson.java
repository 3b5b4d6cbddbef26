/*
 * Holds one review-day record from the server JSON and stores it in Realm as a ReviewDay inside
 * the reviewDays list of its Day. toRealm reuses the ReviewDay with the same serverId, or a new
 * one, and passes it to the inherited createOrUpdate. onBindCommonFields writes the scalars with
 * defaults, and onBindRelationFields moves the record into the Day whose serverId equals
 * serverDayId. The static toRealm converts a list in order.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.ReviewDay;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ReviewDayJson extends Realmable<ReviewDay> {
    @SerializedName("id")
    public Long serverId;

    @SerializedName("local_id")
    public String localId;

    public Integer date;

    @SerializedName("day_id")
    public Long serverDayId;

    @SerializedName("user_id")
    public Long serverUserId;

    public Boolean done;

    public Boolean archived;

    @Override
    public ReviewDay toRealm(Realm realm, boolean isNeedOptimize) {
        ReviewDay reviewDay = realm.where(ReviewDay.class).equalTo("serverId", serverId).findFirst();

        if (reviewDay == null) reviewDay = new ReviewDay();

        return createOrUpdate(realm, reviewDay, isNeedOptimize);
    }

    @Override
    protected ReviewDay onCreate(Realm realm, ReviewDay realmObject) {
        return ReviewDay.toRealmObject(realm, realmObject, false);
    }

    @Override
    protected void onBindCommonFields(ReviewDay realmObject) {
        // Missing keys become -1, 0 or false. localId and serverUserId are not written to the
        // Realm object.
        realmObject.setServerId(serverId != null ? serverId : -1);
        realmObject.setDate(date != null ? date : 0);
        realmObject.setDone(done != null ? done : false);
        realmObject.setArchived(archived != null ? archived : false);
        realmObject.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, ReviewDay realmObject) {
        Day oldDay = realmObject.getDay();
        Long oldDayServerId = oldDay != null ? oldDay.getServerId() : null;

        // When the stored Day already has serverDayId as its server id, nothing changes, so the
        // record is not added to the reviewDays list twice.
        if (isSameId(oldDayServerId, serverDayId)) {
            return;
        }

        // The record is taken out of the old Day's list and unlinked before it is attached to the
        // new Day.
        if (oldDay != null) {
            oldDay.getReviewDays().remove(realmObject);
            realmObject.setDay(null);
        }

        if (serverDayId != null) {
            Day newDay = realm.where(Day.class).equalTo("serverId", serverDayId).findFirst();

            // If no stored Day has this serverDayId, the record is left with no Day rather than
            // failing.
            if (newDay != null) {
                newDay.getReviewDays().add(realmObject);
                realmObject.setDay(newDay);
            }
        }
    }

    /**
     * Converts each element through toRealm with isNeedOptimize false and returns the results in
     * input order.
     */
    public static List<ReviewDay> toRealm(Realm realm, List<ReviewDayJson> reviewDayJsons) {
        List<ReviewDay> realmReviewDays = new ArrayList<>();
        for (ReviewDayJson reviewDayJson : reviewDayJsons) {
            realmReviewDays.add(reviewDayJson.toRealm(realm, false));
        }

        return realmReviewDays;
    }
}
