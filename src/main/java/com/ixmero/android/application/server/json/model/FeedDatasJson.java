/*
 * Gson-mapped payload of one feed entry: each JSON key fills one typed field, such as a stopwatch
 * log, a stamp, a task, a diary, an advertisement or a group post. Fields are package-private and
 * exposed through getters, with Gson writing them by reflection. Any key missing from the JSON
 * leaves its field null, so callers must null-check whichever getter they use. Only the
 * advertisement field has a setter, which lets code build or change that payload after parsing.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.post.GroupPostJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.DiaryDTO;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO;
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO;

import java.util.List;

public class FeedDatasJson {
    /**
     * Each annotation binds a snake_case JSON key to its field; renaming a field is harmless, but
     * changing a key string stops that part from parsing.
     */
    @SerializedName("stopwatch_log")
    StopwatchLogDTO stopwatchLogDTO;
    @SerializedName("wake_up_stamp")
    WakeUpStampDTO wakeUpStampDTO;
    @SerializedName("plan_start_stamp")
    PlanStartStampDTO planStartStampDTO;
    @SerializedName("plan_finish_stamp")
    PlanFinishStampDTO planFinishStampDTO;
    @SerializedName("task")
    TaskDTO taskDTO;
    /**
     * The singular task and plural tasks keys are separate fields, so one payload may fill either,
     * both or neither.
     */
    @SerializedName("tasks")
    List<TaskDTO> taskDTOs;
    @SerializedName("categories")
    List<CategoryDTO> categoryDTOs;
    @SerializedName("diary")
    DiaryDTO diaryDTO;
    /**
     * The field names keep the AdvertisermentJson spelling while the JSON key is advertisement;
     * only the key matters for parsing.
     */
    @SerializedName("advertisement")
    AdvertisermentJson advertisermentJson;
    @SerializedName("group_post")
    GroupPostJson groupPostJson;
    /**
     * Returns null unless the JSON held an advertisement key or setAdvertisermentJson was called.
     */
    public AdvertisermentJson getAdvertisermentJson() {
        return advertisermentJson;
    }

    /**
     * Returns this so the call can be chained while building a payload.
     */
    public FeedDatasJson setAdvertisermentJson(AdvertisermentJson advertisermentJson) {
        this.advertisermentJson = advertisermentJson;
        return this;
    }

    public GroupPostJson getGroupPostJson() {
        return groupPostJson;
    }

    public StopwatchLogDTO getStopwatchLogDTO() {
        return stopwatchLogDTO;
    }

    public WakeUpStampDTO getWakeUpStampDTO() {
        return wakeUpStampDTO;
    }

    public PlanStartStampDTO getPlanStartStampDTO() {
        return planStartStampDTO;
    }

    public PlanFinishStampDTO getPlanFinishStampDTO() {
        return planFinishStampDTO;
    }

    public TaskDTO getTaskDTO() {
        return taskDTO;
    }

    /**
     * Returns the parsed list itself, or null when the categories key is absent.
     */
    public List<CategoryDTO> getCategoryDTOs() {
        return categoryDTOs;
    }

    public DiaryDTO getDiaryDTO() {
        return diaryDTO;
    }

    /**
     * Returns null when the tasks key is absent; the value is independent of getTaskDTO.
     */
    public List<TaskDTO> getTaskDTOs() {
        return taskDTOs;
    }
}
