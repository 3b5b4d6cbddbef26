/*
 * Draws a bar chart from a TotalAndPartSeries, with one column per point. In each column a total
 * bar is painted first and a coloured part bar over it, both centred in equal-width columns and
 * rising from the bottom of the chart area. Each part bar's colour comes from comparing its part
 * with its total, and a value label is drawn above every bar that is not entirely zero. Setting a
 * series either rebuilds the total bar positions directly or retargets them and starts a
 * ChartAnimator run; the part bar positions arrive as the list passed to drawChartArea.
 */
package com.ixnovik.framework.widget.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;

import com.ixnovik.framework.util.ScreenUtil;
import com.ixnovik.framework.widget.chart.ChartAnimator;
import com.ixnovik.framework.widget.chart.Dynamics;
import com.ixnovik.framework.widget.chart.model.TotalAndPartSeries;

import java.util.ArrayList;

public class BarChartView extends ChartView<TotalAndPartSeries> {

    private ChartAnimator chartAnimator;
    /**
     * Stays null until setSeries is given a series; while it is null, both draw methods return
     * without drawing anything.
     */
    private TotalAndPartSeries totalAndPartSeries;

    // Bar Paint list
    private Paint totalBarPaint; // for total bar
    private Paint partBarPaint; // for part bar

    // Bar width
    private float barWidth;

    // Bar Chart label TextPaint
    private TextPaint chartLabelTextPaint;

    // datapoint list for animation
    private ArrayList<Dynamics> totalDatapoints;

    /**
     * Part bar colours are read per point at draw time. Their setters do not invalidate, so a
     * changed colour shows at the next redraw.
     */
    private int inProgressColor = 0xFFFD887B;
    private int doneColor = 0xFF00D2B1;
    private int overColor = 0xFF5393D1;

    // Label Text Size
    private float labelTextSize = (float) ScreenUtil.dipToPixel(getContext(), 9);

    public BarChartView(Context context) {
        this(context, null);
    }

    public BarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        totalDatapoints = new ArrayList<Dynamics>();

        barWidth = (float) ScreenUtil.dipToPixel(context, 16);

        // Paint 설정
        initPaint();

