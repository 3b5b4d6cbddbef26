package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

import com.ixmero.android.application.server.json.post.GroupPostJson;
import com.ixmero.android.application.server.json.sync.CategoryDTO;
import com.ixmero.android.application.server.json.sync.DiaryDTO;
import com.ixmero.android.application.server.json.sync.PlanFinishStampDTO;
import com.ixmero.android.application.server.json.sync.PlanStartStampDTO;
import com.ixmero.android.application.server.json.sync.StopwatchLogDTO;
import com.ixmero.android.application.server.json.sync.TaskDTO;
import com.ixmero.android.application.server.json.sync.WakeUpStampDTO;

import java.util.List;

/**
 * Each field maps one snake_case key; a key missing from the payload leaves its field null.
 */
public class FeedDatasJson {
    @c_2("stopwatch_log")
    StopwatchLogDTO stopwatchLogDTO;
    @c_2("wake_up_stamp")
    WakeUpStampDTO wakeUpStampDTO;
    @c_2("plan_start_stamp")
    PlanStartStampDTO planStartStampDTO;
    @c_2("plan_finish_stamp")
    PlanFinishStampDTO planFinishStampDTO;
    @c_2("task")
    TaskDTO taskDTO;
    /**
     * Distinct from "task": this key holds a list and fills taskDTOs, not taskDTO.
     */
    @c_2("tasks")
    List<TaskDTO> taskDTOs;
    @c_2("categories")
    List<CategoryDTO> categoryDTOs;
    @c_2("diary")
    DiaryDTO diaryDTO;
    @c_2("advertisement")
    AdvertisermentJson advertisermentJson;
    @c_2("group_post")
    GroupPostJson groupPostJson;
    public AdvertisermentJson getAdvertisermentJson() {
        return advertisermentJson;
    }

    /**
     * Returns this so calls can be chained.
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

    public List<CategoryDTO> getCategoryDTOs() {
        return categoryDTOs;
    }

    public DiaryDTO getDiaryDTO() {
        return diaryDTO;
    }

    /**
     * Null when the payload has no "tasks" key.
     */
    public List<TaskDTO> getTaskDTOs() {
        return taskDTOs;
    }
}
