/*
 * Caches Preference objects in front of PreferenceTable, using one map by local id and one map
 * from user id to that user's preference. Per-user lookups go through the id map, so both maps
 * share one instance. setUser moves the user mapping and then writes the row. getInstance hands
 * out a shared instance created on first use, but the public constructor also allows separate
 * instances with their own empty caches.
 */
package com.ixmero.application.model.preference.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.preference.PreferenceTable;
import com.ixmero.application.model.preference.Preference;
import com.ixmero.application.model.user.User;

public class PreferenceDAO extends DataAccessObject<Preference> {

	private static PreferenceDAO instance = null;

	private LongSparseArray<Preference> preferenceHash;
	/**
	 * Holds at most one preference per user id, filled by getPreferenceOfUser and setUser.
	 */
	private LongSparseArray<Preference> preferenceOfUser;
	
	public PreferenceDAO() {
		this.preferenceHash = new LongSparseArray<Preference>();
		this.preferenceOfUser = new LongSparseArray<Preference>();
	}
	
	public static PreferenceDAO getInstance() {
		if (null == instance) {
			instance = new PreferenceDAO();
		}
		return instance;
	}

	@Override
	public synchronized void clearMemoryCache() {
		this.preferenceHash.clear();
		this.preferenceOfUser.clear();
	}

	/**
	 * Only the id cache is filled here. The per-user map picks the preference up on the next
	 * lookup miss or in setUser.
	 */
	public synchronized void insert(Preference preference) {
		if (null != preference) {
			Uri uri = PreferenceTable.from(this.getContext()).insert(preference);
			long id = ContentUris.parseId(uri);
			if (0 < id) {
				preference.setId(id);
				this.preferenceHash.put(id, preference);
			}
		}
	}

	/**
	 * Ids of zero or below skip the table, so they return null unless such an id is already
	 * cached.
	 */
	public synchronized Preference find(long id) {
		Preference preference = this.preferenceHash.get(id);
		if (null == preference && 0 < id) {
			preference = PreferenceTable.from(this.getContext()).find(id);
			if (null != preference) {
				this.preferenceHash.put(id, preference);
			}
		}
		return preference;
	}

	public synchronized Preference findPreferenceOfUser(long userId) {
		return this.getPreferenceOfUser(userId);
	}

	/**
	 * This method is not synchronized and is called only through findPreferenceOfUser. A null
	 * table result is not cached, so a user with no row is queried again on each call. When the id
	 * is already cached, that instance replaces the freshly loaded one.
	 */
	private Preference getPreferenceOfUser(long userId) {
		Preference preference = this.preferenceOfUser.get(userId);
		if (null == preference) {
			preference = PreferenceTable.from(this.getContext()).findPreferenceOfUser(userId);
			if (null != preference) {
				Preference existPreference = this.preferenceHash.get(preference.getId());
				if (null == existPreference) {
					this.preferenceHash.put(preference.getId(), preference);
				} else {
					preference = existPreference;
				}

				this.preferenceOfUser.put(userId, preference);
			}
		}
		return preference;
	}

	/**
	 * Removes whatever entry the old owner's user id maps to. A user with a positive id then maps
	 * to this preference. Otherwise userId becomes -1 and no per-user entry is made.
	 */
	public synchronized void setUser(Preference preference, User user) {
		User oldUser = preference.getUser();
		if (null != oldUser) {
			this.preferenceOfUser.delete(oldUser.getId());
		}

		if (null != user && 0 < user.getId()) {
			long userId = user.getId();
			preference.setUserId(userId);
			this.preferenceOfUser.put(userId, preference);
		} else {
			preference.setUserId(-1);
		}

		PreferenceTable.from(this.getContext()).update(preference);
	}
	
	/**
	 * Only the row is written, because cached entries are the same object the caller modified.
	 */
	public synchronized void update(Preference preference) {
		if (null != preference && 0 < preference.getId()) {
			PreferenceTable.from(this.getContext()).update(preference);
		}
	}

	public synchronized void delete(Preference preference) {
		if (null != preference && 0 < preference.getId()) {
			// Both the id cache and any per-user entry for this preference are cleared here.
			this.preferenceHash.remove(preference.getId());
			// The loop walks backwards because removeAt shifts later entries down, and this way
			// indexes not yet visited stay valid.
			for (int i = this.preferenceOfUser.size() - 1; i >= 0; i--) {
				if (this.preferenceOfUser.valueAt(i).getId() == preference.getId()) {
					this.preferenceOfUser.removeAt(i);
				}
			}
			PreferenceTable.from(this.getContext()).delete(preference);
		}
	}

}
