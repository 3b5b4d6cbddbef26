/*
 * Draws a series as one smooth stroked line through the current point positions, for ChartView's
 * plot area. Its own coordinate helpers use the base class's slot layout, so points line up under
 * the x-axis labels.
 */
package com.ixnovik.framework.widget.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.ixnovik.framework.widget.chart.Dynamics;
import com.ixnovik.framework.widget.chart.model.Series;

import java.util.ArrayList;

public class LineChartView extends ChartView<Series> {

    private static final float GRAPH_SMOOTHNES = 0.15f;

    /**
     * Applied to the paint at each drawChartArea, so a new colour shows on the next redraw.
     */
    private int                color           = 0xff41cea9;

    private Paint              paint;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Starts at the first point, then adds a cubic curve to each following point. Both control
     * points sit at the midpoint x, one at the current y and one at the next y, so the line is
     * flat at every data point. On the last index, clampIndex returns the same point, so the final
     * segment has zero length.
     */
    private Path createSmoothPath(Canvas canvas, float chartAreaWidth, float chartAreaHeight, ArrayList<Dynamics> scrollingChartPoints, float maxValue) {

        int pointSize = scrollingChartPoints.size();
        Path path = new Path();
        if (pointSize > 0) {
            int i = 0;
            float start = getYCoordinate(scrollingChartPoints.get(i).getPosition(), maxValue, chartAreaHeight);
            path.moveTo(getXCoordinate(i, pointSize, chartAreaWidth), start);

            for (i = 0; i < pointSize; i++) {
                int nextIndex = clampIndex(i + 1, pointSize);

                Dynamics currentPoint = scrollingChartPoints.get(i);
                Dynamics nextPoint = scrollingChartPoints.get(nextIndex);
                float c = getXCoordinate(i, pointSize, chartAreaWidth);
                float minY = getYCoordinate(currentPoint.getPosition(), maxValue, chartAreaHeight);
                float nextC = getXCoordinate(nextIndex, pointSize, chartAreaWidth);
                float nextMinY = getYCoordinate(nextPoint.getPosition(), maxValue, chartAreaHeight);

                PointF p1 = new PointF();
                p1.set((c + nextC) / 2, (minY + nextMinY) / 2);

                // Only the x of p1 is used; the control points take their y from the two
                // endpoints.
                path.cubicTo(p1.x, minY, p1.x, nextMinY, nextC, nextMinY);
            }
        }
        return path;
    }

    private float getYCoordinate(float value,
                                 float maxValue,
                                 float chartAreaHeight) {
        // Same mapping as ChartView, but y is capped at the bottom, so a value of -10 with a max
        // of 100 and a height of 200 gives 220, which is drawn at 200.
        float y = chartAreaHeight - value / maxValue * chartAreaHeight;
        return Math.min(y, chartAreaHeight);

    }

    private void initPaint() {
        paint = new Paint();
        // Stroke style draws the path outline without filling the area under it.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3.0f);
        paint.setAntiAlias(true);
    }

    @Override
    protected void drawChartArea(Canvas canvas, float chartAreaWidth, float chartAreaHeight, ArrayList<Dynamics> scrollingChartPoints, float maxValue) {
        Path path = createSmoothPath(canvas, chartAreaWidth, chartAreaHeight, scrollingChartPoints, maxValue);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void setSeries(Series series) {
        super.setSeries(series);
    }

    private int clampIndex(int index,
                           int pointSize) {

        // Keeps the index within 0 to pointSize - 1; createSmoothPath relies on this so i + 1 on
        // the last point stays in range.
        if (index > pointSize - 1) {
            index = pointSize - 1;
        }

        if (index < 0) {
            index = 0;
        }

        return index;
    }

    private float getXCoordinate(int index,
                                 int pointSize,
                                 float chartAreaWidth) {

        // Uses the same slot-centre formula as ChartView.getXCoordinate; the chart area and the x
        // strip share a width, so points align with their labels.
        float distance = chartAreaWidth / pointSize;
        return distance * index + distance / 2;
    }
}
