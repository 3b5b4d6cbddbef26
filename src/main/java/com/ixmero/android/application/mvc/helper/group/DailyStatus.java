/*
 * Holds one user's status for one integer date, built either empty for today or from the server
 * model DailyStatusJson. Optional values use boxed types, so null means not set. toDailyStatusJson
 * copies the date and only the non-null optional values, leaving out userId and both timestamps,
 * and toJson serializes that model with Gson. fromJson reads a string straight into this class, so
 * its keys must match this class's field names.
 */
package com.ixmero.android.application.mvc.helper.group;

import com.google.gson.Gson;
import com.ixmero.android.application.server.json.model.DailyStatusJson;
import com.ixmero.android.application.util.DateProvider;

import java.util.Date;

public class DailyStatus {
    public final long userId;
    public final int date;
    public Integer achievementRate;
    public Long doneSeconds;
    public Boolean state;

    public final Date createdAt;
    public final Date updateAt;

    /**
     * Starts a status for today with userId 0 and no timestamps. When Gson builds an instance with
     * this no-argument constructor, keys missing from the input keep these defaults.
     */
    public DailyStatus() {
        userId = 0;
        date = DateProvider.getInstance().getTodayIntDate();
        createdAt = null;
        updateAt = null;
    }

    public DailyStatus(DailyStatusJson json) {
        userId = json.getUserId();
        date = json.getDate();
        achievementRate = json.getAchievementRate();
        doneSeconds = json.getDoneSecond();
        state = json.getState();
        createdAt = json.getCreatedAt();
        updateAt = json.getUpdateAt();
    }

    public DailyStatusJson toDailyStatusJson() {
        DailyStatusJson json = new DailyStatusJson();

        json.setDate(date);

        // Skipping null values leaves the model's own defaults in place for anything that was
        // never set.
        if (achievementRate != null) {
            json.setAchievementRate(achievementRate);
        }
        if (doneSeconds != null) {
            json.setDoneSecond(doneSeconds);
        }
        if (state != null) {
            json.setState(state);
        }

        return json;
    }

    public String toJson() {
        return new Gson().toJson(toDailyStatusJson());
    }

    public static DailyStatus fromJson(String json) {
        return new Gson().fromJson(json, DailyStatus.class);
    }
}
