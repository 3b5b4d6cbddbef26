/*
 * Binds one WeekRowItemData to a row with seven day-of-week buttons, a time label and a delete
 * image. setData shows the data's marks and its minute count. A day-button click toggles the
 * matching mark in that same data object and redraws every button from the marks. It also sends an
 * analytics event and reports the change through OnWeekRowListener. Clicks on the time label or
 * the delete image only pass the data to the listener and change nothing here.
 */
package com.ixmero.android.application.mvc.helper.create;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixmero.android.application.util.GA;

import java.util.Calendar;

/**
 * 요일, 시간 등을 선택할 수 있는 한 주를 나타냅니다.<br/> - Data : {@link WeekRowItemData}<br/> -
 * Callbacks : {@link WeekRowItemView.OnWeekRowListener}
 */
public class WeekRowItemView extends ItemView<WeekRowItemData> implements View.OnClickListener {

    /**
     * This is the caller's object itself, not a copy: toggles write straight into its mark array,
     * and the listener receives that same object.
     */
    private WeekRowItemData weekRowItemData;

    /* -- View(Widget) -- */
    private Button button_friday, button_monday, button_saturday, button_sunday, button_thursday, button_tuesday, button_wednesday;
    private TextView textView_time;
    private ImageView imageView_delete;
    /**
     * Ordered Sunday to Saturday, so each index equals the Calendar day constant minus one, which
     * is also the index used for marks.
     */
    private Button[] dayOfWeekButtons;

    /* -- Callbacks -- */
    private OnWeekRowListener onWeekRowListener;

    private String screenName; // stores current screen name

    public WeekRowItemView(Context context) {

        super(context, R.layout.view_week_row_item);
    }

    /**
     * Given day of week indexes, mark it false
     *
     * @param dayOfWeeks day of week indexes
     */
    private void markFalse(int... dayOfWeeks) {
        for (int each : dayOfWeeks) {
            weekRowItemData.markFalse(each);
        }
    }

    /**
     * Given day of week indexes, mark it true
     *
     * @param dayOfWeeks day of week indexes
     */
    private void markTrue(int... dayOfWeeks) {
        for (int each : dayOfWeeks) {
            weekRowItemData.markTrue(each);
        }
    }

    /**
     * Does nothing when no listener has been set.
     */
    private void notifyChange(WeekRowItemData weekRowItemData) {
        if (onWeekRowListener != null) {
            this.onWeekRowListener.onWeekChanged(weekRowItemData);
        }
    }

    /**
     * refresh day of week
     *
     * @param mark marks per day of week
     */
    private void refreshDayOfWeek(boolean[] mark) {
        setDayOfWeek(mark);
    }

    private void setButtonSelected(int index, boolean selected) {
        // The index must be 0 to 6. Both the selection state and the text color are switched, so
        // the button's look follows the mark.
        dayOfWeekButtons[index].setSelected(selected);
        dayOfWeekButtons[index].setTextColor(selected ? 0xFFFFFFFF : 0xFFC8C8C8);
    }

    /**
     * put marks per day of week and redraw widget
     *
     * @param truePartition marks per day of week
     */
    private void setDayOfWeek(boolean[] truePartition) {
        // The mark array must have at most seven entries, since each index addresses
        // dayOfWeekButtons. With fewer entries, the remaining buttons keep their previous state.
        for (int i = 0; i < truePartition.length; i++) {
            setButtonSelected(i, truePartition[i]);
        }
    }

    private void setTime(int timeAsMinute) {
        // Splits the minute count: 135 becomes hour 2 and minute 15, and both are passed to the
        // format string.
        int hour = timeAsMinute / 60;
        int minute = timeAsMinute % 60;
        CharSequence displayText = getContext().getString(R.string.format_hour_minute_text_2, hour, minute);
        this.textView_time.setText(displayText);
    }

    /**
     * toggle mark value of given day of week indexes
     *
     * @param dayOfWeeks day of week indexes
     */
    private void toggleMarks(int... dayOfWeeks) {
        for (int each : dayOfWeeks) {
            this.weekRowItemData.toggleMark(each);
        }
    }