        // for animation
        chartAnimator = new ChartAnimator(this);
    }

    /**
     * Bar Chart 의 label text 를 draw 한다.
     */
    private void drawChartLabel(Canvas canvas, float x, float y, String labelString) {
        // Raises the baseline by half of the height getTextHeight reports, so the centred text
        // sits just above the bar's top edge at y.
        canvas.drawText(labelString, x, y - getTextHeight(labelString, chartLabelTextPaint) / 2, chartLabelTextPaint);
    }

    /**
     * partBar 를 draw 한다.
     */
    private void drawPartBar(Canvas canvas, float totalWidth, float totalHeight, ArrayList<Dynamics> dynamicList, float partValueAreaMaxValue) {
        if (null == totalAndPartSeries) {
            return;
        }
        for (int i = 0; i < dynamicList.size(); i++) {
            float left = barWidth / 2;
            float right = barWidth / 2;
            // xPosition : bar chart를 그릴 x 좌표
            float xPosition = getXCoordinate(i, dynamicList.size(), totalWidth);
            // The top edge uses the current position of the matching Dynamics entry, scaled
            // against partValueAreaMaxValue.
            float yPosition = getYCoordinate(dynamicList.get(i).getPosition(), partValueAreaMaxValue, totalHeight);
            String formatString = null;

            float totalValue = totalAndPartSeries.getTotalValueAt(i);
            float partValue = totalAndPartSeries.getValueAt(i);

            // Sets the shared paint's colour for every bar. For example, with a total of 10, a
            // part of 7 uses the in-progress colour, 12 the over colour, and 10 the done colour.
            if (totalValue > partValue) {
                partBarPaint.setColor(inProgressColor);
            } else if (totalValue < partValue) {
                // over color
                partBarPaint.setColor(overColor);
            } else {
                // totalValue 와 partValue 가 같음
                partBarPaint.setColor(doneColor);
            }

            // Bar 그리기
            canvas.drawRect(xPosition - left, yPosition, // top-left
                    xPosition + right, totalHeight, // bottom-right
                    partBarPaint);

            // A point whose total and part are both zero gets no label. Any other point, even one
            // with a zero part, shows its formatted part value.
            if (0.0F != totalValue || 0.0F != partValue) {

                // XAxis Label Text 를 draw 하기 위한 String을 얻는다.
                // 0이 아닌 경우에 draw 하기 때문에, 0 일 경우 별도의 처리를 하지 않는다.
                formatString = totalAndPartSeries.getFormatValueStringAt(i);

                // Bar 안의 label text 를 draw 한다.
                drawChartLabel(canvas, xPosition, yPosition, formatString);
            }
        }
    }

    /**
     * totalBar 를 draw 한다.
     */
    private void drawTotalBar(Canvas canvas, float totalWidth, float totalHeight, ArrayList<Dynamics> dynamicList, float partValueAreaMaxValue) {
        if (null == totalAndPartSeries) {
            return;
        }
        for (int i = 0; i < dynamicList.size(); i++) {
            float left = barWidth / 2;
            float right = barWidth / 2;
            // xPosition : bar chart를 그릴 x 좌표
            float xPosition = getXCoordinate(i, dynamicList.size(), totalWidth);
            // Uses the same maximum as the part bars, so a total and its part in one column are
            // drawn to one scale.
            float yPosition = getYCoordinate(dynamicList.get(i).getPosition(), partValueAreaMaxValue, totalHeight);
            // Bar 그리기
            canvas.drawRect(xPosition - left, yPosition, // top-left
                    xPosition + right, totalHeight, // bottom-right
                    totalBarPaint);
        }
    }

    /**
     * Maps a value to a y pixel, with the area's bottom edge standing for zero. Position 5 of
     * range 10 in a 200 px area gives 100. A negative position would give more than 200 and is
     * clamped to 200, while a position above the range gives a negative y.
     */
    private float getYCoordinate(float position, float yValueRange, float partValueAreaHeight) {
        // 영역 높이를 넘지 않도록 MIN 제한을 둠
        return Math.min(partValueAreaHeight - ((position / yValueRange) * partValueAreaHeight), partValueAreaHeight);
    }

    private void initPaint() {
        totalBarPaint = new Paint();
        totalBarPaint.setStyle(Paint.Style.FILL);
        totalBarPaint.setColor(0xFFE6E6E6);

        partBarPaint = new Paint();
        partBarPaint.setStyle(Paint.Style.FILL);
        partBarPaint.setColor(0xFF000000);

        chartLabelTextPaint = new TextPaint();
        chartLabelTextPaint.setTextAlign(Paint.Align.CENTER);
        chartLabelTextPaint.setAntiAlias(true);
        chartLabelTextPaint.setColor(0xFF999999);
        chartLabelTextPaint.setTextSize(labelTextSize);
    }

    /**
     * Total bars always come from this view's own totalDatapoints, while part bars use the list
     * handed in. Drawing in this order lets each part bar cover the lower part of its total bar.
     */
    @Override
    protected void drawChartArea(Canvas canvas, float xValueAreaWidth, float partValueAreaHeight, ArrayList<Dynamics> dynamicList,
                                 float partValueAreaMaxValue) {
        // totalBar 를 그리고, 그 위에 partBar를 그린다.
        drawTotalBar(canvas, xValueAreaWidth, partValueAreaHeight, totalDatapoints, partValueAreaMaxValue);
        drawPartBar(canvas, xValueAreaWidth, partValueAreaHeight, dynamicList, partValueAreaMaxValue);
    }

    public int getDoneColor() {
        return doneColor;
    }

    public int getInProgressColor() {
        return inProgressColor;
    }

    public int getOverColor() {
        return overColor;
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
        this.requestLayout();
    }

    public void setDoneColor(int doneColor) {
        this.doneColor = doneColor;
    }

    public void setInProgressColor(int inProgressColor) {
        this.inProgressColor = inProgressColor;
    }

    /**
     * set the label text size
     */
    public void setLabelTextSize(float labelTextSize) {
        // 필요한 경우 View 에 대해 requestLayout() 을 호출한다.
        this.labelTextSize = labelTextSize;
        chartLabelTextPaint.setTextSize(labelTextSize);
        this.requestLayout();
    }

    public void setOverColor(int overColor) {
        this.overColor = overColor;
    }

    @Override
    public void setSeries(TotalAndPartSeries totalAndPartSeries) {
        this.totalAndPartSeries = totalAndPartSeries;

        if (null == totalAndPartSeries) {
            // Clearing the series only redraws: the draw methods see null and paint no bars, and
            // the total datapoints are kept for the next series.
            invalidate();
            return;
        }

        long currentTimestamp = AnimationUtils.currentAnimationTimeMillis();
        // 애니메이션용 datapoint 설정
        if (totalDatapoints.size() != this.totalAndPartSeries.size()) {
            totalDatapoints.clear();
            for (int i = 0; i < this.totalAndPartSeries.size(); i++) {
                Dynamics dynamic = new Dynamics(50f, 0.7f);
                dynamic.setPosition(this.totalAndPartSeries.getTotalValueAt(i), currentTimestamp);
                dynamic.setTargetPosition(this.totalAndPartSeries.getTotalValueAt(i), currentTimestamp);
                totalDatapoints.add(dynamic);
            }
            invalidate();
        } else {
            // With the same count, only the targets change, and ChartAnimator moves the existing
            // positions toward them. A total going from 4 to 8 is therefore animated rather than
            // jumping.
            for (int i = 0; i < totalDatapoints.size(); i++) {
                totalDatapoints.get(i).setTargetPosition(this.totalAndPartSeries.getTotalValueAt(i), currentTimestamp);
            }
            chartAnimator.startAnimation(totalDatapoints);
        }

        super.setSeries(totalAndPartSeries);
    }

    private float getXCoordinate(int pointIndex, int pointCount, float canvasWidth) {
        // Splits the width into pointCount equal columns and returns the middle of column
        // pointIndex. Width 700 with 7 points gives steps of 100, so index 0 is at 50 and index 3
        // at 350.
        float xScaleStep = canvasWidth / pointCount;
        return (xScaleStep * pointIndex) + (xScaleStep / 2);
    }
}
