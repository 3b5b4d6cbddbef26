/*
 * Draws a ring chart: a full background circle, then one coloured arc per entry laid end to end
 * clockwise from twelve o'clock, then optional centred text. onSizeChanged turns the padded view
 * size and the ring width rate into the centre, radius, stroke width, arc rectangles and text size
 * kept in fields. onDraw's three helpers read those fields in the order background, arcs, text, so
 * the arcs and text paint over the ring. Setters store a value and invalidate; setRingWidthRate
 * also reruns the geometry. When the view is disabled, the arcs are skipped and the background and
 * text switch to their disabled colours.
 */
package com.ixnovik.framework.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixnovik.framework.R;

import java.util.ArrayList;

/**
 * Pie chart view.
 */
public class StackedPieChartView extends View {

    /**
     * One chart entry: a progress amount and the ARGB colour its arc is painted with.
     */
    private static class ProgressData {
        private int progress;
        private int progressColor;

        public ProgressData(int progress, int progressColor) {
            this.progress = progress;
            this.progressColor = progressColor;
        }

        public int getProgress() {
            return this.progress;
        }

        public int getProgressColor() {
            return this.progressColor;
        }

    }

    /**
     * Ordered entries plus a maximum; drawRing scales each arc against the maximum when the
     * entries add up to less than it, otherwise against their sum. Built by chaining, e.g. new
     * ProgressDatas().addProgress(30, red).addProgress(20, blue).
     */
    public static class ProgressDatas {
        private ArrayList<ProgressData> progressDatas;
        /**
         * Zero until setMax is called; with a zero maximum, useMax in drawRing is false for any
         * non-negative sum.
         */
        private int max;

        public ProgressDatas() {
            this.progressDatas = new ArrayList<ProgressData>();
        }

        /**
         * Appends in drawing order and returns this so calls can be chained; entries are never
         * removed.
         */
        public ProgressDatas addProgress(int progress, int progressColor) {
            this.progressDatas.add(new ProgressData(progress, progressColor));

            return this;
        }

        /**
         * Sums progress with each entry capped at 100, e.g. 150 and 30 give 130 where
         * getSumOfProgress gives 180.
         */
        public int getLimitSumOfProgress() {
            int total = 0;
            for (ProgressData progressData : this.progressDatas) {
                total += Math.min(progressData.getProgress(), 100);
            }
            return total;
        }

        public int getMax() {
            return this.max;
        }

        /**
         * Returns null for an index below zero or past the last entry instead of throwing.
         */
        ProgressData getProgressDataAt(int index) {
            if (this.progressDatas.size() - 1 < index || 0 > index) {
                return null;
            }

            return this.progressDatas.get(index);
        }

        public int getSumOfProgress() {
            int total = 0;
            for (ProgressData progressData : this.progressDatas) {
                total += progressData.getProgress();
            }
            return total;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int size() {
            return this.progressDatas.size();
        }

    }

    private float centerX;
    private float centerY;

    /**
     * Smaller side of the padded area, set in onSizeChanged.
     */
    private float diameter;

    private RectF ringBackgroundRectF;
    private Paint ringBackgroundPaint;
    private int ringBackgroundColor;
    private int ringDisabledBackgroundColor;
    /**
     * Radius of the stroke's centre line: half the diameter minus half the ring width, so the
     * stroke's outer edge touches the padded area.
     */
    private float radius;
    private RectF ringRectF;
    private Paint ringPaint;
    /**
     * 진행 개수 값은 Max 값이 개수 값보다 작을 경우 합산 값을 Max로 설정합니다.
     */
    private ProgressDatas progressDatas;
    private int progressMax;

    private float ringWidth;
    /**
     * Ring width as a fraction of half the diameter; 0 from attributes unless set, which gives a
     * zero stroke width, drawn as a hairline by Android's Paint.
     */
    private float ringWidthRate;

    private TextPaint textPaint;
    private Rect textBoundRect;
    private int textColor;
    private int textDisabledColor;
    private String text;

    private float textSize;

    public StackedPieChartView(Context context) {
        this(context, null);
    }

