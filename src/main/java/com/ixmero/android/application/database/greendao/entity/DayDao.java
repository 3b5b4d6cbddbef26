/*
 * Maps Day objects to the DAY table. The table SQL, Properties, bindValues and both readEntity
 * methods all depend on one thirteen-column order. Unlike a DAO without relations, it keeps the
 * DaoSession it was built with and attaches it to every Day it loads or stores. That link lets Day
 * resolve its diary, log and task relations and run its own delete, update and refresh. A cached
 * parameterized query returns the days belonging to one task.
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
 * DAO for table "DAY": reads and writes Day rows (greenDAO 2).
 */
public class DayDao extends AbstractDao<Day, Long> {

    public static final String TABLENAME = "DAY";

    /**
     * Properties of entity Day.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus this
         * index, and bindValues binds it at index plus one. Id, the primary key, is at position 0,
         * which is what readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, Long.class, "taskId", false, "TASK_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ServerTaskId = new Property(3, Long.class, "serverTaskId", false, "SERVER_TASK_ID");
        public final static Property ExpectAmount = new Property(4, Integer.class, "expectAmount", false, "EXPECT_AMOUNT");
        public final static Property DoneAmount = new Property(5, Integer.class, "doneAmount", false, "DONE_AMOUNT");
        public final static Property Date = new Property(6, Integer.class, "date", false, "DATE");
        public final static Property DayOfWeek = new Property(7, Integer.class, "dayOfWeek", false, "DAY_OF_WEEK");
        public final static Property DoneSecond = new Property(8, Integer.class, "doneSecond", false, "DONE_SECOND");
        public final static Property DirtyFlag = new Property(9, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(10, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(11, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Archived = new Property(12, Boolean.class, "archived", false, "ARCHIVED");
    }

    /**
     * Set only by the two-argument constructor. A DAO built with the one-argument constructor
     * attaches null, so its Days count as detached and throw DaoException from their relation
     * getters and from delete, update and refresh.
     */
    private DaoSession daoSession;

    /**
     * Built once on first use and shared by all threads; callers take a per-thread copy before
     * setting the task id.
     */
    private Query<Day> task_DayListQuery;

    public DayDao(DaoConfig config) {
        super(config);
    }

    public DayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes creation a no-op when DAY already exists; passing false makes execSQL
        // throw in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are nullable INTEGERs, and ARCHIVED holds 0 or 1. As INTEGER PRIMARY KEY,
        // _id is the SQLite rowid, assigned on insert when left unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"DAY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TASK_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"SERVER_TASK_ID\" INTEGER ," +
                "\"EXPECT_AMOUNT\" INTEGER ," +
                "\"DONE_AMOUNT\" INTEGER ," +
                "\"DATE\" INTEGER ," +
                "\"DAY_OF_WEEK\" INTEGER ," +
                "\"DONE_SECOND\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Day entity) {
        // Clears bindings left over from a previous entity, so every null field skipped below is
        // written as NULL rather than as a stale value.
        stmt.clearBindings();

        // Positions run from 1 to 13 in Properties order. A null id is left unbound so SQLite
        // picks the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long taskId = entity.getTaskId();
        if (taskId != null) {
            stmt.bindLong(2, taskId);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(3, serverId);
        }

        Long serverTaskId = entity.getServerTaskId();
        if (serverTaskId != null) {
            stmt.bindLong(4, serverTaskId);
        }

        Integer expectAmount = entity.getExpectAmount();
        if (expectAmount != null) {
            // Integer fields widen to long for bindLong, and the readers narrow them back with
            // getInt.
            stmt.bindLong(5, expectAmount);
        }

        Integer doneAmount = entity.getDoneAmount();
        if (doneAmount != null) {
            stmt.bindLong(6, doneAmount);
        }

        Integer date = entity.getDate();
        if (date != null) {
            stmt.bindLong(7, date);
        }

        Integer dayOfWeek = entity.getDayOfWeek();
        if (dayOfWeek != null) {
            stmt.bindLong(8, dayOfWeek);
        }

        Integer doneSecond = entity.getDoneSecond();
        if (doneSecond != null) {
            stmt.bindLong(9, doneSecond);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            stmt.bindLong(10, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(11, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(12, updatedAt);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            // Maps true to 1 and false to 0; readEntity turns any nonzero value back into true.
            stmt.bindLong(13, archived ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Day entity) {
        // Runs the base attach first, then links the session, so every Day that passes through a
        // load or insert can reach its relations and DayDao.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's block; a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Day readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before it is read, so NULL becomes a null field
        // rather than 0. For example, a row with NULL DONE_AMOUNT yields doneAmount null. The
        // offset lets the DAY columns start later in a wider cursor.
        Day entity = new Day( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Day entity, int offset) {
        // Uses the same mapping as the constructing reader but writes into an existing instance,
        // so an attached Day keeps its identity and session.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerTaskId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setExpectAmount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDoneAmount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setDate(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setDayOfWeek(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setDoneSecond(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setDirtyFlag(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setCreatedAt(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setUpdatedAt(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setArchived(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Day entity, long rowId) {
        // Stores the assigned rowid in the entity so that getKey and the relation getters see the
        // new key. For example, a Day with a null id inserted into an empty table gets id 1.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Day entity) {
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
        // Returning true lets update and refresh write into existing Day instances.
        return true;
    }

    /** Internal query to resolve the "dayList" to-many relationship of Task. */
    public List<Day> _queryTask_DayList(Long taskId) {
        // Only the lazy build is locked, so at most one shared query exists; running it happens
        // outside the lock.
        synchronized (this) {
            if (task_DayListQuery == null) {
                QueryBuilder<Day> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which every call replaces with the
                // task id.
                queryBuilder.where(Properties.TaskId.eq(null));
                task_DayListQuery = queryBuilder.build();
            }
        }
        // Gives this thread its own copy, so setting the parameter cannot disturb another thread
        // using the same query.
        Query<Day> query = task_DayListQuery.forCurrentThread();
        query.setParameter(0, taskId);
        // Returns every DAY row whose TASK_ID equals taskId, in no defined order, and an empty
        // list when the task has no days.
        return query.list();
    }

}
