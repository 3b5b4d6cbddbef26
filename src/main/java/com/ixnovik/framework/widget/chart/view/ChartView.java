/*
 * Lays out and draws the frame of a chart: a y-axis label strip on the left, an x-axis label strip
 * at the bottom, and a plot area that fills the rest. Subclasses draw the plot itself through
 * drawChartArea. setSeries keeps one Dynamics object per series value and one for the series
 * maximum, and gives each its target; onDraw reads their current positions, so both the points and
 * the y scale follow what those objects report. Each region is drawn after translating the canvas
 * to its top-left corner, so every draw method works in local coordinates. Label sizes depend on
 * the series and the units, so the regions are recalculated when either changes.
 */
package com.ixnovik.framework.widget.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.ChartAnimator;
import com.ixnovik.framework.widget.chart.Dynamics;
import com.ixnovik.framework.widget.chart.SeriesValueFormatter;
import com.ixnovik.framework.widget.chart.model.ISeries;

import java.util.ArrayList;

public abstract class ChartView<SERIES extends ISeries> extends View {

    private static final float DAMPING_RATIO   = 1.0f;

    private static final int   MAX_GRID_LINES  = 8;

    private static final int   MIN_GRID_LINES  = 3;

    private static final float SPRINGINESS     = 50.0f;
    private int                paddingChart;
    private SERIES             series;
    private RectF              xAxisArea;
    private RectF              yAxisArea;
    private RectF              chartArea;
    /**
     * Scratch bounds shared by getTextHeight and getTextWidth; each call overwrites it.
     */
    private Rect               textBoundRect;
    private String             yUnit;

    private TextPaint          yUnitTextPaint;
    private float              unitTextSize;
    private String             xUnit;
    private TextPaint          xUnitTextPaint;
    private Paint              axisPaint;
    private float              labelTextSize;
    private Paint              gridLinePaint;
    private TextPaint          xAxisLabelsTextPaint;
    private TextPaint          yAxisLabelsTextPaint;
    /**
     * Receives the datapoints list on every setSeries call.
     */
    private ChartAnimator      chartAnimator      = new ChartAnimator(this);
    private ArrayList<Dynamics> datapoints        = new ArrayList<Dynamics>();
    private ArrayList<Dynamics> maxValuePoints    = new ArrayList<Dynamics>();

    /**
     * Tracks the series maximum; onDraw reads its position as the y scale for both the axis labels
     * and the plot.
     */
    private Dynamics           maxValuePoint     = new Dynamics(SPRINGINESS, DAMPING_RATIO);

    private ChartAnimator      maxValueAnimator   = new ChartAnimator(this);

