/*
 * Exposes the app's SQLite tables through one Android content provider. A static UriMatcher turns
 * each incoming content URI into an integer code, and each switching entry point forwards that
 * code's request to a static method on the matching table class, passing in the shared database
 * handle. Collection paths and "/#" item paths get separate codes, so a table can be reached as a
 * set or as one row by id. onCreate opens the handle that all dispatch methods use, resetDatabase
 * swaps it for a fresh one, and applyBatch runs a list of operations through the same methods
 * inside one transaction.
 */
package com.ixmero.application.database;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.category.CategoryTable;
import com.ixmero.application.database.model.dailytotalresult.DailyTotalResultTable;
import com.ixmero.application.database.model.log.AmountLogTable;
import com.ixmero.application.database.model.log.TimeHistoryTable;
import com.ixmero.application.database.model.log.TimeLogTable;
import com.ixmero.application.database.model.post.PostTable;
import com.ixmero.application.database.model.preference.PreferenceTable;
import com.ixmero.application.database.model.task.DayTable;
import com.ixmero.application.database.model.task.DiaryTable;
import com.ixmero.application.database.model.task.OffDayTable;
import com.ixmero.application.database.model.task.ReviewTaskTable;
import com.ixmero.application.database.model.task.TaskTable;
import com.ixmero.application.database.model.task.WeekTable;
import com.ixmero.application.database.model.timeline.TimelineDataAccess;
import com.ixmero.application.database.model.user.DDayTable;
import com.ixmero.application.database.model.user.UserTable;

import java.util.ArrayList;

public class IxmeroProvider extends ContentProvider {

    /**
     * Single writable handle given to every table helper call in insert, bulkInsert, query and
     * update; it is set in onCreate and replaced by resetDatabase, so those methods rely on
     * onCreate having run first.
     */
    private SQLiteDatabase database;
    /**
     * Kept so resetDatabase can close it and applyBatch can ask it for a writable database.
     */
    private IxmeroDBHelper ixmeroDBHelper;

    /**
     * Built once when the class loads and shared by all instances; match returns
     * UriMatcher.NO_MATCH for any URI not registered below, which no switch lists, so such URIs
     * reach each switch's default branch and throw.
     */
    private static UriMatcher uriMatcher = buildUriMatcher();

    /**
     * Registers every path the provider answers to, each with its own integer code, and every
     * switch in this class is keyed on these codes. Changing or adding a code here means updating
     * each switch that should handle it, or the URI will fall through to the default branch.
     */
    private static UriMatcher buildUriMatcher() {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = "com.draradex.proto.provider";

        //CATEGORY CRUD
        matcher.addURI(authority, "category", 4097);
        // The "#" wildcard matches a single segment made only of digits, so "category/12" yields
        // 4098 while "category/abc" or "category/12/x" yields NO_MATCH.
        matcher.addURI(authority, "category/#", 4098);

        //TASK CRUD
        matcher.addURI(authority, "task", 8193);
        matcher.addURI(authority, "task/#", 8194);

        //WEEK CRUD
        matcher.addURI(authority, "week", 12289);
        matcher.addURI(authority, "week/#", 12290);

        //DAY CRUD
        matcher.addURI(authority, "day", 16385);
        matcher.addURI(authority, "day/#", 16386);

        //DIARY CRUD
        matcher.addURI(authority, "diary", 28673);
        matcher.addURI(authority, "diary/#", 28674);

        //POST CRUD
        matcher.addURI(authority, "post", 32769);
        matcher.addURI(authority, "post/#", 32770);

        //TIME HISTORY CRUD
        matcher.addURI(authority, "time_history", 20481);
        matcher.addURI(authority, "time_history/#", 20482);

        //TIME LOG CRUD
        matcher.addURI(authority, "time_log", 69633);
        matcher.addURI(authority, "time_log/#", 69634);

        //AMOUNT LOG CRUD
        matcher.addURI(authority, "amount_log", 24577);
        matcher.addURI(authority, "amount_log/#", 24578);

        //DAILY TOTAL RESULT CRUD
        matcher.addURI(authority, "daily_total_result", 65537);
        matcher.addURI(authority, "daily_total_result/#", 65538);

        //OFF DAY CRUD
        matcher.addURI(authority, "off_day", 73729);
        matcher.addURI(authority, "off_day/#", 73730);

        //REVIEW TASK CRUD
        matcher.addURI(authority, "review_task", 77825);
        matcher.addURI(authority, "review_task/#", 77826);

        //USER CRUD
        matcher.addURI(authority, "user", 86017);
        matcher.addURI(authority, "user/#", 86018);

        //PREFERENCE CRUD
        matcher.addURI(authority, "preference", 90113);
        matcher.addURI(authority, "preference/#", 90114);

        //D DAY CRUD
        matcher.addURI(authority, "d_day", 81921);
        matcher.addURI(authority, "d_day/#", 81922);

        //TIMELINE
        matcher.addURI(authority, "timeline", 36865);

        //Dirty Data
        matcher.addURI(authority, "dirty_task", 1048577);
        // These dirty_* paths have collection codes only and are handled only by query, where the
        // sort-order argument is read as a number.
        matcher.addURI(authority, "dirty_week", 1048578);
        matcher.addURI(authority, "dirty_day", 1048579);
        matcher.addURI(authority, "dirty_off_day", 1048580);
        matcher.addURI(authority, "dirty_review_task", 1048581);
        matcher.addURI(authority, "dirty_amount_log", 1048582);
        matcher.addURI(authority, "dirty_time_log", 1048583);
        matcher.addURI(authority, "dirty_time_history", 1048584);
        matcher.addURI(authority, "dirty_diary", 1048585);

        return matcher;
    }

