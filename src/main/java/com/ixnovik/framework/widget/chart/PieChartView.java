/*
 * Draws one progress ring: a full background circle, an arc from the top that runs clockwise for
 * progress × 360 degrees, and optional text at the center. parseAttributes reads colors, ring
 * thickness, progress and text from layout attributes, and initView then builds the paints.
 * onSizeChanged works out the center, stroke width, arc bounds and text size, and onDraw uses
 * them. A progress of 1 or more switches the ring and text to their "over" colors. When disabled,
 * the view draws only the disabled background and the text in its disabled color. drawForAppWidget
 * and layoutForAppWidget let a caller lay out the view and draw it onto its own canvas outside the
 * normal view pass.
 */
package com.ixnovik.framework.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ixnovik.framework.R;

public class PieChartView extends View
{
	/**
	 * isEnabled and setEnabled are overridden to use only this field, and onDraw reads it to
	 * choose the disabled look.
	 */
	private boolean enabled;

	private RectF ringBackgroundRectF;
	private Paint ringBackgroundPaint;
	private float progress;
	/**
	 * Stroke width as a fraction of half the diameter, so 0.2 on a 180 px diameter gives an 18 px
	 * ring. The attribute default is 0, which makes Paint draw a hairline.
	 */
	private float ringWidthRate;
	private int ringBackgroundColor;
	private int ringColor;
	private int ringOverColor;
	private int ringDisabledBackgroundColor;
	
	private float centerX;
	private float centerY;
	private float diameter;
	private float radius;
	private float ringWidth;
	private RectF ringRectF;
	private Paint ringPaint;
	
	private float textSize;

	private Rect textBoundRect;
	private String text;
	private int textColor;
	private int textOverColor;
	private int textDisabledColor;
	private TextPaint textPaint;
	
	public PieChartView(Context context)
	{
		this(context, null);
	}
	
	public PieChartView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		enabled = true;

