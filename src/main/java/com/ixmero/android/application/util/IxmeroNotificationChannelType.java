/*
 * Each constant carries the channel id, the name and the description the app gives a
 * NotificationChannel; the getters only return them. Android keeps a user's settings for a channel
 * by its id. Changing an id therefore makes a new channel with default settings, while a new name
 * or description only relabels the existing channel when it is created again. Every id is the
 * constant's name in lower case; for example, D_DAY gives "d_day".
 */
package com.ixmero.android.application.util;

/**
 * The notification channels (Android 8.0+) the app posts into: an id, a name and a description
 * shown in the system settings.
 */
public enum IxmeroNotificationChannelType {
    /**
     * STOPWATCH through DAILY_STATUS cover the stopwatch, reminders and daily reports and status.
     */
    STOPWATCH("stopwatch", "Stopwatch", "The running stopwatch"),
    TASK("task", "Tasks", "Task reminders"),
    D_DAY("d_day", "D-day", "D-day reminders"),
    TODAY_STUDY_AMOUNT_CHECK("today_study_amount_check", "Today's study", "Checks of today's study amount"),
    PLAN_FINISH("plan_finish", "Plan finish", "Reminders to finish the day's plan"),
    WAKE_UP("wake_up", "Wake-up", "Wake-up confirmations"),
    DAILY_REPORT("daily_report", "Daily reports", "Daily reports"),
    DAILY_STATUS("daily_status", "Daily status", "Study mates' daily status"),
    /**
     * SHOW_TARGET and OPEN_URL appear in settings as "Notices" and "News", not under their
     * constant names.
     */
    SHOW_TARGET("show_target", "Notices", "Notices from the app"),
    OPEN_URL("open_url", "News", "News from the app"),
    /**
     * Each group event has its own channel, so a user can, for example, silence leave notices
     * while keeping mentions.
     */
    SHOW_GROUP_INFO_VIEW("show_group_info_view", "Groups", "Group information"),
    JOIN_TO_GROUP("join_to_group", "Group joins", "Members joining a group"),
    LEAVE_FROM_GROUP("leave_from_group", "Group leaves", "Members leaving a group"),
    EXPEL_FROM_GROUP("expel_from_group", "Group expulsions", "Members expelled from a group"),
    MENTION_GROUP_POST("mention_group_post", "Post mentions", "Mentions in group posts"),
    MENTION_GROUP_NOTICE("mention_group_notice", "Notice mentions", "Mentions in group notices"),
    MENTION_GROUP_NOTICE_COMMENT("mention_group_notice_comment", "Notice comment mentions", "Mentions in comments on group notices"),
    CREATE_GROUP_NOTICE("create_group_notice", "Group notices", "New group notices"),
    CREATE_GROUP_NOTICE_COMMENT("create_group_notice_comment", "Notice comments", "New comments on group notices"),
    FEED_COMMENT("feed_comment", "Comments", "New comments on feeds"),
    FEED_VOTED_UP("feed_voted_up", "Likes", "Likes on feeds"),
    COMMENT_MENTION("comment_mention", "Comment mentions", "Mentions in comments");

    private final String channelId;
    private final String notificationName;
    private final String notificationDescription;

    IxmeroNotificationChannelType(String channelId, String notificationName, String notificationDescription) {
        this.channelId = channelId;
        this.notificationName = notificationName;
        this.notificationDescription = notificationDescription;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getNotificationName() {
        return notificationName;
    }

    public String getNotificationDescription() {
        return notificationDescription;
    }
}
