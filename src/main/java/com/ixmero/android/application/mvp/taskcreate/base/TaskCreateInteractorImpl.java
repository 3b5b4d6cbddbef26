/*
 * Supplies the model side of task creation. It builds the view dto from a stored task or from
 * remembered notification defaults, checks the dto against name, amount, date and period rules,
 * looks up category colors, and saves the task through the auto-scheduling service. Each method
 * opens its own Realm instance and closes it before returning. After a save, completeTaskCreation
 * stores preferences that later loads reuse, such as the notification time, then triggers a
 * refresh and posts a repeat-type event. onAfterInject must run first to register on the Otto bus
 * and build the services.
 */
package com.ixmero.android.application.mvp.taskcreate.base;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.widget.fadingactionbar.Utils;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.OffDayService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.Week;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.exception.AmountError;
import com.ixmero.android.application.mvc.helper.global.exception.DateError;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.TimeError;
import com.ixmero.android.application.mvc.helper.global.exception.UnitError;
import com.ixmero.android.application.mvp.taskcreate.TaskCreateViewData;
import com.ixmero.android.application.util.EventTracker;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.application.event.ChangeTaskRepeatTypeEvent;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.IxmeroPreference;

import kotlin.Triple;

import io.realm.Realm;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.util.Calendar;

@EBean
public class TaskCreateInteractorImpl implements TaskCreateInteractor {
    private IAutoSchedulingService autoSchedulingService;
    private OffDayService offDayService;
    @RootContext Context context;
    @Bean DailyStatusDataService dailyStatusDataService;
    @Bean EventTracker eventTracker;

    @AfterInject public void onAfterInject() {
        OttoUtil.getInstance().register(this);
        // The services need the injected root context, so they can only be built after injection
        // and not in field initializers.
        autoSchedulingService = new AutoSchedulingService(context);
        offDayService = new OffDayService(context);
    }

    @Override public void loadAndCreateDTO(int taskId, TaskCreatePresenterImpl.LoadTaskListener loadTask) {
        TaskCreateViewData dto = new TaskCreateViewData(30);
        // -1 means creating a new task, so no database lookup is made and only the remembered
        // notification time is applied.
        if(taskId != -1) {
            Realm realm = IxmeroRealm.get().ixmero();
            realm.beginTransaction();
            realm.commitTransaction();
            Task task = realm.where(Task.class).equalTo("id", taskId).findFirst();
            if(task != null) {
                if(task.getCategory() != null){
                    dto.setCategoryId(task.getCategory().getId());
                }
                dto.setServerId(task.getNotNullServerId());
                dto.setTaskId(taskId);
                // Only the first TaskDate is read, so the task is expected to have at least one
                // date entry.
                TaskDate taskDate = task.getTaskDates().first();
                dto.setStartDate(taskDate.getStartDate());
                dto.setEndDate(taskDate.getNotNullEndDate());
                dto.setStartDate(taskDate.getStartDate());
                dto.setEndDate(taskDate.getNotNullEndDate());
                if(taskDate.getWeek() != null) {
                    dto.setWeekServerId(taskDate.getWeek().getNotNullServerId());
                    dto.setWeek(Utils.toInts(taskDate.getWeek().getArray()));
                }
                dto.setRepeatType(task.getRepeatTypeEnum());
                dto.setRepeatDay(task.getNotNullRepeatDay());
                dto.setName(task.getName());
                dto.setTypeIndex(task.getType().getIndex());
                dto.setAmount(task.getNotNullAmount());
                dto.setTimeSecond(task.getNotNullTimeSecond());
                dto.setSupplementDayOfWeek(task.getSupplementDayOfWeek());
                dto.setStartPoint(task.getNotNullStartPoint());
                // The range endpoint is derived and not stored. For example, start point 10 with
                // amount 5 gives endpoint 10 + 5 - 1 = 14.
                dto.setEndpoint(task.getNotNullStartPoint() + task.getNotNullAmount() - 1);
                dto.setUnit(task.getUnit());
                dto.setNotiMode(task.getNotificationMode());
                dto.setNotiHourOfDay(task.getNotiHourOfDay());
                dto.setNotiMinute(task.getNotiMinute());
                dto.setAddDateOnCheckType(true);
                // Counts progress up to the date one day before today, so today's work is not
                // included.
                dto.setDoneAmount(task.getDoneAmountUntil(DateUtil.getIntDateFrom(DateUtil.getTodayDate(), -1)));
            } else {
                int hourOfDay = IxmeroPreference.getInstance().getNotificationHourOfDay(context);
                int minute = IxmeroPreference.getInstance().getNotificationMinute(context);
                // The saved time is applied only when hour and minute are both nonzero; otherwise
                // the dto keeps the notification time it was built with.
                if (hourOfDay != 0 && minute != 0) {
                    dto.setNotiHourOfDay(hourOfDay);
                    dto.setNotiMinute(minute);
                }
            }
            // The Realm is closed only after every field has been copied into the dto, because the
            // managed Task cannot be read once its Realm is closed.
            realm.close();
        } else {
            int hourOfDay = IxmeroPreference.getInstance().getNotificationHourOfDay(context);
            int minute = IxmeroPreference.getInstance().getNotificationMinute(context);
            if (hourOfDay != 0 && minute != 0) {
                dto.setNotiHourOfDay(hourOfDay);
                dto.setNotiMinute(minute);
            }

        }
        loadTask.onSuccess(dto);
    }


