/*
 * Puts in-memory caches in front of CategoryTable so that each category id maps to one shared
 * Category object. categoryHash is the identity map; the per-user list, name map and dirty list
 * are loaded lazily from the table on first use and swap in objects already in categoryHash.
 * update, setUser and delete change these caches and write through to the table, while insert only
 * registers the new id. Public instance methods synchronize on the single instance from
 * getInstance, and clearMemoryCache empties every cache so the next lookup reloads from the table.
 */
package com.ixmero.application.model.category.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.category.CategoryTable;
import com.ixmero.application.model.category.Category;
import com.ixmero.application.model.user.User;
import com.ixmero.application.util.DateUtil;

import java.util.HashMap;
import java.util.List;

public class CategoryDAO extends DataAccessObject<Category> {

    private static CategoryDAO instance = null;

    private LongSparseArray<Category> categoryHash;
    private LongSparseArray<Category> categoryHashByServerId;
    private LongSparseArray<HashMap<String, Category>> categoryHashOfNameFromUser;
    private LongSparseArray<List<Category>> categoryListOfUser;
    /**
     * Per user id, the categories with the dirty flag set, loaded once from the table and then
     * edited in memory by setDirtyCache and setUser.
     */
    private LongSparseArray<List<Category>> categoryListOfDirtyFromUser;

    private CategoryDAO() {
        categoryHash = new LongSparseArray<>();
        categoryHashByServerId = new LongSparseArray<>();
        categoryHashOfNameFromUser = new LongSparseArray<>();
        categoryListOfUser = new LongSparseArray<>();
        categoryListOfDirtyFromUser = new LongSparseArray<>();
    }

    @Override
    public synchronized void clearMemoryCache() {
        categoryHash.clear();
        categoryHashByServerId.clear();
        categoryHashOfNameFromUser.clear();
        categoryListOfUser.clear();
        categoryListOfDirtyFromUser.clear();
    }

    public synchronized void insert(Category category) {
        if (null != category) {

            category.setCreatedAt(DateUtil.getTimestamp());
            category.setUpdatedAt(DateUtil.getTimestamp());

            Uri uri = CategoryTable.from(getContext()).insert(category);
            // The new row id is parsed from the returned Uri; a non-positive id leaves the
            // category unassigned and uncached, and a positive one is cached by id only, not in
            // any per-user view.
            long id = ContentUris.parseId(uri);
            if (0 < id) {
                category.setId(id);
                categoryHash.put(id, category);
            }

        }
    }

    public synchronized Category find(long id) {
        Category category = categoryHash.get(id);
        // The table is consulted only for positive ids, so an id of 0 or below returns null unless
        // it is already cached.
        if (null == category && 0 < id) {
            category = CategoryTable.from(getContext()).find(id);
            if (null != category) {
                categoryHash.put(category.getId(), category);
            }
        }
        return category;
    }

    public synchronized List<Category> findCategoryListOfUser(long userID) {
        return getCategoryListOfUser(userID);
    }

    /**
     * Relies on the lock held by its synchronized callers; callers get the cached list itself, so
     * changes they make to it change the cache.
     */
    private List<Category> getCategoryListOfUser(long userID) {
        List<Category> categoryList = categoryListOfUser.get(userID);
        if (null == categoryList) {
            categoryList = CategoryTable.from(getContext()).findCategoryListOfUser(userID);
            for (int index = 0; index < categoryList.size(); index++) {
                Category category = categoryList.get(index);
                // An already cached object replaces the freshly read copy, e.g. a category found
                // earlier by id 5 stays the object at that list position, so find and the list
                // agree.
                Category cached = categoryHash.get(category.getId());
                if (null == cached) {
                    categoryHash.put(category.getId(), category);
                } else {
                    categoryList.set(index, cached);
                }
            }
            categoryListOfUser.put(userID, categoryList);
        }
        return categoryList;
    }

    public synchronized Category findCategoryOfNameFromUser(String categoryName, long userID) {
        return getCategoryHashOfNameFromUser(userID).get(categoryName);
    }

