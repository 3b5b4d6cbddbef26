/*
 * Keeps Post objects in memory in front of PostTable, as a single shared instance whose
 * synchronized public methods read from the table on a cache miss and keep four lookups in step.
 * Each loaded post is registered in postHash by local id. Lists built for a user, or for that
 * user's unsynced posts, swap in the instance already cached, so one object per id is shared
 * everywhere. Writes go to PostTable, and the matching caches are adjusted in the same call.
 * clearMemoryCache empties every map, so later lookups reload from the table.
 */
package com.ixmero.application.model.post.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.post.PostTable;
import com.ixmero.application.model.post.Post;
import com.ixmero.application.model.user.User;
import com.ixmero.application.util.DateUtil;

import java.util.List;

public class PostDAO extends DataAccessObject<Post> {

	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static PostDAO instance = null;

	private LongSparseArray<Post> postHash; // <id, post>
	/**
	 * Only posts whose server id is not -1 are entered here, so posts never sent to the server
	 * cannot be found by server id.
	 */
	private LongSparseArray<Post> postHasByServerId; // <serverId, post>
	private LongSparseArray<List<Post>> postListOfUser; // <userId, postListOfUser>
	/**
	 * Each list holds a user's posts with dirtyFlag 1. It is loaded from the table the first time
	 * that user is asked for, then edited in place by update, setUser and delete.
	 */
	private LongSparseArray<List<Post>> postListOfDirtyFromUser; // <userId, unsyncedPostListOfUser>

	private PostDAO() { 
		postHash = new LongSparseArray<Post>();
		postHasByServerId = new LongSparseArray<Post>();
		postListOfUser = new LongSparseArray<List<Post>>();
		postListOfDirtyFromUser = new LongSparseArray<List<Post>>();
	}
	
	public static PostDAO getInstance() {
		if (null == instance) {
			instance = new PostDAO();
		}
		return instance;
	}

	@Override
	public synchronized void clearMemoryCache() {
		this.postHash.clear();
		this.postListOfUser.clear();
		this.postHasByServerId.clear();
		this.postListOfDirtyFromUser.clear();
	}

	public synchronized void insert(Post post) {
		if (null != post) {
			// The table returns a content URI whose last segment is the new row id. Only a
			// positive id is written back to the post and cached. This method does not add the
			// post to any per-user list.
			Uri uri = PostTable.from(this.getContext()).insert(post);
			long id = ContentUris.parseId(uri);
			if (0 < id) {
				post.setId(id);
				this.postHash.put(id, post);
				if (-1 != post.getServerId()) {
					this.postHasByServerId.put(post.getServerId(), post);
				}
			}
		}
	}

	/**
	 * A miss queries the table. A null result is not cached, so asking again for a missing id
	 * queries the table again.
	 */
	public synchronized Post find(long id) {
		Post post = this.postHash.get(id);
		if (null == post) {
			post = PostTable.from(this.getContext()).find(id);

			if (null != post) {
				this.postHash.put(id, post);
				if (-1 != post.getServerId()) {
					this.postHasByServerId.put(post.getServerId(), post);
				}
			}
		}
		return post;
	}

	public synchronized List<Post> findPostListOfUser(long userId) {
		return this.getPostListOfUser(userId);
	}

	/**
	 * This method is not synchronized and relies on its synchronized callers holding the lock. If
	 * the table returns a fresh object for id 7 while post 7 is already cached, slot i is replaced
	 * by the cached object. This keeps one instance per id, which the later remove(post) calls
	 * depend on.
	 */
	private List<Post> getPostListOfUser(long userId) {
		List<Post> postList = this.postListOfUser.get(userId);
		if (null == postList) {
			postList = PostTable.from(this.getContext())
					.findPostOfUser(userId);
			for (int i = 0; i < postList.size(); ++i) {
				Post newPost = postList.get(i);
				Post existPost = this.postHash.get(newPost.getId());
				if (null == existPost) {
					this.postHash.put(newPost.getId(), newPost);
				} else {
					postList.set(i, existPost);
				}
			}

			this.postListOfUser.put(userId, postList);
		}
		return postList;
	}

