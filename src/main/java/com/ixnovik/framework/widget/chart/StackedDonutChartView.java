/*
 * Draws a donut made of consecutive colored slices, one per entry in a Data object, over a full
 * background circle, with optional text at the center. Text comes from this view's own attributes,
 * while the ring width rate and colors come from the PieChartView attribute set. initView then
 * chooses the slice paint style from that rate. onSizeChanged derives the center, stroke width,
 * arc bounds and text size that onDraw uses. A ringWidthRate of exactly 1 turns the slices into
 * filled pie wedges drawn from the center. Data collects values and colors in parallel lists along
 * with a running sum, and drawRing divides each value by that sum to get its angle.
 */
package com.ixnovik.framework.widget.chart;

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

import java.util.ArrayList;

public class StackedDonutChartView extends View
{
	private RectF ringBackgroundRectF;
	private Paint ringBackgroundPaint;
	private float ringWidthRate;
	private int ringBackgroundColor;
	private int ringDisabledBackgroundColor;
	
	private float centerX;
	private float centerY;
	private float ringWidth;
	private RectF ringRectF;
	private Paint ringPaint;
	
	private float textSize;

	private Rect textBoundRect;
	private String text;
	private int textColor;
	private int textDisabledColor;
	private TextPaint textPaint;
	
	private Data data;

	public StackedDonutChartView(Context context)
	{
		this(context, null);
	}
	