    @Override public void isValidTask(TaskCreateViewData dto) throws NameError.Empty,
            UnitError.Empty, AmountError.ZeroDailyAmount, AmountError.InvlidRange,
            AmountError.ZeroRange, AmountError.ZeroTotalAmount, DateError.IllegalEndDate,
            DateError.LongPeriod, DateError.ShortPeriod, TimeError.ZeroTime {

        // Check tasks have their supplement day cleared to -1 before validation, so isValidPeriod
        // skips no day for them.
        if(dto.getTaskType() == TaskType.check) {
            dto.setSupplementDayOfWeek(-1);
        }
        // Rules run in a fixed order: name, amount, end date, then period. The first failure
        // throws and the later checks do not run.
        isValidName(dto.getName());
        isValidAmount(dto);
        isValidEndDate(dto.getStartDate(), dto.getEndDate());
        isValidPeriod(dto);
    }


    public void isValidName(String name)  throws NameError.Empty {
        if(TextUtils.isEmpty(name)) {
            throw new NameError.Empty();
        }
    }

    public void isValidAmount(TaskCreateViewData dto) throws AmountError.InvlidRange,
            AmountError.ZeroRange, AmountError.ZeroDailyAmount, AmountError.ZeroTotalAmount,
            TimeError.ZeroTime {
        TaskType type = dto.getTaskType();
        // Only the rule for the dto's own type runs; a type not listed here passes the amount
        // check.
        if(TaskType.range_by_time == type || TaskType.range_by_amount == type) {
            isValidRangeAmount(dto.getStartPoint(), dto.getEndPoint());
        }else if(TaskType.daily == type) {
            isValidDailyAmount(dto.getAmount());
        }else if(TaskType.time == type) {
            isValidTimeAmount(dto.getTimeSecond());
        }else if(TaskType.total_by_amount == type || TaskType.total_by_time == type) {
            isValidTotalAmount(dto.getAmount());
        }
    }

    private void isValidRangeAmount(int startPoint, int endPoint)
            throws AmountError.ZeroRange, AmountError.InvlidRange {
        // Zero on either end counts as unset and is reported before the order check. For example,
        // 5 to 3 fails as an invalid range, and 0 to 3 fails as a zero range.
        if(startPoint == 0 || endPoint == 0) {throw new AmountError.ZeroRange();}
        if(startPoint > endPoint) {throw new AmountError.InvlidRange();}
    }
    private void isValidTotalAmount(int amount) throws AmountError.ZeroTotalAmount{
        if(amount == 0) {throw new AmountError.ZeroTotalAmount();}
    }
    private void isValidTimeAmount(int timeSecond) throws TimeError.ZeroTime{
        // Negative durations are rejected together with zero.
        if(timeSecond <= 0) {throw new TimeError.ZeroTime();}
    }
    private void isValidDailyAmount(int amount) throws AmountError.ZeroDailyAmount{
        if(amount == 0) {throw new AmountError.ZeroDailyAmount();}
    }
    public void isValidEndDate(int startDate, int endDate) throws DateError.IllegalEndDate
    {
        if(!Task.Companion.isValidEndDate(startDate, endDate)) {
            throw new DateError.IllegalEndDate();
        }
    }

