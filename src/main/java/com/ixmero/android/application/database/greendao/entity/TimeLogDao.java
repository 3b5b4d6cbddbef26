/*
 * Maps TimeLog objects to and from the TIME_LOG SQLite table for greenDAO's AbstractDao, using the
 * same column-order contract as the other DAOs here. Column n is Property ordinal n, bind index
 * n+1 in bindValues and cursor offset+n in readKey and readEntity, so all four must change
 * together. Unlike TimeHistoryDao, it keeps the DaoSession it was built with and hands it to every
 * entity the base class attaches, so a loaded TimeLog can resolve its own relations.
 * _queryDay_TimeLogList serves the day-to-logs relation with one lazily built, per-thread
 * parameterised query.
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
 * DAO for table "TIME_LOG": reads and writes TimeLog rows (greenDAO 2).
 */
public class TimeLogDao extends AbstractDao<TimeLog, Long> {

    public static final String TABLENAME = "TIME_LOG";

    /**
     * Properties of entity TimeLog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Twelve columns, ordinals 0 to 11; the ordinal is the cursor offset used by readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayId = new Property(1, Long.class, "dayId", false, "DAY_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ServerDayId = new Property(3, Long.class, "serverDayId", false, "SERVER_DAY_ID");
        /**
         * BEFORE_SECOND, AFTER_SECOND and DONE_SECOND are plain INTEGER columns; no unit
         * conversion is done when binding or reading them.
         */
        public final static Property BeforeSecond = new Property(4, Long.class, "beforeSecond", false, "BEFORE_SECOND");
        public final static Property AfterSecond = new Property(5, Long.class, "afterSecond", false, "AFTER_SECOND");
        public final static Property DoneSecond = new Property(6, Long.class, "doneSecond", false, "DONE_SECOND");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property DirtyFlag = new Property(8, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(9, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(10, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Archived = new Property(11, Boolean.class, "archived", false, "ARCHIVED");
    }

    /**
     * Stays null when the single-argument constructor is used, and attachEntity then passes null
     * on to each entity.
     */
    private DaoSession daoSession;

    /**
     * Cached on first call of _queryDay_TimeLogList and reused afterwards.
     */
    private Query<TimeLog> day_TimeLogListQuery;

    public TimeLogDao(DaoConfig config) {
        super(config);
    }

    /**
     * The session is stored here as well as in the base class, because attachEntity needs it for
     * every entity it attaches.
     */
    public TimeLogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is declared INTEGER, ARCHIVED included; _id is SQLite's row id, so a NULL
        // id on insert gets the next free value.
        db.execSQL("CREATE TABLE " + constraint + "\"TIME_LOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"DAY_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"SERVER_DAY_ID\" INTEGER ," +
                "\"BEFORE_SECOND\" INTEGER ," +
                "\"AFTER_SECOND\" INTEGER ," +
                "\"DONE_SECOND\" INTEGER ," +
                "\"TIMESTAMP\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TIME_LOG\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, TimeLog entity) {
        // The statement is reused for each entity, and null fields are skipped instead of bound,
        // so clearing first is what makes a null field write NULL rather than the last entity's
        // value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving index 1 unbound for a null id lets SQLite pick the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long dayId = entity.getDayId();
        if (dayId != null) {
            stmt.bindLong(2, dayId);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(3, serverId);
        }

        Long serverDayId = entity.getServerDayId();
        if (serverDayId != null) {
            stmt.bindLong(4, serverDayId);
        }

        Long beforeSecond = entity.getBeforeSecond();
        if (beforeSecond != null) {
            stmt.bindLong(5, beforeSecond);
        }

        Long afterSecond = entity.getAfterSecond();
        if (afterSecond != null) {
            stmt.bindLong(6, afterSecond);
        }

        Long doneSecond = entity.getDoneSecond();
        if (doneSecond != null) {
            stmt.bindLong(7, doneSecond);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            // The Integer is widened to long for binding.
            stmt.bindLong(9, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(10, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(11, updatedAt);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            // true is written as 1, false as 0, at bind index 12 for ordinal 11.
            stmt.bindLong(12, archived ? 1L: 0L);
        }
    }

    /**
     * Runs the base attach first, then gives the entity this DAO's session; without it the
     * entity's relation getters would have no session to load through.
     */
    @Override
    protected void attachEntity(TimeLog entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary key from the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TimeLog readEntity(Cursor cursor, int offset) {
        // offset is where this entity's twelve columns begin, so the same mapping works for a
        // joined row; with offset 0, columns 0 to 11 go to the constructor in order. ARCHIVED is
        // read with getShort, and any non-zero value becomes true.
        TimeLog entity = new TimeLog( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TimeLog entity, int offset) {
        // Same mapping written into an existing object; a NULL column sets that field back to
        // null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerDayId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBeforeSecond(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setAfterSecond(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDoneSecond(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDirtyFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdatedAt(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setArchived(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(TimeLog entity, long rowId) {
        // Stores SQLite's new row id in the entity; after an insert that lands as row 7, getId()
        // returns 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(TimeLog entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the base class to issue UPDATE statements for this table.
        return true;
    }

    /** Internal query to resolve the "timeLogList" to-many relationship of Day. */
    public List<TimeLog> _queryDay_TimeLogList(Long dayId) {
        // The lock keeps two first callers from each building the query; eq(null) is a placeholder
        // for parameter 0.
        synchronized (this) {
            if (day_TimeLogListQuery == null) {
                QueryBuilder<TimeLog> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.DayId.eq(null));
                day_TimeLogListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query copy, so the parameter set next is not shared with other
        // threads.
        Query<TimeLog> query = day_TimeLogListQuery.forCurrentThread();
        query.setParameter(0, dayId);
        // Returns all TIME_LOG rows with DAY_ID equal to the given id; no order is set.
        return query.list();
    }

}
