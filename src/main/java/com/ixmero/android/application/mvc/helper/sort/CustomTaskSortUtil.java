/*
 * Turns a task list into sort-list row data that carries each task's id and name, and returns a
 * copy of a task list with the completed tasks dropped. Neither method changes the list passed in.
 */
package com.ixmero.android.application.mvc.helper.sort;

import com.ixmero.android.application.entity.realm.model.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * 정렬 목록에 사용되는 리스트 아이템 Data List를 만들고
 * 완료된 태스크를 걸러주는 유틸 클래스입니다
 */
public class CustomTaskSortUtil {
    public CustomTaskSortUtil() {
    }

    public List<UserSortListItemData> makeUserSortListItemDataList(List<Task> tasks) {
        ArrayList<UserSortListItemData> userSortListItemDatas = new ArrayList<>();
        for (Task t : tasks) {
            UserSortListItemData userSortListItemData = new UserSortListItemData(t.getId(), t.getName());
            userSortListItemDatas.add(userSortListItemData);
        }
        return userSortListItemDatas;
    }

    public List<Task> removeCompleteTask(List<Task> tasks) {
        List<Task> processedTasks = new ArrayList<Task>();
        // The loop walks the original list and removes from the copy, which avoids a
        // ConcurrentModificationException. Each remove(t) drops one equal element, so a task
        // listed twice is removed twice.
        processedTasks.addAll(tasks);
        for (Task t : tasks) {
            if (t.getCompleted()) {
                processedTasks.remove(t);
            }
        }
        return processedTasks;
    }
}
