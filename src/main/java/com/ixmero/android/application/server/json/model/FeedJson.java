/*
 * Gson-mapped feed item: identity, owner, vote and comment counts, and a nested FeedDatasJson
 * payload. feedableType is kept as the raw string, and FeedAbleType.from turns it into an enum
 * that callers can switch on to choose which payload getter to read. Every reference-typed field
 * is null when its key is absent; only voted, a primitive, defaults to false instead.
 */
package com.ixmero.android.application.server.json.model;

import com.google.gson.annotations.SerializedName;

import com.ixmero.android.application.server.json.model.product.CommentDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.List;

public class FeedJson {
    public Long id;
    @SerializedName("feedable_id")
    public Long feedableId;
    @SerializedName("feedable_type")
    public String feedableType;
    /**
     * Parsed as a Double, so a fractional timestamp keeps its fraction; null if the key is
     * missing.
     */
    @SerializedName("logged_at")
    public Double loggedAt;
    @SerializedName("data")
    public FeedDatasJson feedDatasJson;
    @SerializedName("user")
    public UserDTO userDTO;
    @SerializedName("voted_users")
    public List<UserDTO> votedUsers;
    /**
     * The JSON key is cashed_votes_up while the field is cachedVotesUp; keep the key string as
     * written, or this count will stop parsing.
     */
    @SerializedName("cashed_votes_up")
    public Long cachedVotesUp;
    /**
     * A primitive boolean, so a missing voted key reads as false rather than null.
     */
    @SerializedName("voted")
    public boolean voted;
    /**
     * Filled from votes_count even though the field is named likesCount.
     */
    @SerializedName("votes_count")
    public Long likesCount;
    @SerializedName("comments_count")
    public Long commentsCount;
    public List<CommentDTO> comments;

    /**
     * Each constant carries the server type string that value() returns.
     */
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
         * Matching is exact and case-sensitive, so from("Diary") gives STUDY_DIARY while
         * from("diary") falls to NONE. A null argument throws NullPointerException, because switch
         * on a String dereferences it.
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
                // Any unrecognised string, "None" included, maps to NONE, so new server types
                // degrade to NONE instead of throwing.
                default:
                    return NONE;
            }
        }

        public String value() {
            return value;
        }
    }

}
