/*
 * Builds one row of a task-list app widget as a RemoteViews object. It derives background colors
 * whose alpha comes from the opacity argument. The task's state, and for in-progress tasks its
 * type, picks one setter that fills the container background, the category strip, the title and
 * the amount text. The same setter also configures an off-screen PieChartView, which
 * drawPieChartView then paints into a bitmap for the row's image view. The constructor fixes the
 * order: colors first, then views, and the chart is drawn only after a setter has configured it.
 */
package com.ixmero.application.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.PieChartView;
import com.ixmero.android.application.entity.interfaces.TaskState;
import com.ixmero.android.application.entity.interfaces.TaskType;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.DayState;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.main.TaskItemData;

/**
 * RemoteViews is Parcelable, so lint expects a CREATOR field on subclasses; that warning is
 * suppressed here.
 */
@SuppressLint("ParcelCreator")
public class TaskIndextListItemRemoteViews extends RemoteViews {
    /**
     * Text color for rows on the green background; unlike the background colors, it is not scaled
     * by opacity.
     */
    private static final int textWhiteColor = 0xFFF2F2F2;
    private final Context context;
    private Task task;
    private int textTitleColor;
    private int textContentColor;
    /**
     * The three background colors keep their resource RGB but carry the opacity-derived alpha;
     * initColor sets them once, before initView reads them.
     */
    private int grayColor;
    private int whiteColor;
    private int greenColor;
    /**
     * Used only to draw the check-mark bitmap onto the chart canvas.
     */
    private Paint paint = new Paint();
    /**
     * Never attached to a window; the setters configure it and drawPieChartView renders it by
     * hand.
     */
    private PieChartView pieChartView;
    /**
     * Shifted into the top byte in initColor, so only 0 to 255 map cleanly onto the alpha channel;
     * larger values overflow the int.
     */
    private int opacity;

    public TaskIndextListItemRemoteViews(Context context, Task task, int opacity) {
        super(context.getPackageName(), R.layout.app_widget_task_index_listitem);
        this.context = context;
        this.task = task;
        this.opacity = opacity;

        paint.setAntiAlias(true);

        // initColor must run first, because the setters called from initView read grayColor,
        // greenColor and whiteColor.
        initColor();
        initView();
    }

    private void initView() {
        pieChartView = new PieChartView(context);
        // 32 dp in pixels; this square also fixes the bitmap size in drawPieChartView.
        int size = (int) ScreenUtil.dipToPixel(context, 32.0);
        pieChartView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        // Colors are signed ARGB ints, and the same value is reused across text and ring for each
        // of the normal, disabled and over roles.
        pieChartView.setTextColor(-161669);
        pieChartView.setTextDisabledColor(-1644826);
        pieChartView.setTextOverColor(-855310);
        pieChartView.setRingBackgroundColor(-1644826);
        pieChartView.setRingColor(-161669);
        pieChartView.setRingDisabledBackgroundColor(-1644826);
        pieChartView.setRingOverColor(-855310);
        pieChartView.setRingWidthRate(0.1f);

        textTitleColor = getColor(R.color.text_title);
        textContentColor = getColor(R.color.text_content);

        // With no task, no setter runs and no bitmap is drawn, so the layout keeps its inflated
        // defaults.
        if (task == null) {
            return;
        }

        TaskItemData taskItemData = new TaskItemData(task);
        TaskType taskType = taskItemData.getType();
        TaskState taskState = taskItemData.getTaskState();

        // State is checked first; the type only picks the layout for a task that is in progress.
        if (TaskState.BeforeStarting == taskState) {
            setBeforeStartingTask(taskItemData);
        } else if (TaskState.Completed == taskState) {
            setCompletedTask(taskItemData);
        } else if (TaskState.OffDay == taskState) {
            setOffDayTask(taskItemData, taskType);
        } else {
            if (TaskType.time == taskType) {
                setInProgressTimeTask(taskItemData);
            } else if (TaskType.check == taskType) {
                setInProgressCheckTask(taskItemData);
            } else if (TaskType.daily == taskType) {
                // Daily tasks and any type not matched above share the amount layout.
                setInProgressAmountTask(taskItemData);
            } else {
                setInProgressAmountTask(taskItemData);
            }
        }

        // 0 means no check mark, 1 a white mark for today done, and 2 a gray mark for today not
        // done. A completed task or a missing day keeps 0.
        int drawState = 0;
        Day day = task.getToday();
        if (day != null && TaskState.Completed != task.getState()) {
            if (day.getDone()) {
                drawState = 1;
            } else {
                drawState = 2;
            }
        }
        drawPieChartView(task.getType(), drawState);
    }

