/*
 * Caches Task objects over TaskTable and DirtyData in several indexes: by local id, by server id,
 * per category, and as per-user dirty lists. Each category is split into a not-archived list and
 * an archived list. Loaders fill these maps on a miss and substitute instances already in
 * taskHash, so the lists and maps share one object per id. update and setCategory set the dirty
 * flag, write the row, then move the task between the category lists and the dirty list. delete
 * archives the task and keeps it dirty. Public methods synchronize on the getInstance singleton.
 */
package com.ixmero.application.model.task.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;
import android.util.SparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.task.TaskTable;
import com.ixmero.application.model.category.Category;
import com.ixmero.application.model.task.Task;

import java.util.ArrayList;
import java.util.List;

public class TaskDAO extends DataAccessObject<Task>
{
  private LongSparseArray<Task> taskHash;
  private LongSparseArray<Task> taskHashByServerId;
  private LongSparseArray<SparseArray<List<Task>>> taskListOfCategory;
  private LongSparseArray<List<Task>> taskListOfDirtyFromUser;

  private static TaskDAO instance;

  private TaskDAO()
  {
    super();

    this.taskHash = new LongSparseArray<Task>();
    this.taskHashByServerId = new LongSparseArray<Task>();
    this.taskListOfCategory = new LongSparseArray<SparseArray<List<Task>>>();
    this.taskListOfDirtyFromUser = new LongSparseArray<List<Task>>();
  }

  /**
   * Like the other methods this one is synchronized, so it waits while a locked method is in
   * progress.
   */
  public synchronized void clearMemoryCache()
  {
    // Objects already handed out stay valid, but later reads load new instances, so two objects
    // can exist for one id after this.
    this.taskHash.clear();
    this.taskHashByServerId.clear();
    this.taskListOfCategory.clear();
    this.taskListOfDirtyFromUser.clear();
  }

  public synchronized void insert(Task task)
  {
    if (null != task)
    {
      Uri uri = TaskTable.from(this.getContext()).insert(task);
      long id = ContentUris.parseId(uri);
      // The id is set and cached only when the URI ends in a positive id.
      if (0 < id)
      {
        task.setId(id);
        this.taskHash.put(id, task);

        // Tasks with an assigned server id also go into taskHashByServerId, replacing any task
        // held under that server id.
        if (-1L != task.getServerId())
        {
          long serverId = task.getServerId();
          this.taskHashByServerId.remove(serverId);
          this.taskHashByServerId.put(serverId, task);
        }
      }
    }
  }

  public synchronized Task find(long id)
  {
    Task ret = this.taskHash.get(id);
    // Only positive ids reach the table; a loaded task is also indexed by server id, and a missing
    // row is not cached.
    if ((null == ret) && (0 < id))
    {
      ret = TaskTable.from(this.getContext()).find(id);
      if (null != ret)
      {
        this.taskHash.put(id, ret);

        // Server Id 관리용 HashMap 처리
        if (-1L != ret.getServerId())
        {
          long serverId = ret.getServerId();
          this.taskHashByServerId.remove(serverId);
          this.taskHashByServerId.put(serverId, ret);
        }
      }
    }

    return ret;
  }

  public synchronized List<Task> findAllNoArchivedOfCategory(long categoryId)
  {
    // Returns the cached list itself, so changes made by the caller alter what later calls see.
    return this.getTaskHashByArchivedOfCategory(categoryId).get(0);
  }

  // key 0: not archived, key 1: archived
  private SparseArray<List<Task>> getTaskHashByArchivedOfCategory(long id)
  {
    SparseArray<List<Task>> ret = this.taskListOfCategory.get(id);
    if (null == ret)
    {
      // On first use for a category, every task is loaded, swapped for the taskHash instance when
      // one exists, and split by isArchived. For example, three tasks with one archived give two
      // under key 0 and one under key 1. Both keys are stored, so later get(0) and get(1) return
      // lists.
      ret = new SparseArray<List<Task>>();
      List<Task> tasks = TaskTable.from(this.getContext()).findTaskListOfCategory(id);

      List<Task> nArchived = ret.get(0);
      if (null == nArchived)
      {
        nArchived = new ArrayList<Task>();
      }

      List<Task> archived = ret.get(1);
      if (null == archived)
      {
        archived = new ArrayList<Task>();
      }

      for (Task other : tasks)
      {
        Task task = this.taskHash.get(other.getId());
        if (null == task)
        {
          this.taskHash.put(other.getId(), other);
          task = other;
        }

        if (task.isArchived())
          archived.add(task);
        else
          nArchived.add(task);
      }

      ret.put(0, nArchived);
      ret.put(1, archived);

      this.taskListOfCategory.put(id, ret);
    }

    return ret;
  }