    public void isValidPeriod(TaskCreateViewData dto) throws DateError.LongPeriod, DateError.ShortPeriod {
        int startDate = dto.getStartDate();
        int endDate = dto.getEndDate();
        // Any failure of the shared period rule is reported as a long period.
        if(!Task.Companion.isValidPeriod(startDate, endDate)) {
            throw new DateError.LongPeriod();
        }
        // A to-do type with no end date has an open period, so the short-period count is skipped.
        if(dto.getTaskType().isTodoType() && dto.getEndDate() == 0){
            return;
        } else {
            // The count includes both ends, so a start equal to the end gives 1 day.
            int dayCount = DateUtil.getDiffDayCount(startDate, endDate) + 1;
            // periods shorter than a week must contain at least one scheduled day
            if(7 > dayCount) {
                int numberSeedTotal = 0;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(DateUtil.parseDate(startDate));
                int[] week = dto.getWeek();
                for(int i = 0; i < dayCount; i++) {
                    // The weekday is used as an index into the week array, and the day matching
                    // the supplement day is not counted.
                    int dayOfWeek = DateUtil.judgeDayOfWeek(calendar.getTime()) - 1;
                    if(dayOfWeek != dto.getSupplementDayOfWeek()) {
                        switch (dto.getTaskType()) {
                            case time:
                            case daily://하루
                            case check:
                                // For time, daily and check tasks the week mask counts only when
                                // repeating weekly; otherwise every day adds 1. For example, a
                                // 3-day period whose week entries are all 0 passes for a daily
                                // repeat type but fails for a weekly one.
                                if(dto.getRepeatType() == TaskRepeatType.week) {
                                    numberSeedTotal += week[dayOfWeek];
                                } else {
                                    numberSeedTotal += 1;
                                }
                                break;
                            case total_by_time:
                            case total_by_amount:
                            case range_by_amount:
                            case range_by_time:
                                numberSeedTotal += week[dayOfWeek];
                                break;
                        }
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                // A period of 7 or more days is never tested here; a shorter one needs at least
                // one counted day.
                if(0 >= numberSeedTotal) {
                    throw new DateError.ShortPeriod();
                }
            }
        }
    }


    @Override
    public int getCategoryColorFromDbSync(long id){

        Realm realm = IxmeroRealm.get().ixmero();

        // An id of -1, or a category that is missing or archived, falls back to the dark gray
        // resource color.
        if(-1 != id){
            Category category = realm.where(Category.class).equalTo("id", id).equalTo("archived",  false).findFirst();

            if(null == category){
                realm.close();
                return context.getResources().getColor(R.color.ixmero_new_dark_gray);
            }else{
                // The color is read into a local before the Realm closes, because managed objects
                // cannot be read after closing.
                int color = (int)category.getColor();
                realm.close();
                return color;
            }

        }else{
            realm.close();
            return context.getResources().getColor(R.color.ixmero_new_dark_gray);
        }
    }


    @Override public void syncTaskToServer(TaskCreateViewData data, TaskCreatePresenterImpl.SyncTaskListener sync) {
        Realm realm = IxmeroRealm.get().ixmero();
        // An editable dto updates the existing task; anything else creates a new one. Both paths
        // call the listener before the Realm closes here.
        if(data.isEditable()) {
            syncEditTask(data, realm, sync);
        } else {
            syncCreateTask(data, realm, sync);
        }
        realm.close();
    }

    private void syncCreateTask(TaskCreateViewData data, Realm realm, TaskCreatePresenterImpl.SyncTaskListener sync) {
        try {
            User user = AccountHelper.from(context).getSignedUser(realm);
            Triple<Task, TaskDate, Week> taskDateWeekT = TaskCreateHelperUtil.Companion.getTaskFromViewData(data, realm);
            Task task = autoSchedulingService.create(taskDateWeekT, user, realm);
            completeTaskCreation(task);
            saveDayCountOfTask(data.getStartDate(), data.getEndDate());
            eventTracker.updateTaskNumber(user);
            // isFirstTask is true only when the user has exactly two tasks after this one is
            // created.
            boolean isFirstTask = user.getTasks().size() == 2;
            sync.onSuccessToSyncCreateTaskServer((int) task.getId(), isFirstTask);
        }catch (Exception e) {
            e.printStackTrace();
            sync.onFailToSyncTaskServer(e);
        }
    }

    private void syncEditTask(TaskCreateViewData data, Realm realm, TaskCreatePresenterImpl.SyncTaskListener sync) {
        try {
            Triple<Task, TaskDate, Week> taskDateWeekT = TaskCreateHelperUtil.Companion.getTaskFromViewData(data, realm);

            // Looks up the stored task so the update can target the ids of its existing first
            // TaskDate and Week. The week id is left null when the task has no week.
            Task task = realm.where(Task.class)
                    .equalTo("id", data.getTaskId())
                    .findFirst();

            TaskDate taskDate = task.getTaskDates().first();
            Week week = taskDate.getWeek();
            Long lWeekId = null;
            if(week != null) {
                lWeekId = week.getId();
            }
            Task createdTask = autoSchedulingService.update(
                    taskDateWeekT,
                    new Triple<Long, Long, Long>(
                            (long) data.getTaskId(),
                            taskDate.getId(),
                            lWeekId
                    ),
                    realm
            );

            completeTaskCreation(createdTask);
            sync.onSuccessToSyncEditTaskServer((int) createdTask.getId());
        }catch (Exception e) {
            e.printStackTrace();
            sync.onFailToSyncTaskServer(e);
        }
    }

    public void completeTaskCreation(Task task) {
        // For daily tasks this records the span of the task's first date entry; syncCreateTask
        // then overwrites it using the dto's dates.
        if (TaskType.daily == task.getType()) {
            int dayCountOfLastCreatedTask =
                    DateUtil.getDiffDayCount(task.getTaskDates().first().getStartDate(), task.getTaskDates().first().getNotNullEndDate());
            IxmeroPreference.getInstance().setDayCountOfLastCreatedTask(context, dayCountOfLastCreatedTask);
        }

        // When notifications are on, the task's notification time becomes the default that
        // loadAndCreateDTO offers for the next new task.
        if (task.getNotificationMode()) {
            TaskNotificationSchedulingService.Companion.enqueueRegisterNotification(context, task.getId(), task.getNotificationTime());
            IxmeroPreference.getInstance().setNotificationHourOfDay(context, task.getNotiHourOfDay());
            IxmeroPreference.getInstance().setNotificationMinute(context, task.getNotiMinute());
        }

        if (!TextUtils.isEmpty(task.getUnit())) {
            IxmeroPreference.getInstance().addUnit(context, task.getUnit());
        }
        // Runs after every save path, so other screens are refreshed and repeat-type listeners are
        // notified whether the task was created or edited.
        RefreshHelper.INSTANCE.refresh(this);
        OttoUtil.getInstance().postInMainThread(new ChangeTaskRepeatTypeEvent());
    }

    private void saveDayCountOfTask(int startDate, int endDate) {
        // Unlike isValidPeriod, no 1 is added here, so a start equal to the end stores a count of
        // 0.
        int newTaskDayCount = DateUtil.getDiffDayCount(startDate, endDate);
        IxmeroPreference.getInstance().setDayCountOfLastCreatedTask(context, newTaskDayCount);
    }

}
