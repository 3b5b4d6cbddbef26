/*
 * Lists the rows of the weekly plan, followed by an add footer. The first element of datas is
 * bound in the single header slot, whose row hides its delete icon. The remaining elements fill
 * the content positions shifted by one, and one footer is always present. Each row view turns taps
 * on its seven weekday buttons into mark toggles and reports them, along with taps on its time or
 * delete icon, to the listener supplied at construction; in the dialog, that listener forwards
 * them to the presenter. The list is held by reference, so changes the view model makes to row
 * objects appear on the next notifyDataSetChanged.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.mvc.helper.create.WeekRowItemData;
import com.ixmero.android.application.util.GA;

import java.util.ArrayList;
import java.util.List;

public class RecyclerAdapter extends HeaderFooterRecyclerViewAdapter {

    /**
     * Events that a row or the footer raises: marks toggled, time tapped, add tapped and delete
     * tapped.
     */
    interface OnWeekRowListener {

        void onWeekChanged(WeekRowItemData weekRowItemData);

        void onSetTime(WeekRowItemData weekRowItemData);

        void onAddNewTime();

        void onDelete(WeekRowItemData weekRowItemData);

    }

    private final Context context;

    /**
     * Given to every holder as it is created, so all rows and the footer report to the same
     * receiver.
     */
    OnWeekRowListener listener;

    /**
     * Replaced wholesale by setDatas; the presenter also reads it through getDatas when rebuilding
     * the week.
     */
    List<WeekRowItemData> datas = new ArrayList<>();

    public RecyclerAdapter(Context context, OnWeekRowListener listener) {
        this.context = context;
        this.listener = listener;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // The header variant of the row hides its delete icon, so the first row cannot be deleted
        // from the list.
        WeekRowItemView weekRowItemView = new WeekRowItemView(
                context, parent, true);
        weekRowItemView.setOnWeekRowListener(listener);
        return weekRowItemView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        WeekRowItemView weekRowItemView = new WeekRowItemView(
                context, parent, false);
        weekRowItemView.setOnWeekRowListener(listener);
        return weekRowItemView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        // Footer row; a click anywhere on it requests a new time row.
        final FooterView footerView = new FooterView(LayoutInflater.from(context).inflate(R.layout.view_investtime_footer, parent, false));
        footerView.setOnWeekRowListener(listener);
        return footerView;
    }

    @Override
    protected int getHeaderItemCount() {
        // A header exists only when there is at least one row, and it takes element 0.
        return datas.size() == 0 ? 0 : 1;
    }

    @Override
    protected int getContentItemCount() {
        // All rows except the first, which the header shows.
        return datas.size() - 1;
    }

    @Override
    protected int getFooterItemCount() {
        // The add footer is shown even when there are no rows.
        return 1;
    }

    /**
     * Returns the live list rather than a copy, so callers see and change the adapter's rows.
     */
    public List<WeekRowItemData> getDatas() {
        return datas;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WeekRowItemView) holder).setData(datas.get(position));
    }

    /**
     * Content position 0 maps to element 1, since element 0 sits in the header.
     */
    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WeekRowItemView) holder).setData(datas.get(position + 1));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    /**
     * Removes the first element equal to the given row and redraws every row; the returned flag
     * tells the view model whether anything was removed.
     */
    public boolean remove(WeekRowItemData weekRowItemData) {
        boolean isRemoved = datas.remove(weekRowItemData);
        notifyDataSetChanged();

        return isRemoved;
    }

    public RecyclerAdapter setDatas(List<WeekRowItemData> datas) {
        // Keeps the caller's list itself, so later add and remove calls change that same list.
        this.datas = datas;
        return this;
    }

    /**
     * Appends at the end, so the new row becomes the last content row, then redraws all rows.
     */
    public void add(WeekRowItemData weekRowItemData) {
        datas.add(weekRowItemData);
        notifyDataSetChanged();
    }

    /**
     * Holder for one row, with seven weekday toggle buttons, a time label and a delete icon, all
     * sending their clicks to onClick.
     */
    public static class WeekRowItemView extends RecyclerItemView<WeekRowItemData> implements View.OnClickListener {

        /**
         * Layout that every row inflates, header and content alike.
         */
        private static int LAYOUT_ID = R.layout.view_week_row_item;

        private OnWeekRowListener onWeekRowListener;

        private ImageView imageView_delete;

        /**
         * Buttons ordered Sunday to Saturday, so an array index equals both the mark index and the
         * week index in the view model.
         */
        private Button[] dayOfWeekButtons;
        
        private Button button_sunday;
        private Button button_monday;
        private Button button_tuesday;
        private Button button_wednesday;
        private Button button_thursday;
        private Button button_friday;
        private Button button_saturday;

        private TextView textView_time;
        private View view_time;

        /**
         * The row currently bound; the click handlers act on it, which matters because holders are
         * reused for other rows.
         */
        private WeekRowItemData weekRowItemData;

        public WeekRowItemView(Context context, ViewGroup parent, boolean isHeader) {
            super(context, parent, LAYOUT_ID);

            textView_time = (TextView) findViewById(R.id.textView_time);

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

            view_time = findViewById(R.id.view_time);
            view_time.setOnClickListener(this);

            dayOfWeekButtons = new Button[]{
                    button_sunday, button_monday, button_tuesday, button_wednesday,
                    button_thursday, button_friday, button_saturday
            };
            
            // Only content rows show the delete icon; INVISIBLE still keeps the icon's space in
            // the layout.
            if (isHeader) {
                imageView_delete.setVisibility(View.INVISIBLE);
            } else {
                imageView_delete.setVisibility(View.VISIBLE);
            }
        }

        private void notifyChange(WeekRowItemData weekRowItemData) {
            // When no listener is set, a toggle only updates this row.
            if (onWeekRowListener != null) {
                onWeekRowListener.onWeekChanged(weekRowItemData);
            }
        }

        private void refreshDayOfWeek(boolean[] mark) {
            setDayOfWeek(mark);
        }

        private void setDayOfWeek(boolean[] mark) {
            // Walks the mark array, whose length must not exceed the seven buttons.
            for (int i = 0; i < mark.length; i++) {
                setButtonSelected(i, mark[i]);
            }
        }

        private void setButtonSelected(int i, boolean selected) {
            dayOfWeekButtons[i].setSelected(selected);
            // Selected days get white text, and the others a fixed colour.
            dayOfWeekButtons[i].setTextColor(selected ? Color.WHITE : 0xFFC8C8C8);
        }

        private void setTime(int time) {
            // Splits the minutes into hours and minutes for the format string; for example, 125
            // gives 2 and 5.
            int hour = time / 60;
            int minute = time % 60;
            
            String formatted = getContext().getString(R.string.format_hour_minute_text_2, hour, minute);
            textView_time.setText(formatted);
        }

        public void setOnWeekRowListener(OnWeekRowListener listener) {
            onWeekRowListener = listener;
        }

        @Override
        protected void refreshView(WeekRowItemData weekRowItemData) {
            // Stores the item before drawing so that onClick toggles the row now on screen.
            this.weekRowItemData = weekRowItemData;

            refreshDayOfWeek(weekRowItemData.getMark());
            setTime(weekRowItemData.getTime());
        }

        @Override
        public void onClick(View view) {
            // Day buttons toggle marks 0 to 6 and log the day as value 1 to 7, then fall through
            // to the redraw and notify below. Time and delete return early because they change
            // nothing in this row.
            switch (view.getId()) {
                case R.id.button_sunday:
                    toggleMarks(0);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(1L)
                            .send();
                    break;
                case R.id.button_monday:
                    toggleMarks(1);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(2L)
                            .send();
                    break;
                case R.id.button_tuesday:
                    toggleMarks(2);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(3L)
                            .send();
                    break;
                case R.id.button_wednesday:
                    toggleMarks(3);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(4L)
                            .send();
                    break;
                case R.id.button_thursday:
                    toggleMarks(4);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(5L)
                            .send();
                    break;
                case R.id.button_friday:
                    toggleMarks(5);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(6L)
                            .send();
                    break;
                case R.id.button_saturday:
                    toggleMarks(6);
                    GA.event(AnalyticsTrackers.Target.APP)
                            .category("ux")
                            .action("click")
                            .label("day-of-week")
                            .value(7L)
                            .send();
                    break;
                case R.id.view_time:
                    if (onWeekRowListener != null) {
                        onWeekRowListener.onSetTime(weekRowItemData);
                    }
                    return;
                case R.id.imageView_delete:
                    if (onWeekRowListener != null) {
                        onWeekRowListener.onDelete(weekRowItemData);
                    }
                    return;
            }
            
            // Redraws from the item's marks after the toggle, then tells the listener so the
            // presenter can rebuild the week.
            refreshDayOfWeek(weekRowItemData.getMark());

            notifyChange(weekRowItemData);
        }

        /**
         * @param indices button index (index 0~6, Sunday start)
         */
        private void toggleMarks(int... indices) {
            // Flips each given index on the bound item through toggleMark.
            for (int index : indices) {
                weekRowItemData.toggleMark(index);
            }
        }

    }

    /**
     * Footer holder: a click anywhere on the view calls onAddNewTime on the listener, which the
     * adapter sets right after creating the holder.
     */
    private static class FooterView extends RecyclerView.ViewHolder {

        OnWeekRowListener onWeekRowListener;

        public FooterView(View itemView) {
            super(itemView);
            
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onWeekRowListener.onAddNewTime();
                }
            });
        }

        public void setOnWeekRowListener(OnWeekRowListener onWeekRowListener) {
            this.onWeekRowListener = onWeekRowListener;
        }
    }
}
