/*
 * Maps rows of the WEEK table to and from Week objects for greenDAO. createTable and dropTable
 * manage the schema, bindValues writes an object into a prepared insert or update statement, and
 * the two readEntity methods and readKey read a cursor row back. All of them depend on one column
 * order, the ordinals in Properties, so adding or moving a column means changing every one of them
 * together. Loaded and inserted rows are attached to the DaoSession, and _queryTask_WeekList
 * serves a task's weeks through one cached, parameterised query.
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
 * DAO for table "WEEK": reads and writes Week rows (greenDAO 2).
 */
public class WeekDao extends AbstractDao<Week, Long> {

    public static final String TABLENAME = "WEEK";

    /**
     * Properties of entity Week.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position. bindValues binds it as parameter ordinal +
         * 1 and readEntity reads it at offset + ordinal, so Id is parameter 1 at cursor column
         * offset + 0, and Archived is parameter 15 at offset + 14. Only Id is the primary key, and
         * it is stored in the column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TaskId = new Property(1, Long.class, "taskId", false, "TASK_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ServerTaskId = new Property(3, Long.class, "serverTaskId", false, "SERVER_TASK_ID");
        public final static Property SunMinute = new Property(4, Integer.class, "sunMinute", false, "SUN_MINUTE");
        public final static Property MonMinute = new Property(5, Integer.class, "monMinute", false, "MON_MINUTE");
        public final static Property TueMinute = new Property(6, Integer.class, "tueMinute", false, "TUE_MINUTE");
        public final static Property WedMinute = new Property(7, Integer.class, "wedMinute", false, "WED_MINUTE");
        public final static Property ThuMinute = new Property(8, Integer.class, "thuMinute", false, "THU_MINUTE");
        public final static Property FriMinute = new Property(9, Integer.class, "friMinute", false, "FRI_MINUTE");
        public final static Property SatMinute = new Property(10, Integer.class, "satMinute", false, "SAT_MINUTE");
        public final static Property DirtyFlag = new Property(11, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(12, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(13, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Archived = new Property(14, Boolean.class, "archived", false, "ARCHIVED");
    }

    /**
     * Built on first use by _queryTask_WeekList and then reused for every task. Building it is
     * guarded by synchronizing on the DAO.
     */
    private Query<Week> task_WeekListQuery;

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then hands entities a
     * null session.
     */
    private DaoSession daoSession;

    public WeekDao(DaoConfig config) {
        super(config);
    }

    public WeekDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void attachEntity(Week entity) {
        super.attachEntity(entity);
        // Runs whenever the base class attaches a loaded or inserted entity, and gives that entity
        // this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing database does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Properties ordinals. Every column is a nullable
        // INTEGER, booleans included, and _id as INTEGER PRIMARY KEY is SQLite's row id.
        db.execSQL("CREATE TABLE " + constraint + "\"WEEK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"TASK_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"SERVER_TASK_ID\" INTEGER ," +
                "\"SUN_MINUTE\" INTEGER ," +
                "\"MON_MINUTE\" INTEGER ," +
                "\"TUE_MINUTE\" INTEGER ," +
                "\"WED_MINUTE\" INTEGER ," +
                "\"THU_MINUTE\" INTEGER ," +
                "\"FRI_MINUTE\" INTEGER ," +
                "\"SAT_MINUTE\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WEEK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Week entity) {
        // The statement is reused across rows, so clearing it first leaves every parameter skipped
        // below as NULL instead of carrying the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns a fresh row id on insert, which
        // updateKeyAfterInsert then copies back into the entity.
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

        Integer sunMinute = entity.getSunMinute();
        if (sunMinute != null) {
            // Integer minute values widen to long, and a null leaves the column NULL rather than
            // 0.
            stmt.bindLong(5, sunMinute);
        }

        Integer monMinute = entity.getMonMinute();
        if (monMinute != null) {
            stmt.bindLong(6, monMinute);
        }

        Integer tueMinute = entity.getTueMinute();
        if (tueMinute != null) {
            stmt.bindLong(7, tueMinute);
        }

        Integer wedMinute = entity.getWedMinute();
        if (wedMinute != null) {
            stmt.bindLong(8, wedMinute);
        }

        Integer thuMinute = entity.getThuMinute();
        if (thuMinute != null) {
            stmt.bindLong(9, thuMinute);
        }

        Integer friMinute = entity.getFriMinute();
        if (friMinute != null) {
            stmt.bindLong(10, friMinute);
        }

        Integer satMinute = entity.getSatMinute();
        if (satMinute != null) {
            stmt.bindLong(11, satMinute);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            stmt.bindLong(12, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(13, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(14, updatedAt);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            // Stored as 1 or 0; readEntity turns any non-zero value back into true and NULL back
            // into null.
            stmt.bindLong(15, archived ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from column offset + 0, the position of _id, and returns null when that
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Week readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the Properties ordinals, and each NULL column becomes
        // null, so a row of NULLs yields a Week whose fields are all null.
        Week entity = new Week( //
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
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Week entity, int offset) {
        // Overwrites every field of an existing entity from the row, so fields that are NULL in
        // the database become null here too.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTaskId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerTaskId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSunMinute(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setMonMinute(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTueMinute(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWedMinute(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setThuMinute(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setFriMinute(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setSatMinute(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setDirtyFlag(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCreatedAt(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setUpdatedAt(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setArchived(cursor.isNull(offset + 14) ? null : cursor.getShort(offset + 14) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Week entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; writing it back keeps the entity's
        // key in step for later updates and deletes.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Week entity) {
        // A null entity gives a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on Week rows as well as inserts and
        // deletes.
        return true;
    }

    /** Internal query to resolve the "weekList" to-many relationship of Task. */
    public List<Week> _queryTask_WeekList(Long taskId) {
        // Guards the lazy build so two threads calling at once cannot both build and store a
        // query.
        synchronized (this) {
            if (task_WeekListQuery == null) {
                QueryBuilder<Week> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real task id is set on each call below.
                queryBuilder.where(Properties.TaskId.eq(null));
                task_WeekListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting the parameter
        // cannot change a query another thread is running.
        Query<Week> query = task_WeekListQuery.forCurrentThread();
        query.setParameter(0, taskId);
        return query.list();
    }

}