	public StackedDonutChartView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		parseAttributes(attrs);
		initView();
	}

	private void drawRing(Canvas canvas, boolean enabled) 
	{
		// When the view is disabled or has no data, no slices are drawn, but the background and
		// text still are.
		if (enabled && null != data) {
			float startAngle = -90.0f;
			float swipeAngle = 0.0f;
			
			// At a rate of exactly 1, each slice is drawn as a filled wedge that includes the
			// center. initView sets the FILL_AND_STROKE style, and the stroke width is set to 0 so
			// only the fill shows.
			if (1.0f == ringWidthRate) {
				ringPaint.setStrokeWidth(0.0f);
			} else {
				ringPaint.setStrokeWidth(ringWidth);
			}
			
			int size = data.size();
			int sum = data.getSumOfValues();
			int value;
			int color;
			for (int i=0; i<size; i++) {
				value = data.getValueAt(i);
				color = data.getColorAt(i);
				
				// A zero value, or a zero total, gives a zero sweep, which avoids dividing by
				// zero. For example, values 1, 2 and 1 (sum 4) sweep 90, 180 and 90 degrees from
				// 12 o'clock.
				if (0 == value || 0 == sum) {
					swipeAngle = 0;
				} else {
					swipeAngle = ((float) value / (float) sum) * 360.0f;
				}
				
				ringPaint.setColor(color);
				canvas.drawArc(ringRectF, startAngle, swipeAngle, 1.0f == ringWidthRate, ringPaint);
				
				// Each slice starts where the one before it ended, so the slices meet with no
				// gaps.
				startAngle += swipeAngle;
			}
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
		canvas.drawArc(ringBackgroundRectF, -90, 360, false, ringBackgroundPaint);
	}

	private void drawText(Canvas canvas, boolean enabled) 
	{
		float x;
		int y;
		
		if (!TextUtils.isEmpty(text)) {
			if (!enabled) {
				 textPaint.setColor(textDisabledColor);
			} else {
				 textPaint.setColor(textColor);
			}
			textPaint.setTextSize(textSize);
			textPaint.getTextBounds(text, 0, text.length(), textBoundRect);

			x = this.centerX - 0;
			y = (int) (this.centerY + textBoundRect.height() / 2);
			canvas.drawText(text, x, y, textPaint);
		}
	}
	
	private void initView()
	{
		ringBackgroundPaint = new Paint();
		ringBackgroundPaint.setAntiAlias(true);
		ringBackgroundPaint.setStyle(Paint.Style.STROKE);
		ringBackgroundRectF = new RectF();
		
		ringPaint = new Paint();
		ringPaint.setAntiAlias(true);
		// ringWidthRate has to be known here, so the constructor calls parseAttributes first. This
		// class has no setter for the rate, so the style is fixed once the view is built.
		if (1.0f == ringWidthRate) {
			ringPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		} else {
			ringPaint.setStyle(Paint.Style.STROKE);
		}
		ringRectF = new RectF();
		
		textPaint = new TextPaint();
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textBoundRect = new Rect();
	}

	private void parseAttributes(AttributeSet attrs)
	{
		// The one-argument constructor comes here: the colors get fixed defaults, while
		// ringWidthRate stays 0 and text stays null.
		if (null == attrs) {
			ringBackgroundColor = Color.LTGRAY;
			ringDisabledBackgroundColor = Color.LTGRAY;
			textColor = 0xFF22B573;
			textDisabledColor = Color.LTGRAY;
			return;
		}
		TypedArray typedArray = null;
		
		typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StackedDonutChartView);
		text = typedArray.getString(R.styleable.StackedDonutChartView_text);
		typedArray.recycle();
		
		
		// The ring and color settings reuse the PieChartView attribute names, so both views share
		// the same XML keys.
		typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.PieChartView);
		ringWidthRate = typedArray.getFloat(R.styleable.PieChartView_ringWidthRate, 0.0f);
		ringBackgroundColor = typedArray.getColor(R.styleable.PieChartView_ringBackgroundColor, Color.LTGRAY);
		ringDisabledBackgroundColor = typedArray.getColor(R.styleable.PieChartView_ringDisabledBackgroundColor, Color.LTGRAY);
		textColor = typedArray.getColor(R.styleable.PieChartView_progressTextColor, 0xFF22B573);
		textDisabledColor = typedArray.getColor(R.styleable.PieChartView_progressTextDisabledColor, Color.LTGRAY);
		typedArray.recycle();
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
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		Rect rect = new Rect();
		rect.left = getPaddingLeft();
		rect.right = w - getPaddingRight();
		rect.top = getPaddingTop();
		rect.bottom = h - getPaddingBottom();
		int width = rect.width();
		int height = rect.height();
		
		centerX = (rect.left + rect.right) / 2.0f;
		centerY = (rect.top + rect.bottom) / 2.0f;
		
		// This starts as the shorter content side and is then halved. For example, with 200×160
		// content and rate 0.25: radius 80, ringWidth 20, outerRadius 70, text size 17.5. With
		// rate 1: ringWidth 80, outerRadius 40, and the wedges use the full radius of 80.
		float radius = width < height ? width : height;
		radius /= 2.0f;
		
		ringWidth = radius * ringWidthRate;
		
		float outerRadius = radius - ringWidth / 2.0f;
		// a full-width ring is drawn as filled slices over the whole radius
		float innerRadius = (1.0f > ringWidthRate) ? outerRadius : radius;

		ringBackgroundRectF.left = centerX - outerRadius;
		ringBackgroundRectF.right = centerX + outerRadius - 1;
		ringBackgroundRectF.top = centerY - outerRadius;
		ringBackgroundRectF.bottom = centerY + outerRadius - 1;
		
		ringRectF.left = centerX - innerRadius;
		ringRectF.right = centerX + innerRadius - 1;
		ringRectF.top = centerY - innerRadius;
		ringRectF.bottom = centerY + innerRadius - 1;

		// Text size follows the outer radius, so a thicker ring gives smaller text.
		textSize = outerRadius / 4.0f;
	}
	
	public void setData(Data data) 
	{
		this.data = data;
		invalidate();
	}
	
	public void setText(String text) 
	{
		this.text = text;
		invalidate();
	}
	
	/**
	 * addData is the only way entries are added, and it appends to both lists and the sum
	 * together. This keeps the lists the same length and the sum equal to the total of all values.
	 */
	public static class Data
	{
		private ArrayList<Integer> values;
		private ArrayList<Integer> colors;
		private int sumOfValues;
		
		public Data() 
		{
			this.values = new ArrayList<Integer>();
			this.colors = new ArrayList<Integer>();
			this.sumOfValues = 0;
		}
		
		public void addData(int value, int color)
		{
			values.add(value);
			colors.add(color);
			sumOfValues += value;
		}
		
		/**
		 * The index must be below size(); otherwise ArrayList.get throws.
		 */
		public int getColorAt(int index)
		{
			Integer color = this.colors.get(index);
			return (null == color) ? 0 : color.intValue();
		}
		
		public int getSumOfValues()
		{
			return sumOfValues;
		}
		
		public int getValueAt(int index)
		{
			Integer value = this.values.get(index);
			return (null == value) ? 0 : value.intValue();
		}
		
		public int size()
		{
			return values.size();
		}
	}

}