    private void setBeforeStartingTask(TaskItemData taskItemData) {
        setInt(R.id.linearLayout_container, "setBackgroundColor", grayColor);
        setCategoryLabel(taskItemData.getCategoryColor());

        // A disabled chart with a bare "%" marks a task that has not begun.
        pieChartView.setEnabled(false);
        pieChartView.setText("%");

        setViewVisibility(R.id.textView_titleAndNumOfDay, View.VISIBLE);
        setTextViewText(R.id.textView_titleAndNumOfDay, taskItemData.getTaskName());
        setTextColor(R.id.textView_titleAndNumOfDay, textContentColor);

        SpannableString string = new SpannableString(context.getString(R.string.message_task_before_start));
        string.setSpan(new ForegroundColorSpan(textContentColor), 0, string.length(), 256);
        setTextViewText(R.id.textView_leftAmount, string);
    }

    private void setCompletedTask(TaskItemData taskItemData) {
        setInt(R.id.linearLayout_container, "setBackgroundColor", grayColor);
        // setBackgroundResource replaces the color background set just before, so the selector
        // drawable is what shows.
        setInt(R.id.linearLayout_container, "setBackgroundResource", R.drawable.selector_background_gray_opacity_50);
        setCategoryLabel(taskItemData.getCategoryColor());

        pieChartView.setEnabled(false);
        pieChartView.setText("100%");

        setViewVisibility(R.id.textView_titleAndNumOfDay, View.VISIBLE);
        setTextViewText(R.id.textView_titleAndNumOfDay, taskItemData.getTaskName());
        setTextColor(R.id.textView_titleAndNumOfDay, textContentColor);

        SpannableString string = new SpannableString(context.getString(R.string.label_task_completed));
        string.setSpan(new ForegroundColorSpan(textContentColor), 0, string.length(), 256);
        setTextViewText(R.id.textView_leftAmount, string);
    }

    /**
     * Context.getColor exists from API 23; older devices fall back to Resources.getColor, and
     * TargetApi quiets the lint check.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private int getColor(int colorId) {
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            return context.getColor(colorId);
        } else {
            return context.getResources().getColor(colorId);
        }
    }


    /**
     * Swaps the alpha byte by subtracting 0xFF000000 and adding the opacity byte. For example,
     * opacity 128 turns 0xFF112233 into 0x80112233. The subtraction assumes each resource color is
     * fully opaque.
     */
    private void initColor() {
        int alpha = this.opacity * 0x1000000;
        grayColor = getColor(R.color.ixmero_gray) - 0xff000000 + alpha;
        greenColor = getColor(R.color.ixmero_green) - 0xff000000 + alpha;
        whiteColor = getColor(R.color.ixmero_white) - 0xff000000 + alpha;
    }

    private void setOffDayTask(TaskItemData taskItemData, TaskType taskType) {
        setInt(R.id.linearLayout_container, "setBackgroundColor", grayColor);
        setCategoryLabel(taskItemData.getCategoryColor());
        // Check tasks are re-enabled below with empty text, so only non-check tasks end up
        // disabled.
        pieChartView.setEnabled(false);

        if (taskType == TaskType.check) {
            pieChartView.setText("");
            pieChartView.setEnabled(true);
        } else {
            pieChartView.setText("%");
        }

        setViewVisibility(R.id.textView_titleAndNumOfDay, View.VISIBLE);
        setTextViewText(R.id.textView_titleAndNumOfDay, taskItemData.getTaskName());
        setTextColor(R.id.textView_titleAndNumOfDay, textContentColor);

        SpannableString string = new SpannableString(context.getString(R.string.message_today_is_off_day));
        string.setSpan(new ForegroundColorSpan(textContentColor), 0, string.length(), 256);
        setTextViewText(R.id.textView_leftAmount, string);
    }

    /**
     * The title view is hidden here, and the task name goes into the amount text view instead,
     * colored by done state.
     */
    private void setInProgressCheckTask(TaskItemData taskItemData) {
        setCategoryLabel(taskItemData.getCategoryColor());
        setViewVisibility(R.id.textView_titleAndNumOfDay, View.GONE);

        SpannableString string = new SpannableString(taskItemData.getTaskName());

        if (taskItemData.isDone()) {
            // A full ring on a green row shows the check as done; the not-done branch shows an
            // empty ring on a white row.
            pieChartView.setProgress(1);
            pieChartView.setText("");
            pieChartView.setEnabled(true);

            setInt(R.id.linearLayout_container, "setBackgroundColor", greenColor);
            string.setSpan(new ForegroundColorSpan(textWhiteColor), 0, string.length(), 256);
        } else {
            pieChartView.setProgress(0);
            pieChartView.setText("");
            pieChartView.setEnabled(true);
            setInt(R.id.linearLayout_container, "setBackgroundColor", whiteColor);
            string.setSpan(new ForegroundColorSpan(textTitleColor), 0, string.length(), 256);
        }
        setTextViewText(R.id.textView_leftAmount, string);
    }

