/*
 * Maps Category objects to the CATEGORY table for greenDAO's AbstractDao, in the same pattern as
 * AmountLogDao. The Properties ordinals, the CREATE TABLE columns, the bind indexes (ordinal plus
 * one) and the cursor offsets share one order and must change together. Unlike AmountLogDao, it
 * keeps no DaoSession and does not override attachEntity. NAME is its one TEXT column, bound with
 * bindString and read with getString. _queryUser_CategoryList answers a User's categoryList
 * relation from one cached query.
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
 * DAO for table "CATEGORY": reads and writes Category rows (greenDAO 2).
 */
public class CategoryDao extends AbstractDao<Category, Long> {

    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property ServerId = new Property(2, Long.class, "serverId", false, "SERVER_ID");
        /**
         * The only String property, so the only TEXT column here.
         */
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Color = new Property(4, Integer.class, "color", false, "COLOR");
        public final static Property DirtyFlag = new Property(5, Integer.class, "dirtyFlag", false, "DIRTY_FLAG");
        public final static Property CreatedAt = new Property(6, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, Long.class, "updatedAt", false, "UPDATED_AT");
        /**
         * ARCHIVED holds 1 or 0 in an INTEGER column.
         */
        public final static Property Archived = new Property(8, Boolean.class, "archived", false, "ARCHIVED");
    }

    /**
     * Built on the first relation query and reused after that.
     */
    private Query<Category> user_CategoryListQuery;

    public CategoryDao(DaoConfig config) {
        super(config);
    }

    public CategoryDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the superclass; no field keeps it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns other than _id allow NULL; _id as INTEGER PRIMARY KEY aliases the rowid, so
        // SQLite assigns it when the insert leaves it unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"CATEGORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"USER_ID\" INTEGER ," +
                "\"SERVER_ID\" INTEGER ," +
                "\"NAME\" TEXT ," +
                "\"COLOR\" INTEGER ," +
                "\"DIRTY_FLAG\" INTEGER ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER ," +
                "\"ARCHIVED\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CATEGORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // Cleared first because the statement is reused; a null field stays unbound, which SQLite
        // writes as NULL.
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

        String name = entity.getName();
        if (name != null) {
            // Index 4 is Name's ordinal 3 plus one.
            stmt.bindString(4, name);
        }

        Integer color = entity.getColor();
        if (color != null) {
            stmt.bindLong(5, color);
        }

        Integer dirtyFlag = entity.getDirtyFlag();
        if (dirtyFlag != null) {
            stmt.bindLong(6, dirtyFlag);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt);
        }

        Boolean archived = entity.getArchived();
        if (archived != null) {
            // Archived, at index 9, is written as 1 or 0.
            stmt.bindLong(9, archived ? 1L: 0L);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read at the start of this entity's columns, offset plus 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Arguments follow column order, offsets 0 to 8; a NULL becomes null, and any nonzero
        // ARCHIVED reads as true.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Overwrites every field of the given entity, including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setServerId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setDirtyFlag(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setArchived(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // The row id from the insert becomes the id, since _id aliases it.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Category entity) {
        // A null entity gives a null key.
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

    /** Internal query to resolve the "categoryList" to-many relationship of User. */
    public List<Category> _queryUser_CategoryList(Long userId) {
        synchronized (this) {
            if (user_CategoryListQuery == null) {
                QueryBuilder<Category> queryBuilder = queryBuilder();
                // eq(null) is a placeholder for parameter 0, which is set to userId on each call.
                queryBuilder.where(Properties.UserId.eq(null));
                user_CategoryListQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own copy of the shared query, so setting its
        // parameter leaves other threads' copies alone.
        Query<Category> query = user_CategoryListQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Example: userId 3 lists every category whose USER_ID is 3.
        return query.list();
    }

}
