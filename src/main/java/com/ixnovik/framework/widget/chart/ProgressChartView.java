/*
 * Draws a horizontal progress bar as two round-capped lines along the view's vertical center: a
 * background track across the full usable width, and a foreground line covering the `progress`
 * fraction of it. The constructor reads the attributes before `initView` because the two paints
 * take their stroke width and colors from those fields. `onSizeChanged` fills the track rectangle
 * through `setSize`, and `onDraw` reads that rectangle. The setters update the shared fields and
 * paints, then request a redraw.
 */
package com.ixnovik.framework.widget.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixnovik.framework.R;

public class ProgressChartView extends View {
	private int backgroundColor;
	private Paint backgroundPaint;
	private float centerY;
	private float progress;
	private int progressColor;
	private float progressHeight;
	private Paint progressPaint;
	private RectF progressRect = new RectF();

	public ProgressChartView(Context context) {
		this(context, null);
	}

	public ProgressChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(attrs);
		initView();
	}

	/**
	 * Scales by densityDpi / 160, so 10 dip at 480 dpi gives 30 px.
	 */
	public static double dipToPixel(Context context, double dip) {
		int dpi = context.getResources().getDisplayMetrics().densityDpi;
		return dip * (dpi / 160.0);
	}

	private void drawBackground(Canvas canvas) {
		canvas.drawLine(progressRect.left, centerY, progressRect.right, centerY, backgroundPaint);
	}

	private void drawProgress(Canvas canvas) {
		if (0 < progress) {
			canvas.drawLine(
					progressRect.left,
					centerY,
					progressRect.left + (progressRect.width() * progress),
					centerY,
					progressPaint);
		}
	}

	private void initView() {
		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
		backgroundPaint.setStrokeWidth(progressHeight);
		backgroundPaint.setColor(backgroundColor);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setStrokeWidth(progressHeight);
		progressPaint.setColor(progressColor);
	}

	private void parseAttributes(AttributeSet attrs) {
		// With no attributes, as from the one-argument constructor, height, colors and progress
		// keep their Java defaults of zero.
		if (attrs == null) {
			return;
		}

		TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.ProgressChartView);
		progressHeight = arr.getDimension(
				R.styleable.ProgressChartView_progressHeight,
				(float) dipToPixel(getContext(), 10.0));
		backgroundColor = arr.getColor(R.styleable.ProgressChartView_backgroundColor, 0xFFDBDBDB);
		progressColor = arr.getColor(R.styleable.ProgressChartView_progressColor, 0xFF41CEA9);
		arr.recycle();

		// Progress comes from a separate styleable, so a second typed array is obtained after the
		// first has been recycled.
		arr = getContext().obtainStyledAttributes(attrs, R.styleable.ChartView);
		progress = arr.getFloat(R.styleable.ChartView_progress, 0);
		arr.recycle();
	}

	private void setSize(int width, int height) {
		centerY = (float) height / 2;
		// Round caps reach half the stroke width past each endpoint, so both ends are inset by
		// half the height. With height 20, no padding and width 200, the track runs from 10 to
		// 190.
		progressRect.left = getPaddingLeft() + (progressHeight / 2);
		progressRect.right = (width - getPaddingRight()) - (progressHeight / 2);
		progressRect.top = centerY - (progressHeight / 2);
		progressRect.bottom = centerY + (progressHeight / 2);
	}

	public int getBackgroundColor() {
		return backgroundColor;
	}

	public float getProgress() {
		return progress;
	}

	public int getProgressColor() {
		return progressColor;
	}

	public float getProgressHeight() {
		return progressHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawBackground(canvas);
		drawProgress(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		setSize(w, h);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
		backgroundPaint.setColor(this.backgroundColor);
		invalidate();
	}

	public void setProgress(float progress) {
		this.progress = progress;
		invalidate();
	}

	public void setProgressColor(int progressColor) {
		this.progressColor = progressColor;
		progressPaint.setColor(this.progressColor);
		invalidate();
	}

	public void setProgressHeight(float progressHeight) {
		this.progressHeight = progressHeight;
		// stroke width follows the bar height
		backgroundPaint.setStrokeWidth(progressHeight);
		progressPaint.setStrokeWidth(progressHeight);
		// The insets depend on the height, so the rectangle is recomputed with the current view
		// size.
		setSize(getWidth(), getHeight());
		invalidate();
	}
}