	/**
	 * Loads the same way as getPostListOfUser, but only the user's rows the table reports as
	 * dirty. It also must be called with the lock held.
	 */
	private List<Post> getPostListOfDirtyFromUser(long userId) {
		List<Post> amountLogListOfDirty = this.postListOfDirtyFromUser
				.get(userId);
		if (null == amountLogListOfDirty) {
			amountLogListOfDirty = PostTable.from(this.getContext())
					.findPostListOfDirtyFromUser(userId);
			for (int i = 0; i < amountLogListOfDirty.size(); ++i) {
				Post newPost = amountLogListOfDirty.get(i);
				Post existPost = this.postHash.get(newPost.getId());
				if (null == existPost) {
					this.postHash.put(newPost.getId(), newPost);
				} else {
					amountLogListOfDirty.set(i, existPost);
				}
			}
			this.postListOfDirtyFromUser.put(userId, amountLogListOfDirty);
		}
		return amountLogListOfDirty;
	}

	public synchronized void update(Post post) {
		if (null != post && 0 < post.getId()) {
			PostTable.from(this.getContext()).update(post);
			// The id cache is not touched because the caller passes the same instance that is
			// already cached.
			if (-1 != post.getServerId()) {
				this.postHasByServerId.put(post.getServerId(), post);
			}
			// Removing before adding keeps at most one copy of the post in the dirty list and
			// moves it to the end. A clean post is only removed.
			if (1 == post.getDirtyFlag()) {
				this.getPostListOfDirtyFromUser(post.getUserId()).remove(post);
				this.getPostListOfDirtyFromUser(post.getUserId()).add(post);
			} else {
				this.getPostListOfDirtyFromUser(post.getUserId()).remove(post);
			}
		}
	}

	/**
	 * The post leaves the old user's lists before it joins the new user's lists, so it is never
	 * listed under two users.
	 */
	public synchronized void setUser(Post post, User user) {
		User oldUser = post.getUser();
		if (null != oldUser) {
			this.getPostListOfUser(oldUser.getId()).remove(post);
			this.getPostListOfDirtyFromUser(oldUser.getId()).remove(post);
		}

		if (null != user && 0 < user.getId()) {
			long userId = user.getId();
			post.setUserId(userId);
			this.getPostListOfUser(userId).add(post);
			if (1 == post.getDirtyFlag()) {
				this.getPostListOfDirtyFromUser(post.getUserId()).remove(post);
				this.getPostListOfDirtyFromUser(post.getUserId()).add(post);
			} else {
				this.getPostListOfDirtyFromUser(post.getUserId()).remove(post);
			}
		} else {
			// Without a user that has a positive id, the post is filed under user id -1. That list
			// is first loaded from the table like any other user's list.
			post.setUserId(-1);
			this.getPostListOfUser(-1).add(post);
		}

		// The caches change before the row is written, so the table is updated last.
		PostTable.from(this.getContext()).update(post);
	}

	/**
	 * The post leaves the id, server-id and user lookups, but it is marked archived and dirty and
	 * kept in the dirty list. This leaves it pending for sync until the table's delete runs.
	 */
	public synchronized void delete(Post post) {
		if (null != post && 0 < post.getId()) {
			this.postHash.delete(post.getId());
			this.postHasByServerId.delete(post.getServerId());

			this.getPostListOfUser(post.getUserId()).remove(post);
			
			post.setArchived(true);
			
			post.setDirtyFlag(1);
			this.getPostListOfDirtyFromUser(post.getUserId()).remove(post);
			this.getPostListOfDirtyFromUser(post.getUserId()).add(post);
			
			// The update time is stamped just before the table call, so the row carries the moment
			// of deletion.
			post.setUpdatedAt(DateUtil.getTimestamp());
			PostTable.from(this.getContext()).delete(post);
		}
	}

}