    /**
     * Any day state other than InProgress is drawn as finished, with a green background and white
     * text.
     */
    private void setInProgressAmountTask(TaskItemData taskItemData) {
        DayState dayState = taskItemData.getDayState();
        int expectAmount = taskItemData.getExpectAmount();
        int doneAmount = taskItemData.getDoneAmount();

        setCategoryLabel(taskItemData.getCategoryColor());
        setProgressChart(doneAmount, expectAmount);

        String taskNameAndDoneTime = getNameDoneTimeString(taskItemData.getTaskName(), taskItemData.getDoneSecond());

        setTextViewText(R.id.textView_titleAndNumOfDay, taskNameAndDoneTime);
        setViewVisibility(R.id.textView_titleAndNumOfDay, View.VISIBLE);

        if (DayState.InProgress == dayState) {
            setInt(R.id.linearLayout_container, "setBackgroundColor", whiteColor);
            setTextColor(R.id.textView_titleAndNumOfDay, textTitleColor);
        } else {
            setInt(R.id.linearLayout_container, "setBackgroundColor", greenColor);
            setTextColor(R.id.textView_titleAndNumOfDay, textWhiteColor);
        }

        // getAmountString sets the container background again, keyed on the same dayState, so the
        // two choices agree.
        setTextViewText(R.id.textView_leftAmount, getAmountString(doneAmount, expectAmount, taskItemData.getUnit(), taskItemData.getDayStartPoint(), taskItemData.getDayEndPoint(), taskItemData.getType(), dayState));
    }

    /**
     * A zero target cannot be divided by, so any nonzero done amount counts as a full ring.
     * Otherwise the percentage is truncated: 3 of 8 gives 37.5, shown as "37%", and 12 of 8 shows
     * "150%".
     */
    private void setProgressChart(int doneAmount, int expectAmount) {
        if (expectAmount == 0) {
            if (doneAmount == 0) {
                pieChartView.setProgress(0);
                pieChartView.setText("%");
                pieChartView.setEnabled(false);
            } else {
                pieChartView.setProgress(1);
                pieChartView.setText(String.valueOf(100) + "%");
                pieChartView.setEnabled(true);
            }
        } else {
            pieChartView.setProgress(doneAmount, expectAmount);
            pieChartView.setText(((int) (((float) doneAmount / (float) expectAmount) * 100)) + "%");
            pieChartView.setEnabled(true);
        }
    }

    /**
     * Appends elapsed time only for positive seconds. For example, 3725 gives hour 1, minute (3725
     * - 3600) / 60 = 2 and second 5, so the text ends with " | 01:02:05".
     */
    private String getNameDoneTimeString(String name, int seconds) {
        StringBuilder string = new StringBuilder();
        string.append(name);
        if (seconds > 0) {
            int hour = seconds / (60 * 60);
            int minute = (seconds - (hour * 60 * 60)) / 60;
            int second = seconds % 60;

            string.append(String.format(" | %02d:%02d:%02d", hour, minute, second));
        }

        return string.toString();
    }

