/*
 * Builds and drives the dialog for creating or editing a to-do. getDialog inflates the layout
 * through bindViews, which wires each input widget to the Listener, so the listener and edit mode
 * must be set first. User actions go out through Listener callbacks. The controller pushes state
 * back in through setTaskDataToView and the individual setters, which update texts and toggle
 * which rows are visible for the task type. onStart must run after the dialog is shown so it can
 * take over the confirm button, so that confirming calls onSaveNewTask instead of closing the
 * dialog directly.
 */
package com.ixmero.android.application.mvc.view.create.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import androidx.fragment.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.android.application.mvc.helper.create.todo.TaskData;
import com.ixmero.android.application.util.DrawableColorTransformation;
import com.ixmero.android.application.util.TextChangedListener;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class TodoCreateDialogView {

    /**
     * Receives user actions and supplies both spinner adapters. bindViews dereferences it, so it
     * must be set before getDialog.
     */
    Listener listener;
    @RootContext
    Context context;

    private ImageView imageView_category;
    private ImageView imageView_addCategory;
    private ImageView imageView_taskType;
    private ImageView imageView_input;
    private Spinner spinner_category;
    private Spinner spinner_taskType;
    private RelativeLayout relativeLayout_input;
    private TextView textView_amount;
    private TextView textView_timeSecond;
    private TextView textView_endDate;
    private TextView textView_repetition;
    private TextView textView_notificationTime;
    private LinearLayout linearLayout_category;
    private LinearLayout linearLayout_detail;
    private EditText editText_name;

    /**
     * Read once in bindViews to lock the task-type spinner, so changing it after getDialog does
     * not affect a view that is already built.
     */
    private boolean editMode = false;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Cancel keeps the default dismiss behavior. Confirm gets a null handler here that onStart
     * replaces, so closing on confirm is left to the listener.
     */
    public Dialog getDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(bindViews());
        builder.setNegativeButton(R.string.label_cancel, null);
        builder.setPositiveButton(R.string.label_confirm, null);
        return builder.create();
    }

    @SuppressLint("InflateParams")
    private View bindViews() {
        // Inflated without a parent because AlertDialog supplies its own container, which is why
        // the lint warning is suppressed.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_todo_create, null);
        editText_name = (EditText) view.findViewById(R.id.editText_name);
        // Pushes the name to the listener on every reported change. This class has no getter for
        // the name, so the listener is where the typed name ends up.
        editText_name.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(String valueOf) {
                listener.onTaskNameChanged(valueOf);
            }
        });

        linearLayout_category = (LinearLayout) view.findViewById(R.id.linearLayout_category);
        // The category row is shown only when the certification preference reports true. The
        // spinner is bound either way.
        if (!CertificationPreference.getInstance().isCertificated(context)) {
            linearLayout_category.setVisibility(View.GONE);
        } else {
            linearLayout_category.setVisibility(View.VISIBLE);
        }
        imageView_category = (ImageView) view.findViewById(R.id.imageView_category);
        spinner_category = (Spinner) view.findViewById(R.id.spinner_category);
        // Positions reported to onCategorySelected index into this adapter, and selectCategory
        // expects the same positions.
        spinner_category.setAdapter(listener.getCategorySpinnerAdapter());
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onCategorySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        imageView_addCategory = (ImageView) view.findViewById(R.id.imageView_addCategory);
        imageView_addCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAddNewCategory();
            }
        });

        imageView_taskType = (ImageView) view.findViewById(R.id.imageView_taskType);

        spinner_taskType = (Spinner) view.findViewById(R.id.spinner_taskType);
        spinner_taskType.setAdapter(listener.getTaskTypeSpinnerAdapter());
        spinner_taskType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onTaskTypeSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // In edit mode the user cannot change the task type, but setType can still move the
        // selection programmatically.
        spinner_taskType.setEnabled(!editMode);

        relativeLayout_input = (RelativeLayout) view.findViewById(R.id.relativeLayout_input);
        // Tapping the amount/time row asks the listener to open the input dialog. setType hides
        // this row for CHECK tasks.
        relativeLayout_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowInputDialog();
            }
        });
        imageView_input = (ImageView) view.findViewById(R.id.imageView_input);

        textView_amount = (TextView) view.findViewById(R.id.textView_amount);
        textView_timeSecond = (TextView) view.findViewById(R.id.textView_timeSecond);

        linearLayout_detail = (LinearLayout) view.findViewById(R.id.linearLayout_detail);
        linearLayout_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShowTodoDetailSettingDialog();
            }
        });
        textView_endDate = (TextView) view.findViewById(R.id.textView_endDate);
        textView_repetition = (TextView) view.findViewById(R.id.textView_repetition);
        textView_notificationTime = (TextView) view.findViewById(R.id.textView_notificationTime);

        return view;
    }

    /**
     * Must run from the fragment's onStart, after the dialog is shown, because AlertDialog creates
     * its buttons only then. Replacing the click listener stops the automatic dismiss, so
     * onSaveNewTask decides what happens next.
     */
    public void onStart(DialogFragment dialogFragment) {
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        if (dialog != null) {
            Button dialogPositiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            dialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSaveNewTask();
                }
            });
        }
    }

    /**
     * Fills the whole form from taskData. categoryPosition is an index into the category adapter,
     * and repetitionWeek is the already formatted weekday text, used only for WEEK repetition.
     */
    public void setTaskDataToView(TaskData taskData, String repetitionWeek, int categoryPosition) {
        setName(taskData.getName());
        selectCategory(categoryPosition);
        setType(taskData.getType());
        if (Task.Type.TIME == taskData.getType()) {
            // Seconds are split into hours and minutes and leftover seconds are dropped, e.g. 3725
            // becomes 1 hour 2 minutes. CHECK tasks fill neither amount nor time.
            int timeSecond = taskData.getTimeSecond();
            int hour = timeSecond / 3600;
            int minute = (timeSecond % 3600) / 60;
            setTimeSecond(hour, minute);
        } else if (Task.Type.DAILY == taskData.getType()) {
            setAmountUnit(taskData.getAmount(), taskData.getUnit());
        }

        // 반복 규칙 미사용 & 마감일 미설정 & 알림 미사용 경우 모든 값 초기화
        if (Task.RepeatType.NONE == taskData.getRepeatType() && taskData.getEndDate() == 0
                && !taskData.isNotiMode()) {
            // Shows the plain end-date label rather than the no-end-date text that setEndDate
            // uses, and hides the repetition and notification rows.
            textView_endDate.setText(R.string.label_end_date);
            if (textView_repetition.getVisibility() == View.VISIBLE) {
                textView_repetition.setVisibility(View.GONE);
            }
            if (textView_notificationTime.getVisibility() == View.VISIBLE) {
                textView_notificationTime.setVisibility(View.GONE);
            }
        } else {
            // Once any of the three settings is present, all three rows are shown with their
            // values, including the none or off texts.
            setEndDate(taskData.getEndDate());
            setRepeatType(taskData.getRepeatType(), taskData.getRepeatDay(), repetitionWeek);
            setNotification(taskData.isNotiMode(), taskData.getNotiHourOfDay(), taskData.getNotiMinute());

            if (View.GONE == textView_repetition.getVisibility()) {
                textView_repetition.setVisibility(View.VISIBLE);
            }
            if (View.GONE == textView_notificationTime.getVisibility()) {
                textView_notificationTime.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setName(String name) {
        editText_name.setText(name);
    }

    public void selectCategory(int position) {
        spinner_category.setSelection(position);
    }

    /**
     * Tints the category icon asynchronously through Picasso with the given color, with no
     * placeholder while loading.
     */
    public void setCategoryColor(int categoryColor) {
        Picasso.with(context).load(R.drawable.ic_category_tint)
                .noPlaceholder().transform(new DrawableColorTransformation(categoryColor))
                .into(imageView_category);
    }

    /**
     * Spinner positions are fixed here: 0 is CHECK, 1 is TIME and any other type, 2 is DAILY, so
     * the task-type adapter must list items in that order. Each setSelection is skipped when the
     * spinner is already at that position.
     */
    public void setType(Task.Type type) {
        // CHECK tasks have no amount or time, so the whole input row is hidden and its icon and
        // texts are left untouched.
        if (Task.Type.CHECK == type) {
            if (spinner_taskType.getSelectedItemPosition() != 0) {
                spinner_taskType.setSelection(0);
            }
            if (View.GONE == linearLayout_detail.getVisibility()) {
                linearLayout_detail.setVisibility(View.VISIBLE);
            }
            if (relativeLayout_input.getVisibility() == View.VISIBLE) {
                relativeLayout_input.setVisibility(View.GONE);
            }
            imageView_taskType.setImageResource(R.drawable.ic_task_type_check);
        } else if (Task.Type.DAILY == type) {
            if (2 != spinner_taskType.getSelectedItemPosition()) {
                spinner_taskType.setSelection(2);
            }
            if(View.GONE == linearLayout_detail.getVisibility()) {
                linearLayout_detail.setVisibility(View.VISIBLE);
            }
            if (View.GONE == relativeLayout_input.getVisibility()) {
                relativeLayout_input.setVisibility(View.VISIBLE);
            }
            if (View.GONE == textView_amount.getVisibility()) {
                textView_amount.setVisibility(View.VISIBLE);
            }
            if (textView_timeSecond.getVisibility() == View.VISIBLE) {
                textView_timeSecond.setVisibility(View.GONE);
            }
            imageView_taskType.setImageResource(R.drawable.ic_task_type_daily);
            imageView_input.setImageResource(R.drawable.ic_input_amount);
        } else {
            if (1 != spinner_taskType.getSelectedItemPosition()) {
                spinner_taskType.setSelection(1);
            }
            if (View.GONE == linearLayout_detail.getVisibility()) {
                linearLayout_detail.setVisibility(View.VISIBLE);
            }
            if (View.GONE == relativeLayout_input.getVisibility()) {
                relativeLayout_input.setVisibility(View.VISIBLE);
            }
            if (textView_amount.getVisibility() == View.VISIBLE) {
                textView_amount.setVisibility(View.GONE);
            }
            if (View.GONE == textView_timeSecond.getVisibility()) {
                textView_timeSecond.setVisibility(View.VISIBLE);
            }
            imageView_taskType.setImageResource(R.drawable.ic_task_type_time);
            imageView_input.setImageResource(R.drawable.ic_input_time);
        }
    }

    /**
     * A non-positive amount shows the placeholder label. Otherwise, e.g. 3 and "km" display as "3
     * km", formatted with the default locale.
     */
    public void setAmountUnit(int amount, String unit) {
        String displayTitle;
        if (amount <= 0) {
            textView_amount.setText(R.string.label_amount);
        } else {
            displayTitle = String.format("%d %s", amount, unit);
            textView_amount.setText(displayTitle);
        }
    }

    /**
     * Zero hours together with zero minutes counts as unset and shows the placeholder title.
     */
    public void setTimeSecond(int hour, int minute) {
        if (hour == 0 && minute == 0) {
            textView_timeSecond.setText(R.string.common_time_title);
        } else {
            textView_timeSecond.setText(context.getString(R.string.format_hour_minute_text, hour, minute));
        }
    }

    /**
     * 0 means no end date. Any other value is converted by DateUtil.parseDate and shown with the
     * format_yyyy_mm_dd_dot pattern resource in the default locale.
     */
    public void setEndDate(int endDate) {
        if (endDate == 0) {
            textView_endDate.setText(R.string.label_null_end_date);
        } else {
            SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault());
            String endDateStr = format.format(DateUtil.parseDate(endDate));
            textView_endDate.setText(endDateStr);
        }
    }

    /**
     * WEEK shows the caller's formatted weekday text and ignores repeatDay. Any type other than
     * NONE and WEEK shows repeatDay through the every-n-days format.
     */
    public void setRepeatType(Task.RepeatType repeatType, int repeatDay, String repetitionWeek) {
        if (Task.RepeatType.NONE == repeatType) {
            textView_repetition.setText(R.string.label_repeat_type_none);
        } else if (Task.RepeatType.WEEK == repeatType) {
            String selected_repeat = context.getString(R.string.format_every_week, repetitionWeek);
            textView_repetition.setText(selected_repeat);
        } else {
            String selected_repeat = context.getString(R.string.format_every_n_day, repeatDay);
            textView_repetition.setText(selected_repeat);
        }
    }

    /**
     * Hour and minute are read only when notifications are on. When they are off, the off label is
     * shown and both values are ignored.
     */
    public void setNotification(boolean notiMode, int notiHourOfDay, int notiMinute) {
        if (notiMode) {
            textView_notificationTime.setText(DateUtil.getAlarmTime(notiHourOfDay, notiMinute));
        } else {
            textView_notificationTime.setText(R.string.setting_item_notification_title_off);
        }
    }

    /**
     * Implemented by the controller. The two adapter getters are called during bindViews, and the
     * other methods fire on user actions.
     */
    public interface Listener {
        SpinnerAdapter getCategorySpinnerAdapter();
        SpinnerAdapter getTaskTypeSpinnerAdapter();
        void onTaskNameChanged(String taskName);
        void onCategorySelected(int position);
        void onAddNewCategory();
        void onTaskTypeSelected(int position);
        void onShowInputDialog();
        void onShowTodoDetailSettingDialog();
        void onSaveNewTask();
    }

}
