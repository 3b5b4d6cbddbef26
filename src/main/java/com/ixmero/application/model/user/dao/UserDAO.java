/*
 * Caches User objects read through UserTable under both row id and email, so either lookup returns
 * the same instance per user. The id lookup reuses a user already cached under the same email, and
 * the email lookup reuses one cached under the same row id. Insert and delete change both maps,
 * while update writes only the row.
 */
package com.ixmero.application.model.user.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.user.UserTable;
import com.ixmero.application.model.user.User;

import java.util.HashMap;

public class UserDAO extends DataAccessObject<User> {

    private LongSparseArray<User> userHash = new LongSparseArray<User>();

    /**
     * find(String) reaches the database only for non-empty emails.
     */
    private HashMap<String, User> userHashFromEmail = new HashMap<>();

    private UserDAO() {
        super();
    }

    @Override
    public synchronized void clearMemoryCache() {
        userHash.clear();
        userHashFromEmail.clear();
    }

    public synchronized void insert(User newUser) {
        if (newUser != null) {
            Uri uri = UserTable.from(getContext()).insert(newUser);
            // A row id of 0 or less means no row was created, and then the user is neither given
            // an id nor cached.
            long userId = ContentUris.parseId(uri);
            if (0 < userId) {
                newUser.setId(userId);
                userHash.put(userId, newUser);
                userHashFromEmail.put(newUser.getEmail(), newUser);
            }
        }
    }

    public synchronized User find(long userId) {
        User user = userHash.get(userId);
        if (user == null && 0 < userId) {
            user = UserTable.from(getContext()).find(userId);
            if (user != null) {
                // If this email is already cached, that instance wins and is also stored under the
                // requested id.
                User existUser = userHashFromEmail.get(user.getEmail());
                if (existUser == null) {
                    userHashFromEmail.put(user.getEmail(), user);
                } else {
                    user = existUser;
                }
                userHash.put(userId, user);
            }
        }
        return user;
    }

    public synchronized User find(String email) {
        User user = userHashFromEmail.get(email);
        if (user == null && !TextUtils.isEmpty(email)) {
            user = UserTable.from(getContext()).find(email);
            if (user != null) {
                User existUser = userHash.get(user.getId());
                if (existUser == null) {
                    userHash.put(user.getId(), user);
                } else {
                    user = existUser;
                }
                // The user is cached under the email that was asked for.
                userHashFromEmail.put(email, user);
            }
        }
        return user;
    }

    public synchronized void update(User user) {
        if (user != null && 0 < user.getId()) {
            // Only the row is written; cache entries keep the keys they were stored under, even if
            // the email changed.
            UserTable.from(getContext()).update(user);
        }
    }

    public synchronized void delete(User user) {
        if (user != null && 0 < user.getId()) {
            userHash.remove(user.getId());
            userHashFromEmail.remove(user.getEmail());

            UserTable.from(getContext()).delete(user);
        }
    }

    private static UserDAO instance;

    public static UserDAO getInstance() {
        if (instance == null) {
            instance = new UserDAO();
        }
        return instance;
    }
}
