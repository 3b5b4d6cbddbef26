/*
 * Prepares data for the main screen: category spinner entries, task lists, TaskItemData rows, an
 * image lookup and a summary string. The task methods can be chained. The user's non-archived
 * tasks are copied into a new list, sorted, filtered by category and then by state, and finally
 * turned into rows together with the expired tasks split off. filterByCategory and
 * filterByTaskState change the list passed in rather than returning a filtered copy, so callers
 * must pass a list they own. The context field is set by MainActivityDataService_ and is used by
 * every method that reads resources or images.
 */
package com.ixmero.android.application.mvc.dataservice.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.main.TaskItemData;
import com.ixmero.android.application.mvc.helper.main.ToolbarSpinnerAdapter;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivityDataService {

    Context context;
    CachingNeededImages cachingImages;

    /**
     * Builds the spinner entries: a leading total entry, followed by one entry per non-archived
     * category in name order.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public List<ToolbarSpinnerAdapter.Data> getCategoryList(User user) {

        /** #########################################################################################
         *  총 과목 리스트를 얻어서 ToolbarSpinnerAdapter.Data 를 순서대로 add 해서 리턴해준다.
         */
        RealmResults<Category> categorys = user.getNoArchivedCategorys();
        categorys.sort(Category._name);

        List<ToolbarSpinnerAdapter.Data> categoryList = new ArrayList<>();

        // The total entry is a Category built only for display. Its id is whatever a new Category
        // holds by default.
        Category defaultCategory = new Category();

        defaultCategory.setName(context.getString(R.string.label_total));

        // On API levels above M this uses Context.getColor, and otherwise Resources.getColor. Both
        // branches read the same color resource.
        if (Build.VERSION_CODES.M < Build.VERSION.SDK_INT) {
            defaultCategory.setColor(context.getColor(R.color.ixmero_green));
        } else {
            defaultCategory.setColor(context.getResources().getColor(R.color.ixmero_green));
        }

        categoryList.add(getDataFromCategory(defaultCategory));

        for (Category category : categorys) {
            categoryList.add(getDataFromCategory(category));
        }

        return categoryList;
    }

    /**
     * Copies the category's id, view color and view name (resolved through the context) into a new
     * spinner Data object.
     */
    private ToolbarSpinnerAdapter.Data getDataFromCategory(Category category) {
        ToolbarSpinnerAdapter.Data data = new ToolbarSpinnerAdapter.Data();

        data.setCategoryId(category.getId());
        data.setColor((int) category.getViewColor());
        data.setName(category.getViewName(context));

        return data;
    }



    /**
     * Returns a new list, which is empty for a null user. Callers can change it without affecting
     * the user's Realm results.
     */
    public List<Task> getNoArchivedTaskList(User user) {
        List<Task> allTaskList = new ArrayList<>();

        if(null != user){
            allTaskList.addAll(user.getNoArchivedTasks());
        }

        return allTaskList;
    }

    /**
     * Selects tasks whose state is Completed but whose completed flag is still false. The input
     * list is only read, not changed.
     */
    public List<Task> getCompletableTaskList(List<Task> allTaskList) {
        List<Task> completableTaskList = new ArrayList<>();
        for (Task task : allTaskList) {
            if(!task.getCompleted() && TaskState.Completed == task.getState()){
                completableTaskList.add(task);
            }
        }

        return completableTaskList;
    }

    public List<Task> sort(List<Task> allTaskList, TaskSortOption sortOption) {
        return Task.Companion.sort(allTaskList, sortOption);
    }

    /**
     * Removes, in place, every task whose category is null or has a different id. A categoryId of
     * -1 leaves the list untouched. For example, with id 7, tasks in categories 7, 3 and none
     * leave only the first task.
     */
    public void filterByCategory(List<Task> sortedAllTaskList, long categoryId) {
        if(-1 != categoryId){
            List<Task> tempTaskList = new ArrayList<Task>();
            // Loops over a copy because removing from the list being iterated would throw
            // ConcurrentModificationException.
            tempTaskList.addAll(sortedAllTaskList);

            for (Task task : tempTaskList) {
                Category category = task.getCategory();
                if(null != category && categoryId == category.getId()){
                    // pass
                } else {
                    sortedAllTaskList.remove(task);
                }
            }
        }
    }

    /**
     * Edits the given list in place and returns the expired tasks it removed. The completed check
     * comes first, so a task that is both completed and expired is dropped, not moved. For
     * example, with isTodayTaskList true, the tasks [completed, Expired, OffDay, one in any other
     * state] leave only the last task in the list and return [Expired].
     */
    public List<Task> filterByTaskState(List<Task> todayStartedTaskList, boolean isTodayTaskList) {
        List<Task> tempTaskList = new ArrayList<>();
        tempTaskList.addAll(todayStartedTaskList);

        List<Task> expiredTaskList = new ArrayList<>();

        for (Task task : tempTaskList) {
            TaskState state = task.getState();

            if(task.getCompleted()){                                                // remove completed tasks
                todayStartedTaskList.remove(task);
            } else if(TaskState.Expired == state){                                  // move expired tasks
                todayStartedTaskList.remove(task);
                expiredTaskList.add(task);
            } else if(isTodayTaskList
                    && (TaskState.OffDay == state || TaskState.BeforeStarting == state)){ // remove off-day or not-yet-started tasks
                todayStartedTaskList.remove(task);
            }
        }

        return expiredTaskList;
    }

    /**
     * Builds the rows: an optional expired summary row first, then one row per task in
     * todayTaskList order. A null or empty expiredTaskList adds no summary row. todayTaskList must
     * not be null.
     */
    public List<TaskItemData> makeTaskItemDatas(List<Task> todayTaskList, List<Task> expiredTaskList) {
        List<TaskItemData> taskItemDataList = new ArrayList<>();

        if(null != expiredTaskList && 0 < expiredTaskList.size()){
            TaskItemData expiredData = new TaskItemData();

            expiredData.setExpiredItem(true);

            // With 3 expired tasks, the plural string gets the quantity 3, the first task's name
            // and 2, the number of other tasks. With exactly one expired task, the title is just
            // that task's name.
            if(1 < expiredTaskList.size()) {
                expiredData.setExpiredTitle(context.getResources().getQuantityString(
                        R.plurals.format_expired_tasks
                        , expiredTaskList.size()
                        , expiredTaskList.get(0).getName()
                        , expiredTaskList.size() - 1));
            } else if(1 == expiredTaskList.size()) {
                expiredData.setExpiredTitle(expiredTaskList.get(0).getName());
            }

            taskItemDataList.add(expiredData);
        }

        for (Task task : todayTaskList) {
            TaskItemData itemData = new TaskItemData(task);
            taskItemDataList.add(itemData);
        }

        return taskItemDataList;
    }

    /**
     * Uses the same null or empty guard as ImageFileLoadDataService, but calls fetchImageSync with
     * the name as the only argument.
     */
    public File getIamgeFileSync(String imagename) {

        if (TextUtils.isEmpty(imagename)) {
            return null;
        }

        return ImageFetcher.getInstance(context).fetchImageSync(imagename);
    }

    /**
     * With countOfTasks 4, the many format gets the first title and 3, the number of other tasks.
     * A count of 1 or less, including 0, uses the one format with the title alone.
     */
    public String getCompletableTaskString(String firstTaskTitle, int countOfTasks) {

        if(1 >= countOfTasks){
            return context.getString(R.string.format_you_can_convert_to_complete_one, firstTaskTitle);
        } else {
            return context.getString(R.string.format_you_can_convert_to_complete_many, firstTaskTitle, countOfTasks - 1);
        }
    }


}
