/*
 * Feeds the timetable one block per session. The timetable reads the start and end to place the
 * block and calls bindView to fill the item view. Times are in unix seconds while doneMillis is in
 * milliseconds, so a full 30-minute session spans 1800 seconds and has doneMillis 1,800,000.
 */
package com.ixmero.android.application.mvc.helper.global.timetable;

import com.ixnovik.framework.widget.timetable.ItemData;

/**
 * One study session on the timetable: its start and end (unix seconds), the time done, and the
 * title and colour of its task or category.
 */
public class TimetableItemData extends ItemData<TimetableItemView> {
    private long startTimestamp;
    private long endTimestamp;
    private long doneMillis;
    private String title;
    private int color;

    public TimetableItemData() {
        // Passes the view class so the timetable knows which view type to bind this item to.
        super(TimetableItemView.class);
    }

    @Override public long getStartTimestamp() {
        return startTimestamp;
    }

    @Override public long getEndTimestamp() {
        return endTimestamp;
    }

    /**
     * Copies the stored values into the view, so the setters must be called before the item is
     * bound.
     */
    @Override public void bindView(TimetableItemView itemView) {
        itemView.setColor(color);
        itemView.setTitle(title);
        itemView.setDoneMillis(doneMillis);
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setDoneMillis(long doneMillis) {
        this.doneMillis = doneMillis;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
