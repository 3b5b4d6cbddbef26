/*
 * Draws two seven-day bar charts around a shared strip of day names: upper bars grow up from the
 * strip, lower bars grow down, each with a formatted value label at its end. Each bar value and
 * each part's maximum is a Dynamics moved by a ChartAnimator, and the draw methods read current
 * positions, so new data moves bars and scale from old values to new. onSizeChanged splits the
 * height into 19 units by visible mode and sizes bars and fonts from the strip; onDraw paints grid
 * lines, the strip, then the visible parts.
 */
package com.ixnovik.framework.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixnovik.framework.R;
import com.ixnovik.framework.widget.chart.model.DayOfWeekData;

import java.util.ArrayList;

public class WeeklyBarChartView extends View {
    /**
     * Modes decide how onSizeChanged shares the height: 8, 3 and 8 of 19 units for top, labels and
     * bottom in BOTH, 16/3/0 in TOP and 0/3/16 in BOTTOM.
     */
    public static final int VISIBLE_MODE_BOTH = 0;       // 모두 보이기
    public static final int VISIBLE_MODE_TOP = 1;        // 상단 보이기
    public static final int VISIBLE_MODE_BOTTOM = 2;     // 하단 보이기

    private RectF topChartArea;
    private ChartAnimator topPartAnimator;
    /**
     * Seven entries, Monday to Sunday, whose positions are the animated bar values of the upper
     * part.
     */
    private ArrayList<Dynamics> topPartDynamicses;
    private Paint topPartBarPaint;

    private TextPaint topPartTextPaint;
    private Rect topPartTextBoundRect;

    /**
     * Holds only topMaxValuePoint, added with the first data, so the animator can be given a list.
     */
    private ArrayList<Dynamics> topMaxValuePoints;
    private Dynamics topMaxValuePoint; // 전체에서 제일 큰 값에 대한 애니메이션을 위한 코드
    private ChartAnimator topMaxValueAnimator;

    /**
     * Half the bar width in pixels, from onSizeChanged; each bar spans its column centre plus and
     * minus this.
     */
    private float halfBarWidth;

    private RectF labelArea;
    private Paint labelBackgroundPaint;
    /**
     * Seven shortened day names from resources, indexed like the data, Monday first.
     */
    private String[] dayOfWeekString;

    private TextPaint labelTextPaint;
    /**
     * Filled by drawLabelArea and then read by both part draws for their label offsets, so it
     * holds the bounds of the last day name drawn.
     */
    private Rect labelTextBoundRect;

    private RectF bottomChartArea;
    private ChartAnimator bottomPartAnimator;
    private ArrayList<Dynamics> bottomPartDynamicses;
    private Paint bottomPartBarPaint;

    private TextPaint bottomPartTextPaint;
    private Rect bottomPartTextBoundRect;

    private ArrayList<Dynamics> bottomMaxValuePoints;
    private Dynamics bottomMaxValuePoint; // 전체에서 제일 큰 값에 대한 애니메이션을 위한 코드
    private ChartAnimator bottomMaxValueAnimator;

    private Paint gridLinePaint;
    private Data data;

    private int visibleMode;
    /**
     * Divisor of the label strip height that gives halfBarWidth; 4 by default.
     */
    private float barWidthRate;
    /**
     * Bar value text size as a fraction of the day name text size; 0.7 by default.
     */
    private float barTextSizeRate;

    public WeeklyBarChartView(Context context) {
        this(context, null);
    }

    public WeeklyBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Every object is created before initView, which fills the dynamics lists and configures
        // these paints.
        this.topChartArea = new RectF();
        this.topPartAnimator = new ChartAnimator(this);
        this.topPartDynamicses = new ArrayList<Dynamics>(7);
        this.topPartBarPaint = new Paint();
        this.topPartTextPaint = new TextPaint();
        this.topPartTextBoundRect = new Rect();
        this.topMaxValuePoints = new ArrayList<Dynamics>();
        this.topMaxValuePoint = new Dynamics(50, 1);
        this.topMaxValueAnimator = new ChartAnimator(this);
        this.halfBarWidth = 0;

        this.labelArea = new RectF();
        this.labelBackgroundPaint = new Paint();
        this.labelTextPaint = new TextPaint();
        this.labelTextBoundRect = new Rect();

