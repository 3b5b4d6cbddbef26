/*
 * Maps one user's daily status between server JSON (via Gson), the Realm store and Android
 * Parcels. toRealm looks up the stored DailyStatusRealmObject by serverId, or starts a new one,
 * and passes it to the inherited createOrUpdate, which this class customises through three hooks:
 * onCreate saves a new object, onBindCommonFields copies scalar fields, and onBindRelationFields
 * links the status into the user's memberships. fromRealm builds the reverse copy from a stored
 * object. The Parcel constructor and writeToParcel must read and write the same fields in the same
 * order.
 */
package com.ixmero.android.application.server.json.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.group.DailyStatusRealmObject;
import com.ixmero.android.application.database.realm.entity.group.MembershipRealmObject;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DailyStatusJson extends Realmable<DailyStatusRealmObject> implements Parcelable {

    @SerializedName("id")
    private Long serverId;

    @SerializedName("user_id")
    private Long userId;

    /**
     * Has no SerializedName, so Gson matches the JSON key "date" by the field name; the same holds
     * for state.
     */
    private Integer date;

    @SerializedName("achievement_rate")
    private Integer achievementRate;

    @SerializedName("done_second")
    private Long doneSecond;

    private Boolean state;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private String updatedAt;

    @Override
    protected DailyStatusRealmObject onCreate(Realm realm, DailyStatusRealmObject entity) {
        // Copies the unmanaged entity into Realm and returns the managed copy, which is the
        // instance callers must keep using.
        return realm.copyToRealm(entity);
    }

    @Override
    protected void onBindCommonFields(DailyStatusRealmObject dailyStatus) {
        // Nothing is written unless the JSON carried a server id. Inside this block each null
        // field is skipped, so a partial JSON keeps the stored values for the keys it leaves out.
        if( serverId != null ) {
            dailyStatus.setServerId(serverId);

            if( userId != null ) {
                dailyStatus.setUserId(userId);
            }

            if( date != null ) {
                dailyStatus.setDate(date);
            }

            if( achievementRate != null ) {
                dailyStatus.setAchievementRate(achievementRate);
            }

            if( doneSecond != null ) {
                dailyStatus.setDoneSecond(doneSecond);
            }

            if( state != null ) {
                dailyStatus.setState(state);
            }

            if( createdAt != null ) {
                dailyStatus.setCreatedAt(createdAt);
            }

            if( updatedAt != null ) {
                dailyStatus.setUpdatedAt(updatedAt);
            }
        }
    }

    @Override
    protected void onBindRelationFields(Realm realm, DailyStatusRealmObject entity) {
        // Finds every stored membership of this status's user; each membership's list must end up
        // holding this status.
        RealmResults memberships = realm.where(MembershipRealmObject.class).equalTo("userId", userId).findAll();
        // Walks a copied array rather than the live results, so deleting a membership inside the
        // loop does not change the collection being iterated.
        for(Object membership : memberships.toArray()) {
            MembershipRealmObject membershipObj = (MembershipRealmObject) membership;
            // A membership that has lost its group is deleted here as a side effect instead of
            // being given the status.
            if (membershipObj.getGroup() == null) {
                membershipObj.deleteFromRealm();
            }else{
                RealmList<DailyStatusRealmObject> dailyStatuses = membershipObj.getDailyStatuses();
                // Adds the entity only when the list has no status with the same serverId, so
                // upserting the same status again does not create duplicates.
                DailyStatusRealmObject dailyStatus = dailyStatuses.where().equalTo("serverId", entity.getServerId()).findFirst();
                if( dailyStatus == null ) {
                    dailyStatuses.add(entity);
                }
            }
        }
    }

    @Override
    public DailyStatusRealmObject toRealm(Realm realm, boolean needTransaction) {
        // A status already stored with this serverId is updated in place; otherwise a fresh
        // unmanaged object is created.
        DailyStatusRealmObject dailyStatusRealmObject = (DailyStatusRealmObject) realm.where(DailyStatusRealmObject.class).equalTo("serverId", this.serverId).findFirst();
        if( dailyStatusRealmObject == null ) {
            dailyStatusRealmObject = new DailyStatusRealmObject();
        }

        // createOrUpdate can return a different instance (the managed copy), so the result
        // replaces the local reference.
        dailyStatusRealmObject = createOrUpdate(realm, dailyStatusRealmObject, needTransaction);

        return dailyStatusRealmObject;
    }

    public long getUserId() {
        // The numeric and boolean getters below turn a missing JSON value into 0 or false.
        return ( userId == null ) ? 0 : userId;
    }

    public int getDate() {
        return ( date == null ) ? 0 : date;
    }

    public void setDate(int date) { this.date = date; }

    public int getAchievementRate() {
        return ( achievementRate == null ) ? 0 : achievementRate;
    }

    public void setAchievementRate(int achievementRate) { this.achievementRate = achievementRate; }

    public long getDoneSecond() {
        return ( doneSecond == null ) ? 0 : doneSecond;
    }

    public void setDoneSecond(long doneSecond) { this.doneSecond = doneSecond; }

    public boolean getState() {
        return ( state == null ) ? false : state;
    }

    public void setState(boolean state) { this.state = state; }

    /**
     * Parses the raw updated_at string. A null or unparsable value yields Date(0), the epoch,
     * instead of an exception. Building the formatter inside the call means no SimpleDateFormat
     * instance is shared between threads.
     */
    public Date getUpdateAt() {
        Date updateAt = null;
        final String DEFAULT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());

        try {
            if( this.updatedAt == null ) {
                // Null is sent through the same catch block, so it gets the same epoch fallback as
                // a malformed string.
                throw new ParseException("updateAt is null", 0);
            }
            updateAt = format.parse(this.updatedAt);
        } catch (ParseException e) {
            updateAt = new Date(0);
        }
        return updateAt;
    }

    /**
     * Works like getUpdateAt, but for created_at, with the same epoch fallback.
     */
    public Date getCreatedAt() {
        Date createdAt = null;
        final String DEFAULT_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());

        try {
            if( this.createdAt == null ) {
                throw new ParseException("createAt is null", 0);
            }
            createdAt = format.parse(this.createdAt);
        } catch (ParseException e) {
            createdAt = new Date(0);
        }
        return createdAt;
    }


    /**
     * A no-argument constructor used by fromRealm and available to Gson.
     */
    public DailyStatusJson() {
    }

    /**
     * Copies every stored field, including serverId and userId.
     */
    public static DailyStatusJson fromRealm(DailyStatusRealmObject dailyStatus) {
        // The result is a new plain object with no link to Realm, so changing it does not touch
        // the stored row.
        DailyStatusJson dailyStatusJson = new DailyStatusJson();
        dailyStatusJson.serverId = dailyStatus.getServerId();
        dailyStatusJson.userId = dailyStatus.getUserId();
        dailyStatusJson.date = dailyStatus.getDate();
        dailyStatusJson.achievementRate = dailyStatus.getAchievementRate();
        dailyStatusJson.doneSecond = dailyStatus.getDoneSecond();
        dailyStatusJson.state = dailyStatus.getState();
        dailyStatusJson.createdAt = dailyStatus.getCreatedAt();
        dailyStatusJson.updatedAt = dailyStatus.getUpdatedAt();
        return dailyStatusJson;
    }


    /**
     * Android uses this factory to rebuild instances from a Parcel through the package-private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<DailyStatusJson> CREATOR = new Parcelable.Creator<DailyStatusJson>() {
        @Override
        public DailyStatusJson createFromParcel(Parcel in) {
            return new DailyStatusJson(in);
        }

        @Override
        public DailyStatusJson[] newArray(int size) {
            return new DailyStatusJson[size];
        }
    };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field requires the same change in both methods.
     */
    DailyStatusJson(Parcel in) {
        this.serverId = in.readLong();
        this.userId = in.readLong();
        this.date = in.readInt();
        this.achievementRate = in.readInt();
        this.doneSecond = in.readLong();
        // Only the byte 0x01 becomes true; any other byte becomes false.
        this.state = (in.readByte() == 0x01);
        this.createdAt = in.readString();
        this.updatedAt = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags value is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wrapper fields are unboxed here, so serverId, userId, date, achievementRate,
        // doneSecond and state must be non-null before the object is parceled.
        dest.writeLong(this.serverId);
        dest.writeLong(this.userId);
        dest.writeInt(this.date);
        dest.writeInt(this.achievementRate);
        dest.writeLong(this.doneSecond);
        dest.writeByte((byte) ((this.state) ? 0x01 : 0x00));
        dest.writeString(this.createdAt);
        dest.writeString(this.updatedAt);
    }


}
