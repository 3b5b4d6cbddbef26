/*
 * Lists the schedule rows of the week-amount dialog. The first entry of datas is shown as a header
 * row with its delete icon hidden, the other entries as content rows, and one footer row adds a
 * new entry. Each row view toggles weekday marks, opens the amount picker or asks for deletion,
 * and reports through OnWeekRowListener, which the dialog fragment implements and forwards to the
 * presenter. add and remove change the list passed in through setDatas and rebind every row.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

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
import com.ixmero.android.application.util.GA;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RecyclerAdapter extends HeaderFooterRecyclerViewAdapter {

    private final Context context;
    OnWeekRowListener listener;
    /**
     * Replaced by setDatas; this initial empty list is used only until then.
     */
    List<WeekAmountRowItemData> datas = new ArrayList<>();

    public RecyclerAdapter(Context context, OnWeekRowListener onWeekRowListener) {
        this.context = context;
        this.listener = onWeekRowListener;
    }

    /**
     * Appends at the end, so the new entry becomes the last content row, or the header if the list
     * was empty.
     */
    public void add(WeekAmountRowItemData weekAmountRowItemData) {
        datas.add(weekAmountRowItemData);
        notifyDataSetChanged();
    }

    @Override
    protected int getContentItemCount() {
        // Every entry after the first: 3 entries give 1 header and 2 content rows.
        return datas.size() - 1 ;
    }

    @Override
    protected int getFooterItemCount() {
        return 1;
    }

    @Override
    protected int getHeaderItemCount() {
        // The first entry becomes the header whenever the list is non-empty.
        return (datas.size() == 0) ? 0 : 1;
    }

    public List<WeekAmountRowItemData> getDatas() {
        return datas;
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekRowItemView weekRowItemView = (WeekRowItemView) holder;
        // Content positions start after the header, so content position 0 shows datas[1].
        weekRowItemView.setData(datas.get(position + 1));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekRowItemView weekRowItemView = (WeekRowItemView) holder;
        // With a single header item this binds datas[0].
        weekRowItemView.setData(datas.get(position));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        WeekRowItemView weekRowItemView = new WeekRowItemView(context, parent, false);
        weekRowItemView.setOnWeekRowListener(listener);
        return weekRowItemView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        FooterView footerView = new FooterView(LayoutInflater.from(context).inflate(R.layout.view_investamount_footer, parent, false));
        footerView.setOnWeekRowListener(listener);
        return footerView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        // true hides the delete icon, so the first entry cannot be deleted from the list.
        WeekRowItemView weekRowItemView = new WeekRowItemView(context, parent, true);
        weekRowItemView.setOnWeekRowListener(listener);
        return weekRowItemView;
    }

    public boolean remove(WeekAmountRowItemData weekAmountRowItemData) {
        // List.remove matches by equals and removes only the first match; the result tells the
        // caller whether anything was removed.
        boolean re = datas.remove(weekAmountRowItemData);
        notifyDataSetChanged();
        return re;
    }

    public RecyclerAdapter setDatas(List<WeekAmountRowItemData> weekRowDatas) {
        // Keeps the given list itself, so later changes through either reference affect both.
        datas = weekRowDatas;
        return this;
    }

    private static class FooterView extends RecyclerView.ViewHolder {
        OnWeekRowListener onWeekRowListener;

        public FooterView(View view) {
            super(view);

            // The lambda reads the field at click time, so the listener set after construction is
            // the one used.
            view.setOnClickListener(view1 -> onWeekRowListener.onAddNewAmount());
        }

        public void setOnWeekRowListener(OnWeekRowListener weekRowListener) {
            onWeekRowListener = weekRowListener;
        }
    }

    public static class WeekRowItemView extends RecyclerItemView<WeekAmountRowItemData> implements View.OnClickListener {
        private static int LAYOUT_ID = R.layout.view_week_amount_row_item;
        /**
         * The row bound most recently; clicks and toggles act on this object.
         */
        private WeekAmountRowItemData weekAmountRowItemData;
        private TextView textView_time;
        private ImageView imageView_delete;
        private Button button_sunday, button_monday, button_tuesday, button_wednesday, button_thursday, button_friday, button_saturday;
        private Button[] dayOfWeekButtons;
        private OnWeekRowListener onWeekRowListener;
        private View view_time;

        public WeekRowItemView(Context context, ViewGroup parent, boolean isHeaderViewHolder) {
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

            // Index i matches mark index i, from 0 for Sunday to 6 for Saturday, which is
            // Calendar's day constant minus 1.
            dayOfWeekButtons = new Button[]{
                button_sunday,
                button_monday,
                button_tuesday,
                button_wednesday,
                button_thursday,
                button_friday,
                button_saturday,
            };

            // INVISIBLE rather than GONE keeps the icon's space, so the header row keeps the same
            // layout as content rows.
            if (isHeaderViewHolder) {
                imageView_delete.setVisibility(View.INVISIBLE);
            } else {
                imageView_delete.setVisibility(View.VISIBLE);
            }
        }

        private void notifyChange(WeekAmountRowItemData weekAmountRowItemData) {
            if (onWeekRowListener != null) {
                // In the dialog this reaches presenter.onWeekChanged, which applies the change
                // across all rows and rebinds the list.
                onWeekRowListener.onWeekChanged(weekAmountRowItemData);
            }
        }

        private void refreshDayOfWeek(int[] marks) {
            // Walks the whole marks array, so it must have at most seven entries to fit
            // dayOfWeekButtons.
            for (int i = 0; i < marks.length; i++) {
                setButtonSelected(i, marks[i]);
            }
        }

        private void setAmount(int amount) {
            // For example, amount 30 with unit "min" shows "30 min".
            String text = String.format("%d %s", amount, weekAmountRowItemData.getUnit());
            textView_time.setText(text);
        }

        // mark 1 = study day, 2 = supplement day, anything else = day off
        private void setButtonSelected(int dayOfWeek, int selectedCode) {
            // Only the background and text color change; the button stays clickable in every
            // state.
            if (selectedCode == 1) {
                dayOfWeekButtons[dayOfWeek].setBackgroundResource(R.drawable.selector_button_background_day_of_week_study);
                dayOfWeekButtons[dayOfWeek].setTextColor(Color.WHITE);
            } else if (selectedCode == 2) {
                dayOfWeekButtons[dayOfWeek].setBackgroundResource(R.drawable.selector_button_background_day_of_week_supplement);
                dayOfWeekButtons[dayOfWeek].setTextColor(Color.WHITE);
            } else {
                dayOfWeekButtons[dayOfWeek].setBackgroundResource(R.drawable.selector_button_background_day_of_week_off);
                dayOfWeekButtons[dayOfWeek].setTextColor(0xFFC8C8C8);
            }
        }

        private void toggleMarks(int... dayOfWeekCodes) {
            // Each index is toggled in the row data itself; the buttons change only when
            // refreshDayOfWeek runs afterwards.
            for (int i : dayOfWeekCodes) {
                weekAmountRowItemData.toggleMark(i);
            }
        }

        @Override
        protected void refreshView(WeekAmountRowItemData data) {
            // Keeps the bound row so later clicks act on it, then draws its marks and amount.
            weekAmountRowItemData = data;
            refreshDayOfWeek(data.getMark());
            setAmount(data.getAmount());
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.button_sunday:
                    // Calendar.SUNDAY is 1, so this toggles index 0; the analytics value sends the
                    // Calendar constant itself.
                    toggleMarks(Calendar.SUNDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.SUNDAY)
                        .send();
                    break;
                case R.id.button_monday:
                    toggleMarks(Calendar.MONDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.MONDAY)
                        .send();
                    break;
                case R.id.button_tuesday:
                    toggleMarks(Calendar.TUESDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.TUESDAY)
                        .send();
                    break;
                case R.id.button_wednesday:
                    toggleMarks(Calendar.WEDNESDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.WEDNESDAY)
                        .send();
                    break;
                case R.id.button_thursday:
                    toggleMarks(Calendar.THURSDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.THURSDAY)
                        .send();
                    break;
                case R.id.button_friday:
                    toggleMarks(Calendar.FRIDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.FRIDAY)
                        .send();
                    break;
                case R.id.button_saturday:
                    toggleMarks(Calendar.SATURDAY - 1);
                    GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("day-of-week")
                        .value(Calendar.SATURDAY)
                        .send();
                    break;
                // Delete and amount clicks return early, so they neither redraw the marks nor
                // report a week change.
                case R.id.imageView_delete:
                    if (onWeekRowListener != null) {
                        onWeekRowListener.onDelete(weekAmountRowItemData);
                    }
                    return;
                case R.id.view_time:
                    if (onWeekRowListener != null) {
                        onWeekRowListener.onSetAmount(weekAmountRowItemData);
                    }
                    return;
            }
            // Reached only after a weekday toggle. Redraws this row at once, before the listener
            // rebinds the whole list.
            refreshDayOfWeek(weekAmountRowItemData.getMark());
            notifyChange(weekAmountRowItemData);


        }

        /**
         * Set by the adapter when the holder is created. Without a listener, delete and amount
         * clicks do nothing, and weekday clicks only toggle and redraw this row.
         */
        public void setOnWeekRowListener(OnWeekRowListener onWeekRowListener) {
            this.onWeekRowListener = onWeekRowListener;
        }
    }

    /**
     * Implemented by the dialog fragment. The footer calls onAddNewAmount, the delete icon
     * onDelete, the time area onSetAmount, and a weekday button onWeekChanged after toggling.
     */
    interface OnWeekRowListener {
        void onAddNewAmount();

        void onDelete(WeekAmountRowItemData weekAmountRowItemData);

        void onSetAmount(WeekAmountRowItemData weekAmountRowItemData);

        void onWeekChanged(WeekAmountRowItemData weekAmountRowItemData);
    }
}
