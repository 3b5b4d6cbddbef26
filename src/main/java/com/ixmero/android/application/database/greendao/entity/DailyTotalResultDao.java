/*
 * Maps DailyTotalResult objects to the DAILY_TOTAL_RESULT table. The static methods create and
 * drop the table, bindValues writes an entity's eleven fields into a prepared statement, and the
 * two readEntity methods read them back from a cursor starting at a column offset. All of these
 * rely on one column order, fixed by the index in each Properties entry. Adding or moving a column
 * therefore means changing the table SQL, Properties, bindValues and both readers together.
 * AbstractDao calls these hooks for insert, load, update and query, and a cached parameterized
 * query returns one user's rows.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table "DAILY_TOTAL_RESULT": reads and writes DailyTotalResult rows (greenDAO 2).
 */
public class DailyTotalResultDao extends AbstractDao<DailyTotalResult, Long> {

    public static final String TABLENAME = "DAILY_TOTAL_RESULT";

    /**
     * Properties of entity DailyTotalResult.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus this
         * index, and bindValues binds it at this index plus one. Id is flagged as the primary key,
         * which is why readKey reads position 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        public final static Property AchievementRate = new Property(3, Integer.class, "achievementRate", false, "ACHIEVEMENT_RATE");
        public final static Property DoneSecond = new Property(4, Long.class, "doneSecond", false, "DONE_SECOND");
        public final static Property Date = new Property(5, Integer.class, "date", false, "DATE");
        public final static Property Timestamp = new Property(6, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property DirtyFlag = new Property(7, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(8, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(9, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Archived = new Property(10, Boolean.class, "archived", false, "ARCHIVED");
    }

    /**
     * Built once on first use and then shared by all threads; each call takes a per-thread copy
     * before it sets the parameter.
     */
    private Query<DailyTotalResult> user_DailyTotalResultListQuery;

    public DailyTotalResultDao(DaoConfig config) {
        super(config);
    }

    public DailyTotalResultDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true lets the call run against a database that already has the table;
        // DaoMaster.OpenHelper.onCreate passes false because a new database has no tables.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is a nullable INTEGER, including ARCHIVED, which holds 0 or 1. Declaring
        // _id as INTEGER PRIMARY KEY makes it the SQLite rowid, so an insert with no bound id
        // receives the next rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"DAILY_TOTAL_RESULT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"ACHIEVEMENT_RATE\" INTEGER ," +
                "\"DONE_SECOND\" INTEGER ," +
                "\"DATE\" INTEGER ," +
                "\"TIMESTAMP\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAILY_TOTAL_RESULT\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DailyTotalResult entity) {
        // The base class may reuse one prepared statement for many entities. Clearing first makes
        // a null field skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // Bind positions are 1-based, one more than the Property index. A null id leaves position
        // 1 NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(3, serverId);
        }

        Integer achievementRate = entity.getAchievementRate();
        if (achievementRate != null) {
            // Integer values widen to long for bindLong, and readEntity narrows them back with
            // getInt.
            stmt.bindLong(4, achievementRate);
        }

        Long doneSecond = entity.getDoneSecond();
        if (doneSecond != null) {
            stmt.bindLong(5, doneSecond);
        }

        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(7, timestamp);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            stmt.bindLong(8, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(9, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(10, updatedAt);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            // For example, archived=false binds 0, and readEntity turns 0 back into false through
            // getShort(...) != 0.
            stmt.bindLong(11, archived ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block at offset; a NULL there yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DailyTotalResult readEntity(Cursor cursor, int offset) {
        // Each argument checks isNull first, so a NULL column becomes a null field instead of the
        // 0 that getLong or getInt would return. For example, a row with NULL DONE_SECOND yields
        // doneSecond null, not 0L. The offset lets the entity's columns start anywhere in a wider
        // cursor.
        DailyTotalResult entity = new DailyTotalResult( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DailyTotalResult entity, int offset) {
        // Uses the same mapping as the constructing readEntity but overwrites an existing instance
        // in place, so callers keep the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAchievementRate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setDoneSecond(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setDate(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTimestamp(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setDirtyFlag(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreatedAt(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setUpdatedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setArchived(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DailyTotalResult entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity so that getKey returns it afterwards.
        // For example, inserting an entity with a null id into an empty table sets its id to 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DailyTotalResult entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "dailyTotalResultList" to-many relationship of User. */
    public List<DailyTotalResult> _queryUser_DailyTotalResultList(Long userId) {
        // Only the lazy build is locked, so at most one shared Query is ever created; the list
        // call below runs outside the lock on the thread's own copy.
        synchronized (this) {
            if (user_DailyTotalResultListQuery == null) {
                QueryBuilder<DailyTotalResult> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is replaced with userId on
                // every call.
                queryBuilder.where(Properties.UserId.eq(null));
                user_DailyTotalResultListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so setting the parameter here cannot race
        // with another thread's call.
        Query<DailyTotalResult> query = user_DailyTotalResultListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every row whose USER_ID equals userId, in no defined order since no ordering is
        // set, and an empty list when none match.
        return query.list();
    }

}
