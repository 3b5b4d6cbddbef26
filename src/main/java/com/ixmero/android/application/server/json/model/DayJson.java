/*
 * Maps a task day and its logs between server JSON and the Realm Day. toRealm upserts by serverId
 * through the inherited createOrUpdate, whose hooks copy scalars and attach the day to its
 * TaskDate, and then deletes local placeholder days (serverId -1) on the same date in that
 * TaskDate. updateToRealm applies a partial local change plus the nested *_attributes logs.
 * toRealmFutureDays inserts future days after clearing the old placeholders once per task date,
 * and removeFromRealm unlinks the children before deleting a day. from and getDayJsonForDaySync
 * build outgoing payloads, the latter carrying only the logs that have no server id yet.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;
import com.ixmero.android.application.database.greendao.entity.Diary;
import com.ixmero.android.application.database.realm.Realmable;
import com.ixmero.android.application.database.realm.entity.ixmero.Day;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.util.LocalIdUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DayJson extends Realmable<Day> {
    @SerializedName("local_id") public String localId;
    @SerializedName("id") public Long serverId;
    @SerializedName("task_date_id") public Long serverTaskDateId;
    @SerializedName("user_id") public Long serverUserId;
    public Integer date;
    public Boolean off;
    public Boolean done;

    @SerializedName("expect_amount")
    public Integer expectAmount;

    @SerializedName("done_amount")
    public Integer doneAmount;

    @SerializedName("expect_second")
    public Integer expectSecond;

    @SerializedName("done_second")
    public Integer doneSecond;

    public Float score;

    @SerializedName("task_date")
    public TaskDateJson taskDate;

    @SerializedName("time_histories")
    public List<TimeHistoryJson> timeHistories;

    @SerializedName("time_logs")
    public List<TimeLogJson> timeLogs;

    @SerializedName("amount_logs")
    public List<AmountLogJson> amountLogs;

    @SerializedName("check_logs")
    public List<CheckLogJson> checkLogs;

    public Boolean archived;

    /**
     * The *_attributes lists are filled by getDayJsonForDaySync and read by updateToRealm.
     */
    @SerializedName("time_histories_attributes")
    public List<TimeHistoryJson> timeHistoriesAttrs;

    @SerializedName("time_logs_attributes")
    public List<TimeLogJson> timeLogsAttrs;

    @SerializedName("amount_logs_attributes")
    public List<AmountLogJson> amountLogsAttrs;

    @SerializedName("check_logs_attributes")
    public List<CheckLogJson> checkLogsAttrs;

    @Override
    public Day toRealm(Realm realm, boolean needTransaction) {
        Day day = realm.where(Day.class).equalTo("serverId", this.serverId).findFirst();
        if (day == null)
            day = new Day();

        day = createOrUpdate(realm, day, needTransaction);
        // After the upsert, the placeholder days with serverId -1 and the same date under the same
        // TaskDate are superseded and deleted. This requires the saved day to have a TaskDate.
        RealmResults<Day> futureDays = day.getTaskDate().getDays().where().equalTo("serverId", -1).equalTo("date", day.getDate()).findAll();
        futureDays.deleteAllFromRealm();

        return day;
    }

    @Override
    protected Day onCreate(Realm realm, Day entity) {
        return Day.toRealmObject(realm, entity, false);
    }

    @Override
    protected void onBindCommonFields(Day day) {
        // A null serverId is stored as -1, the same marker the queries in this class use for rows
        // that exist only locally.
        day.setServerId((serverId != null) ? serverId : -1);
        day.setDate((date != null) ? date : 0);
        day.setOff((off != null) ? off : false);
        day.setDone((done != null) ? done : false);
        day.setExpectAmount((expectAmount != null) ? expectAmount : 0);
        day.setDoneAmount((doneAmount != null) ? doneAmount : 0);
        day.setExpectSecond((expectSecond != null) ? expectSecond : 0);
        day.setDoneSecond((doneSecond != null) ? doneSecond : 0);
        // The float score is truncated to an int; for example, 3.7 is stored as 3.
        day.setScore((score != null) ? score.intValue() : 0);
        day.setArchived((archived != null) ? archived : false);
        day.setDirtyFlag(false);
    }

    @Override
    protected void onBindRelationFields(Realm realm, Day entity) {
        TaskDate oldTaskDate = entity.getTaskDate();

        // Moves the day between TaskDate lists only when the linked serverId changes, removing it
        // from the old list before adding it to the new one.
        if (!isSameId(( oldTaskDate != null ) ? oldTaskDate.getServerId() : null,
                this.serverTaskDateId)) {
            if (oldTaskDate != null) {
                oldTaskDate.getDays().remove(entity);
                entity.setTaskDate(null);
            }

            if (this.serverTaskDateId != null) {
                // Expects the TaskDate with this serverId to be stored already, because
                // newTaskDate is used without a null check.
                TaskDate newTaskDate = realm.where(TaskDate.class).equalTo("serverId", this.serverTaskDateId).findFirst();
                newTaskDate.getDays().add(entity);
                entity.setTaskDate(newTaskDate);
            }
        }
    }

    public Day updateToRealm(Realm realm) {
        // Requires a Day with this serverId to exist, and marks it dirty because the change comes
        // from the local side.
        Day day = realm.where(Day.class).equalTo("serverId", this.serverId).findFirst();
        day.setDirtyFlag(true);
        // Only non-null fields are applied, so a null leaves the stored value unchanged.
        if (done != null)
            day.setDone(done);
        if (doneAmount != null)
            day.setDoneAmount(doneAmount);
        if (doneSecond != null)
            day.setDoneSecond(doneSecond);
        if (score != null)
            day.setScore(score.intValue());

        if(timeHistoriesAttrs != null) {
            for(TimeHistoryJson timeHistoryJson : timeHistoriesAttrs) {
                // Each nested log is stamped with this day's serverId before conversion, so its
                // own relation binding can find the day. The same step repeats for each log type
                // below.
                timeHistoryJson.serverDayId = this.serverId;
            }
            TimeHistoryJson.toRealm(realm, timeHistoriesAttrs);
        }

        if(timeLogsAttrs != null) {
            for(TimeLogJson timeLogJson : timeLogsAttrs) {
                timeLogJson.serverDayId = this.serverId;
            }
            TimeLogJson.toRealm(realm, timeLogsAttrs);
        }

        if(amountLogsAttrs != null) {
            for(AmountLogJson amountLogJson : amountLogsAttrs) {
                amountLogJson.serverDayId = this.serverId;
            }
            AmountLogJson.toRealm(realm, amountLogsAttrs);
        }

        if(checkLogsAttrs != null) {
            for(CheckLogJson checkLogJson : checkLogsAttrs) {
                checkLogJson.serverDayId = this.serverId;
            }
            CheckLogJson.toRealm(realm, checkLogsAttrs);
        }

        return day;
    }

    public static List<Day> toRealm(Realm realm, List<DayJson> dayJsons) {
        List<Day> days = new ArrayList<>();
        // A null input gives an empty list instead of an exception.
        if(dayJsons != null) {
            for (DayJson dayJson : dayJsons) {
                Day day = dayJson.toRealm(realm, false);
                days.add(day);
            }
        }
        return days;
    }

    public static void toRealmFutureDays(Realm realm, List<DayJson> futureDays) {
        // futureDays must be non-null; an empty list returns before any query runs.
        if(futureDays.size() == 0)
            return;

        // Used as a set of task-date ids whose placeholders have already been cleared. Example:
        // for task dates 5, 5 and 7, placeholders are deleted before the first 5 and before 7, but
        // not before the second 5. If the new days are themselves stored with serverId -1,
        // clearing again would delete the ones just added.
        HashMap<Long, DayJson> taskDateHash = new HashMap<>();
        for (DayJson dayJson : futureDays) {
            // Delete previous future day
            if(dayJson.serverTaskDateId != null && taskDateHash.get(dayJson.serverTaskDateId) == null) {
                TaskDate previousTaskDate = realm.where(TaskDate.class).equalTo("serverId", dayJson.serverTaskDateId).findFirst();
                if(previousTaskDate != null) {
                    RealmResults<Day> oldFutureDays = previousTaskDate.getDays().where().equalTo("serverId", -1).findAll();
                    oldFutureDays.deleteAllFromRealm();
                }
                taskDateHash.put(dayJson.serverTaskDateId, dayJson);
            }

            // Always passes a fresh Day, so each entry inserts a new row with no lookup by
            // serverId.
            dayJson.createOrUpdate(realm, new Day(), false);
        }
    }

    /**
     * A day that is not found is ignored. Otherwise each child RealmList is cleared first, which
     * removes the links from the day, and then the day itself is deleted.
     */
    public static void removeFromRealm(Realm realm, DayJson dayJson) {
        Day day = realm.where(Day.class).equalTo("serverId", dayJson.serverId).findFirst();
        if(day != null) {
            day.getAmountLogs().clear();
            day.getAmountRanges().clear();
            day.getCheckLogs().clear();
            day.getDiaries().clear();
            day.getReviewDays().clear();
            day.getTimeHistories().clear();
            day.getTimeLogs().clear();
            day.deleteFromRealm();
        }
    }

    public static void removeFromRealm(Realm realm, List<DayJson> deletedDays) {
        for(DayJson dayJson : deletedDays) {
            DayJson.removeFromRealm(realm, dayJson);
        }
    }

    public static void updateToday(Realm realm, DayJson today) {
        Day day = realm.where(Day.class).equalTo("serverId", today.serverId).findFirst();
        // Copies only expectAmount, which is unboxed here and so must be non-null when the day
        // exists.
        if(day != null)
            day.setExpectAmount(today.expectAmount);
    }

    public static List<DayJson> from(List<com.ixmero.android.application.database.greendao.entity.Day> dayList, HashMap<String, Long> taskDateIds) {
        List<DayJson> dayJsonList = new ArrayList<>(dayList.size());
        for (com.ixmero.android.application.database.greendao.entity.Day day : dayList) {
            DayJson dayJson = new DayJson();
            dayJson.expectAmount = day.getExpectAmount();
            dayJson.doneAmount = day.getDoneAmount();
            dayJson.date = day.getDate();
            dayJson.doneSecond = day.getDoneSecond();
            dayJson.archived = false;
            dayJson.localId = LocalIdUtil.getLocalId(day.getId());
            // Maps the local task id, as a string key, to the server TaskDate id; an id with no
            // entry leaves serverTaskDateId null.
            dayJson.serverTaskDateId = taskDateIds.get(String.valueOf(day.getTaskId()));

            Diary diary = day.getDiary();
            if(diary != null) {
                // The score is taken from the day's diary only when the day has one; otherwise it
                // stays null.
                dayJson.score = diary.getScore();
            }

            dayJsonList.add(dayJson);
        }

        return dayJsonList;
    }

    public static DayJson getDayJsonForDaySync(Day day) {
        DayJson dayJson = new DayJson();

        dayJson.done = day.isDone();
        dayJson.doneAmount = day.getDoneAmount();
        dayJson.doneSecond = day.getDoneSecond();
        dayJson.score = (float) day.getScore();

        // Picks only the child rows with serverId -1, meaning not yet on the server. Each list
        // stays null when none are found, so Gson's default null handling leaves those keys out of
        // the request. The same applies to the three lists below.
        List timeHistories = day.getTimeHistories().where().equalTo("serverId", -1).findAll();
        if(timeHistories.size() > 0) {
            dayJson.timeHistoriesAttrs = new ArrayList<>(TimeHistoryJson.from(timeHistories));
        }

        List timeLogs = day.getTimeLogs().where().equalTo("serverId", -1).findAll();
        if(timeLogs.size() > 0) {
            dayJson.timeLogsAttrs = new ArrayList<>(TimeLogJson.from(timeLogs));
        }

        List amountLogs = day.getAmountLogs().where().equalTo("serverId", -1).findAll();
        if(amountLogs.size() > 0) {
            dayJson.amountLogsAttrs = new ArrayList<>(AmountLogJson.from(amountLogs));
        }

        List checkLogs = day.getCheckLogs().where().equalTo("serverId", -1).findAll();
        if(checkLogs.size() > 0) {
            dayJson.checkLogsAttrs = new ArrayList<>(CheckLogJson.from(checkLogs));
        }

        return dayJson;
    }
}