    /**
     * Skips arcs when disabled or when no entries are set, leaving only the background ring.
     */
    private void drawRing(Canvas canvas, boolean isEnabled) {
        if (!isEnabled || this.progressDatas == null) {
            return;
        }

        // -90 degrees is twelve o'clock in Canvas angles, which grow clockwise.
        float startAngle = -90;

        this.ringPaint.setStrokeWidth(this.ringWidth);

        // Example: entries 30 and 20 with max 100 give sum 50 < 100, so sweeps are 108 and 72
        // degrees and the last 180 degrees show the background; with max 40 the sum is used and
        // the sweeps are 216 and 144, filling the circle.
        boolean useMax = this.progressDatas.getSumOfProgress() < this.progressDatas.getMax();

        for (int i = 0; i < this.progressDatas.size(); i++) {
            ProgressData progressData = this.progressDatas.getProgressDataAt(i);

            // The loop index stays within size(), so getProgressDataAt does not return null here.
            // When the sum is used it is recomputed on every pass, and a sum of zero makes the
            // division 0/0f, a NaN angle.
            float sweepAngle = (useMax ? progressData.getProgress() / (float)this.progressDatas.getMax() :
                    progressData.getProgress() / (float)this.progressDatas.getSumOfProgress()) * 360.0f;

            // Draw progress.
            this.ringPaint.setColor(progressData.getProgressColor());
            // useCenter false draws only the stroked arc, so each entry forms a ring segment
            // rather than a pie wedge.
            canvas.drawArc(this.ringRectF, startAngle, sweepAngle, false, this.ringPaint);

            // Each arc starts where the previous one ended.
            startAngle += sweepAngle;
        }
    }

    /**
     * Drawn first on every frame as a full 360-degree ring in the enabled or disabled colour, so
     * arcs that don't add up to a full turn leave it visible.
     */
    private void drawRingBackground(Canvas canvas, boolean isEnabled) {
        // Draw background.
        if (isEnabled) {
            this.ringBackgroundPaint.setColor(this.ringBackgroundColor);
        } else {
            this.ringBackgroundPaint.setColor(this.ringDisabledBackgroundColor);
        }
        this.ringBackgroundPaint.setStrokeWidth(this.ringWidth);
        canvas.drawArc(this.ringBackgroundRectF, -90, 360.0f, false, this.ringBackgroundPaint);
    }

    /**
     * Nothing is drawn for a null or empty text.
     */
    private void drawText(Canvas canvas, boolean isEnabled) {
        if (TextUtils.isEmpty(this.text)) {
            return;
        }

        if (!isEnabled) {
            this.textPaint.setColor(this.textDisabledColor);
        } else {
            this.textPaint.setColor(this.textColor);
        }

        // textSize comes from onSizeChanged, so before the first layout it is 0.
        this.textPaint.setTextSize(this.textSize);

        textPaint.getTextBounds(this.text, 0, this.text.length(), this.textBoundRect);

        // The paint is centre-aligned, so x is the centre; the baseline sits half the measured
        // glyph height below centre to centre the text vertically, the half rounded down by int
        // division, e.g. a height of 37 moves it 18 pixels.
        canvas.drawText(this.text, this.centerX - 0.0f, (int)(this.centerY + textBoundRect.height() / 2), this.textPaint);
    }

    /**
     * Both ring paints stroke rather than fill, so drawArc draws rings; the RectFs and Rect are
     * allocated once here and refilled later so drawing allocates nothing.
     */
    private void initView() {
        this.ringBackgroundPaint = new Paint();
        this.ringBackgroundPaint.setAntiAlias(true);
        this.ringBackgroundPaint.setStyle(Style.STROKE);
        this.ringBackgroundRectF = new RectF();

        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setStyle(Style.STROKE);
        this.ringRectF = new RectF();

        this.textPaint = new TextPaint();
        this.textPaint.setTextAlign(Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.textBoundRect = new Rect();
    }

    private void parseAttributes(AttributeSet attrs) {
        // This uses the PieChartView attribute set. Without attributes (a view made in code), the
        // defaults below apply and the text stays null.
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, R.styleable.PieChartView);

        this.ringWidthRate = typedArray.getFloat(R.styleable.PieChartView_ringWidthRate, 0.0f);
        this.ringBackgroundColor = typedArray.getColor(R.styleable.PieChartView_ringBackgroundColor, Color.LTGRAY);
        this.ringDisabledBackgroundColor = typedArray.getColor(R.styleable.PieChartView_ringDisabledBackgroundColor,
                Color.LTGRAY);

        this.textColor = typedArray.getColor(R.styleable.PieChartView_progressTextColor, 0xFF22B573);
        this.textDisabledColor = typedArray.getColor(R.styleable.PieChartView_progressTextDisabledColor, Color.LTGRAY);
        this.text = typedArray.getString(R.styleable.PieChartView_progressText);

        // The TypedArray is recycled once every value has been read from it.
        typedArray.recycle();
    }

