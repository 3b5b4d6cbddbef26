/*
 * Builds one raw SQL query that merges rows from five tables into a single timeline, each row
 * giving an id, a timestamp and the name of the table it came from. The three static fields are
 * shared query parameters that getTimelines reads at call time, so callers set them first. Rows
 * are kept only when their timestamp is strictly below the bound, then sorted newest first and cut
 * to the limit. For example, with the bound at 1000 and limit 20 it returns at most 20 rows
 * stamped 999 or earlier.
 */
package com.ixmero.application.database.model.timeline;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.ixmero.application.database.model.IxmeroDB;

public class TimelineDataAccess implements BaseColumns {
    public static final Uri CONTENT_URI = IxmeroDB.BASE_CONTENT_URI.buildUpon().appendPath(TimelineDataAccess.TABLE).build();
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/com.draradex.proto.provider/timeline";
    public static final String TABLE = "timeline";
    public static final String _ID = "amount_log._id";
    /**
     * Alias of the literal third column, whose value names the source table of each merged row so
     * a reader knows which table the id belongs to.
     */
    public static final String TABLE_NAME = "table_name";
    public static final String TIMESTAMP = "amount_log.timestamp";

    public static final int CODE_TIMELINE = 0x9001;

    /**
     * Static parameters spliced into the SQL text by getTimelines; they are shared by every caller
     * of this class.
     */
    public static long USER_ID;
    public static long lastTimestampOfLoadedTimeline;
    public static long limit;

    public static TimelineDataAccess from() {
        return new TimelineDataAccess();
    }

    public static Cursor getTimelines(SQLiteDatabase db) {
        StringBuilder sbQuery = new StringBuilder();

        // amount_log, time_log and diary rows carry no user id, so each of these branches reaches
        // the owner through day, task and category joins and filters on category.user_id.
        sbQuery.append("SELECT ");
        sbQuery.append("amount_log._id").append(", ").append("amount_log.timestamp").append(", ").append("'amount_log' AS table_name");
        sbQuery.append(" FROM ").append("amount_log").append(" JOIN ").append("day").append(" ON ").append("amount_log.day_id").append("=").append("day").append(".").append("_id").append(" JOIN ").append("task").append(" ON ").append("day.task_id").append("=").append("task").append(".").append("_id").append(" JOIN ").append("category").append(" ON ").append("task.category_id").append("=").append("category._id").append(" WHERE ").append("category.user_id").append("=").append(USER_ID).append(" AND ").append("timestamp").append("<").append(lastTimestampOfLoadedTimeline).append(" UNION ALL ");

        sbQuery.append("SELECT ");
        sbQuery.append("time_log._id").append(", ").append("time_log.timestamp").append(", ").append("'time_log' AS table_name");
        sbQuery.append(" FROM ").append("time_log").append(" JOIN ").append("day").append(" ON ").append("time_log.day_id").append("=").append("day").append(".").append("_id").append(" JOIN ").append("task").append(" ON ").append("day.task_id").append("=").append("task").append(".").append("_id").append(" JOIN ").append("category").append(" ON ").append("task.category_id").append("=").append("category._id").append(" WHERE ").append("category.user_id").append("=").append(USER_ID).append(" AND ").append("timestamp").append("<").append(lastTimestampOfLoadedTimeline).append(" UNION ALL ");

        sbQuery.append("SELECT ");
        sbQuery.append("diary._id").append(", ").append("diary.timestamp").append(", ").append("'diary' AS table_name");
        sbQuery.append(" FROM ").append("diary").append(" JOIN ").append("day").append(" ON ").append("diary.day_id").append("=").append("day").append(".").append("_id").append(" JOIN ").append("task").append(" ON ").append("day.task_id").append("=").append("task").append(".").append("_id").append(" JOIN ").append("category").append(" ON ").append("task.category_id").append("=").append("category._id").append(" WHERE ").append("category.user_id").append("=").append(USER_ID).append(" AND ").append("timestamp").append("<").append(lastTimestampOfLoadedTimeline).append(" UNION ALL ");

        sbQuery.append("SELECT ");
        sbQuery.append("post._id").append(", ").append("post.timestamp").append(", ").append("'post' AS table_name");
        // post and daily_total_result hold user_id themselves, so these two branches filter on it
        // without joins.
        sbQuery.append(" FROM ").append("post").append(" WHERE ").append("user_id").append("=").append(USER_ID).append(" AND ").append("timestamp").append("<").append(lastTimestampOfLoadedTimeline).append(" UNION ALL ");

        sbQuery.append("SELECT ");
        sbQuery.append("daily_total_result._id").append(", ").append("daily_total_result.timestamp").append(", ").append("'daily_total_result' AS table_name");
        // The final branch has no trailing UNION ALL, since the ORDER BY clause follows it.
        sbQuery.append(" FROM ").append("daily_total_result").append(" WHERE ").append("user_id").append("=").append(USER_ID).append(" AND ").append("timestamp").append("<").append(lastTimestampOfLoadedTimeline);

        // In a compound SELECT the ORDER BY and LIMIT apply to the whole union, so the limit
        // counts rows across all five tables together, not per table.
        sbQuery.append(" ORDER BY ").append("timestamp").append(" desc limit ").append(limit).append(";");

        // Every value is already written into the SQL text, so no bind arguments are passed; the
        // caller receives the open cursor and must close it.
        return db.rawQuery(sbQuery.toString(), null);
    }
}