    /* -- Override & Events -- */
    @Override
    public void onClick(View arg0) {
        int id = arg0.getId();
        // Each day case toggles the mark at the Calendar constant minus one; for example, SATURDAY
        // is 7, so mark 6 and button_saturday change. The event then logs the Calendar value
        // itself.
        switch (id) {
            case R.id.button_saturday:
                toggleMarks(Calendar.SATURDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.SATURDAY).send();
                break;
            case R.id.button_sunday:
                toggleMarks(Calendar.SUNDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.SUNDAY).send();
                break;
            case R.id.button_monday:
                toggleMarks(Calendar.MONDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.MONDAY).send();
                break;
            case R.id.button_tuesday:
                toggleMarks(Calendar.TUESDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.TUESDAY).send();
                break;
            case R.id.button_wednesday:
                toggleMarks(Calendar.WEDNESDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.WEDNESDAY).send();
                break;
            case R.id.button_thursday:
                toggleMarks(Calendar.THURSDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.THURSDAY).send();
                break;
            case R.id.button_friday:
                toggleMarks(Calendar.FRIDAY - 1);
                GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("day-of-week")
                        .value(Calendar.FRIDAY).send();
                break;
            // Returns early, so delete and time clicks skip the redraw and the change notification
            // below.
            case R.id.imageView_delete:
                if (onWeekRowListener != null) {
                    onWeekRowListener.onDelete(weekRowItemData);
                }
                return;
            case R.id.textView_time:
                if (onWeekRowListener != null) {
                    onWeekRowListener.onSetTime(weekRowItemData);
                }
                return;
        }

        // Reached by every day button and by any id without a case; redraws from the toggled
        // marks, then notifies the listener.
        refreshDayOfWeek(weekRowItemData.getMark());
        notifyChange(this.weekRowItemData);
    }

    @Override
    protected void onInflated() {
        // Makes this view the click handler of all nine clickable children, so onClick tells them
        // apart by view id.
        this.textView_time = (TextView) findViewById(R.id.textView_time);
        this.textView_time.setOnClickListener(this);
        imageView_delete = (ImageView) findViewById(R.id.imageView_delete);
        imageView_delete.setOnClickListener(this);

        button_sunday = (Button) findViewById(R.id.button_sunday);
        button_sunday.setOnClickListener(this);

        button_monday = (Button) findViewById(R.id.button_monday);
        button_monday.setOnClickListener(this);

        button_tuesday = (Button) findViewById(R.id.button_tuesday);
        button_tuesday.setOnClickListener(this);

        button_wednesday = (Button) findViewById(R.id.button_wednesday);
        button_wednesday.setOnClickListener(this);

        button_thursday = (Button) findViewById(R.id.button_thursday);
        button_thursday.setOnClickListener(this);

        button_friday = (Button) findViewById(R.id.button_friday);
        button_friday.setOnClickListener(this);

        button_saturday = (Button) findViewById(R.id.button_saturday);
        button_saturday.setOnClickListener(this);

        // Built after every findViewById call. The order must stay Sunday first to match the
        // Calendar-minus-one indexes.
        dayOfWeekButtons = new Button[]{
                button_sunday,
                button_monday,
                button_tuesday,
                button_wednesday,
                button_thursday,
                button_friday,
                button_saturday
        };
    }

    /* -- Getter & Setter -- */

    public void setOnWeekRowListener(OnWeekRowListener onWeekRowListener) {
        this.onWeekRowListener = onWeekRowListener;
    }

    @Override
    public void setData(WeekRowItemData weekRowItemData) {
        // Keeps a reference to the data so that later clicks change it. The redraw needs
        // onInflated to have filled dayOfWeekButtons already.
        this.weekRowItemData = weekRowItemData;
        screenName = this.weekRowItemData.getScreenName(); // bounding
        refreshDayOfWeek(this.weekRowItemData.getMark());
        setTime(this.weekRowItemData.getTime());
    }

    /* -- Interfaces -- */
    public interface OnWeekRowListener {
        /**
         * 주에 변경이 있을 때 호출됩니다.
         */
        public void onWeekChanged(WeekRowItemData weekRowItemData);

        /**
         * 시간 설정 버튼이 눌러졌을 때 호출됩니다.
         */
        public void onSetTime(WeekRowItemData weekRowItemData);

        /**
         * 현재 주를 삭제 버튼이 눌러졌을 때 호출됩니다.<br/> 이벤트에 관한 처리는 구현한 클래스에서
         * 해주어야 합니다.
         */
        public void onDelete(WeekRowItemData weekRowItemData);
    }


}
