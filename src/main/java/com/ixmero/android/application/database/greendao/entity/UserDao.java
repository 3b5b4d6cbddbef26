/*
 * Maps User objects to and from the USER SQLite table for greenDAO's AbstractDao. Text fields are
 * bound with bindString and read with getString, and the two timestamps use long columns. Column n
 * is Property ordinal n, bind index n+1 and cursor offset+n throughout, so bindValues, readKey and
 * both readEntity methods must change together. The DAO keeps its DaoSession and gives it to each
 * entity the base class attaches.
 */
package com.ixmero.android.application.database.greendao.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "USER": reads and writes User rows (greenDAO 2).
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Columns 1 to 5 are TEXT and map to String fields; SYNC_AT is TEXT even though CREATED_AT
         * and UPDATED_AT are INTEGER.
         */
        public final static Property Email = new Property(1, String.class, "email", false, "EMAIL");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AuthenticationToken = new Property(3, String.class, "authenticationToken", false, "AUTHENTICATION_TOKEN");
        public final static Property ImageNames = new Property(4, String.class, "imageNames", false, "IMAGE_NAMES");
        public final static Property SyncAt = new Property(5, String.class, "syncAt", false, "SYNC_AT");
        public final static Property CreatedAt = new Property(6, Long.class, "createdAt", false, "CREATED_AT");
        public final static Property UpdatedAt = new Property(7, Long.class, "updatedAt", false, "UPDATED_AT");
    }

    /**
     * Null when the one-argument constructor is used, in which case attachEntity hands null to
     * each User.
     */
    private DaoSession daoSession;

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        // Kept locally because attachEntity passes it to every entity.
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With true, an existing USER table is left untouched instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id as INTEGER PRIMARY KEY is SQLite's row id, so inserting with no id gets a fresh one.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"EMAIL\" TEXT ," +
                "\"NAME\" TEXT ," +
                "\"AUTHENTICATION_TOKEN\" TEXT ," +
                "\"IMAGE_NAMES\" TEXT ," +
                "\"SYNC_AT\" TEXT ," +
                "\"CREATED_AT\" INTEGER ," +
                "\"UPDATED_AT\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // The reused statement must be cleared, because null fields below are skipped; otherwise
        // they would keep the previous User's values instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 NULL so SQLite assigns the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(2, email);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String authenticationToken = entity.getAuthenticationToken();
        if (authenticationToken != null) {
            stmt.bindString(4, authenticationToken);
        }

        String imageNames = entity.getImageNames();
        if (imageNames != null) {
            stmt.bindString(5, imageNames);
        }

        String syncAt = entity.getSyncAt();
        if (syncAt != null) {
            // SYNC_AT is written as text exactly as held in the entity; no parsing happens here.
            stmt.bindString(6, syncAt);
        }

        Long createdAt = entity.getCreatedAt();
        if (createdAt != null) {
            stmt.bindLong(7, createdAt);
        }

        Long updatedAt = entity.getUpdatedAt();
        if (updatedAt != null) {
            stmt.bindLong(8, updatedAt);
        }
    }

    /**
     * Calls the base attach first, then gives the User this DAO's session so its own
     * session-dependent code has one.
     */
    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key from the first column of this entity's block.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // offset marks the start of this entity's eight columns, so joined rows work too; with
        // offset 0, columns 0 to 7 go to the constructor in order, strings for 1 to 5 and longs
        // for 0, 6 and 7.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6),
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7)
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Same mapping written into an existing User; NULL columns reset fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setEmail(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthenticationToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImageNames(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSyncAt(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreatedAt(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setUpdatedAt(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the new row id into the entity; a User inserted as row 3 reports getId() 3
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update existing USER rows.
        return true;
    }

}
