/*
 * Converts Task objects to and from the 22-column TASK table for the greenDAO AbstractDao base
 * class. bindValues writes an entity into a prepared statement, readKey and readEntity rebuild one
 * from a cursor, and updateKeyAfterInsert records the row id SQLite assigns. Like the Preference
 * mapping, it stores the DaoSession given at construction and passes it to each entity in
 * attachEntity. It has no cached query, so that session is its only state. Ordinals 0 to 21 in
 * Properties fix each column's position, and both the bind indexes and the cursor offsets depend
 * on them.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "TASK": reads and writes Task rows (greenDAO 2).
 */
public class TaskDao extends AbstractDao<Task, Long> {

    /**
     * The literal name is repeated in createTable and dropTable, so renaming the table means
     * editing all three.
     */
    public static final String TABLENAME = "TASK";

    /**
     * Properties of entity Task.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, mapped to _id; ordinal n is read from cursor
         * column offset+n and bound to parameter n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CategoryId = new Property(1, Long.class, "categoryId", false, "CATEGORY_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        public final static Property ServerCategoryId = new Property(3, Long.class, "serverCategoryId", false, "SERVER_CATEGORY_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Unit = new Property(5, String.class, "unit", false, "UNIT");
        public final static Property ImageNames = new Property(6, String.class, "imageNames", false, "IMAGE_NAMES");
        public final static Property Priority = new Property(7, Integer.class, "priority", false, "PRIORITY");
        /**
         * AMOUNT_TYPE, START_POINT, AMOUNT and STATE are plain Integer columns; this DAO stores
         * whatever numbers the entity holds without checking any range.
         */
        public final static Property AmountType = new Property(8, Integer.class, "amountType", false, "AMOUNT_TYPE");
        public final static Property StartPoint = new Property(9, Integer.class, "startPoint", false, "START_POINT");
        public final static Property Amount = new Property(10, Integer.class, "amount", false, "AMOUNT");
        public final static Property State = new Property(11, Integer.class, "state", false, "STATE");
        /**
         * START_DATE, END_DATE and LAST_UPDATED_DATE are Integer, not Long like CREATED_AT and
         * UPDATED_AT, so they are read back with getInt.
         */
        public final static Property StartDate = new Property(12, Integer.class, "startDate", false, "START_DATE");
        public final static Property EndDate = new Property(13, Integer.class, "endDate", false, "END_DATE");
        public final static Property LastUpdatedDate = new Property(14, Integer.class, "lastUpdatedDate", false, "LAST_UPDATED_DATE");
        /**
         * NOTIFICATION_MODE, ARCHIVED and COMPLETED are Boolean fields kept in SQL as INTEGER 1 or
         * 0.
         */
        public final static Property NotificationMode = new Property(15, Boolean.class, "notificationMode", false, "NOTIFICATION_MODE");
        public final static Property NotificationTime = new Property(16, String.class, "notificationTime", false, "NOTIFICATION_TIME");
        public final static Property DirtyFlag = new Property(17, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(18, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(19, Long.class, "updatedAt", false, "UPDATED_AT");
        public final static Property Archived = new Property(20, Boolean.class, "archived", false, "ARCHIVED");
        public final static Property Completed = new Property(21, Boolean.class, "completed", false, "COMPLETED");
    }

    /**
     * Set only by the two-argument constructor; attachEntity passes it, possibly null, to each
     * Task.
     */
    private DaoSession daoSession;

    public TaskDao(DaoConfig config) {
        super(config);
    }

    public TaskDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column names here must match the names in Properties, since every statement this DAO
        // binds or reads refers to those names. _id, as INTEGER PRIMARY KEY, is also SQLite's row
        // id.
        db.execSQL("CREATE TABLE " + constraint + "\"TASK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"CATEGORY_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"SERVER_CATEGORY_ID\" INTEGER ," +
                "\"NAME\" TEXT ," +
                "\"UNIT\" TEXT ," +
                "\"IMAGE_NAMES\" TEXT ," +
                "\"PRIORITY\" INTEGER ," +
                "\"AMOUNT_TYPE\" INTEGER ," +
                "\"START_POINT\" INTEGER ," +
                "\"AMOUNT\" INTEGER ," +
                "\"STATE\" INTEGER ," +
                "\"START_DATE\" INTEGER ," +
                "\"END_DATE\" INTEGER ," +
                "\"LAST_UPDATED_DATE\" INTEGER ," +
                "\"NOTIFICATION_MODE\" INTEGER ," +
                "\"NOTIFICATION_TIME\" TEXT ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER ," +
                "\"COMPLETED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS turns dropping an absent table into a no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TASK\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Task entity) {
        // Clearing first is what makes skipped null fields land as NULL; otherwise a reused
        // statement would keep the previous Task's values in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // id binds to parameter 1 when set; when it is null the slot stays NULL, and SQLite
            // assigns the key on insert.
            stmt.bindLong(1, id);
        }

        Long categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindLong(2, categoryId);
        }