    private HashMap<String, Category> getCategoryHashOfNameFromUser(long userID) {
        HashMap<String, Category> categoryHash = categoryHashOfNameFromUser.get(userID);
        if (null == categoryHash) {
            categoryHash = new HashMap<>();

            List<Category> categoryList = getCategoryListOfUser(userID);
            for (Category category : categoryList) {
                Category cached = this.categoryHash.get(category.getId());
                if (null == cached) {
                    this.categoryHash.put(category.getId(), category);
                } else {
                    category = cached;
                }
                // Names are the keys, so if one user has two categories with the same name, only
                // the later one in list order is found by name.
                categoryHash.put(category.getName(), category);
            }

            categoryHashOfNameFromUser.put(userID, categoryHash);
        }
        return categoryHash;
    }

    private List<Category> getCategoryListOfDirtyFromUser(long userID) {
        List<Category> categoryList = categoryListOfDirtyFromUser.get(userID);
        if (null == categoryList) {
            categoryList = CategoryTable.from(getContext()).findCategoryListOfDirtyFromUser(userID);
            for (int index = 0; index < categoryList.size(); index++) {
                Category category = categoryList.get(index);
                Category cached = categoryHash.get(category.getId());
                if (null == cached) {
                    categoryHash.put(category.getId(), category);
                } else {
                    categoryList.set(index, cached);
                }
            }
            categoryListOfDirtyFromUser.put(userID, categoryList);
        }
        return categoryList;
    }

    public synchronized void update(Category category) {
        update(category, true);
    }

    public synchronized void update(Category category, boolean dirty) {
        // Ids of 0 or below are ignored; the dirty flag is set before the write so the stored row
        // carries it, and the one-argument overload passes true.
        if (null != category && 0 < category.getId()) {
            category.setDirtyFlag(dirty);
            CategoryTable.from(getContext()).update(category);
            if (-1 != category.getServerId()) {
                categoryHashByServerId.put(category.getServerId(), category);
            }

            setDirtyCache(category);
        }
    }

    /**
     * Adds the category to its user's dirty list only if it is dirty and not already there, and
     * removes it when clean; contains and remove compare with Category's equals.
     */
    private void setDirtyCache(Category category) {
        List<Category> categoryList = getCategoryListOfDirtyFromUser(category.getUserId());
        if (category.isDirty()) {
            if (!categoryList.contains(category)) {
                categoryList.add(category);
            }
        } else {
            categoryList.remove(category);
        }
    }

    // bind to user
    public synchronized void setUser(Category category, User user) {
        setUser(category, user, true);
    }

    public synchronized void setUser(Category category, User user, boolean dirty) {
        User oldUser = category.getUser();
        // The old user's caches are cleaned first so the category is listed under one user only.
        if (null != oldUser) {
            getCategoryListOfUser(oldUser.getId()).remove(category);
            getCategoryHashOfNameFromUser(oldUser.getId()).remove(category.getName());
            getCategoryListOfDirtyFromUser(oldUser.getId()).remove(category);
        }

        long userID = -1;
        // A null user, or one with id 0 or below, files the category under user id -1 and leaves
        // its dirty flag and the dirty list untouched.
        if (null != user && 0 < user.getId()) {
            userID = user.getId();
            category.setUserId(userID);

            getCategoryListOfUser(userID).add(category);
            getCategoryHashOfNameFromUser(userID).put(category.getName(), category);

            category.setDirtyFlag(dirty);
            setDirtyCache(category);
        } else {
            category.setUserId(userID);

            getCategoryListOfUser(userID).add(category);
            getCategoryHashOfNameFromUser(userID).put(category.getName(), category);
        }
        CategoryTable.from(getContext()).update(category);
    }

    public synchronized void delete(Category category) {
        if (null != category && 0 < category.getId()) {
            categoryHashByServerId.delete(category.getServerId());
            getCategoryListOfUser(category.getUserId()).remove(category);
            getCategoryHashOfNameFromUser(category.getUserId()).remove(category.getName());

            // The category is marked archived and dirty and kept in its user's dirty list, while
            // it leaves the id, server id, user list and name caches; the table call then gets a
            // fresh updatedAt.
            category.setArchived(true);
            category.setDirtyFlag(true);
            setDirtyCache(category);
            categoryHash.delete(category.getId());

            category.setUpdatedAt(DateUtil.getTimestamp());
            CategoryTable.from(getContext()).delete(category);
        }
    }

    /**
     * Static synchronized locks the class, so concurrent first calls still create only one
     * instance.
     */
    public synchronized static CategoryDAO getInstance() {
        if (null == instance) {
            instance = new CategoryDAO();
        }
        return instance;
    }

}
