/*
 * Keeps one shared in-memory index of Diary objects over the DiaryTable and DirtyData stores: by
 * local id, by day id and as a per-user list of dirty diaries. Reads check the maps first and load
 * on a miss. They then swap loaded rows for instances already in diaryHash, so one id maps to one
 * object across the indexes. Writes go to the table and then move the diary into or out of the
 * user's dirty list according to its flag. Public methods synchronize on the getInstance
 * singleton, and the private loaders are reached only from them.
 */
package com.ixmero.application.model.task.dao;

import android.content.ContentUris;
import android.net.Uri;
import android.support.v4.util.LongSparseArray;

import com.ixnovik.framework.database.DataAccessObject;
import com.ixmero.application.database.model.DirtyData;
import com.ixmero.application.database.model.task.DiaryTable;
import com.ixmero.application.model.task.Day;
import com.ixmero.application.model.task.Diary;
import com.ixmero.application.util.DateUtil;

import java.util.List;

public class DiaryDAO extends DataAccessObject<Diary>
{
  private LongSparseArray<Diary> diaryHash;
  private LongSparseArray<Diary> diaryHashByServerId;
  private LongSparseArray<Diary> diaryOfDay;
  private LongSparseArray<Diary> diaryOfTimeline;
  private LongSparseArray<List<Diary>> diaryListOfDirtyFromUser;

  private static DiaryDAO instance;

  private DiaryDAO()
  {
    super();

    this.diaryHash = new LongSparseArray<Diary>();
    this.diaryHashByServerId = new LongSparseArray<Diary>();
    this.diaryOfDay = new LongSparseArray<Diary>();
    this.diaryOfTimeline = new LongSparseArray<Diary>();
    this.diaryListOfDirtyFromUser = new LongSparseArray<List<Diary>>();
  }

  public synchronized void clearMemoryCache()
  {
    // Objects already handed out stay usable, but later reads load fresh instances, so two objects
    // can exist for one id after this.
    this.diaryHash.clear();
    this.diaryOfDay.clear();
    this.diaryOfTimeline.clear();
    this.diaryListOfDirtyFromUser.clear();

    this.diaryHashByServerId.clear();
  }

  public synchronized void insert(Diary diary)
  {
    if (null != diary)
    {
      // Timestamps are set before the insert so the stored row carries them.
      diary.setCreatedAt(DateUtil.getTimestamp());
      diary.setUpdatedAt(DateUtil.getTimestamp());

      Uri uri = DiaryTable.from(this.getContext()).insert(diary);
      // The diary gets its id and enters diaryHash only when the returned URI ends in a positive
      // id.
      long id = ContentUris.parseId(uri);
      if ((0 < id))
      {
        diary.setId(id);
        this.diaryHash.put(id, diary);
      }
    }
  }

  public synchronized Diary find(long id)
  {
    Diary ret = this.diaryHash.get(id);
    // Ids of 0 or less never reach the table, and a miss that finds no row is not cached, so it
    // queries again next time.
    if ((null == ret) && (0 < id))
    {
      ret = DiaryTable.from(this.getContext()).find(id);
      if (null != ret)
        this.diaryHash.put(id, ret);
    }

    return ret;
  }

  // Day
  public synchronized Diary findDiaryOfDay(long dayId) {
    return this.getDiaryOfDay(dayId);
  }

  private Diary getDiaryOfDay(long dayId)
  {
    Diary ret = this.diaryOfDay.get(dayId);
    if (null == ret)
    {
      ret = DiaryTable.from(this.getContext()).findDiaryOfDay(dayId);
      if (null != ret)
      {
        // If diaryHash already holds this id, the held instance is kept and mapped to the day, so
        // edits made through either lookup reach the same object.
        Diary exitRet = this.diaryHash.get(ret.getId());
        if (null == exitRet)
        {
          this.diaryHash.put(ret.getId(), ret);
        }
        else
        {
          ret = exitRet;
        }

        this.diaryOfDay.put(dayId, ret);
      }
    }

    return ret;
  }

  private List<Diary> getDiaryListOfDirtyFromUser(long userId)
  {
    // Loaded once per user and then changed in place by update and setDay; each loaded entry is
    // replaced by the diaryHash instance when one exists, and cached otherwise.
    List<Diary> ret = this.diaryListOfDirtyFromUser.get(userId);
    if (null == ret)
    {
      ret = DirtyData.from(this.getContext()).findDiaryListOfDirtyFromUser(userId);

      for (int i = 0; i < ret.size(); i++)
      {
        Diary diaryNew = ret.get(i);
        Diary diaryExist = this.diaryHash.get(diaryNew.getId());

        if (null == diaryExist)
        {
          this.diaryHash.put(diaryNew.getId(), diaryNew);
        }
        else
        {
          ret.set(i, diaryExist);
        }
      }

      this.diaryListOfDirtyFromUser.put(userId, ret);
    }

    return ret;
  }

  public synchronized void update(Diary diary)
  {
    if ((null != diary) && (0 < diary.getId()))
    {
      // Writes the row first, then adjusts the dirty list. A flag of 1 removes the first match and
      // appends, so an already listed diary moves to the end rather than appearing twice; any
      // other value only removes it.
      DiaryTable.from(this.getContext()).update(diary);

      if (1 == diary.getDirtyFlag())
      {
        this.getDiaryListOfDirtyFromUser(diary.getUserId()).remove(diary);
        this.getDiaryListOfDirtyFromUser(diary.getUserId()).add(diary);
      }
      else
      {
        this.getDiaryListOfDirtyFromUser(diary.getUserId()).remove(diary);
      }

    } // end if
  }

  public synchronized void setDay(Diary diary, Day day)
  {
    // The old day's mapping is dropped before the new one is set. A null day, or one without a
    // positive id, only sets dayId to -1 and leaves the dirty list alone. The row is written at
    // the end in both cases.
    Day oldDay = diary.getDay();
    if (null != oldDay)
      this.diaryOfDay.remove(oldDay.getId());

    if ((null != day) && (0 < day.getId()))
    {
      diary.setDayId(day.getId());
      diary.setServerDayId(day.getServerId());
      this.diaryOfDay.put(day.getId(), diary);

      if (1 == diary.getDirtyFlag())
      {
        this.getDiaryListOfDirtyFromUser(diary.getUserId()).remove(diary);
        this.getDiaryListOfDirtyFromUser(diary.getUserId()).add(diary);
      }
      else
      {
        this.getDiaryListOfDirtyFromUser(diary.getUserId()).remove(diary);
      }
    }
    else
    {
      diary.setDayId(-1L);
    }

    DiaryTable.from(this.getContext()).update(diary);
  }

  /**
   * Lazily creates the one shared instance; the static lock is on the class, not on the instance.
   */
  public static synchronized DiaryDAO getInstance()
  {
    if (null == instance)
    {
      instance = new DiaryDAO();
    }

    return instance;
  }

} // end DiaryDAO