        Long serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindLong(3, serverId);
        }

        Long serverCategoryId = entity.getServerCategoryId();
        if (serverCategoryId != null) {
            stmt.bindLong(4, serverCategoryId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String unit = entity.getUnit();
        if (unit != null) {
            stmt.bindString(6, unit);
        }

        String imageNames = entity.getImageNames();
        if (imageNames != null) {
            stmt.bindString(7, imageNames);
        }

        Integer priority = entity.getPriority();
        if (priority != null) {
            // Integer values bind through bindLong, which widens them without loss.
            stmt.bindLong(8, priority);
        }

        Integer amountType = entity.getAmountType();
        if (amountType != null) {
            stmt.bindLong(9, amountType);
        }

        Integer startPoint = entity.getStartPoint();
        if (startPoint != null) {
            stmt.bindLong(10, startPoint);
        }

        Integer amount = entity.getAmount();
        if (amount != null) {
            stmt.bindLong(11, amount);
        }

        Integer state = entity.getState();
        if (state != null) {
            stmt.bindLong(12, state);
        }

        Integer startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindLong(13, startDate);
        }

        Integer endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindLong(14, endDate);
        }

        Integer lastUpdatedDate = entity.getLastUpdatedDate();
        if (lastUpdatedDate != null) {
            stmt.bindLong(15, lastUpdatedDate);
        }

        Boolean notificationMode = entity.getNotificationMode();
        if (notificationMode != null) {
            // Example: notificationMode true binds 1 and false binds 0; readEntity maps any
            // nonzero stored value back to true.
            stmt.bindLong(16, notificationMode ? 1L: 0L);
        }

        String notificationTime = entity.getNotificationTime();
        if (notificationTime != null) {
            // The notification time is stored as text exactly as the entity holds it.
            stmt.bindString(17, notificationTime);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            stmt.bindLong(18, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(19, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(20, updatedAt);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            stmt.bindLong(21, archived ? 1L: 0L);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            // completed is parameter 22, the last slot, matching ordinal 21.
            stmt.bindLong(22, completed ? 1L: 0L);
        }
    }

    @Override
    protected void attachEntity(Task entity) {
        super.attachEntity(entity);
        // Passes the session stored at construction to the entity after the base hook runs.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from column offset+0, without building the Task.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Task readEntity(Cursor cursor, int offset) {
        // Twenty-two values are passed by position, so the constructor's parameter order must
        // equal the ordinals: offset+4 must be NAME, offset+21 COMPLETED, and so on. Each isNull
        // check keeps a NULL column as null instead of a cursor default.
        Task entity = new Task( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8),
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9),
            cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11),
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12),
            cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13),
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14),
            cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0,
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17),
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18),
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19),
            cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0,
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Task entity, int offset) {
        // Refills an existing Task in place. Every field is overwritten, so a NULL column clears a
        // value that was set before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCategoryId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setServerCategoryId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnit(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageNames(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPriority(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setAmountType(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setStartPoint(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setAmount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setState(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        // These date columns are read with getInt to match their Integer fields.
        entity.setStartDate(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        entity.setEndDate(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setLastUpdatedDate(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
        entity.setNotificationMode(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setNotificationTime(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setDirtyFlag(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setCreatedAt(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setUpdatedAt(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setArchived(cursor.isNull(offset + 20) ? null : cursor.getShort(offset + 20) != 0);
        entity.setCompleted(cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Task entity, long rowId) {
        // Writes back the row id SQLite assigned, which for an INTEGER PRIMARY KEY table is the
        // _id value now stored in the row.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Task entity) {
        // Returns null for a null entity instead of throwing, and also for a Task whose id was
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

}