    /**
     * Opens the database eagerly so later calls can use the field without checking for null;
     * returning true tells the framework the provider loaded.
     */
    @Override
    public boolean onCreate() {
        ixmeroDBHelper = new IxmeroDBHelper(getContext());
        database = ixmeroDBHelper.getWritableDatabase();
        return true;
    }

    /**
     * Maps each code to a MIME type string: "vnd.android.cursor.dir/..." for collection URIs and
     * "vnd.android.cursor.item/..." for single-row URIs, with the path name as the subtype.
     */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {

        String returnType;

        switch (uriMatcher.match(uri)) {
            case 4097: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/category";
                break;
            }

            case 4098: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/category";
                break;
            }

            case 8193: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/task";
                break;
            }

            case 8194: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/task";
                break;
            }

            case 12289: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/week";
                break;
            }

            case 16385: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/day";
                break;
            }

            case 16386: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/day";
                break;
            }

            case 28673: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/diary";
                break;
            }

            case 28674: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/diary";
                break;
            }

            case 32769: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/post";
                break;
            }

            case 32770: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/post";
                break;
            }

            case 20481: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/time_history";
                break;
            }

            case 20482: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/time_history";
                break;
            }

            case 69633: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/time_log";
                break;
            }

            case 69634: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/time_log";
                break;
            }

            case 24577: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/amount_log";
                break;
            }

            case 24578: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/amount_log";
                break;
            }

            case 36865: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/timeline";
                break;
            }

            case 65537: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/daily_total_result";
                break;
            }

            case 73729: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/off_day";
                break;
            }

            case 73730: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/off_day";
                break;
            }

            case 77825: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/review_task";
                break;
            }

            case 77826: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/review_task";
                break;
            }

            case 86017: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/user";
                break;
            }

            case 86018: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/user";
                break;
            }

            case 90113: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/preference";
                break;
            }

            case 90114: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/preference";
                break;
            }

            case 81921: {
                returnType = "vnd.android.cursor.dir/com.draradex.proto.provider/d_day";
                break;
            }

            case 81922: {
                returnType = "vnd.android.cursor.item/com.draradex.proto.provider/d_day";
                break;
            }
            // Any code without a case, including NO_MATCH, ends here, so getType never returns
            // null.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return returnType;
    }

    /**
     * Only collection codes are accepted, so an item URI such as "task/5" throws instead of
     * inserting. The returned Uri is whatever the table helper builds from the request URI and
     * values.
     */
    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {

        Uri returnUri;

        // Each branch passes the request URI through unchanged, so the table helper can build its
        // result from it.
        switch (uriMatcher.match(uri)) {
            case 4097: {
                returnUri = CategoryTable.insert(database, uri, values);
                break;
            }

            case 8193: {
                returnUri = TaskTable.insert(database, uri, values);
                break;
            }

            case 12289: {
                returnUri = WeekTable.insert(database, uri, values);
                break;
            }

            case 16385: {
                returnUri = DayTable.insert(database, uri, values);
                break;
            }

            case 28673: {
                returnUri = DiaryTable.insert(database, uri, values);
                break;
            }

            case 32769: {
                returnUri = PostTable.insert(database, uri, values);
                break;
            }

            case 20481: {
                returnUri = TimeHistoryTable.insert(database, uri, values);
                break;
            }

            case 69633: {
                returnUri = TimeLogTable.insert(database, uri, values);
                break;
            }

            case 24577: {
                returnUri = AmountLogTable.insert(database, uri, values);
                break;
            }

            case 65537: {
                returnUri = DailyTotalResultTable.insert(database, uri, values);
                break;
            }

            case 73729: {
                returnUri = OffDayTable.insert(database, uri, values);
                break;
            }

            case 77825: {
                returnUri = ReviewTaskTable.insert(database, uri, values);
                break;
            }

            case 86017: {
                returnUri = UserTable.insert(database, uri, values);
                break;
            }

            case 90113: {
                returnUri = PreferenceTable.insert(database, uri, values);
                break;
            }

            case 81921: {
                returnUri = DDayTable.insert(database, uri, values);
                break;
            }

            // Unlisted codes, including every item, timeline and dirty_* URI, throw rather than
            // returning null.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return returnUri;
    }

    /**
     * Only the day, time_history and off_day collection URIs support bulk inserts. Because this
     * override throws on every other URI, those do not get the base class's default of calling
     * insert once per row.
     */
    @Override
    public int bulkInsert(@NonNull Uri uri, @NonNull ContentValues[] values) {
        int returnInt;

        switch (uriMatcher.match(uri)) {
            case 16385: {
                // Day rows use a differently named helper from the other two cases, so any rule it
                // applies to existing rows lives in DayTable, not here.
                returnInt = DayTable.bulkInsertIfNotExist(database, uri, values);
                break;
            }

            case 20481: {
                returnInt = TimeHistoryTable.bulkInsert(database, uri, values);
                break;
            }
            case 73729: {
                returnInt = OffDayTable.bulkInsert(database, uri, values);
                break;
            }
            // A bulk insert to any other table must go through insert one row at a time, or
            // through applyBatch.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return returnInt;
    }

    /**
     * Table codes forward all five client arguments to the table helper. The timeline route passes
     * only the database, so any projection, selection or sort order given for it is dropped.
     */
    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {

        Cursor returnCursor;

        // Item routes such as 8194 receive the full URI, so the helper can read the row id from
        // its last path segment.
        switch (uriMatcher.match(uri)) {
            case 4097: {
                returnCursor = CategoryTable.getCategories(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 4098: {
                returnCursor = CategoryTable.getCategory(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 8193: {
                returnCursor = TaskTable.getTasks(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 8194: {
                returnCursor = TaskTable.getTask(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 12289: {
                returnCursor = WeekTable.getWeeks(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 12290: {
                returnCursor = WeekTable.getWeek(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 16385: {
                returnCursor = DayTable.getDays(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 16386: {
                returnCursor = DayTable.getDay(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 28673: {
                returnCursor = DiaryTable.getDiarys(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 28674: {
                returnCursor = DiaryTable.getDiary(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 32769: {
                returnCursor = PostTable.getPosts(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 32770: {
                returnCursor = PostTable.getPost(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 20481: {
                returnCursor = TimeHistoryTable.getTimeHistories(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 20482: {
                returnCursor = TimeHistoryTable.getTimeHistory(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 69633: {
                returnCursor = TimeLogTable.getTimeLogs(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 69634: {
                returnCursor = TimeLogTable.getTimeLog(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 24577: {
                returnCursor = AmountLogTable.getAmountLogs(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 24578: {
                returnCursor = AmountLogTable.getAmountLog(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            // Timeline exists only as a query route; insert and update throw for it.
            case 36865: {
                returnCursor = TimelineDataAccess.getTimelines(database);
                break;
            }

            case 65537: {
                returnCursor = DailyTotalResultTable.getDailyTotalResults(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 65538: {
                returnCursor = DailyTotalResultTable.getDailyTotalResult(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 73729: {
                returnCursor = OffDayTable.getOffDays(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 73730: {
                returnCursor = OffDayTable.getOffDayById(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 77825: {
                returnCursor = ReviewTaskTable.getReviewTasks(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 77826: {
                returnCursor = ReviewTaskTable.getReviewTaskById(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 86017: {
                returnCursor = UserTable.getUsers(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 86018: {
                returnCursor = UserTable.getUser(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 90113: {
                returnCursor = PreferenceTable.getPreferences(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 90114: {
                returnCursor = PreferenceTable.getPreference(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 81921: {
                returnCursor = DDayTable.getDDays(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            case 81922: {
                returnCursor = DDayTable.getDDayById(database, uri, projection, selection, selectionArgs, sortOrder);
                break;
            }

            // for dirty data, sortOrder carries the timestamp to compare against
            case 1048577: {
                // Long.parseLong throws NumberFormatException when sortOrder is null or not a
                // plain decimal number. For example, "1500" becomes 1500L, while null or "1500
                // DESC" throws before DirtyData is reached.
                returnCursor = DirtyData.getDirtyTasks(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048578: {
                returnCursor = DirtyData.getDirtyWeeks(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048579: {
                returnCursor = DirtyData.getDirtyDays(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048580: {
                returnCursor = DirtyData.getDirtyOffDays(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048581: {
                returnCursor = DirtyData.getDirtyReviewTasks(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048582: {
                returnCursor = DirtyData.getDirtyAmountLogs(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048583: {
                returnCursor = DirtyData.getDirtyTimeLogs(database, Long.parseLong(sortOrder));
                break;
            }

            case 1048584: {
                returnCursor = DirtyData.getDirtyTimeHistories(database, Long.parseLong(sortOrder));
                break;
            }
            case 1048585: {
                returnCursor = DirtyData.getDirtyDiaries(database, Long.parseLong(sortOrder));
                break;
            }
            // Any unregistered URI, or a registered one with no query case, throws
            // UnsupportedOperationException.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return returnCursor;
    }

    /**
     * Each branch returns the row count reported by its table helper. Category can be updated only
     * by item URI, and the time_history, time_log, amount_log and daily_total_result tables only
     * by item URI; their collection URIs throw here.
     */
    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int returnInt;

        switch (uriMatcher.match(uri)) {
            case 4098: {
                returnInt = CategoryTable.updateCategory(database, uri, values, selection, selectionArgs);
                break;
            }

            case 8193: {
                returnInt = TaskTable.updateTasks(database, uri, values, selection, selectionArgs);
                break;
            }

            case 8194: {
                returnInt = TaskTable.updateTask(database, uri, values, selection, selectionArgs);
                break;
            }

            // The week collection URI routes to a helper named for task ids, so it is WeekTable,
            // not this switch, that decides how selection and selectionArgs pick rows.
            case 12289: {
                returnInt = WeekTable.updateByTaskId(database, uri, values, selection, selectionArgs);
                break;
            }

            case 12290: {
                returnInt = WeekTable.update(database, uri, values, selection, selectionArgs);
                break;
            }

            case 16385: {
                returnInt = DayTable.updateDays(database, uri, values, selection, selectionArgs);
                break;
            }

            case 16386: {
                returnInt = DayTable.updateDay(database, uri, values, selection, selectionArgs);
                break;
            }

            case 28673: {
                returnInt = DiaryTable.updateDiarys(database, uri, values, selection, selectionArgs);
                break;
            }

            case 28674: {
                returnInt = DiaryTable.updateDiary(database, uri, values, selection, selectionArgs);
                break;
            }

            case 32769: {
                returnInt = PostTable.updatePosts(database, uri, values, selection, selectionArgs);
                break;
            }

            case 32770: {
                returnInt = PostTable.updatePost(database, uri, values, selection, selectionArgs);
                break;
            }

            case 20482: {
                returnInt = TimeHistoryTable.updateTimeHistory(database, uri, values, selection, selectionArgs);
                break;
            }

            case 69634: {
                returnInt = TimeLogTable.updateTimeLog(database, uri, values, selection, selectionArgs);
                break;
            }

            case 24578: {
                returnInt = AmountLogTable.updateAmountLog(database, uri, values, selection, selectionArgs);
                break;
            }

            case 65538: {
                returnInt = DailyTotalResultTable.updateDailyTotalResult(database, uri, values, selection, selectionArgs);
                break;
            }

            case 73729: {
                returnInt = OffDayTable.update(database, uri, values, selection, selectionArgs);
                break;
            }

            case 73730: {
                returnInt = OffDayTable.updateOffDayById(database, uri, values, selection, selectionArgs);
                break;
            }

            case 77825: {
                returnInt = ReviewTaskTable.update(database, uri, values, selection, selectionArgs);
                break;
            }

            case 77826: {
                returnInt = ReviewTaskTable.updateReviewTaskById(database, uri, values, selection, selectionArgs);
                break;
            }

            case 86017: {
                returnInt = UserTable.updateUsers(database, uri, values, selection, selectionArgs);
                break;
            }

            case 86018: {
                returnInt = UserTable.updateUser(database, uri, values, selection, selectionArgs);
                break;
            }

            case 90113: {
                returnInt = PreferenceTable.updatePreferences(database, uri, values, selection, selectionArgs);
                break;
            }

            case 90114: {
                returnInt = PreferenceTable.updatePreference(database, uri, values, selection, selectionArgs);
                break;
            }

            case 81921: {
                returnInt = DDayTable.update(database, uri, values, selection, selectionArgs);
                break;
            }

            case 81922: {
                returnInt = DDayTable.updateDDayById(database, uri, values, selection, selectionArgs);
                break;
            }

            // Unlisted codes, including timeline and every dirty_* URI, throw instead of returning
            // 0.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }

        return returnInt;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /**
     * Applies the operations in list order inside one SQLite transaction, so either all of their
     * writes commit together or none of them do.
     */
    @NonNull
    @Override
    public ContentProviderResult[] applyBatch(@NonNull ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        // Sized to the operation count, and passed whole into each apply call so an operation can
        // read results from earlier indexes through back references.
        final ContentProviderResult[] result = new ContentProviderResult[operations.size()];

        // Taken from the helper, not the field, and used only to begin and end the transaction.
        SQLiteDatabase database = ixmeroDBHelper.getWritableDatabase();

        try {
            // Begun before the loop so every write an operation makes through this provider's
            // insert, update or query is inside the same transaction.
            database.beginTransaction();

            for (int i = 0; i < operations.size(); i++) {
                ContentProviderOperation contentProviderOperation = operations.get(i);
                // Each apply call routes back into this provider's own methods, so an operation
                // whose URI has no matching case throws UnsupportedOperationException and stops
                // the loop.
                result[i] = contentProviderOperation.apply(this, result, i);
            }

            // Reached only if every operation returned without throwing. If any operation throws,
            // endTransaction in the finally block runs without this call and rolls back all
            // earlier operations in the batch.
            database.setTransactionSuccessful();

        } catch (OperationApplicationException e) {
            // The exception is logged and then rethrown unchanged, so the caller still sees the
            // failure. Runtime exceptions are not caught here, but they still pass through finally
            // and roll back.
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on both success and failure so the transaction is never left open on this
            // handle.
            database.endTransaction();
        }

        // Entry i holds the result of operations.get(i); with an empty list the transaction
        // commits nothing and an empty array is returned.
        return result;
    }

    /**
     * Swaps the shared handle for a new one from a fresh helper, so later calls to every dispatch
     * method use the new database.
     */
    public void resetDatabase() {
        // The database is closed before its helper, then both are rebuilt in the same order
        // onCreate uses.
        database.close();
        ixmeroDBHelper.close();
        ixmeroDBHelper = new IxmeroDBHelper(getContext());
        // Reassigning the field is what makes later dispatch calls use the new handle, since they
        // all read it directly.
        database = ixmeroDBHelper.getWritableDatabase();
    }
}