        this.bottomChartArea = new RectF();
        this.bottomPartAnimator = new ChartAnimator(this);
        this.bottomPartDynamicses = new ArrayList<Dynamics>(7);
        this.bottomPartBarPaint = new Paint();
        this.bottomPartTextPaint = new TextPaint();
        this.bottomPartTextBoundRect = new Rect();
        this.bottomMaxValuePoints = new ArrayList<Dynamics>();
        this.bottomMaxValuePoint = new Dynamics(50, 1);
        this.bottomMaxValueAnimator = new ChartAnimator(this);

        this.gridLinePaint = new Paint();

        this.visibleMode = VISIBLE_MODE_BOTH;
        this.barWidthRate = 4.0f;
        this.barTextSizeRate = 0.7f;

        this.initView(context);
    }

    /**
     * Draws downward from the strip, with the canvas origin moved to the area's top-left corner.
     */
    private void drawBottomChartArea(Canvas canvas, RectF bottomChartArea, Data data) {
        canvas.save();

        canvas.translate(bottomChartArea.left, bottomChartArea.top);

        // Columns follow the strip's width, which is the view width like both part areas.
        float unitWidth = this.labelArea.width() / 7.0f;
        float x;
        float maxValue;
        float barHeight;
        float barWidth;
        float y;
        String label;

        this.bottomPartBarPaint.setColor(data.bottomPartColor);

        float temp = this.bottomMaxValuePoint.getPosition();
        // A maximum of zero or less is replaced by 1 so the ratio below never divides by zero.
        maxValue = 0 < temp ? this.bottomMaxValuePoint.getPosition() : 1;

        for (int i = 0; i < 7; i++) {
            temp = this.bottomPartDynamicses.get(i).getPosition();

            // temp is the current animated position, so mid-animation the formatter sees
            // in-between values.
            label = data.bottomPartFormatter.format(temp);

            // Centre of column i: with a 700-pixel width each column is 100, so day 2 is centred
            // at 250.
            x = unitWidth * (i * 2 + 1) / 2.0f; // unitWidth * i + (unitWidth / 2.0f)
            this.bottomPartTextPaint.getTextBounds(label, 0, label.length(), this.bottomPartTextBoundRect);
            // Room for 2.5 text heights is kept for the label; e.g. area height 160 and text
            // height 12 leave 130, so value 30 against max 60 gives a 65-pixel bar.
            barHeight = (bottomChartArea.height() - this.bottomPartTextBoundRect.height() * 2.5f)
                    * (temp / maxValue)
                    + 0;
            barWidth = this.halfBarWidth;
            y = barHeight;

            // The label sits just below the bar's end, offset by the day name text height.
            canvas.drawText(label, x, y + this.labelTextBoundRect.height() * 1, this.bottomPartTextPaint);
            canvas.drawRect(x - barWidth, 0, x + barWidth, barHeight, this.bottomPartBarPaint);
        }

        canvas.restore();
    }

    /**
     * Draws four evenly spaced lines in each part, stepping away from the strip, with one spacing
     * shared by both parts.
     */
    private void drawGridLine(Canvas canvas, RectF topPartChartArea, RectF bottomPartChartArea) {
        canvas.save();

        canvas.translate(topPartChartArea.left, topPartChartArea.top);

        // "T" serves as a sample glyph for the value text height.
        this.topPartTextPaint.getTextBounds("T", 0, 1, this.topPartTextBoundRect);

        float y;
        float width = topPartChartArea.width();
        // Example: parts 160 high with a text height of 10 give (160 - 25) / 4 = 33.75, so the
        // upper lines sit at 126.25, 92.5, 58.75 and 25 from the top.
        float height = (Math.max(topPartChartArea.height(), bottomPartChartArea.height()) - this.topPartTextBoundRect.height() * 2.5f) / 4;

        for (int i = 0; i < 4; i++) {
            // Lines climb from the upper area's bottom edge, which borders the strip.
            y = topPartChartArea.bottom - (height * (i + 1));

            canvas.drawLine(0, y, width, y, this.gridLinePaint);
        }

        canvas.restore();

        canvas.save();

        canvas.translate(bottomPartChartArea.left, bottomPartChartArea.top);

        width = bottomPartChartArea.width();

        for (int i = 0; i < 4; i++) {
            // Lines descend from the lower area's top edge, mirroring the upper part.
            y = height * (i + 1);

            canvas.drawLine(0, y, width, y, this.gridLinePaint);
        }

        canvas.restore();
    }

    /**
     * Fills the strip background, then draws each day name centred in its column.
     */
    private void drawLabelArea(Canvas canvas, RectF labelArea) {
        canvas.save();

        canvas.translate(labelArea.left, labelArea.top);
        canvas.drawRect(0, 0, labelArea.width(), labelArea.height(), this.labelBackgroundPaint);

        float unitWidth = labelArea.width() / 7.0f;
        float y;
        float x;

        for (int i = 0; i < 7; i++) {
            // Measures into labelTextBoundRect, which the part draws reuse after this method
            // returns.
            this.labelTextPaint.getTextBounds(this.dayOfWeekString[i], 0, this.dayOfWeekString[i].length(), this.labelTextBoundRect);

            x = unitWidth * (i * 2 + 1) / 2.0f;
            y = labelArea.height() / 2.0f + this.labelTextPaint.measureText(this.dayOfWeekString[i]) / 2.0f;

            canvas.drawText(this.dayOfWeekString[i], x, y, this.labelTextPaint);
        }

        canvas.restore();
    }

    /**
     * Draws upward toward the strip, with the canvas origin moved to the area's top-left corner.
     */
    private void drawTopChartArea(Canvas canvas, RectF topChartArea, Data data) {
        canvas.save();

        canvas.translate(topChartArea.left, topChartArea.top);

        float unitWidth = this.labelArea.width() / 7.0f;
        float x;
        float y;
        float maxValue;
        float barHeight;
        float barWidth;

        this.topPartBarPaint.setColor(data.topPartColor);
        String label;

        float temp = this.topMaxValuePoint.getPosition();
        // Same fallback as the lower part: a maximum of zero or less becomes 1.
        maxValue = 0 < temp ? this.topMaxValuePoint.getPosition() : 1;

        for (int i = 0; i < 7; i++) {
            temp = this.topPartDynamicses.get(i).getPosition();

            label = data.topPartFormatter.format(temp);

            x = unitWidth * (i * 2 + 1) / 2.0f; // unitWidth * i + (unitWidth / 2.0f)
            this.topPartTextPaint.getTextBounds(label, 0, label.length(), this.topPartTextBoundRect);
            // Same 2.5 text-height reserve as the lower part; a value above the maximum gives a
            // ratio over 1 and a bar taller than the space left.
            barHeight = (topChartArea.height() - this.topPartTextBoundRect.height() * 2.5f)
                    * (temp / maxValue);
            barWidth = this.halfBarWidth;
            // Top of the bar, measured up from the area's bottom edge next to the strip.
            y = topChartArea.bottom - barHeight;

            // Label centred above the bar top, raised by half the day name text height.
            canvas.drawText(label, x, y - this.labelTextBoundRect.height() / 2.0f, this.topPartTextPaint);
            canvas.drawRect(x - barWidth, y, x + barWidth, topChartArea.bottom, this.topPartBarPaint);
        }

        canvas.restore();
    }

    /**
     * Appends seven new Dynamics to each part list; null data gives zero values and leaves the
     * maximum points untouched.
     */
    private void initDynamicses(Data data) {
        Dynamics dynamics;
        // One timestamp for every point so they all animate in step.
        long time = AnimationUtils.currentAnimationTimeMillis();

        for (int i = 0; i < 7; i++) {
            // Top
            int value = data != null ? data.topPartData.getData(i).intValue() : 0;

            dynamics = new Dynamics(50, 1);
            // Position and target get the same value.
            dynamics.setPosition(value, time);
            dynamics.setTargetPosition(value, time);

            this.topPartDynamicses.add(dynamics);

            // Bottom
            value = data != null ? data.bottomPartData.getData(i).intValue() : 0;

            dynamics = new Dynamics(50, 1);
            dynamics.setPosition(value, time);
            dynamics.setTargetPosition(value, time);

            this.bottomPartDynamicses.add(dynamics);
        }


        if (data != null) {
            // With the first data the maximum point is placed straight at the maximum and joins
            // its list once; later calls only retarget it, so the scale animates from the previous
            // maximum.
            if (this.topMaxValuePoints.size() == 0) {
                this.topMaxValuePoint.setPosition((float) data.topPartMaxValue, time);
                this.topMaxValuePoints.add(this.topMaxValuePoint);
            }

            this.topMaxValuePoint.setTargetPosition((float) data.topPartMaxValue, time);
            this.topMaxValueAnimator.startAnimation(this.topMaxValuePoints);
        }

        if (data != null) {
            if (this.bottomMaxValuePoints.size() == 0) {
                this.bottomMaxValuePoint.setPosition((float) data.bottomPartMaxValue, time);
                this.bottomMaxValuePoints.add(this.bottomMaxValuePoint);
            }

            this.bottomMaxValuePoint.setTargetPosition((float) data.bottomPartMaxValue, time);
            this.bottomMaxValueAnimator.startAnimation(this.bottomMaxValuePoints);
        }
    }

    /**
     * Fills both lists with seven zero points, so setData finds seven entries in each and
     * retargets them.
     */
    private void initView(Context context) {
        this.initDynamicses(null);

        this.topPartTextPaint.setColor(0xFFA1A1A1);
        this.topPartTextPaint.setTextAlign(Align.CENTER);
        this.topPartTextPaint.setAntiAlias(true);

        this.bottomPartTextPaint.setColor(0xFFA1A1A1);
        this.bottomPartTextPaint.setTextAlign(Align.CENTER);
        this.bottomPartTextPaint.setAntiAlias(true);

        this.labelBackgroundPaint.setColor(0xFFEEEEEE);

        this.dayOfWeekString = new String[] {
                context.getString(R.string.monday_shorten),
                context.getString(R.string.tuesday_shorten),
                context.getString(R.string.wednesday_shorten),
                context.getString(R.string.thursday_shorten),
                context.getString(R.string.friday_shorten),
                context.getString(R.string.saturday_shorten),
                context.getString(R.string.sunday_shorten)
        };

        this.labelTextPaint.setColor(0xFF9F9F9F);
        this.labelTextPaint.setTextAlign(Align.CENTER);
        this.labelTextPaint.setAntiAlias(true);

        this.gridLinePaint.setColor(0xFFEEEEEE);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Overridden Methods
    // //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until data is set.
        if (this.data == null) {
            return;
        }

        // Grid lines go first so bars cover them, and the strip before the parts because
        // drawLabelArea fills labelTextBoundRect, which they read.
        this.drawGridLine(canvas, this.topChartArea, this.bottomChartArea);
        this.drawLabelArea(canvas, this.labelArea);

        if (WeeklyBarChartView.VISIBLE_MODE_BOTH == this.visibleMode || WeeklyBarChartView.VISIBLE_MODE_TOP == this.visibleMode) {
            this.drawTopChartArea(canvas, this.topChartArea, this.data);
        }

        if (WeeklyBarChartView.VISIBLE_MODE_BOTH == this.visibleMode || WeeklyBarChartView.VISIBLE_MODE_BOTTOM == this.visibleMode) {
            this.drawBottomChartArea(canvas, this.bottomChartArea, this.data);
        }
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Example: height 380 gives units of 20; in BOTH mode the upper part spans 0 to 160, the
        // strip 160 to 220 and the lower part 220 to 380.
        float unitHeight = 0f;
        unitHeight = height / 19f;

        // TOP PART
        this.topChartArea.left = 0;
        this.topChartArea.top = 0;
        this.topChartArea.right = width;
        // A mode other than the three constants leaves the previous bottom edges in place.
        if (WeeklyBarChartView.VISIBLE_MODE_BOTH == this.visibleMode) {
            this.topChartArea.bottom = unitHeight * 8f;
        } else if (WeeklyBarChartView.VISIBLE_MODE_TOP == this.visibleMode) {
            this.topChartArea.bottom = unitHeight * 16f;
        } else if (WeeklyBarChartView.VISIBLE_MODE_BOTTOM == this.visibleMode) {
            this.topChartArea.bottom = unitHeight * 0f;
        }

        // LABEL
        this.labelArea.left = 0;
        this.labelArea.top = this.topChartArea.bottom;
        this.labelArea.right = width;
        this.labelArea.bottom = this.labelArea.top + 3f * unitHeight;

        // FONT & BAR
        this.halfBarWidth = this.labelArea.height() / this.barWidthRate;
        float labelTextSize = this.labelArea.height() / 2f;
        this.labelTextPaint.setTextSize(labelTextSize);
        this.topPartTextPaint.setTextSize(labelTextSize * this.barTextSizeRate);
        this.bottomPartTextPaint.setTextSize(labelTextSize * this.barTextSizeRate);

        // BOTTOM PART
        this.bottomChartArea.left = 0;
        this.bottomChartArea.top = this.labelArea.bottom;
        this.bottomChartArea.right = width;
        if (WeeklyBarChartView.VISIBLE_MODE_BOTH == this.visibleMode) {
            this.bottomChartArea.bottom = this.labelArea.bottom + 8f * unitHeight;
        } else if (WeeklyBarChartView.VISIBLE_MODE_TOP == this.visibleMode) {
            this.bottomChartArea.bottom = this.labelArea.bottom + 0f * unitHeight;
        } else if (WeeklyBarChartView.VISIBLE_MODE_BOTTOM == this.visibleMode) {
            this.bottomChartArea.bottom = this.labelArea.bottom + 16f * unitHeight;
        }
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Public Methods
    // //////////////////////////////////////////////////////////////////////////////////////////

    public void setBarTextSizeRate(float rate) {
        // Stored for onSizeChanged, which derives the bar value text size from it.
        this.barTextSizeRate = rate;
        this.requestLayout();
    }

    public void setBarWidthRate(float rate) {
        // Stored for onSizeChanged, which derives halfBarWidth from it.
        this.barWidthRate = rate;
        this.requestLayout();
    }

    /**
     * Null data is stored, so onDraw draws nothing, and no animation starts.
     */
    public void setData(Data data) {
        this.data = data;

        if (this.data == null) {
            return;
        }

        // With seven points per part, current positions are kept and only targets change, so bars
        // animate from their present heights to the new values.
        if (7 == this.topPartDynamicses.size() && 7 == this.bottomPartDynamicses.size()) {
            long time = AnimationUtils.currentAnimationTimeMillis();

            for (int i = 0; i < 7; i++) {
                this.topPartDynamicses.get(i).setTargetPosition(data.topPartData.getData(i).floatValue(), time);
                this.bottomPartDynamicses.get(i).setTargetPosition(data.bottomPartData.getData(i).floatValue(), time);
            }

            this.topPartAnimator.startAnimation(this.topPartDynamicses);
            this.bottomPartAnimator.startAnimation(this.bottomPartDynamicses);

            if (this.topMaxValuePoints.size() == 0) {
                this.topMaxValuePoint.setPosition((float) data.topPartMaxValue, time);
                this.topMaxValuePoints.add(this.topMaxValuePoint);
            }

            this.topMaxValuePoint.setTargetPosition((float) data.topPartMaxValue, time);
            this.topMaxValueAnimator.startAnimation(this.topMaxValuePoints);

            if (this.bottomMaxValuePoints.size() == 0) {
                this.bottomMaxValuePoint.setPosition((float) data.bottomPartMaxValue, time);
                this.bottomMaxValuePoints.add(this.bottomMaxValuePoint);
            }

            this.bottomMaxValuePoint.setTargetPosition((float) data.bottomPartMaxValue, time);
            this.bottomMaxValueAnimator.startAnimation(this.bottomMaxValuePoints);
        } else {
            // Otherwise builds fresh points at the new values and redraws them without bar
            // animation.
            this.initDynamicses(data);
            this.invalidate();
        }
    }

    public void setVisibleMode(int mode) {
        // The area split is recomputed from the current size and the view is redrawn.
        this.visibleMode = mode;
        this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
        this.invalidate();
    }

    /**
     * Values and styling for both parts; once data is set onDraw calls both formatters, reads both
     * series for all seven days and uses both colours.
     */
    public static class Data {
        public DayOfWeekData<Double> topPartData;
        public DayOfWeekData<Double> bottomPartData;

        /**
         * Scale each part's bars are drawn against; a bar fills its usable height when its value
         * equals this.
         */
        public double topPartMaxValue;
        public double bottomPartMaxValue;

        public TextFormatter topPartFormatter;
        public TextFormatter bottomPartFormatter;

        public int topPartColor;

        public int bottomPartColor;
    }

    /**
     * Turns a bar's current, possibly in-between, value into its label text.
     */
    public static interface TextFormatter {
        public String format(double value);
    }

}
