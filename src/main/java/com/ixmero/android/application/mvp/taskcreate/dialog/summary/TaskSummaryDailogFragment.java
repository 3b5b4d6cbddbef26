/*
 * Shows a read-only summary of one stored task in an AlertDialog: its name, period, alarm time,
 * category, an amount chart and a list of target rows. onCreate loads the task and its first
 * TaskDate from Realm by taskId. onCreateDialog then calls bindView, which looks up the widgets
 * and fills them through setDataInLayout. The fromDetail flag sets the button labels and decides
 * which Listener callback each button fires. The nested adapter, item data and item view draw the
 * target rows, showing amounts with the task's unit and times as hours and minutes.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.summary;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixnovik.framework.widget.fadingactionbar.Utils;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.interfaces.TaskRepeatType;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.TaskDate;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.mvp.taskcreate.widget.AmountChartView;
import com.ixmero.application.model.task.dlo.TaskDLO;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.WeekRowConverter;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class TaskSummaryDailogFragment extends BaseDialogFragment {

    /**
     * Id of the task to summarise. onCreate queries Realm only when it differs from -1, and every
     * layout helper reads the task and TaskDate that this query loads.
     */
    long taskId = -1;

    /**
     * When true, the positive button is labelled and acts as edit and the neutral one only closes
     * the dialog. When false, positive fires onStartStopWatch and neutral fires onStartEdit.
     */
    boolean fromDetail = false;

    private Listener listener;
    /**
     * The adapter is created before setDataInLayout runs, because that call adds the target rows
     * to it and attaches it to the RecyclerView.
     */
    private View bindView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_task_summary, null);

        recyclerView_investTime = (RecyclerView) view.findViewById(R.id.recyclerView_investTime);
        amountChartView = (AmountChartView) view.findViewById(R.id.amountChartView);
        textView_title = (TextView) view.findViewById(R.id.textView_title);
        textView_period = (TextView) view.findViewById(R.id.textView_period);
        textView_alarm = (TextView) view.findViewById(R.id.textView_alarm);
        textView_category = (TextView) view.findViewById(R.id.textView_category);
        imageView_category = (ImageView) view.findViewById(R.id.imageView_category);
        view_category = view.findViewById(R.id.view_category);
        view_alarm = view.findViewById(R.id.view_alarm);
        adapter = new RecyclerAdapter(getActivity());

        setDataInLayout();

        return view;
    }

    /**
     * Static entry point for building this dialog; it returns the builder of the
     * TaskSummaryDailogFragment_ subclass.
     */
    public static TaskSummaryDailogFragment_.FragmentBuilder_ builder() {
        return TaskSummaryDailogFragment_.builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Finds the task by its id field with findFirst. Only the first of its TaskDates is kept,
        // and the period, chart and week rows all come from that single TaskDate.
        if (taskId != -1) {
            Realm realm = IxmeroRealm.get().ixmero();
            task = realm.where(Task.class).equalTo("id", taskId).findFirst();

            taskDate = task.getTaskDates().first();

            realm.close();
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When the fragment is recreated from saved state, the dialog dismisses itself right away
        // instead of restoring. A dialog is still built and returned below.
        if (savedInstanceState != null) {
            dismiss();
        }

        // Both buttons get null handlers here; the real handlers are attached in onShow, once the
        // buttons exist. The labels depend on fromDetail: edit and cancel in detail mode,
        // start-study and edit otherwise.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setView(bindView())
                .setPositiveButton(fromDetail ? R.string.label_edit_task : (R.string.labem_taskCreate_summary_startStudy), null)
                .setNeutralButton(fromDetail ? R.string.label_cancel : R.string.label_edit_task, null)
                .create();

        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // Replacing the button's click listener takes over from AlertDialog's own handler,
                // so the dialog no longer closes by itself. Each handler therefore calls dismiss
                // after notifying the listener. The listener must already be set through
                // setListener.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (fromDetail)
                            listener.onStartEdit();
                        else
                            listener.onStartStopWatch();

                        dialog.dismiss();
                    }
                });

                dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In detail mode the neutral button is cancel, so it closes the dialog
                        // without any callback.
                        if (!fromDetail)
                            listener.onStartEdit();

                        dialog.dismiss();
                    }
                });
            }
        });

        return dialog;
    }



    /**
     * Shows the category swatch and name. When the task has no category, the row is hidden, and
     * the swatch and text end up with the dark gray default and an empty name.
     */
    private void setCategory() {
        view_category.setVisibility(View.VISIBLE);

        int color = getActivity().getResources().getColor(R.color.ixmero_new_dark_gray);
        String name = "";
        Realm realm = IxmeroRealm.get().ixmero();
        if (task.getCategory() != null) {
            Category category = task.getCategory();
            // The stored colour is narrowed from long to int so it can be passed to
            // setBackgroundColor.
            color = (int) category.getColor();
            name = category.getName();
        } else {
            textView_category.setText(getContext().getString(R.string.label_not_exist_categoty));
            view_category.setVisibility(View.GONE);
        }
        realm.close();

        imageView_category.setBackgroundColor(color);
        textView_category.setText(name);
    }

    private void setChart() {
        if (TaskRepeatType.day == task.getRepeatTypeEnum() && task.getType().isTodoType()) {
            if (task.getType() == TaskType.time) {
                amountChartView.setLayoutRepeat(3,
                        task.getNotNullTimeSecond(),
                        taskDate.getStartDate(),
                        taskDate.getNotNullEndDate(),
                        task.getNotNullRepeatDay());
            } else {
                amountChartView.setLayoutRepeat(4,
                        task.getNotNullAmount(),
                        taskDate.getStartDate(),
                        taskDate.getNotNullEndDate(),
                        task.getNotNullRepeatDay());
            }

        } else {

            int amount;
            int chartType;
            if (task.getType() == TaskType.time) {
                amount = task.getNotNullTimeSecond();
                chartType = 3;
            } else {
                amount = task.getNotNullAmount();
                chartType = 4;
            }

            int taskType = task.getType().isTodoType() ? 1 : 2;

            // No week mask means no chart, as with the rows.
            if (taskDate.getWeek() == null) {
                return;
            }

            // The week array is turned into ints. The end date comes from getNotNullEndDate, which
            // setPeriod treats as 0 when the task has no end.
            amountChartView.setLayout(task.getType(), taskType, chartType, amount, taskDate.getStartDate(), taskDate.getNotNullEndDate(), Utils.toInts(taskDate.getWeek().getArray()));
        }
    }

    /**
     * Shows a fixed no-end-date label when the end date is 0. Otherwise it shows an inclusive day
     * count followed by both dates in the localized dot format.
     */
    private void setPeriod() {
        String period;

        if (taskDate.getNotNullEndDate() == 0) {
            period = getActivity().getResources().getString(R.string.label_no_enddate);
        } else {
            // The +1 makes the count inclusive: if getDiffDayCount returns 6, the label reads 7
            // days.
            int diffDay = DateUtil.getDiffDayCount(taskDate.getStartDate(), taskDate.getNotNullEndDate()) + 1;
            String diffWeek = getActivity().getResources().getString(R.string.format_num_of_days, diffDay);

            SimpleDateFormat dateFormat = new SimpleDateFormat(getActivity()
                    .getResources()
                    .getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault());

            // Both stored dates are converted through DateUtil.parseDate before formatting, giving
            // text shaped like "7 days (start - end)".
            period = diffWeek + " (" + dateFormat.format(DateUtil.parseDate(taskDate.getStartDate())) + " - " + dateFormat.format(DateUtil.parseDate(taskDate.getNotNullEndDate())) + ")";
        }

        textView_period.setText(period);
    }

    /**
     * The row list is filled before the adapter is attached, and then the header widgets are set.
     * Each of the following setters touches its own views and reads only task and taskDate.
     */
    private void setDataInLayout() {
        setItemsToAdapter();

        recyclerView_investTime.setAdapter(adapter);

        setTitle();
        setPeriod();
        setAlarm();
        setCategory();
        setChart();

    }

    /**
     * The alarm row is hidden when notifications are off. Otherwise the stored hour and minute are
     * formatted with the localized hour-minute pattern into the alarm label.
     */
    private void setAlarm() {
        if (!task.getNotificationMode()) {
            view_alarm.setVisibility(View.GONE);
            return;
        }

        SimpleDateFormat hourDateFormat = new SimpleDateFormat(getActivity().getResources().getString(R.string.format_a_hour_minute_colon), Locale.getDefault());

        // The calendar starts at the current moment, and only the hour of day and the minute are
        // replaced. The date and seconds keep their current values.
        GregorianCalendar gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        gregorianCalendar.set(Calendar.HOUR_OF_DAY, task.getNotiHourOfDay());
        gregorianCalendar.set(Calendar.MINUTE, task.getNotiMinute());

        textView_alarm.setText(getActivity().getResources().getString(R.string.label_taskCreate_detail_alarm, hourDateFormat.format(gregorianCalendar.getTime())));
    }

    private void setTitle() {
        textView_title.setText(task.getName());
    }

    private void setItemsToAdapter() {
        if (TaskRepeatType.day == task.getRepeatTypeEnum()) {
            InvestTimeItemData itemData = new InvestTimeItemData();
            itemData.weekString = getResources().getString(R.string.format_every_n_day, task.getNotNullRepeatDay());

            if (TaskType.time == task.getType()) {
                itemData.time = task.getNotNullTimeSecond();
            } else {
                itemData.amount = task.getNotNullAmount();
            }

            itemData.unit = task.getUnit();

            adapter.add(itemData);


        } else {

            if (taskDate.getWeek() == null) {
                return;
            }

            List<WeekRowItemData> weekRowItemDataList = WeekRowConverter.getWeekRowItemDatas("", Utils.toInts(taskDate.getWeek().getArray()), 1, 2, 3, 4, 5, 6, 0);
            List<WeekRowConverter.WeekRowTimeItem> weekRowItems = WeekRowConverter.makeWeekStringItem(getActivity(), weekRowItemDataList,
                    task.getType().isTodoType() ?
                            TaskDLO.getDailyExpectAmounts(task.getNotNullAmount(), Utils.toInts(taskDate.getWeek().getArray())) :
                            TaskDLO.getTotalOrRangeExpectAmounts(task.getNotNullAmount(), taskDate.getStartDate(), taskDate.getNotNullEndDate(), Utils.toInts(taskDate.getWeek().getArray())));


            for (WeekRowConverter.WeekRowTimeItem weekRowTimeItem : weekRowItems) {
                InvestTimeItemData itemData = new InvestTimeItemData();

                itemData.weekString = weekRowTimeItem.weekString;

                // Daily-type rows keep a time of 0, so the item view hides their time text. For
                // other types, 45 minutes from the converter becomes 2700 seconds, which shows as
                // 00:45.
                if (task.getType() != TaskType.daily) {
                    // minutes to seconds
                    itemData.time = weekRowTimeItem.time * 60;
                }

                // Amount and unit are set for every type; a zero amount hides the amount text in
                // that row.
                itemData.amount = weekRowTimeItem.amount;
                itemData.unit = task.getUnit();

                adapter.add(itemData);
            }
        }
    }

    Task task;
    AmountChartView amountChartView;
    TaskDate taskDate;

    RecyclerView recyclerView_investTime;

    TextView textView_period;

    TextView textView_title;

    TextView textView_alarm;

    TextView textView_category;

    ImageView imageView_category;

    View view_category;

    View view_alarm;

    RecyclerAdapter adapter;

    /**
     * Binds InvestTimeItemData to InvestTimeView rows inflated from the summary item layout. The
     * onCreateViewHolder override only forwards to the base class.
     */
    private static class RecyclerAdapter extends ManjongRecyclerAdapter<InvestTimeItemData, InvestTimeView> {
        public RecyclerAdapter(Context context) {
            super(context, InvestTimeView.class, R.layout.view_investitem_summarydialog);
        }

        @Override
        public InvestTimeView onCreateViewHolder(ViewGroup parent, int viewType) {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    /**
     * One target row: a label, a time in seconds and an amount with its unit. A time or amount of
     * 0 hides that part of the row.
     */
    public static class InvestTimeItemData extends ItemData {
        public String weekString;
        public int time = 0;
        public int amount = 0;
        public String unit = "";
    }

    public static class InvestTimeView extends RecyclerItemView<InvestTimeItemData> {
        View icon;
        TextView textView_date;
        TextView textView_amount;
        TextView textView_investTime;

        private static final int LAYOUT_ID = R.layout.view_investitem_summarydialog;

        public InvestTimeView(Context c, View root) {
            super(c, root);

            icon = root.findViewById(R.id.view);
            textView_date = (TextView) root.findViewById(R.id.textView_date);
            textView_amount = (TextView) root.findViewById(R.id.textView_amount);
            textView_investTime = (TextView) root.findViewById(R.id.textView_investTime);

        }

        @Override
        protected void refreshView(InvestTimeItemData item) {
            // Only the first row keeps its icon. INVISIBLE keeps the icon's space, so the text of
            // later rows lines up with the first row.
            if (getAdapterPosition() != 0) {
                icon.setVisibility(View.INVISIBLE);

            }

            textView_date.setText(item.weekString);

            if (item.amount == 0) {
                textView_amount.setVisibility(View.GONE);
            } else {
                textView_amount.setText(item.amount + " " + item.unit);
            }

            if (item.time == 0) {
                textView_investTime.setVisibility(View.GONE);
            } else {
                String string;
                // Converts seconds to hh:mm. For 5430 s, the hour is 1 and the minute is (5430 %
                // 3600 = 1830) / 60 = 30, shown as 01:30. Leftover seconds are dropped.
                int hour = item.time / 3600;
                int minute = (item.time % 3600) / 60;

                string = String.format("%02d:%02d", hour, minute);

                textView_investTime.setText(string);
            }
        }
    }

    /**
     * Stores the callback target and returns this, so the call can be chained after build().
     */
    public TaskSummaryDailogFragment setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * onStartStopWatch comes from the positive button outside detail mode; onStartEdit comes from
     * whichever button is labelled edit.
     */
    public static interface Listener {
        public void onStartStopWatch();
        public void onStartEdit();
    }
}
