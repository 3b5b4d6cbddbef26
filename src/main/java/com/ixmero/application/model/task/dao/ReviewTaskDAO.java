/*
 * Caches ReviewTask objects over the ReviewTaskTable and DirtyData stores: by local id, by server
 * id, as per-task lists and as per-user dirty lists. Lookups fill the maps on a miss and reuse
 * instances already in reviewTaskHash, so the indexes share one object per id. update, setTask and
 * delete write through to the table and keep the dirty list in step with the dirty flag. delete
 * marks the review task archived and dirty instead of only dropping it from memory. Public methods
 * synchronize on the instance that getInstance creates lazily.
 */
package com.ixmero.application.model.task.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.task.ReviewTaskTable;
import com.ixmero.application.model.task.ReviewTask;
import com.ixmero.application.model.task.Task;
import com.ixmero.application.util.DateUtil;

import java.util.List;

public class ReviewTaskDAO extends DataAccessObject<ReviewTask>
{

  private LongSparseArray<ReviewTask> reviewTaskHash;
  private LongSparseArray<ReviewTask> reviewTaskHashByServerId;
  private LongSparseArray<List<ReviewTask>> reviewTaskListOfTask;
  private LongSparseArray<List<ReviewTask>> reviewTaskListOfDirtyFromUser;

  private static ReviewTaskDAO instance;

  public ReviewTaskDAO()
  {
    super();

    this.reviewTaskHash = new LongSparseArray<ReviewTask>();
    this.reviewTaskHashByServerId = new LongSparseArray<ReviewTask>();
    this.reviewTaskListOfTask = new LongSparseArray<List<ReviewTask>>();
    this.reviewTaskListOfDirtyFromUser = new LongSparseArray<List<ReviewTask>>();
  }

  public synchronized void clearMemoryCache()
  {
    // Objects already handed out stay usable, but later reads load fresh instances, so two objects
    // can exist for one id after this.
    this.reviewTaskHash.clear();
    this.reviewTaskHashByServerId.clear();
    this.reviewTaskListOfTask.clear();
    this.reviewTaskListOfDirtyFromUser.clear();
  }

  public synchronized void insert(ReviewTask reviewTask)
  {
    if (null != reviewTask)
    {
      Uri uri = ReviewTaskTable.from(this.getContext()).insert(reviewTask);
      long id = ContentUris.parseId(uri);
      // The id is set and cached only for a positive id parsed from the URI.
      if ((0 < id))
      {
        reviewTask.setId(id);
        this.reviewTaskHash.put(id, reviewTask);

        // A serverId of -1 marks a review task not yet on the server, so only assigned server ids
        // are indexed.
        if (-1L != reviewTask.getServerId())
          this.reviewTaskHashByServerId.put(reviewTask.getServerId(), reviewTask);
      }
    }
  }

  public synchronized ReviewTask find(long id)
  {
    ReviewTask ret = this.reviewTaskHash.get(id);
    if ((null == ret) & (0 < id))
    {
      // On a miss the loaded row is indexed under its local id and, if assigned, its server id; a
      // missing row is not cached.
      ret = ReviewTaskTable.from(this.getContext()).find(id);
      if (null != ret)
      {
        this.reviewTaskHash.put(id, ret);

        if (-1L != ret.getServerId())
          this.reviewTaskHashByServerId.put(ret.getServerId(), ret);
      }
    }

    return ret;
  }

  private List<ReviewTask> getReviewTaskListOfDirtyFromUser(long userId)
  {
    List<ReviewTask> ret = this.reviewTaskListOfDirtyFromUser.get(userId);
    if (null == ret)
    {
      // Built once per user and mutated in place afterwards; loaded entries give way to instances
      // already held in reviewTaskHash.
      ret = DirtyData.from(this.getContext()).findReviewTaskListOfDirtyFromUser(userId);

      for (int i = 0; i < ret.size(); i++)
      {
        ReviewTask reviewTaskNew = ret.get(i);
        ReviewTask reviewTaskExist = this.reviewTaskHash.get(reviewTaskNew.getId());

        if (null == reviewTaskExist)
        {
          this.reviewTaskHash.put(reviewTaskNew.getId(), reviewTaskNew);
        }
        else
        {
          ret.set(i, reviewTaskExist);
        }
      }

      this.reviewTaskListOfDirtyFromUser.put(userId, ret);
    }

    return ret;
  }

