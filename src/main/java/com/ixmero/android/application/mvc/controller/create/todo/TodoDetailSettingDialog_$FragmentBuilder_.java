package com.ixmero.android.application.mvc.controller.create.todo;

import com.ixmero.android.application.database.realm.entity.ixmero.Task;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Fluent builder for the detail dialog's arguments; any value not set keeps the field default when
 * the fragment is created.
 */
public class TodoDetailSettingDialog_$FragmentBuilder_
    extends FragmentBuilder<TodoDetailSettingDialog_$FragmentBuilder_, TodoDetailSettingDialog>
{


    @Override
    public TodoDetailSettingDialog build() {
        TodoDetailSettingDialog_ fragment_ = new TodoDetailSettingDialog_();
        // The Bundle is attached before the fragment is returned, so onCreate can read the
        // arguments.
        fragment_.setArguments(args);
        return fragment_;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ notiMinute(int notiMinute) {
        args.putInt(TodoDetailSettingDialog_.NOTI_MINUTE_ARG, notiMinute);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ notiMode(boolean notiMode) {
        args.putBoolean(TodoDetailSettingDialog_.NOTI_MODE_ARG, notiMode);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ repeatType(Task.RepeatType repeatType) {
        // Stored as a serializable extra, and read back with a cast to Task.RepeatType.
        args.putSerializable(TodoDetailSettingDialog_.REPEAT_TYPE_ARG, repeatType);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ notiDate(int notiDate) {
        args.putInt(TodoDetailSettingDialog_.NOTI_DATE_ARG, notiDate);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ startDate(int startDate) {
        // startDate is the lower bound for the end date chosen in the picker; it uses the same
        // yyyyMMdd integer form.
        args.putInt(TodoDetailSettingDialog_.START_DATE_ARG, startDate);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ notiHourOfDay(int notiHourOfDay) {
        args.putInt(TodoDetailSettingDialog_.NOTI_HOUR_OF_DAY_ARG, notiHourOfDay);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ repeatDay(int repeatDay) {
        args.putInt(TodoDetailSettingDialog_.REPEAT_DAY_ARG, repeatDay);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ week(int[] week) {
        args.putIntArray(TodoDetailSettingDialog_.WEEK_ARG, week);
        return this;
    }

    public TodoDetailSettingDialog_$FragmentBuilder_ endDate(int endDate) {
        // 0 means no end date; otherwise a yyyyMMdd integer.
        args.putInt(TodoDetailSettingDialog_.END_DATE_ARG, endDate);
        return this;
    }
}
