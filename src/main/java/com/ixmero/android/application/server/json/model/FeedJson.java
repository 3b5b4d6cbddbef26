package com.ixmero.android.application.server.json.model;

import c.f.c.x.c_2;

import com.ixmero.android.application.server.json.model.product.CommentDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

/**
 * Boxed fields stay null when their keys are absent; voted defaults to false instead.
 */
public class FeedJson {
    public Long id;
    @c_2("feedable_id")
    public Long feedableId;
    @c_2("feedable_type")
    public String feedableType;
    /**
     * Held as Double, so fractional values from the server are kept.
     */
    @c_2("logged_at")
    public Double loggedAt;
    @c_2("data")
    public FeedDatasJson feedDatasJson;
    @c_2("user")
    public UserDTO userDTO;
    @c_2("voted_users")
    public List<UserDTO> votedUsers;
    /**
     * The key is spelled "cashed_votes_up"; the field name differs but the key must match the
     * payload.
     */
    @c_2("cashed_votes_up")
    public Long cachedVotesUp;
    @c_2("voted")
    public boolean voted;
    /**
     * The "votes_count" key fills a field named likesCount.
     */
    @c_2("votes_count")
    public Long likesCount;
    @c_2("comments_count")
    public Long commentsCount;
    public List<CommentDTO> comments;

    public enum FeedAbleType{
        STUDY_LOG("StopwatchLog"),
        STUDY_WAKE_UP("WakeUpStamp"),
        STUDY_PLAN_FINISH("PlanFinishStamp"),
        STUDY_PLAN_START("PlanStartStamp"),
        NONE("None"),
        STUDY_DIARY("Diary"),
        ADVERTISEMENT("Advertisement"),
        START_DAY("StartDay"),
        GROUP_POST("GroupPost");
        private String value;
        FeedAbleType(String value) {
            this.value = value;
        }
        /**
         * Every unknown string maps to NONE; a null value throws NullPointerException from the
         * switch.
         */
        public static FeedAbleType from(String value) {
            switch (value) {
                case "StopwatchLog":
                    return STUDY_LOG;
                case "Diary":
                    return STUDY_DIARY;
                case "WakeUpStamp":
                    return STUDY_WAKE_UP;
                case "PlanFinishStamp":
                    return STUDY_PLAN_FINISH;
                case "PlanStartStamp":
                    return STUDY_PLAN_START;
                case "Advertisement":
                    return ADVERTISEMENT;
                case "StartDay":
                    return START_DAY;
                case "GroupPost":
                    return GROUP_POST;
                default:
                    return NONE;
            }
        }

        /**
         * Returns the same string that from() matches for this constant.
         */
        public String value() {
            return value;
        }
    }

}