    /**
     * Assembles "done / expect unit", with an optional range suffix, for example "3 / 8 km 2 - 5".
     */
    private SpannableStringBuilder getAmountString(int doneAmount, int expectAmount, String unit,
                                                   int dayStartPoint, int dayEndPoint, TaskType taskType,
                                                   DayState dayState) {
        SpannableString dayDoneString = new SpannableString(String.valueOf(doneAmount));
        SpannableString dayWhatUnit = new SpannableString(" / ");
        SpannableString expectAmountString = new SpannableString(String.valueOf(expectAmount));
        SpannableString expectUnit = new SpannableString(unit);
        SpannableString range = null;

        // While in progress, only the two numbers get the title color; the separator and unit keep
        // the view's default color.
        if (DayState.InProgress == dayState) {
            setInt(R.id.linearLayout_container, "setBackgroundColor", whiteColor);
            dayDoneString.setSpan(new ForegroundColorSpan(textTitleColor), 0, dayDoneString.length(), 256);
            expectAmountString.setSpan(new ForegroundColorSpan(textTitleColor), 0, expectAmountString.length(), 256);
            // Range tasks append their start and end points, shrunk to 0.618 of the text size, and
            // only while in progress.
            if (TaskType.range_by_time == taskType || TaskType.range_by_amount == taskType) {
                range = new SpannableString(String.format(" %d - %d", dayStartPoint, dayEndPoint));
                range.setSpan(new RelativeSizeSpan(0.618f), 0, range.length(), 256);
            }
        } else {
            setInt(R.id.linearLayout_container, "setBackgroundColor", greenColor);
            dayDoneString.setSpan(new ForegroundColorSpan(textWhiteColor), 0, dayDoneString.length(), 256);
            dayWhatUnit.setSpan(new ForegroundColorSpan(textWhiteColor), 0, dayWhatUnit.length(), 256);
            expectUnit.setSpan(new ForegroundColorSpan(textWhiteColor), 0, expectUnit.length(), 256);
            expectAmountString.setSpan(new ForegroundColorSpan(textWhiteColor), 0, expectAmountString.length(), 256);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(dayDoneString)
                .append(dayWhatUnit)
                .append(expectAmountString)
                .append(" ").append(expectUnit);

        if (range != null) {
            builder.append(range);
        }

        return builder;
    }

    private void drawPieChartView(TaskType taskType, int drawSelfState) {
        // The bitmap matches the chart's 32 dp layout params. Because the view has no parent, it
        // is laid out and drawn by hand at that size.
        Bitmap bitmap = Bitmap.createBitmap(pieChartView.getLayoutParams().width, pieChartView.getLayoutParams().height, Bitmap.Config.ARGB_8888);
        pieChartView.layoutForAppWidget(pieChartView.getLayoutParams().width, pieChartView.getLayoutParams().height);
        Canvas _canvas = new Canvas(bitmap);
        pieChartView.drawForAppWidget(_canvas);

        // Check marks are drawn only for check tasks with a live day, white when today is done and
        // gray otherwise.
        if (TaskType.check == taskType && 0 != drawSelfState) {
            Resources resources = context.getResources();
            Bitmap checkMark;
            if (1 == drawSelfState) {
                checkMark = BitmapFactory.decodeResource(resources, R.drawable.ic_check_white);
            } else {
                checkMark = BitmapFactory.decodeResource(resources, R.drawable.ic_check_gray_w);
            }

            // Insets the mark by a fifth on each side. On a 100 px canvas, the image is scaled
            // into the square from 20 to 80.
            int paddingLeft = _canvas.getWidth() / 5;

            _canvas.drawBitmap(checkMark,
                    new Rect(0, 0, checkMark.getWidth(), checkMark.getHeight()),
                    new Rect(paddingLeft, paddingLeft, _canvas.getWidth() - paddingLeft, _canvas.getHeight() - paddingLeft), paint);
        }
        // RemoteViews carries the rendered bitmap to the widget host, since the view itself cannot
        // be sent.
        setImageViewBitmap(R.id.imageView_todayProgress, bitmap);
    }

    private void setCategoryLabel(int categoryColor) {
        // -1 is the sentinel for no category; INVISIBLE hides the strip but keeps its space, so
        // rows stay aligned.
        if (-1 != categoryColor) {
            setViewVisibility(R.id.view_categoryColor, View.VISIBLE);
            setInt(R.id.view_categoryColor, "setBackgroundColor", categoryColor);
        } else {
            setViewVisibility(R.id.view_categoryColor, View.INVISIBLE);
        }
    }

    private void setInProgressTimeTask(TaskItemData taskItemData) {
        DayState dayState = taskItemData.getDayState();
        int expectTime = taskItemData.getExpectSecond();
        int doneTime = taskItemData.getDoneSecond();

        // Splits done seconds for the format string. For example, 3725 gives 1 h, (3725 % 3600) /
        // 60 = 2 min and 5 s.
        int doneHour = doneTime / 3600;
        int doneMinute = (doneTime % 3600) / 60;
        int doneSecond = doneTime % 60;

        setCategoryLabel(taskItemData.getCategoryColor());
        // The chart compares done and expected seconds, using the same zero-target rules as amount
        // tasks.
        setProgressChart(doneTime, expectTime);

        SpannableString leftTime = new SpannableString(context.getString(R.string.format_hour_minute_second_colon, doneHour, doneMinute, doneSecond));

        if (DayState.InProgress == dayState) {
            setTextColor(R.id.textView_titleAndNumOfDay, textTitleColor);
            setInt(R.id.linearLayout_container, "setBackgroundColor", whiteColor);
            leftTime.setSpan(new ForegroundColorSpan(textTitleColor), 0, leftTime.length(), 256);
        } else {
            setTextColor(R.id.textView_titleAndNumOfDay, textWhiteColor);
            setInt(R.id.linearLayout_container, "setBackgroundColor", greenColor);
            leftTime.setSpan(new ForegroundColorSpan(textWhiteColor), 0, leftTime.length(), 256);
        }

        setViewVisibility(R.id.textView_titleAndNumOfDay, View.VISIBLE);
        setTextViewText(R.id.textView_titleAndNumOfDay, taskItemData.getTaskName());
        setTextViewText(R.id.textView_leftAmount, leftTime);
    }
}