  private List<Task> getTaskListOfDirtyFromUser(long userId)
  {
    List<Task> ret = this.taskListOfDirtyFromUser.get(userId);
    if (null == ret)
    {
      // Loaded once per user and reconciled with taskHash, then kept and changed in place by
      // setDirtyCatche and delete.
      ret = DirtyData.from(this.getContext()).findTaskListOfDirtyFromUser(userId);

      for (int i = 0; i < ret.size(); i++)
      {
        Task taskNew = ret.get(i);
        Task taskExist = this.taskHash.get(taskNew.getId());

        if (null == taskExist)
        {
          this.taskHash.put(taskNew.getId(), taskNew);
        }
        else
        {
          ret.set(i, taskExist);
        }
      }

      this.taskListOfDirtyFromUser.put(userId, ret);
    }

    return ret;
  }

  public  synchronized void update(Task task) {
    // Callers that pass no flag mark the task dirty.
    this.update(task, true);
  }
  public synchronized void update(Task task, boolean isDirty)
  {
    if ((null != task) && (0 < task.getId()))
    {
      // The flag is set before the write so the stored row carries it.
      task.setDirtyFlag(isDirty);
      TaskTable.from(this.getContext()).update(task);

      // Server Id 관리용 HashMap 처리
      if (-1L != task.getServerId())
      {
        long serverId = task.getServerId();
        this.taskHashByServerId.remove(serverId);
        this.taskHashByServerId.put(serverId, task);
      }

      // Dirty 조건처리
      setDirtyCatche(task);

      // Archived 변경된 경우, 조건처리
      if (task.isArchived())
      {
        // An archived task is dropped from taskHash, so the next find reloads it from the table,
        // and it moves from the category's key 0 list to key 1. Otherwise it moves back to key 0,
        // and the contains checks keep it from being listed twice.
        this.taskHash.remove(task.getId());
        this.getTaskHashByArchivedOfCategory(task.getCategoryId())
            .get(0)
            .remove(task);
        // The task is added to the archived list only if it is not already there.
        List<Task> archived = this.getTaskHashByArchivedOfCategory(task.getCategoryId()).get(1);
        if (!archived.contains(task))
          archived.add(task);
      }
      else
      {
        this.getTaskHashByArchivedOfCategory(task.getCategoryId()).get(1).remove(task);
        List<Task> nArchived = this.getTaskHashByArchivedOfCategory(task.getCategoryId()).get(0);
        if (!nArchived.contains(task))
          nArchived.add(task);
      }

    } // end if
  }

  private void setDirtyCatche(Task task) {
    // A dirty task is added once and a clean one is removed, so the user's list follows the
    // current flag.
    List<Task> currentTaskList = this.getTaskListOfDirtyFromUser(task.getUserId());
    if (task.isDirty()) {
      if (!currentTaskList.contains(task)) {
        currentTaskList.add(task);
      }
    } else {
      currentTaskList.remove(task);
    }
  }

  public synchronized void setCategory(Task task, Category category) {
    setCategory(task, category, true);
  }

  public synchronized void setCategory(Task task, Category category, boolean isDirty)
  {
    // The old list is chosen with isArchivedByInt, so it is the one the task was filed under (0 or
    // 1).
    Category oldCategory = task.getCategory();
    if (null != oldCategory)
    {
      this.getTaskHashByArchivedOfCategory(oldCategory.getId()).get(task.isArchivedByInt()).remove(task);
    }

    if ((null != category) && (0 < category.getId()))
    {
      long categoryId = category.getId();
      task.setCategoryId(categoryId);
      task.setServerCategoryId(category.getServerId());
      this.getTaskHashByArchivedOfCategory(categoryId).get(task.isArchivedByInt()).add(task);

      task.setDirtyFlag(isDirty);
      setDirtyCatche(task);
    }
    else
    {
      // A null category or one without a positive id sets categoryId to -1 and leaves the dirty
      // flag and list as they were; the row is written either way.
      task.setCategoryId(-1L);
    }

    TaskTable.from(this.getContext()).update(task);
  }

  public synchronized void delete(Task task)
  {
    if ((null != task) && (0 < task.getId()))
    {
      // This is a soft delete: the task leaves the id and server-id maps and moves from its
      // category's key 0 list to key 1.
      this.taskHash.delete(task.getId());
      this.taskHashByServerId.delete(task.getServerId());
      List<Task> list;
      list = this.getTaskHashByArchivedOfCategory(task.getCategoryId()).get(0);
      if (null != list)
        list.remove(task);

      list = this.getTaskHashByArchivedOfCategory(task.getCategoryId()).get(1);
      if (null != list && !list.contains(task))
        list.add(task);

      // The task is then marked archived and dirty and moved to the end of the user's dirty list
      // before TaskTable.delete receives it.
      task.setArchived(true);
      task.setDirtyFlag(1);

      this.getTaskListOfDirtyFromUser(task.getUserId()).remove(task);
      this.getTaskListOfDirtyFromUser(task.getUserId()).add(task);

      TaskTable.from(this.getContext()).delete(task);
    }
  }

  /**
   * Lazily creates the one shared instance; the static lock is on the class, not on the instance.
   */
  public static synchronized TaskDAO getInstance()
  {
    if (null == instance)
    {
      instance = new TaskDAO();
    }

    return instance;
  }

} // end TaskDAO
