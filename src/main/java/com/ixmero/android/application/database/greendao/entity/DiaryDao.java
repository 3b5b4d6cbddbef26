/*
 * Maps Diary objects to rows of the DIARY table and back for the greenDAO AbstractDao base class,
 * which drives the callbacks here. bindValues fills a prepared insert or update statement, readKey
 * and both readEntity methods turn cursor columns into objects, and updateKeyAfterInsert writes
 * the new row id back into the entity. The ordinals in Properties fix each column's position, so
 * the bind indexes and cursor offsets must change together with them. The only mutable state is a
 * lazily built query that lists diaries by DAY_ID.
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
 * DAO for table "DIARY": reads and writes Diary rows (greenDAO 2).
 */
public class DiaryDao extends AbstractDao<Diary, Long> {

    /**
     * createTable and dropTable spell the same name out literally, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "DIARY";

    /**
     * Properties of entity Diary.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes its ordinal, Java type, field name, primary-key flag and column
         * name; ordinal n is cursor column offset+n and statement parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DayId = new Property(1, Long.class, "dayId", false, "DAY_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ServerDayId = new Property(3, Long.class, "serverDayId", false, "SERVER_DAY_ID");
        public final static Property Body = new Property(4, String.class, "body", false, "BODY");
        public final static Property ImageNames = new Property(5, String.class, "imageNames", false, "IMAGE_NAMES");
        public final static Property Score = new Property(6, Float.class, "score", false, "SCORE");
        public final static Property Timestamp = new Property(7, Long.class, "timestamp", false, "TIMESTAMP");
        public final static Property DirtyFlag = new Property(8, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(9, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(10, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Archived = new Property(11, Boolean.class, "archived", false, "ARCHIVED");
    }

    /**
     * Built once, on first use, by _queryDay_DiaryList and then reused; the build is guarded by
     * synchronizing on this DAO.
     */
    private Query<Diary> day_DiaryListQuery;

    public DiaryDao(DaoConfig config) {
        super(config);
    }

    public DiaryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so it does
        // nothing on a database that already has the table instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SQLite treats an INTEGER PRIMARY KEY column as the row id, so inserting a NULL _id lets
        // SQLite pick the key that updateKeyAfterInsert then reports. No other column has a
        // constraint, so every other value may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"DIARY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"DAY_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"SERVER_DAY_ID\" INTEGER ," +
                "\"BODY\" TEXT ," +
                "\"IMAGE_NAMES\" TEXT ," +
                "\"SCORE\" REAL ," +
                "\"TIMESTAMP\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIARY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Diary entity) {
        // The statement is reused between calls, so clearing it first makes every null field
        // skipped below bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Statement parameters are 1-based, one above the Property ordinal: _id at ordinal 0
            // binds to parameter 1.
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

        String body = entity.getBody();
        if (body != null) {
            stmt.bindString(5, body);
        }

        String imageNames = entity.getImageNames();
        if (imageNames != null) {
            stmt.bindString(6, imageNames);
        }

        Float score = entity.getScore();
        if (score != null) {
            // The Float widens to double exactly, and readEntity narrows it back with getFloat, so
            // a score such as 3.5 reads back unchanged.
            stmt.bindDouble(7, score);
        }

        Long timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindLong(8, timestamp);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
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
            // true binds 1 and false binds 0; readEntity maps any nonzero stored value back to
            // true.
            stmt.bindLong(12, archived ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's slice of the cursor; offset lets that slice start
        // anywhere in a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Diary readEntity(Cursor cursor, int offset) {
        // Columns go into the full constructor by position, so offset+5 must be IMAGE_NAMES to
        // land in the imageNames argument. Each isNull check keeps a NULL column as null instead
        // of the cursor's default value.
        Diary entity = new Diary( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6),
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
    public void readEntity(Cursor cursor, Diary entity, int offset) {
        // Fills an existing object in place, using the same column positions as the constructor
        // path above. It overwrites every field, so a NULL column clears a value that was set
        // before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDayId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerDayId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setBody(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImageNames(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setScore(cursor.isNull(offset + 6) ? null : cursor.getFloat(offset + 6));
        entity.setTimestamp(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setDirtyFlag(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setCreatedAt(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setUpdatedAt(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setArchived(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Diary entity, long rowId) {
        // Storing the id SQLite assigned makes the in-memory object match its row, so later
        // updates and deletes can find it by key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Diary entity) {
        // A null entity yields a null key instead of throwing, as does an entity whose id was
        // never set.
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

    /** Internal query to resolve the "diaryList" to-many relationship of Day. */
    public List<Diary> _queryDay_DiaryList(Long dayId) {
        // Both the null check and the build sit inside the lock, so threads that race here build
        // the query only once.
        synchronized (this) {
            if (day_DiaryListQuery == null) {
                QueryBuilder<Diary> queryBuilder = queryBuilder();
                // The null only reserves parameter slot 0; setParameter below replaces it with the
                // real dayId on every call.
                queryBuilder.where(Properties.DayId.eq(null));
                day_DiaryListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own copy of the query, so setting its parameter
        // does not disturb a caller on another thread.
        Query<Diary> query = day_DiaryListQuery.forCurrentThread();
        query.setParameter(0, dayId);
        // Returns every Diary whose DAY_ID equals dayId; no ordering is set on the query.
        return query.list();
    }

}
