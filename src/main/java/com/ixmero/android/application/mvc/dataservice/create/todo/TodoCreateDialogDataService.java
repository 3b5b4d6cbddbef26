/*
 * Backs the to-do create/edit dialog by moving data between stored Task entities, the dialog's
 * TaskData and the TaskJson payloads sent to the server. A typical path is: loadTaskData fills the
 * dialog when editing, checkValidation gates the input, makeTaskJson or getEditTaskJson builds the
 * payload, and completeTaskCreation runs once a created Task exists. Week-repeat payloads scale
 * each selected weekday by the task's daily target through multipleWeek. Every Realm query uses
 * the instance the caller passes in, and the injected Context serves string resources,
 * preferences, account lookup and notification scheduling.
 */
package com.ixmero.android.application.mvc.dataservice.create.todo;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Category;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.database.realm.entity.ixmero.TaskDate;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.database.realm.entity.ixmero.Week;
import com.ixmero.android.application.mvc.helper.create.todo.CategorySpinnerAdapter;
import com.ixmero.android.application.mvc.helper.create.todo.TaskData;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.server.json.model.TaskDateJson;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.server.json.model.WeekJson;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TodoCreateDialogDataService {
    @RootContext
    Context context;

    /**
     * taskId must match an existing task that has a current task date, because findFirst returns
     * null otherwise and the first dereference fails. The category id is copied only when a
     * category is set, and the week only when the current date has one; otherwise the TaskData
     * defaults stay.
     */
    public TaskData loadTaskData(Realm realm,long taskId) {
        Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();

        TaskData taskData = new TaskData();

        if (task.getCategory() != null)
            taskData.setCategoryId(task.getCategory().getId());
        taskData.setTaskId(taskId);
        taskData.setName(task.getName());
        taskData.setType(task.getType());
        taskData.setAmount(task.getAmount());
        taskData.setTimeSecond(task.getTimeSecond());
        taskData.setUnit(task.getUnit());

        taskData.setStartDate(task.getCurrentTaskDate().getStartDate());
        taskData.setEndDate(task.getCurrentTaskDate().getEndDate());

        taskData.setRepeatType(task.getRepeatTypeClass());
        taskData.setRepeatDay(task.getRepeatDay());
        if (task.getCurrentTaskDate().getWeek() != null)
            taskData.setWeek(task.getCurrentTaskDate().getWeek().getAsArray());

        taskData.setNotiMode(task.isNotificationMode());
        taskData.setNotiHourOfDay(task.getNotiHourOfDay());
        taskData.setNotiMinute(task.getNotiMinute());
        return taskData;
    }

    /**
     * Index 0 is Sunday through index 6 Saturday, and the array needs at least seven entries. Any
     * positive value counts as selected, not just 1. The captions are joined without separators,
     * so {1,0,1,0,0,0,0} yields the Sunday caption directly followed by the Tuesday caption.
     */
    public String getDailyWeekTimeString(int[] week) {
        StringBuilder stringBuilder = new StringBuilder();

        if (week[0] > 0)
            stringBuilder.append(context.getString(R.string.sunday_caption));

        if (week[1] > 0)
            stringBuilder.append(context.getString(R.string.monday_caption));

        if (week[2] > 0)
            stringBuilder.append(context.getString(R.string.tuesday_caption));

        if (week[3] > 0)
            stringBuilder.append(context.getString(R.string.wednesday_caption));

        if (week[4] > 0)
            stringBuilder.append(context.getString(R.string.thursday_caption));

        if (week[5] > 0)
            stringBuilder.append(context.getString(R.string.friday_caption));

        if (week[6] > 0)
            stringBuilder.append(context.getString(R.string.saturday_caption));

        return stringBuilder.toString();
    }

    public void checkValidation(TaskData taskData) throws NameError.Empty,
            TimeError.ZeroTime,
            AmountError.ZeroDailyAmount,
            UnitError.Empty,
            DateError.IllegalEndDate {
        // The name is checked first, so an empty name is reported even when other fields are also
        // invalid. CHECK tasks get no further checks.
        if (TextUtils.isEmpty(taskData.getName()))
            throw new NameError.Empty();

        if (Task.Type.TIME == taskData.getType()) {
            if(0 >= taskData.getTimeSecond())
                throw new TimeError.ZeroTime();
        } else if (Task.Type.DAILY == taskData.getType()) {
            if(0 >= taskData.getAmount())
                throw new AmountError.ZeroDailyAmount();

            if(TextUtils.isEmpty(taskData.getUnit()))
                throw new UnitError.Empty();
        }
    }

    /**
     * The category lookup ignores the archived flag. An id of -1, or one with no match, leaves
     * serverCategoryId at its default.
     */
    public TaskJson makeTaskJson(TaskData taskData,Realm realm) {
        TaskJson taskJson = new TaskJson();

        if(-1 != taskData.getCategoryId()) {
            Category category = realm.where(Category.class)
                    .equalTo("id", taskData.getCategoryId()).findFirst();

            if(null != category)
                taskJson.serverCategoryId = category.getServerId();
        }

        taskJson.name = taskData.getName();
        taskJson.taskType = taskData.getType().value();

        // timeSecond and amount must be set on taskJson before the week block below, which reads
        // them from taskJson. Reordering would scale the week by default values.
        if(Task.Type.TIME == taskData.getType()) {
            taskJson.timeSecond = taskData.getTimeSecond();
        } else if(Task.Type.DAILY == taskData.getType()) {
            taskJson.amount = taskData.getAmount();
            taskJson.unit = taskData.getUnit();
        }

        TaskDateJson taskDateJson = new TaskDateJson();
        taskDateJson.startDate = taskData.getStartDate();

        // An end date of 0 or less is left unset, meaning the task has no end.
        if (taskData.getEndDate() > 0)
            taskDateJson.endDate = taskData.getEndDate();

        taskJson.repeatType = taskData.getRepeatType().value();
        // Under WEEK repeat, CHECK tasks send the raw day flags. TIME tasks multiply each flag by
        // whole minutes, so 5400 seconds gives 90 and {0,1,1,0,0,0,0} becomes {0,90,90,0,0,0,0},
        // while under 60 seconds gives all zeros. DAILY tasks multiply by the amount. Repeat types
        // other than WEEK and DAY set neither a week nor repeatDay.
        if (Task.RepeatType.WEEK == taskData.getRepeatType()) {
            taskDateJson.weekAttrs = new WeekJson();
            if(Task.Type.CHECK == taskData.getType()) {
                taskDateJson.weekAttrs.setWeek(taskData.getWeek());
            } else if(Task.Type.TIME == taskData.getType()) {
                taskDateJson.weekAttrs.setWeek(multipleWeek(taskData.getWeek(),
                        taskJson.timeSecond / 60));
            } else if(Task.Type.DAILY == taskData.getType()) {
                taskDateJson.weekAttrs.setWeek(multipleWeek(taskData.getWeek(),
                        taskJson.amount));
            }
        } else if (Task.RepeatType.DAY == taskData.getRepeatType()) {
            taskJson.repeatDay = taskData.getRepeatDay();
        }

        taskJson.taskDatesAttrs = new ArrayList<>();
        taskJson.taskDatesAttrs.add(taskDateJson);

        // The notification date and time are taken already prepared from TaskData, unlike
        // getEditTaskJson, which builds the time from hour and minute.
        taskJson.notificationMode = taskData.isNotiMode();
        taskJson.notificationDate = taskData.getNotiDate();
        taskJson.notificationTime = taskData.getNotiTime();
        return taskJson;
    }

    /**
     * Returns a new array and leaves the input untouched, for example {1,0,1} with 3 gives
     * {3,0,3}. Products are not checked for int overflow.
     */
    private int[] multipleWeek(int[] week,int multiple) {
        int[] newWeek = new int[week.length];
        for(int i=0;i<week.length;i++) {
            newWeek[i] = week[i] * multiple;
        }
        return newWeek;
    }

    /**
     * Expects the persisted Task after creation. For DAILY tasks the day span between the current
     * start and end dates is saved to preferences through DateUtil. A notification is only
     * registered, never unregistered, and a non-empty unit is added to the stored unit list.
     */
    public void completeTaskCreation(Task task) {
        if(Task.Type.DAILY == task.getType()) {
            int dayCountOfTask = DateUtil.getDiffDayCount(
                    task.getCurrentTaskDate().getStartDate(),
                    task.getCurrentTaskDate().getEndDate());
            IxmeroPreference.getInstance().setDayCountOfLastCreatedTask(context,
                    dayCountOfTask);
        }

        if(task.isNotificationMode())
            TaskNotificationSchedulingService.Companion.enqueueRegisterNotification(context,
                    task.getId(),
                    task.getNotificationTime());

        if(!TextUtils.isEmpty(task.getUnit()))
            IxmeroPreference.getInstance().addUnit(context,task.getUnit());
    }

    /**
     * The stored task is loaded by the TaskData id to reuse its server id, its current date's
     * server id and its week's server id. The task must exist and have a current date.
     */
    public TaskJson getEditTaskJson(Realm realm,TaskData taskData,Category category) {
        Task task = realm.where(Task.class)
                .equalTo("id", taskData.getTaskId()).findFirst();
        TaskDate taskDate = task.getCurrentTaskDate();
        Week week = task.getCurrentTaskDate().getWeek();

        TaskJson taskJson = new TaskJson();
        // Unlike makeTaskJson, this sends timeSecond, unit, repeatType and repeatDay whatever the
        // task type. amount is sent only when positive, and a null category becomes -1.
        taskJson.serverId = task.getServerId();

        // 카테고리표시
        if(null != category)
            taskJson.serverCategoryId = category.getServerId();
        else
            taskJson.serverCategoryId = -1L;

        // 할일명
        taskJson.name = taskData.getName();

        // 진행량
        if(taskData.getAmount() > 0)
            taskJson.amount = taskData.getAmount();

        // 시간
        taskJson.timeSecond = taskData.getTimeSecond();

        // 단위명
        taskJson.unit = taskData.getUnit();

        // 반복방식
        taskJson.repeatType = taskData.getRepeatType().value();

        // 반복주기
        taskJson.repeatDay = taskData.getRepeatDay();

        // 알림여부
        taskJson.notificationMode = taskData.isNotiMode();

        // 날짜알림

        taskJson.notificationDate = taskData.getNotiDate();

        // 시간알림
        taskJson.notificationTime = String.format("%02d:%02d",
                taskData.getNotiHourOfDay(),
                taskData.getNotiMinute());

        // 기간
        TaskDateJson taskDateJson = new TaskDateJson();
        taskDateJson.serverId = task.getCurrentTaskDate().getServerId();
        taskDateJson.startDate = taskData.getStartDate();
        // The end date is copied even when it is 0, whereas makeTaskJson omits a non-positive end
        // date.
        taskDateJson.endDate = taskData.getEndDate();

        // A week object is always attached, even for non-week repeats, so it can carry the
        // existing week's server id. Its day values are filled only under WEEK repeat.
        taskDateJson.weekAttrs = new WeekJson();
        if(null != week)
            taskDateJson.weekAttrs.serverId = week.getServerId();

        if(Task.RepeatType.WEEK == taskData.getRepeatType()) {
            if(Task.Type.CHECK == taskData.getType()) {
                taskDateJson.weekAttrs.setWeek(taskData.getWeek());
            } else if(Task.Type.TIME == taskData.getType()) {
                taskDateJson.weekAttrs.setWeek(multipleWeek(taskData.getWeek(),
                        taskJson.timeSecond / 60));
            } else if(Task.Type.DAILY == taskData.getType()) {
                taskDateJson.weekAttrs.setWeek(multipleWeek(taskData.getWeek(),
                        taskJson.amount));
            }
        }

        taskJson.taskDatesAttrs = new ArrayList<>();
        taskJson.taskDatesAttrs.add(taskDateJson);
        return taskJson;
    }

    /**
     * This takes a Category from a different package than the Realm entities it compares against.
     * The current user is found by the account email and must exist. Among that user's
     * non-archived categories, a case-sensitive name match counts only when the ids differ, so
     * keeping a category's own name is not reported as a duplicate.
     */
    public boolean isExistAlready(Realm realm,com.ixmero.android.application.entity.realm.model.Category category) {
        User user = realm.where(User.class).equalTo(User.EMAIL, AccountHelper.from(context).getEmail()).findFirst();
        RealmResults<Category> categories = user.getNoArchivedCategories();

        long categoryId = category.getId();
        for(final Category item: categories) {
            if(categoryId != item.getId())
                if(category.getName().equals(item.getName()))
                    return true;
        }
        return false;
    }

    /**
     * Linear scan over the adapter's list, returning the first index with a matching id, or -1
     * when the id is absent or the list is empty.
     */
    public int getCategoryPosition(CategorySpinnerAdapter adapter,long selectedCateogryId) {
        List<Category> categories = adapter.getCategoryList();
        for(int i=0;i<categories.size();i++) {
            if(selectedCateogryId == categories.get(i).getId())
                return i;
        }
        return  -1;
    }
}