  private List<ReviewTask> getReviewTaskListByTaskId(long taskId)
  {
    List<ReviewTask> ret = this.reviewTaskListOfTask.get(taskId);
    if (null == ret)
    {
      // Uses the same reconciliation as the dirty list, keyed by local task id. setTask and delete
      // change the returned list directly, so those edits land in the cached list.
      ret = ReviewTaskTable.from(this.getContext()).findReviewTaskByTaskId(taskId);

      for (int i = 0; i < ret.size(); i++)
      {
        ReviewTask reviewTaskNew = ret.get(i);
        ReviewTask reviewTaskExist = this.reviewTaskHash.get(reviewTaskNew.getId());

        if (null == reviewTaskExist)
        {
          this.reviewTaskHash.put(reviewTaskNew.getId(), reviewTaskNew);
        }
        else
        {
          ret.set(i, reviewTaskExist);
        }
      }

      this.reviewTaskListOfTask.put(taskId, ret);
    }

    return ret;
  }

  // TODO: Transaction
  public synchronized void update(ReviewTask reviewTask)
  {
    if ((null != reviewTask) && (0 < reviewTask.getId()))
    {
      // Writes the row first, then the server-id index, then the dirty list. A flag of 1 moves the
      // review task to the end of the list without a second entry; any other value removes it.
      ReviewTaskTable.from(this.getContext()).update(reviewTask);

      if (-1L != reviewTask.getServerId())
        this.reviewTaskHashByServerId.put(reviewTask.getServerId(), reviewTask);

      if (1 == reviewTask.getDirtyFlag())
      {
        this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).remove(reviewTask);
        this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).add(reviewTask);
      }
      else
      {
        this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).remove(reviewTask);
      }

    } // end if
  }

  public synchronized void setTask(ReviewTask reviewTask, Task task)
  {
    // Detaches the review task from the old task's list before attaching it, loading that list if
    // it is not yet cached.
    Task oldTask = reviewTask.getTask();
    if (null != oldTask)
    {
      this.getReviewTaskListByTaskId(oldTask.getId()).remove(reviewTask);
    }

    if ((null != task) && (0 < task.getId()))
    {
      reviewTask.setTaskId(task.getId());
      reviewTask.setServerTaskId(task.getServerId());
      this.getReviewTaskListByTaskId(task.getId()).add(reviewTask);

      if (1 == reviewTask.getDirtyFlag())
      {
        this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).remove(reviewTask);
        this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).add(reviewTask);
      }
      else
      {
        this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).remove(reviewTask);
      }

    }
    else
    {
      // With a null task or one without a positive id, only taskId becomes -1 and the dirty list
      // is untouched; the row is written in every case.
      reviewTask.setTaskId(-1L);
    }

    ReviewTaskTable.from(this.getContext()).update(reviewTask);
  }

  public synchronized void delete(ReviewTask reviewTask)
  {
    if ((null != reviewTask) && (0 < reviewTask.getId()))
    {
      // This is a soft delete: the object leaves the id map, the server-id map and its task's
      // list.
      this.reviewTaskHash.delete(reviewTask.getId());
      this.reviewTaskHashByServerId.delete(reviewTask.getServerId());
      this.getReviewTaskListByTaskId(reviewTask.getTaskId()).remove(reviewTask);

      // It is still marked archived and dirty and moved to the end of the user's dirty list, so
      // that list keeps holding it.
      reviewTask.setArchived(true);
      reviewTask.setDirtyFlag(1);

      this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).remove(reviewTask);
      this.getReviewTaskListOfDirtyFromUser(reviewTask.getUserId()).add(reviewTask);

      // updatedAt is refreshed before ReviewTaskTable.delete receives the object.
      reviewTask.setUpdatedAt(DateUtil.getTimestamp());
      ReviewTaskTable.from(this.getContext()).delete(reviewTask);

    }
  }

  /**
   * The static lock is on the class, separate from the instance lock the other methods take.
   */
  public static synchronized ReviewTaskDAO getInstance()
  {
    if (null == instance)
    {
      instance = new ReviewTaskDAO();
    }

    return instance;
  }

} // end ReviewTaskDAO