		parseAttributes(attrs);
		initView();
	}

	private void drawRing(Canvas canvas, boolean enabled) 
	{
		if (enabled) {
    		// The "over" color applies from exactly 1.0 upward. A sweep of 360 degrees or more
    		// draws the full circle.
    		if (1.0f <= progress) {
    			ringPaint.setColor(ringOverColor);
    		} else {
    			ringPaint.setColor(ringColor);
    		}
    		ringPaint.setStrokeWidth(ringWidth);
    		// A start of -90 puts the arc at 12 o'clock, and a positive sweep runs clockwise. For
    		// example, progress 0.25 sweeps 90 degrees and ends at 3 o'clock.
    		canvas.drawArc(ringRectF, -90, progress * 360, false, ringPaint);
    	}
	}
	
	private void drawRingBackground(Canvas canvas, boolean enabled) 
	{
		if (enabled) {
			ringBackgroundPaint.setColor(ringBackgroundColor);
		} else {
			ringBackgroundPaint.setColor(ringDisabledBackgroundColor);
		}
		
		ringBackgroundPaint.setStrokeWidth(ringWidth);
		// The bounds and stroke width match the progress arc, so the arc lies exactly on top of
		// this circle.
		canvas.drawArc(ringBackgroundRectF, -90, 360, false, ringBackgroundPaint);
	}

	private void drawText(Canvas canvas, boolean enabled) 
	{
		float x;
		int y;
		
		if (!TextUtils.isEmpty(text)) {
			// The disabled color wins over the "over" color, because enabled is checked first.
			if (!enabled) {
				 textPaint.setColor(textDisabledColor);
			}
			else if (1.0f <= progress) {
				 textPaint.setColor(textOverColor);
			} else {
				 textPaint.setColor(textColor);
			}
			textPaint.setTextSize(textSize);
			textPaint.getTextBounds(text, 0, text.length(), textBoundRect);

			// initView sets the paint to center alignment, so x is the middle of the text.
			x = this.centerX - 0;
			// This shifts the baseline down by half the measured text height, using integer
			// division, so the glyphs sit around the center. For example, centerY 100 with a bound
			// height of 30 gives a baseline at 115.
			y = (int) (this.centerY + textBoundRect.height() / 2);
			canvas.drawText(text, x, y, textPaint);
		}
	}

	@Override
	public boolean isEnabled() 
	{
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) 
	{
		this.enabled = enabled;
		invalidate();
	}
	
	private void initView()
	{
		ringBackgroundPaint = new Paint();
		ringBackgroundPaint.setAntiAlias(true);
		ringBackgroundPaint.setStyle(Paint.Style.STROKE);
		ringBackgroundRectF = new RectF();
		
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringRectF = new RectF();
		
		textPaint = new TextPaint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textBoundRect = new Rect();
	}

	private void parseAttributes(AttributeSet attrs)
	{
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PieChartView);
		ringWidthRate = typedArray.getFloat(R.styleable.PieChartView_ringWidthRate, 0.0f);
		ringBackgroundColor = typedArray.getColor(R.styleable.PieChartView_ringBackgroundColor, Color.LTGRAY);
		ringColor = typedArray.getColor(R.styleable.PieChartView_ringColor, 0xFF22B573);
		ringOverColor = typedArray.getColor(R.styleable.PieChartView_ringOverColor, 0xFF22B573);
		ringDisabledBackgroundColor = typedArray.getColor(R.styleable.PieChartView_ringDisabledBackgroundColor, Color.LTGRAY);
		textColor = typedArray.getColor(R.styleable.PieChartView_progressTextColor, 0xFF22B573);
		textOverColor = typedArray.getColor(R.styleable.PieChartView_progressTextOverColor, 0xFF22B573);
		textDisabledColor = typedArray.getColor(R.styleable.PieChartView_progressTextDisabledColor, Color.LTGRAY);
		progress = typedArray.getFloat(R.styleable.PieChartView_progress, 0.0f);
		text = typedArray.getString(R.styleable.PieChartView_progressText);
		typedArray.recycle();
	}

	/**
	 * Calls onDraw straight onto a canvas the caller supplies. Call layoutForAppWidget first;
	 * otherwise the bounds, stroke width and text size are still zero and nothing useful is drawn.
	 */
	@SuppressLint("WrongCall")
	public void drawForAppWidget(Canvas canvas) 
	{
		onDraw(canvas);
	}
	
	public float getProgress() 
	{
		return progress;
	}

	public int getRingBackgroundColor() 
	{
		return ringBackgroundColor;
	}

	public int getRingColor() 
	{
		return ringColor;
	}

	public int getRingDisabledBackgroundColor() 
	{
		return ringDisabledBackgroundColor;
	}

	public int getRingOverColor() 
	{
		return ringOverColor;
	}

	public float getRingWidthRate() 
	{
		return ringWidthRate;
	}

	public String getText() 
	{
		return text;
	}

	public int getTextColor() 
	{
		return textColor;
	}

	public int getTextDisabledColor() 
	{
		return textDisabledColor;
	}

	public int getTextOverColor() 
	{
		return textOverColor;
	}

	/**
	 * Runs the geometry step with the given size as both the new and the old size, so the view
	 * needs no measure or layout pass.
	 */
	public void layoutForAppWidget(int width, int height) 
	{
		onSizeChanged(width, height, width, height);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		boolean enabled = isEnabled();
		// 画环背景
		drawRingBackground(canvas, enabled);
		// 画环
        drawRing(canvas, enabled);
     	// 画文字
        drawText(canvas, enabled);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		// Only the size from the height spec is used. The view is made square at that size
		// whatever width or spec mode it is given, so a height of 120 gives 120×120.
		int size = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(size, size);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		// The content box lies inside the padding, and the circle fits its shorter side. For
		// example, 200×200 with 10 px padding and a rate of 0.2 gives center 100, diameter 180,
		// ringWidth 18, radius 81, arc bounds 19..180 and text size about 46.3.
		Rect rect = new Rect();
		rect.left = getPaddingLeft();
		rect.right = w - getPaddingRight();
		rect.top = getPaddingTop();
		rect.bottom = h - getPaddingBottom();
		int width = rect.width();
		int height = rect.height();
		
		centerX = (rect.left + rect.right) / 2.0f;
		centerY = (rect.top + rect.bottom) / 2.0f;
		diameter = width < height ? width : height;
		ringWidth = diameter / 2.0f * ringWidthRate;
		// Paint centers a stroke on its path, so the radius is pulled in by half the stroke width.
		// This keeps the outer edge of the ring at diameter / 2.
		radius = diameter / 2.0f - ringWidth / 2.0f;

		ringBackgroundRectF.left = centerX - radius;
		ringBackgroundRectF.right = centerX + radius - 1;
		ringBackgroundRectF.top = centerY - radius;
		ringBackgroundRectF.bottom = centerY + radius - 1;
		
		ringRectF.left = centerX - radius;
		ringRectF.right = centerX + radius - 1;
		ringRectF.top = centerY - radius;
		ringRectF.bottom = centerY + radius - 1;
		
		textSize = radius / 1.75f;
		
		super.onSizeChanged(width, height, oldw, oldh);
	}
	
	public void setProgress(float progress) 
	{
		this.progress = progress;
		invalidate();
	}
	
	/**
	 * A total below 1, which covers 0 and negative totals, skips the division: the ring shows
	 * empty when current is 0 and full otherwise. So 0.25 of 0.5 shows 1.0, not 0.5, while 3 of 4
	 * gives 0.75.
	 */
	public void setProgress(float current, float total) 
	{
		if (1.0f > total) {
			setProgress(0 == current ? 0.0f : 1.0f);
		} else {
			setProgress(current / total);
		}
	}
	
	public void setRingBackgroundColor(int ringBackgroundColor) 
	{
		this.ringBackgroundColor = ringBackgroundColor;
		invalidate();
	}

	public void setRingColor(int ringColor) 
	{
		this.ringColor = ringColor;
		invalidate();
	}

	public void setRingDisabledBackgroundColor(int ringDisabledBackgroundColor) 
	{
		this.ringDisabledBackgroundColor = ringDisabledBackgroundColor;
		invalidate();
	}

	public void setRingOverColor(int ringOverColor) 
	{
		this.ringOverColor = ringOverColor;
		invalidate();
	}

	/**
	 * Ring width is computed in onSizeChanged, so it is run again with the current size.
	 */
	public void setRingWidthRate(float ringWidthRate) 
	{
		this.ringWidthRate = ringWidthRate;
		onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
		invalidate();
	}

	public void setText(String text) 
	{
		this.text = text;
		invalidate();
	}

	public void setTextColor(int textColor) 
	{
		this.textColor = textColor;
		invalidate();
	}

	public void setTextDisabledColor(int textDisabledColor) 
	{
		this.textDisabledColor = textDisabledColor;
		invalidate();
	}

	public void setTextOverColor(int textOverColor) 
	{
		this.textOverColor = textOverColor;
		invalidate();
	}
}
