/*
 * Draws one calendar cell by hand. refreshView copies the date, clamped rate, show and today flags
 * out of a CalendarItemData and then invalidates. dispatchDraw uses only those copied fields, so a
 * cell changes only when refreshView is called. Sizes are worked out from the view's current width
 * and height on each draw.
 */
package com.ixmero.application.mvc.controller.activity.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;

/**
 * One date of the main calendar: the day number inside a ring filled by the day's achievement
 * rate. Hidden dates (no task) show the number only, in the faded colour; today gets a dot.
 */
public class CalendarItemView2 extends CalendarCellView<CalendarItemData> {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ratePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw rather than allocated inside dispatchDraw.
     */
    private final RectF ringRect = new RectF();

    private String dayText = "";
    private float rate;
    private boolean show;
    private boolean today;

    public CalendarItemView2(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getResources().getDimension(R.dimen.text_size_small));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xffe6e6e6);
        ratePaint.setStyle(Paint.Style.STROKE);
        ratePaint.setColor(getResources().getColor(R.color.view_calendar_background_1to99));
        dotPaint.setColor(getResources().getColor(R.color.view_calendar_text_color_default));
    }

    @Override
    protected void refreshView(CalendarItemData data) {
        dayText = String.valueOf(data.getDayOfMonth());
        // Clamps the rate into [0, 1], so for example 1.3 draws a full ring and -0.2 draws none.
        rate = Math.max(0f, Math.min(1f, data.getAchivementRate()));
        show = data.isShow();
        today = data.isToday();
        // The default text colour is used only for shown dates in the current month. Any other
        // date uses the future colour.
        textPaint.setColor(getResources().getColor(show && data.isCurrentMonth()
                ? R.color.view_calendar_text_color_default : R.color.view_calendar_text_color_default_future));
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is 80% of half the shorter side. For a 100 by 80 cell, that is 40 * 0.8 = 32,
        // with a stroke of 32 / 6 ≈ 5.3.
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        if (show) {
            float stroke = radius / 6f;
            ringPaint.setStrokeWidth(stroke);
            ratePaint.setStrokeWidth(stroke);
            ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawOval(ringRect, ringPaint);
            if (rate > 0f) {
                // The arc starts at the top (-90°) and sweeps clockwise, so a rate of 0.25 draws a
                // 90° quarter ring.
                canvas.drawArc(ringRect, -90f, 360f * rate, false, ratePaint);
            }
        }
        // Subtracting half of descent plus ascent moves the baseline so the text sits vertically
        // centred on cy.
        canvas.drawText(dayText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        if (today) {
            // The today dot sits below the number, with a radius of one tenth of the ring but
            // never less than 2 px.
            canvas.drawCircle(cx, cy + radius * 0.6f, Math.max(radius / 10f, 2f), dotPaint);
        }
    }
}
