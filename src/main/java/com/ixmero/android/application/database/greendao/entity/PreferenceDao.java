/*
 * Converts Preference objects to and from rows of the PREFERENCE table for the greenDAO
 * AbstractDao base class. The base class calls bindValues when writing, readKey and readEntity
 * when reading, and updateKeyAfterInsert after an insert. Unlike the Diary mapping, this DAO keeps
 * the DaoSession it was built with and hands it to each entity in attachEntity. It also caches one
 * query that lists preferences by USER_ID. The bind indexes and cursor offsets both follow the
 * Properties ordinals 0 to 12 and must change together with them.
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
 * DAO for table "PREFERENCE": reads and writes Preference rows (greenDAO 2).
 */
public class PreferenceDao extends AbstractDao<Preference, Long> {

    /**
     * createTable and dropTable repeat the table name literally rather than using this constant.
     */
    public static final String TABLENAME = "PREFERENCE";

    /**
     * Properties of entity Preference.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key column _id; each later ordinal n is cursor column offset+n and
         * statement parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        /**
         * ALARM_MODE and STOPWATCH_SCREEN_DIM are Boolean in Java but INTEGER in SQL, written as 1
         * or 0.
         */
        public final static Property AlarmMode = new Property(3, Boolean.class, "alarmMode", false, "ALARM_MODE");
        /**
         * ALARM_TIME and DAILY_FINISH_TIME are stored as TEXT and passed through unchanged; this
         * DAO neither parses nor checks them.
         */
        public final static Property AlarmTime = new Property(4, String.class, "alarmTime", false, "ALARM_TIME");
        public final static Property DailyFinishTime = new Property(5, String.class, "dailyFinishTime", false, "DAILY_FINISH_TIME");
        public final static Property StopwatchScreenDim = new Property(6, Boolean.class, "stopwatchScreenDim", false, "STOPWATCH_SCREEN_DIM");
        public final static Property ImageNames = new Property(7, String.class, "imageNames", false, "IMAGE_NAMES");
        public final static Property ComboCount = new Property(8, Integer.class, "comboCount", false, "COMBO_COUNT");
        public final static Property MaxComboCount = new Property(9, Integer.class, "maxComboCount", false, "MAX_COMBO_COUNT");
        public final static Property DirtyFlag = new Property(10, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(11, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(12, Long.class, "updatedAt", false, "UPDATED_AT");
    }

    /**
     * Set only by the two-argument constructor; with the one-argument constructor it stays null,
     * and attachEntity then hands each entity null.
     */
    private DaoSession daoSession;

    /**
     * Created lazily by _queryUser_PreferenceList under a lock on this DAO, then kept and reused.
     */
    private Query<Preference> user_PreferenceListQuery;

    public PreferenceDao(DaoConfig config) {
        super(config);
    }

    public PreferenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true; otherwise execSQL throws if the
        // table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY is SQLite's row id, so a row inserted with a NULL id gets a
        // fresh key. All other columns are nullable and have no constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"PREFERENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"ALARM_MODE\" INTEGER ," +
                "\"ALARM_TIME\" TEXT ," +
                "\"DAILY_FINISH_TIME\" TEXT ," +
                "\"STOPWATCH_SCREEN_DIM\" INTEGER ," +
                "\"IMAGE_NAMES\" TEXT ," +
                "\"COMBO_COUNT\" INTEGER ," +
                "\"MAX_COMBO_COUNT\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PREFERENCE\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Preference entity) {
        // Clears the values left from the previous use of this reused statement, so each null
        // field skipped below is written as NULL.
        stmt.clearBindings();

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

        Boolean alarmMode = entity.getAlarmMode();
        if (alarmMode != null) {
            // true binds 1 and false binds 0; a null value skips the bind and leaves NULL.
            stmt.bindLong(4, alarmMode ? 1L: 0L);
        }

        String alarmTime = entity.getAlarmTime();
        if (alarmTime != null) {
            stmt.bindString(5, alarmTime);
        }

        String dailyFinishTime = entity.getDailyFinishTime();
        if (dailyFinishTime != null) {
            stmt.bindString(6, dailyFinishTime);
        }

        Boolean stopwatchScreenDim = entity.getStopwatchScreenDim();
        if (stopwatchScreenDim != null) {
            stmt.bindLong(7, stopwatchScreenDim ? 1L: 0L);
        }

        String imageNames = entity.getImageNames();
        if (imageNames != null) {
            stmt.bindString(8, imageNames);
        }

        Integer comboCount = entity.getComboCount();
        if (comboCount != null) {
            // Integer counters bind through bindLong, which widens them without loss.
            stmt.bindLong(9, comboCount);
        }

        Integer maxComboCount = entity.getMaxComboCount();
        if (maxComboCount != null) {
            stmt.bindLong(10, maxComboCount);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            stmt.bindLong(11, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(12, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(13, updatedAt);
        }
    }

    @Override
    protected void attachEntity(Preference entity) {
        // Once the base hook has run, the session stored at construction is passed to the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only column offset+0, the _id, without building the entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Preference readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must equal the column
        // ordinals. Boolean columns come back true for any nonzero value, and NULL columns stay
        // null.
        Preference entity = new Preference( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0,
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0,
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Preference entity, int offset) {
        // Overwrites every field of an existing Preference from the cursor, reading the same
        // positions as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setAlarmMode(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
        entity.setAlarmTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDailyFinishTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStopwatchScreenDim(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setImageNames(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setComboCount(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setMaxComboCount(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setDirtyFlag(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setCreatedAt(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setUpdatedAt(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Preference entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so it can be updated or deleted by
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Preference entity) {
        // Returns null both for a null entity and for one whose id is still null.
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

    /** Internal query to resolve the "preferenceList" to-many relationship of User. */
    public List<Preference> _queryUser_PreferenceList(Long userId) {
        // The null check and the build both sit inside the lock, so two racing threads build the
        // query only once.
        synchronized (this) {
            if (user_PreferenceListQuery == null) {
                QueryBuilder<Preference> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; each call fills it with the caller's userId.
                queryBuilder.where(Properties.UserId.eq(null));
                user_PreferenceListQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own query instance, so setting parameter 0 here cannot change the
        // value another thread is using.
        Query<Preference> query = user_PreferenceListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Example: userId 7 returns every PREFERENCE row whose USER_ID is 7.
        return query.list();
    }

}