    /**
     * Grid spacing multipliers; getLineDistance tries each of them at every power of ten.
     */
    private static final int[] DISTANCES         = {1, 2, 5};
    {
        // Runs after the superclass constructor, so getContext() is available, and before
        // initPaints, which reads these sizes.
        paddingChart = (int) ScreenUtil.dipToPixel(getContext(), 8.0);
        labelTextSize = (float) ScreenUtil.dipToPixel(getContext(), 10.0);
        unitTextSize = (float) ScreenUtil.dipToPixel(getContext(), 8.0);
    }

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initRects();
        initPaints();
    }

    /**
     * 차트 전체 영역, 축 영역, 격자 영역을 재계산한다.
     * 
     * @param width 전체 영역 가로 길이
     * @param height 전체 영역 세로 길이
     */
    private void calculateViewSize(int width, int height) {
        int left = getPaddingLeft();
        int right = width - getPaddingRight();
        int top = getPaddingTop();
        int bottom = height - getPaddingBottom();
        // Both sizes are 0 while series is null, so the chart area then fills the whole padded
        // view.
        int yAxisLabelWidth = getYAxisLabelWidth();
        int xAxisLabelHeight = getXAxisLabelHeight();

        // 전체 영역 = Y축 영역 + X축 영역 + 격자 영역
        yAxisArea.left = left;
        yAxisArea.right = yAxisLabelWidth;
        yAxisArea.top = top;
        yAxisArea.bottom = bottom - xAxisLabelHeight;

        // The x strip starts where the y strip ends, and the chart area takes the x strip's width
        // and the y strip's height, so the three rectangles tile without overlapping.
        xAxisArea.left = yAxisArea.right;
        xAxisArea.right = right;
        xAxisArea.top = yAxisArea.bottom;
        xAxisArea.bottom = bottom;

        chartArea.left = xAxisArea.left;
        chartArea.right = xAxisArea.right;
        chartArea.top = yAxisArea.top;
        chartArea.bottom = xAxisArea.top;
    }

    /**
     * The canvas is already translated to the chart area's top-left. The points are the same list
     * setSeries fills, and maxValue is the current maximum position.
     */
    protected abstract void drawChartArea(Canvas canvas, float chartAreaWidth, float chartAreaHeight,
            ArrayList<Dynamics> scrollingChartPoints, float maxValue);

    /**
     * Draws x-axis line.
     */
    private void drawXAxis(Canvas canvas, float xAxisWidth, float xAxisHeight) {
        // Local origin is the x strip's top-left, so this line runs along the bottom edge of the
        // chart area.
        canvas.drawLine(0, 0, xAxisWidth, 0, axisPaint);
    }

    private void drawXAxisLabel(Canvas canvas, float xAxisWidth, float xAxisHeight) {
        if (series == null) {
            return;
        }

        int size = series.size();
        if (size <= 0) {
            return;
        }

        float textHeight = getTextHeight("0", xAxisLabelsTextPaint);
        // The baseline sits 1.5 digit heights below the axis line, leaving a gap above the labels.
        float y = textHeight * 1.5f;

        // With more than 7 points, labels are thinned out to fit; with 7 or fewer, every point
        // gets a label.
        int step = 7 < size ? getXAxisLabelStep(xAxisWidth, size) : 1;
        for (int i = 0; i < size; i += step) {
            String label = series.getXAxisLabelAt(i);
            // The x paint is centre-aligned, so each label is centred under its point's slot.
            float x = getXCoordinate(i);

            canvas.drawText(label, x, y, xAxisLabelsTextPaint);
        }
    }

    /**
     * Draws y-axis line.
     */
    private void drawYAxis(Canvas canvas, float yAxisWidth, float yAxisHeight) {
        // Drawn along the right edge of the y strip, which is the left edge of the chart area.
        canvas.drawLine(yAxisWidth, 0, yAxisWidth, yAxisHeight, axisPaint);
    }

    private void drawYAxisLabel(Canvas canvas, float yAxisWidth, float yAxisHeight, float maxValue) {

        // For example, a maxValue of 37 gives an interval of 5, so labels are drawn at 0, 5, …,
        // 35.
        int interval = getLineDistance(maxValue);

        float unitTextHeight = getTextHeight("()", yUnitTextPaint);
        float textHeight = getTextHeight("0", yAxisLabelsTextPaint);

        // Adding half a digit height to the baseline centres each label vertically on its grid
        // line.
        textHeight = textHeight / 2.0f;

        // series is not null here because onDraw returns before calling this when no series is
        // set.
        SeriesValueFormatter seriesValueFormatter = series.getSeriesValueFormatter();
        if (seriesValueFormatter == null) {
            seriesValueFormatter = new SeriesValueFormatter() {
                @Override
                public String format(float value) {
                    return String.valueOf(value);
                }
            };
        }

        // The loop stops below maxValue, so no label is drawn at the maximum itself.
        for (int i = 0; i < maxValue; i += interval) {

            float y = getYCoordinate(i, maxValue);

            // skip labels that would overlap the unit text at the top
            if (unitTextHeight <= y) {
                // No grid line is drawn at 0 because the x-axis line already sits there.
                if (i > 0) {
                    canvas.drawLine(yAxisWidth, y, yAxisWidth + chartArea.width(), y, gridLinePaint);
                }

                String text = seriesValueFormatter.format(i);
                // Right-aligned so that it ends paddingChart before the y-axis line.
                canvas.drawText(text, yAxisWidth - paddingChart - getTextWidth(text, yUnitTextPaint), y + textHeight, yAxisLabelsTextPaint);
            }
        }
    }

    /**
     * Draws "(unit)" right-aligned at the top of the y strip, with the baseline one text height
     * down so the text starts at the top edge.
     */
    private void drawYAxisUnit(Canvas canvas, float yAxisWidth, float yAxisHeight) {
        if (yUnit == null) {
            return;
        } else {
            String yUnitText = String.format("(%s)", yUnit);
            float textWidth = getTextWidth(yUnitText, yUnitTextPaint);
            float textHeight = getTextHeight(yUnitText, yUnitTextPaint);
            canvas.drawText(yUnitText, yAxisWidth - paddingChart - textWidth, textHeight, yUnitTextPaint);
        }
    }

    /**
     * Picks a grid line distance of 1, 2 or 5 times a power of ten that yields
     * between MIN_GRID_LINES and MAX_GRID_LINES lines.
     *
     * @param measurement the maximum value shown on the y-axis
     */
    private int getLineDistance(float measurement) {
        // Values below MIN_GRID_LINES are raised to it, so small or zero maxima still get a
        // distance of 1.
        float percentageOfChartHeight = measurement;
        if (MIN_GRID_LINES > percentageOfChartHeight) {
            percentageOfChartHeight = MIN_GRID_LINES;
        }

        int distanceIndex = 0;
        long powerOfTen = 1;
        long distance;
        // Tries 1, 2, 5, 10, 20, 50, … until ceil(value / distance) is between 3 and 8. For
        // example, 37 gives 37 lines at 1 and 19 at 2, then 8 at 5, so the result is 5. distance
        // is computed before the index advances, so it is the value that passed the test.
        do {
            distance = DISTANCES[distanceIndex] * powerOfTen;
            int number = (int) Math.ceil(percentageOfChartHeight / distance);
            distanceIndex++;
            if (distanceIndex == DISTANCES.length) {
                powerOfTen *= 10;
                distanceIndex = 0;
            }
            if (MAX_GRID_LINES >= number && MIN_GRID_LINES <= number) {
                break;
            }
        } while (true);
        return (int) distance;
    }

    /**
     * Height is the taller of the unit text and the first x label, plus paddingChart.
     */
    private int getXAxisLabelHeight() {
        int untFontSize = 0;
        int labelFontSize = 0;

        if (series == null) {
            return 0;
        }

        String xUnit;
        if (this.xUnit != null) {
            xUnit = String.format("(%s)", this.xUnit);
        } else {
            // Measuring "()" without a unit keeps the strip the same height whether or not a unit
            // is set.
            xUnit = "()";
        }
        labelFontSize = (int) getTextHeight(xUnit, xUnitTextPaint);

        String yUnit;
        if (series != null && series.size() > 0) {
            // The first x label is measured as the representative label, and "0" is used for an
            // empty series.
            yUnit = series.getXAxisLabelAt(0);
        } else {
            yUnit = "0";
        }
        untFontSize = (int) getTextHeight(yUnit, xAxisLabelsTextPaint);
        int fontSize = labelFontSize > untFontSize ? labelFontSize : untFontSize;

        return fontSize + paddingChart;
    }

    /**
     * The reference width is 1.5 times the width of a fixed three-character sample string.
     */
    private int getXAxisLabelStep(float width, int size) {
        float availableSpace = width;
        float kTextWidth = getTextWidth("\ubc08\ubc08\ubc08", xAxisLabelsTextPaint) * 1.5f;
        float spaceForEachLabel = availableSpace / size;
        int step = 1;

        // Raises step until a label fits each slot, using integer division for the label count.
        // For example, width 300, 30 points and a reference of 45 give slots of 10, 20, 30, 42.86,
        // then 50, so the step is 5.
        while (kTextWidth > spaceForEachLabel) {
            step++;
            spaceForEachLabel = availableSpace / (size / step);
        }

        return step;
    }

    private float getXCoordinate(float index) {
        if (series == null) {
            return 0.0f;
        }

        int size = series.size();
        if (size <= 0) {
            return 0.0f;
        }

        // Each point owns an equal slot, and its x is the slot centre relative to the strip: a
        // width of 300 with 10 points puts index 2 at 75.
        float distance = xAxisArea.width() / size;
        return distance * index + distance / 2;
    }

    /**
     * @return the width of y-axis label area
     */
    private int getYAxisLabelWidth() {
        // Width is the wider of "(unit)" in the unit paint and "0000" in the label paint, plus
        // paddingChart; "0000" reserves room for four-digit labels.
        if (series == null) {
            return 0;
        }

        int untFontSize = 0;
        int labelFontSize = 0;

        String yUnit = "";
        if (this.yUnit != null) {
            yUnit = String.format("(%s)", this.yUnit);
        } else {
            yUnit = "";
        }
        labelFontSize = (int) getTextWidth(yUnit, yUnitTextPaint);
        untFontSize = (int) getTextWidth("0000", yAxisLabelsTextPaint);
        int fontSize = labelFontSize > untFontSize ? labelFontSize : untFontSize;

        return fontSize + paddingChart;
    }

    private float getYCoordinate(float value, float maxValue) {
        // Value 0 maps to the bottom and maxValue maps to the top: with a height of 200, a value
        // of 25 and a max of 100, y is 150.
        return chartArea.height() - value / maxValue * chartArea.height();
    }

    private void initPaints() {
        // Only the x label paint is centre-aligned; the others use the default alignment, so
        // callers subtract the text width to right-align.
        xUnitTextPaint = new TextPaint();
        xUnitTextPaint.setAntiAlias(true);
        xUnitTextPaint.setColor(0xffb3b3b3);
        xUnitTextPaint.setTextSize(unitTextSize);

        yUnitTextPaint = new TextPaint();
        yUnitTextPaint.setAntiAlias(true);
        yUnitTextPaint.setColor(0xffb3b3b3);
        yUnitTextPaint.setTextSize(unitTextSize);

        xAxisLabelsTextPaint = new TextPaint();
        xAxisLabelsTextPaint.setTextAlign(Paint.Align.CENTER);
        xAxisLabelsTextPaint.setAntiAlias(true);
        xAxisLabelsTextPaint.setColor(0xff808080);
        xAxisLabelsTextPaint.setTextSize(labelTextSize);

        yAxisLabelsTextPaint = new TextPaint();
        yAxisLabelsTextPaint.setAntiAlias(true);
        yAxisLabelsTextPaint.setColor(0xff808080);
        yAxisLabelsTextPaint.setTextSize(labelTextSize);

        axisPaint = new Paint();
        axisPaint.setColor(0xffe6e6e6);

        gridLinePaint = new Paint();
        gridLinePaint.setColor(0xffe6e6e6);
    }

    private void initRects() {
        xAxisArea = new RectF();
        yAxisArea = new RectF();
        chartArea = new RectF();
        textBoundRect = new Rect();
    }

    public SERIES getSeries() {
        return series;
    }

    protected float getTextHeight(String label, TextPaint textPaint) {
        if (label == null) {
            return 0.0f;
        }
        // getTextBounds measures the ink bounds of the actual glyphs, so the height depends on the
        // characters passed, not only on the text size.
        textPaint.getTextBounds(label, 0, label.length(), textBoundRect);
        return textBoundRect.height();
    }

    protected float getTextWidth(String label, TextPaint textPaint) {
        if (label == null) {
            return 0.0f;
        }
        textPaint.getTextBounds(label, 0, label.length(), textBoundRect);
        return textBoundRect.width();
    }

    public String getXUnit() {
        return xUnit;
    }

    public String getYUnit() {
        return yUnit;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (series == null) {
            return;
        }

        // The maximum is read once per frame, so the labels and the plot use the same scale even
        // while it moves.
        float maxValue = maxValuePoint.getPosition();

        canvas.save();
        canvas.translate(xAxisArea.left, xAxisArea.top);
        drawXAxis(canvas, xAxisArea.width(), xAxisArea.height());
        drawXAxisLabel(canvas, xAxisArea.width(), xAxisArea.height());
        canvas.restore();

        canvas.save();
        canvas.translate(yAxisArea.left, yAxisArea.top);
        drawYAxis(canvas, yAxisArea.width(), yAxisArea.height());
        drawYAxisLabel(canvas, yAxisArea.width(), yAxisArea.height(), maxValue);
        drawYAxisUnit(canvas, yAxisArea.width(), yAxisArea.height());
        canvas.restore();

        canvas.save();
        canvas.translate(chartArea.left, chartArea.top);
        drawChartArea(canvas, chartArea.width(), chartArea.height(), datapoints, maxValue);
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Computes the regions from the spec sizes before the superclass records the measured
        // size; onSizeChanged recomputes them from the final size.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        calculateViewSize(widthSize, heightSize);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateViewSize(w, h);
    }

    public void setSeries(SERIES series) {
        this.series = series;
        // A null series only triggers a redraw, which onDraw skips; the existing datapoints are
        // kept.
        if (series == null) {
            invalidate();
            return;
        }

        long nowMillis = AnimationUtils.currentAnimationTimeMillis();
        int size = datapoints.size();
        // When the point count changes, every point is rebuilt starting at 0 with its series value
        // as the target. When the count is unchanged, the existing points get new targets from
        // their current positions.
        if (size != this.series.size()) {
            datapoints.clear();
            for (int i = 0; i < this.series.size(); i++) {
                Dynamics d = new Dynamics(SPRINGINESS, DAMPING_RATIO);
                d.setPosition(0f, nowMillis);
                d.setTargetPosition(this.series.getValueAt(i), nowMillis);
                datapoints.add(d);
            }
            // Layout is requested because the label strip sizes depend on the series.
            requestLayout();
            chartAnimator.startAnimation(datapoints);

        } else {
            for (int i = 0; i < datapoints.size(); i++) {
                datapoints.get(i).setTargetPosition(this.series.getValueAt(i), nowMillis);
            }
            requestLayout();
            chartAnimator.startAnimation(datapoints);
        }

        // On the first series only, the maximum is placed directly at its value and added to the
        // list once, so later series move the scale from there.
        if (maxValuePoints.size() == 0) {
            maxValuePoint.setPosition(this.series.getMaxValue(), nowMillis);
            maxValuePoints.add(maxValuePoint);
        }

        maxValuePoint.setTargetPosition(this.series.getMaxValue(), nowMillis);
        maxValueAnimator.startAnimation(maxValuePoints);
    }

    public void setXUnit(String xUnit) {
        this.xUnit = xUnit;
        // The unit text affects the strip sizes, so the regions are recomputed with the current
        // view size before redrawing.
        calculateViewSize(getWidth(), getHeight());
        invalidate();
    }

    public void setYUnit(String yUnit) {
        this.yUnit = yUnit;
        // As in setXUnit, the y unit width changes the y strip, so the regions are recomputed
        // first.
        calculateViewSize(getWidth(), getHeight());
        invalidate();
    }
}
