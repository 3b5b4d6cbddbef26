/*
 * Vertical timetable that lays out one child view per ItemData, with each child's position and
 * height taken from its start and end timestamps in seconds, relative to minTimestamp and
 * maxTimestamp, and draws horizontal time marks with hour labels over the children. The
 * constructor reads the time unit and its pixel height; onMeasure turns these into pixels per
 * minute, sizes the drawing areas and measures visible children; onLayout places each one at its
 * start y; dispatchDraw paints children first and then the scale. setItemDataList rebuilds the
 * children, and the min and max setters force a new measure and layout.
 */
package com.ixnovik.framework.widget.timetable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimetableView extends ViewGroup {

    /**
     * Data list
     */
    private List<ItemData> itemDataList;

    /**
     * TimetableView 에서 1 플롯이 몇 분에 해당되는가를 나타내는 변수이다.
     */
    private TimeUnit timeUnit;

    /**
     * 1 플롯이 몇 pixel 인가를 나타내는 변수이다.
     */
    private float heightPerTimeUnit;

    /**
     * 시간 눈금 색상
     */
    private int baseLineColor;

    /**
     * 시간 눈금 선 굵기
     */
    private float baseLineStrokeWidth;

    /**
     * 시간 눈금 글 색상
     */
    private int baseLineTextColor;

    /**
     * 시간 눈금 글자 크기
     */
    private float baseLineTextSize;

    /**
     * Time
     */
    private long minTimestamp;

    /**
     * configuration
     */
    private Rect timetableArea;
    private Rect itemArea;
    private Rect baseLineTextArea;

    /**
     * Pixels per minute, derived in onMeasure and reused by onLayout and drawing.
     */
    private float heightPerMinute;
    /**
     * Pixel height of the minTimestamp..maxTimestamp span; it stays 0 until maxTimestamp is set
     * above minTimestamp.
     */
    private int timetableHeight;

    private Paint baseLinePaint;
    private TextPaint baseLineTextPaint;
    private Rect baseLineTextRect;

    /**
     * for drawing time base line
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("hh a", Locale.US);
    /**
     * Reused by every drawBaseTime call, which moves it in place.
     */
    private Calendar calendarForBaseLine = Calendar.getInstance();
    private long maxTimestamp;

    public TimetableView(Context context) {
        this(context, null);
    }

    public TimetableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemDataList = new ArrayList<>();
        initAttributes(context, attrs);
        // Must follow initAttributes, since the paints copy the colours and stroke width read
        // there.
        initInternalData();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 1. calculate configuration of inner components
        // 2. set measured size of TimetableView
        // 3. calculate heightPerMinute
        // 4. ask each child view to measure them

        // 3
        heightPerMinute = getHeightPerMinute(timeUnit, heightPerTimeUnit);
        // for baseline text, set base font size
        baseLineTextPaint.setTextSize(heightPerMinute * 12);

        // 1
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Extra top and bottom padding is a twelfth of the width, e.g. 60px for a 720px width.
        final float unit = width / 12f;
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = (int) unit + getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = (int) unit + getPaddingBottom();
        timetableHeight = getTimetableHeight(minTimestamp, maxTimestamp, heightPerMinute);
        // The width spec's size is used as given, whatever its mode.
        final int contentWidth = width;
        final int contentHeight = timetableHeight + paddingTop + paddingBottom;
        timetableArea.left = paddingLeft;
        timetableArea.top = paddingTop;
        timetableArea.right = contentWidth - paddingRight;
        timetableArea.bottom = contentHeight - paddingBottom;
        baseLineTextArea.left = paddingLeft;
        baseLineTextArea.top = paddingTop;
        // The label column takes a fifth of the width (144px at 720px), and the item area starts
        // where it ends.
        baseLineTextArea.right = paddingLeft + (int) (width / 5f);
        baseLineTextArea.bottom = timetableArea.bottom;
        itemArea.left = baseLineTextArea.right;
        itemArea.top = timetableArea.top;
        itemArea.right = timetableArea.right;
        itemArea.bottom = timetableArea.bottom;

        // 4
        final int childCount = getChildCount();
        int spec1;
        int spec2;
        for (int i = 0; i < childCount; i++) {
            ItemView child = (ItemView) getChildAt(i);
            ItemData data = child.getItemData();
            final long startTimestamp = data.getStartTimestamp();
            final long endTimestamp = data.getEndTimestamp();
            // Children whose span lies wholly outside the range are not measured, and onLayout
            // skips them too.
            if (isNeedToDraw(minTimestamp, maxTimestamp, startTimestamp, endTimestamp)) {
                spec1 = MeasureSpec.makeMeasureSpec(itemArea.width(), MeasureSpec.EXACTLY);
                spec2 = MeasureSpec.makeMeasureSpec(getChildHeight(startTimestamp, endTimestamp,
                        heightPerMinute, minTimestamp, timetableHeight), MeasureSpec.EXACTLY);
                child.measure(spec1, spec2);
            }
        }
        setMeasuredDimension(contentWidth, contentHeight);
    }

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Children are drawn first so the scale lines and labels appear on top of them.
        super.dispatchDraw(canvas);
        drawBaseTime(canvas, itemArea);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // 1. get start and end time of each item
        // 2. ask each child view to lay out them
        final int childCount = getChildCount();
        int x;
        int y;
        for (int i = 0; i < childCount; i++) {
            ItemView child = (ItemView) getChildAt(i);
            ItemData data = child.getItemData();
            // 1
            final long startTimestamp = data.getStartTimestamp();
            final long endTimestamp = data.getEndTimestamp();
            // 2
            if (isNeedToDraw(minTimestamp, maxTimestamp, startTimestamp, endTimestamp)) {
                x = itemArea.left;
                // y is relative to itemArea.top, the same origin drawBaseTime translates to, so
                // items line up with their time marks.
                y = itemArea.top + getYCoord(startTimestamp, heightPerMinute, minTimestamp, timetableHeight);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
    }

    /**
     * Example: 120px per HALF_HOUR gives 120 / 30 = 4px per minute; text size in onMeasure then
     * becomes 48px.
     */
    static float getHeightPerMinute(final TimeUnit timeUnit, final float heightPerTimeUnit) {
        return heightPerTimeUnit / timeUnit.getDivideNumber();
    }

    /**
     * Timestamps are seconds; integer division drops partial minutes, e.g. 10800s is 180 minutes,
     * 720px at 4px per minute.
     */
    static int getTimetableHeight(long minTimestamp, long maxTimestamp, float heightPerMinute) {
        // 시간 차이가 음수가 되지 않도록 한다.
        maxTimestamp = Math.max(maxTimestamp - minTimestamp, 0);
        // 60 은 unit 을 분으로 맞춰주기 위해
        return (int) (heightPerMinute * (maxTimestamp / 60));
    }

    /**
     * start timestamp 와 end timestamp 가 모두 min timestamp 보다 빠르거나 모두 max timestamp 보다
     * 늦으면 그리지 않는다.
     */
    static boolean isNeedToDraw(long minTimestamp, long maxTimestamp, long startTimestamp, long endTimestamp) {
        // False only when both ends precede min or both follow max; with min 1000 and max 5000,
        // 500..800 is hidden but 500..1500 is drawn.
        return ((minTimestamp <= startTimestamp) || (minTimestamp <= endTimestamp))
                && ((maxTimestamp >= startTimestamp) || (maxTimestamp >= endTimestamp));
    }

    static int getYCoord(long timestamp, float heightPerMinute, long minTimestamp, int timetableHeight) {
        // 이 timestamp 가 minTimestamp 보다 이전이면 0 으로 맞춘다.
        timestamp = Math.max(timestamp - minTimestamp, 0);
        // Example: 1800s after minTimestamp at 4px per minute gives 30 * 4 = 120.
        int yCoord = (int) (heightPerMinute * (timestamp / 60));
        // 전체 Height 의 Boundary 를 넘어가지 않도록 함
        yCoord = Math.min(yCoord, timetableHeight);
        return yCoord;
    }

    static int getChildHeight(long startTimestamp, long endTimestamp, float heightPerMinute, long minTimestamp,
            int timetableHeight) {
        // Both ends are clamped into 0..timetableHeight, so an item crossing either bound is cut
        // off at it, and an end before the start yields 0.
        int playDuration = getYCoord(endTimestamp, heightPerMinute, minTimestamp, timetableHeight)
                - getYCoord(startTimestamp, heightPerMinute, minTimestamp, timetableHeight);
        // 0 보다 작은 음수가 되지 않도록 한다.
        playDuration = Math.max(playDuration, 0);
        return playDuration;
    }

    /**
     * Without attributes, the same defaults as for missing XML values are used.
     */
    private void initAttributes(final Context context, final AttributeSet attrs) {
        // Without attributes, the text size field is not set here either; onMeasure sets the text
        // size on the paint directly.
        if (attrs == null) {
            timeUnit = TimeUnit.HOUR;
            heightPerTimeUnit = getResources().getDimension(R.dimen.default_height_per_time_unit);
            baseLineColor = Color.BLACK;
            baseLineStrokeWidth = 1.5f;
            baseLineTextColor = Color.BLACK;
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TimetableView);
        // color, dimension
        timeUnit = TimeUnit.valueOf(ta.getInt(R.styleable.TimetableView_timeUnit, TimeUnit.HOUR.getValue()));
        float defaultHeightPerTimeUnit = getResources().getDimension(R.dimen.default_height_per_time_unit);
        heightPerTimeUnit = ta.getDimension(R.styleable.TimetableView_heightPerTimeUnit, defaultHeightPerTimeUnit);

        baseLineColor = ta.getColor(R.styleable.TimetableView_baseLineColor, Color.BLACK);
        // The fallback 1.5 is used as raw pixels, not scaled by density.
        baseLineStrokeWidth = ta.getDimension(R.styleable.TimetableView_baseLineStrokeWidth, 1.5f);
        baseLineTextColor = ta.getColor(R.styleable.TimetableView_baseLineTextColor, Color.BLACK);

        // The TypedArray is released once all values have been copied out.
        ta.recycle();
    }

    private void initInternalData() {
        timetableArea = new Rect();
        itemArea = new Rect();
        baseLineTextArea = new Rect();

        baseLinePaint = new Paint();
        baseLinePaint.setColor(baseLineColor);
        baseLinePaint.setStrokeWidth(baseLineStrokeWidth);
        baseLinePaint.setStyle(Paint.Style.STROKE);

        baseLineTextRect = new Rect();
        baseLineTextPaint = new TextPaint();
        baseLineTextPaint.setAntiAlias(true);
        baseLineTextPaint.setTextAlign(Paint.Align.CENTER);
        baseLineTextPaint.setColor(baseLineTextColor);
    }

    public void setMinTimestamp(final long minTimestamp) {
        this.minTimestamp = minTimestamp;
        requestLayout();
    }

    public void setMaxTimestamp(final long maxTimestamp) {
        this.maxTimestamp = maxTimestamp;
        requestLayout();
    }

    public void setItemDataList(final List<ItemData> itemDataList) {
        // The caller's list is copied, so later changes to it do not reach this view until this is
        // called again.
        this.itemDataList.clear();
        if ((itemDataList != null) && (itemDataList.size() > 0)) {
            this.itemDataList.addAll(itemDataList);
        }

        removeAllViews();
        Context context = getContext();
        for (ItemData data : this.itemDataList) {
            // Each view is built by reflection; a null result (no matching constructor or a failed
            // one) is left out of the children.
            final ItemView itemView = data.instantiateItemView(context);
            // Called after instantiation because binding uses the view that instantiateItemView
            // just stored on the data.
            data.notifyDataChanged();
            if (itemView != null) {
                addView(itemView);
            }
        }

        invalidate();
    }

    /**
     * 시간 눈금 선과 시간 텍스트를 그린다.
     * 
     * @see #calculateBaseLineTimestamp(Calendar, TimeUnit)
     */
    private void drawBaseTime(final Canvas canvas, final Rect bound) {
        canvas.save();
        // Shifts the origin to the item area's top so getYCoord values, which start at 0, can be
        // used directly.
        canvas.translate(0, bound.top);
        // Timestamps are seconds and Calendar uses milliseconds, hence the factor of 1000 here and
        // on maxTimestamp.
        calendarForBaseLine.setTimeInMillis(minTimestamp * 1000);
        int minuteUnit = timeUnit.getDivideNumber();
        calculateBaseLineTimestamp(calendarForBaseLine, timeUnit);
        float anchorX = (baseLineTextArea.right + baseLineTextArea.left) / 2f;
        int lastX = 0;
        int yCoord = 0;
        long maxTimestamp = this.maxTimestamp * 1000;
        String text = "";
        // A mark is drawn at every step up to and including maxTimestamp; nothing is drawn when
        // max is before the first mark.
        while (calendarForBaseLine.getTimeInMillis() <= maxTimestamp) {
            yCoord = getYCoord(calendarForBaseLine.getTimeInMillis() / 1000, heightPerMinute, minTimestamp,
                    timetableHeight);
            // 기준선
            lastX = bound.left;
            // Lines run across the item area only, leaving the label column clear.
            canvas.drawLine(lastX, yCoord, bound.right, yCoord, baseLinePaint);
            // 시간 텍스트
            text = dateFormat.format(calendarForBaseLine.getTime());
            baseLineTextPaint.getTextBounds(text, 0, text.length(), baseLineTextRect);
            // The label is centred horizontally on the label column by the CENTER alignment and
            // vertically on the line by adding half its height.
            canvas.drawText(text, anchorX, yCoord + baseLineTextRect.height() / 2, baseLineTextPaint);
            // 분 단위로 더해준다.
            calendarForBaseLine.add(Calendar.MINUTE, minuteUnit);
        }
        canvas.restore();
    }

    /**
     * Moves the calendar on to the first step mark of the given unit at or after it.
     */
    static void calculateBaseLineTimestamp(final Calendar calendar, final TimeUnit timeUnit) {
        // Example: 09:20 with HALF_HOUR has remainder 20 and moves 10 minutes to 09:30; at 09:30
        // the outer modulo makes the step 0, so the calendar stays put.
        final int remainder = calendar.get(Calendar.MINUTE) % timeUnit.getDivideNumber();
        calendar.add(Calendar.MINUTE, (timeUnit.getDivideNumber() - remainder) % timeUnit.getDivideNumber());
    }

}