    public ProgressDatas getProgressDatas() {
        return this.progressDatas;
    }

    public int getProgressMax() {
        return this.progressMax;
    }

    public int getRingBackgroundColor() {
        return this.ringBackgroundColor;
    }

    public int getRingDisabledBackgroundColor() {
        return this.ringDisabledBackgroundColor;
    }

    /**
     * Ring width / half of the chart diameter
     * 
     * @return Ring width rate.
     */
    public float getRingWidthRate() {
        return this.ringWidthRate;
    }

    public String getText() {
        return this.text;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getTextDisabledColor() {
        return this.textDisabledColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean isEnabled = this.isEnabled();

        this.drawRingBackground(canvas, isEnabled);

        this.drawRing(canvas, isEnabled);

        this.drawText(canvas, isEnabled);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size from each spec whatever its mode, so under wrap_content the view
        // fills the space its parent offers.
        this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        final Rect chartArea = new Rect();

        chartArea.left = this.getPaddingLeft();
        chartArea.right = width - this.getPaddingRight();
        chartArea.top = this.getPaddingTop();
        chartArea.bottom = height - this.getPaddingBottom();

        int chartWidth = chartArea.width();
        int chartHeight = chartArea.height();

        this.centerX = (chartArea.left + chartArea.right) / 2.0f;
        this.centerY = (chartArea.top + chartArea.bottom) / 2.0f;

        // Example: a 200 by 300 view with no padding gives diameter 200; a rate of 0.2 gives ring
        // width 20 and radius 90, so the stroke spans 80 to 100 pixels from the centre.
        this.diameter = chartWidth < chartHeight ? chartWidth : chartHeight;

        this.ringWidth = this.diameter / 2.0f * this.ringWidthRate;
        this.radius = (this.diameter / 2.0f) - (this.ringWidth / 2.0f);

        // The right and bottom edges sit one pixel in from centre plus radius.
        this.ringBackgroundRectF.left = this.centerX - this.radius;
        this.ringBackgroundRectF.right = this.centerX + this.radius - 1.0f;
        this.ringBackgroundRectF.top = this.centerY - this.radius;
        this.ringBackgroundRectF.bottom = this.centerY + this.radius - 1.0f;

        this.ringRectF.left = this.centerX - this.radius;
        this.ringRectF.right = this.centerX + this.radius - 1.0f;
        this.ringRectF.top = this.centerY - this.radius;
        this.ringRectF.bottom = this.centerY + this.radius - 1.0f;

        // Text scales with the ring, e.g. radius 90 gives about 51.4.
        this.textSize = this.radius / 1.75f;

        // super receives the padded chart size rather than the view size.
        super.onSizeChanged(chartWidth, chartHeight, oldWidth, oldHeight);
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Public Methods
    // //////////////////////////////////////////////////////////////////////////////////////////

    public void setProgressDatas(ProgressDatas progressDatas) {
        this.progressDatas = progressDatas;
        this.invalidate();
    }

    public void setProgressMax(int max) {
        this.progressMax = max;
        this.invalidate();
    }

    public void setRingBackgroundColor(int ringBackgroundColor) {
        this.ringBackgroundColor = ringBackgroundColor;
        this.invalidate();
    }

    public void setRingDisabledBackgroundColor(int ringDisabledBackgroundColor) {
        this.ringDisabledBackgroundColor = ringDisabledBackgroundColor;
        this.invalidate();
    }

    /**
     * Ring width / half of the chart diameter
     * 
     * @param ringWidthRate Ring width rate.
     */
    public void setRingWidthRate(float ringWidthRate) {
        this.ringWidthRate = ringWidthRate;
        // Reruns the geometry with the current size because ringWidth, radius and textSize are
        // derived only there; before layout they are computed from a zero size and replaced when
        // the view is laid out.
        this.onSizeChanged(this.getWidth(), this.getHeight(), this.getWidth(), this.getHeight());
        this.invalidate();
    }

    public void setText(String text) {
        this.text = text;
        this.invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        this.invalidate();
    }

    public void setTextDisabledColor(int textDisabledColor) {
        this.textDisabledColor = textDisabledColor;
        this.invalidate();
    }

    // //////////////////////////////////////////////////////////////////////////////////////////
    // Constructors
    // //////////////////////////////////////////////////////////////////////////////////////////

    public StackedPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read before the paints exist; the two steps set separate fields, so
        // neither depends on the other.
        this.parseAttributes(attrs);

        this.initView();
    }

}
