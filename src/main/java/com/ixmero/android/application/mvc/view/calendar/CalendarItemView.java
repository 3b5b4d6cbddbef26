/*
 * Draws one calendar day cell above its children: a background with per-side rounded or square
 * corners, a circle marking today, the day number centred in that circle, and a second text line
 * lower down. refreshView asks a per-view CalendarViewUtil for colours, the amount text and corner
 * radii for a CalendarItemData, stores them in paints and fields, and invalidates. dispatchDraw
 * reads only that stored state. Touch events swap the background paint for the helper's selected
 * or deselected one.
 */
package com.ixmero.android.application.mvc.view.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.calendar.view.CalendarCellView;
import com.ixmero.android.application.mvc.helper.calendar.CalendarViewUtil;
import com.ixmero.application.mvc.controller.activity.detail.calendar.CalendarItemData;

/**
 * 달력 날짜들 한칸한칸을 그리는 view
 */
public class CalendarItemView extends CalendarCellView<CalendarItemData> {

    /**
     * Fill of today's circle; the circle's border takes the day text colour instead.
     */
    private static final int DOT_COLOR = Color.WHITE;

    private int defaultTextColor;
    private int defaultTextPressedColor;

    private RectF backgroundRect;
    private Rect textBoundRect;
    private TextPaint monthItemTextPaint;
    private TextPaint secondTextPaint;
    private Paint dotPaint;
    private Paint dotBorderPaint;
    private Paint backgroundPaint;

    /**
     * 달력 날짜를 나타내는 텍스트 문자열.
     */
    private String textString = "";

    /**
     * 남은 양을 나타내는 텍스트문자열.
     */
    private String secondTextString = "";

    /**
     * 백그라운드 rect를 둥글게 변환시키기 위해 필요한 값
     */
    private int leftRectRadius = 0, rightRectRadius = 0, rectRadius = 0;

    CalendarViewUtil calendarViewDataService;

    public CalendarItemView(Context context) {
        this(context, null);
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        calendarViewDataService = new CalendarViewUtil(context);
        initColor(context);
        initView();
    }

    /**
     * 색 초기화
     */
    private void initColor(@NonNull Context context) {
        Resources r = context.getResources();

        defaultTextColor = r.getColor(R.color.view_calendar_text_color_default);
        defaultTextPressedColor = r.getColor(R.color.view_calendar_text_color_default_pressed);
    }

    /**
     * view Initilaize
     */
    private void initView() {
        backgroundRect = new RectF();
        textBoundRect = new Rect();

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);

        dotBorderPaint = new Paint();
        dotBorderPaint.setAntiAlias(true);
        dotBorderPaint.setStyle(Paint.Style.STROKE);

        backgroundPaint = new Paint();

        monthItemTextPaint = new TextPaint();
        monthItemTextPaint.setAntiAlias(true);
        monthItemTextPaint.setTextAlign(Paint.Align.CENTER);
        monthItemTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

        secondTextPaint = new TextPaint();
        secondTextPaint.setAntiAlias(true);
        secondTextPaint.setTextAlign(Paint.Align.CENTER);

        monthItemTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_small));
        secondTextPaint.setTextSize(getContext().getResources().getDimension(R.dimen.text_size_micro));
    }

    /**
     * cell drawing
     */
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the cell graphics are painted over them.
        super.dispatchDraw(canvas);

        drawCalendarDayText(canvas);
    }

    private void drawCalendarDayText(Canvas canvas) {

        // rectRadius rounds all four corners, then squares the size of a side's own radius fill
        // that side's corners back in. With left 10 and right 0, rectRadius is 10, 10x10 squares
        // cover the left corners and only the right ones stay round. With both at 0 the squares
        // have no size and the rectangle is plain.
        canvas.drawRoundRect(backgroundRect, rectRadius, rectRadius, backgroundPaint);

        canvas.drawRect(backgroundRect.width() - rightRectRadius, 0, backgroundRect.width(), rightRectRadius, backgroundPaint);
        canvas.drawRect(backgroundRect.width() - rightRectRadius, backgroundRect.height() - rightRectRadius,
                backgroundRect.width(), backgroundRect.height(), backgroundPaint);

        canvas.drawRect(0, 0, leftRectRadius, leftRectRadius, backgroundPaint);
        canvas.drawRect(0, backgroundRect.height() - leftRectRadius, leftRectRadius, backgroundRect.height(), backgroundPaint);

        // Heights are measured in sevenths of the cell: the circle centre is at 2 units, y1 at 4,
        // and the amount baseline at 5.5. A 50x70 cell gives a unit of 10, a circle at (25, 20)
        // with radius 10, and a baseline at 55.
        float unit = backgroundRect.height() / 7.f;
        float x = backgroundRect.width() / 2.f;
        float y1 = unit * 4;
        float y2 = y1 / 2;
        float radius = backgroundRect.width() / 5.f;
        // The circle is always drawn; setDot makes both paints transparent on days other than
        // today, so it does not show.
        canvas.drawCircle(x, y2, radius, dotPaint);
        //dayOfMonth에 해당하는 원 border
        canvas.drawCircle(x, y2, radius, dotBorderPaint);

        monthItemTextPaint.getTextBounds(textString, 0, textString.length(), textBoundRect);
        // drawText takes a baseline, so half the measured text height (integer division) is added
        // to centre the digits on the circle.
        canvas.drawText(textString, x, y2 + (textBoundRect.height() / 2), monthItemTextPaint);

        secondTextPaint.getTextBounds(secondTextString, 0, secondTextString.length(), textBoundRect);
        float y3 = y1 + unit * 3 / 2;

        canvas.drawText(secondTextString, x, y3, secondTextPaint);

    }

    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        // This is the only place backgroundRect is sized; before the first size change it stays
        // empty.
        backgroundRect.left = 0;
        backgroundRect.right = w;
        backgroundRect.top = 0;
        backgroundRect.bottom = h;
    }

    @Override
    protected void refreshView(CalendarItemData data) {
        // Set before the helper calls below so that they run with this cell's flag.
        calendarViewDataService.setBelongToMonthView(isBelongToMonthView());

        // Must come before setDot, which copies the day text colour into the dot border.
        setColor(data);
        setText(data);
        setDot(data);
        setLeftAmount(data);
        setLadius(data);

        invalidate();
    }

    private void deselectCell() {
        // The helper gets the current paint, and the field takes whatever paint it returns; the
        // next refreshView sets only that paint's colour.
        backgroundPaint = calendarViewDataService.getBackgroundColorWhenDeselect(backgroundPaint);
        invalidate();
    }

    private void selectCell() {
        backgroundPaint = calendarViewDataService.getBackgroundColorWhenSelect(backgroundPaint);
        invalidate();
    }

    private void setColor(CalendarItemData cellData) {
        CalendarViewUtil.CalendarCellColorItem calendarCellColorItem = calendarViewDataService.getCellBackgroundColor(cellData);
        monthItemTextPaint.setColor(calendarCellColorItem.textColor);
        secondTextPaint.setColor(calendarCellColorItem.amountColor);
        backgroundPaint.setColor(calendarCellColorItem.backgroundColor);
    }

    private void setText(CalendarItemData cellData) {
        textString = String.valueOf(cellData.getDayOfMonth());
    }

    private void setLeftAmount(CalendarItemData cellData) {
        secondTextString = calendarViewDataService.getLeftAmount(cellData);
    }

    private void setBackroundRadius() {
        // With one side set, rectRadius takes that side's value. If both are set, both squaring
        // values are cleared and the shared RADIUS rounds all four corners. With neither set,
        // rectRadius keeps the 0 written by setLadius.
        if (leftRectRadius != 0)
            rectRadius = leftRectRadius;
        if (rightRectRadius != 0)
            rectRadius = rightRectRadius;
        if (rightRectRadius != 0 && leftRectRadius != 0) {
            leftRectRadius = rightRectRadius = 0;
            rectRadius = CalendarViewUtil.getRADIUS();
        }
    }

    private void setLadius(CalendarItemData cellData) {
        // Reset so that an earlier refresh's radius does not survive when both sides come back as
        // 0.
        rectRadius = 0;
        leftRectRadius = calendarViewDataService.getLeftRadius(cellData);
        rightRectRadius = calendarViewDataService.getRightRadius(cellData);
        setBackroundRadius();
    }

    private void setDot(CalendarItemData cellData) {
        if (cellData.isToday()) {
            // 오늘인 경우에만 dot를 보인다.
            dotPaint.setColor(DOT_COLOR);
            dotBorderPaint.setColor(monthItemTextPaint.getColor());
        } else {
            dotPaint.setColor(Color.TRANSPARENT);
            dotBorderPaint.setColor(Color.TRANSPARENT);
        }
    }

    /**
     * 터치 상태에 따라 달력의 셀을 선택/해제된 셀로 채색 해준다.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // A press highlights the cell; release, cancel or any move restores the deselected look,
        // so even a small drag drops the highlight. The event is still passed to the base class,
        // and its result is returned.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selectCell();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_CANCEL:
                deselectCell();
                break;
        }
        return super.onTouchEvent(event);
    }

}
