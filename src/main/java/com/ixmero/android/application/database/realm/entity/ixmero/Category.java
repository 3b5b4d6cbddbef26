/*
 * Holds a category as a Realm object, with local and server ids, a dirty flag and an archived
 * flag, plus its owning user and its tasks. toRealmObject numbers a new category and stores it.
 */
package com.ixmero.android.application.database.realm.entity.ixmero;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * A user's task category with its colour.
 */
public class Category extends RealmObject {

    /**
     * value() gives the text stored in categoryType, and STUDY's text is that field's default.
     */
    public enum Type {
        STUDY("study");

        private final String value;

        Type(String value) {
            this.value = value;
        }

        public String value() {
            return value;
        }
    }

    /**
     * Field-name constants for Realm queries, used for example in the max(ID) call below.
     */
    public static final String ID = "id";
    public static final String SERVER_ID = "serverId";
    public static final String DIRTY_FLAG = "dirtyFlag";
    public static final String NAME = "name";
    public static final String ARCHIVED = "archived";

    /**
     * Grey shown for a category that has no colour of its own.
     */
    private static final int DEFAULT_VIEW_COLOR = 0xFFC1C1C1;

    @Setter @Getter
    private long serverId = -1L;

    @Setter @Getter @PrimaryKey
    private long id = -1L;

    @Setter @Getter @Index
    private boolean dirtyFlag = true;

    @Setter @Getter
    private String name = "";

    @Setter @Getter
    private int color = 0;

    @Setter @Getter
    private int priority = 0;

    @Setter @Getter
    private String categoryType = Type.STUDY.value();

    @Setter @Getter
    private boolean hidden = false;

    @Setter @Getter @Index
    private boolean archived = false;

    @Setter @Getter
    private User user;

    @Setter @Getter
    private RealmList<Task> tasks;

    /**
     * A stored color of 0 means none was chosen, so the fallback is returned; an explicitly set 0
     * also shows the fallback.
     */
    public int getViewColor() {
        return 0 != color ? color : DEFAULT_VIEW_COLOR;
    }

    /**
     * Gives the category the next local id (max + 1) and copies it into the realm.
     */
    public static Category toRealmObject(Realm realm, Category category, boolean beginTransaction) {
        // With beginTransaction false, the caller must already hold a write transaction, since
        // copyToRealm needs one.
        if (beginTransaction)
            realm.beginTransaction();
        Number maxId = realm.where(Category.class).max(ID);
        // Negative maxima clamp to 0. With no rows (max is null) the id is 1, a highest id of 7
        // gives 8, and rows still at the default -1 give 1.
        category.setId(Math.max(maxId != null ? maxId.longValue() : 0L, 0L) + 1L);
        // The returned object is the managed copy; the argument stays unmanaged but keeps the id
        // just set.
        Category result = realm.copyToRealm(category);
        if (beginTransaction)
            realm.commitTransaction();
        return result;
    }
}
