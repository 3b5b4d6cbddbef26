/*
 * Rewrites a pair of measure specs so a view keeps a width:height ratio: one side keeps its
 * incoming size and the other is derived from it by the two aspect values. Callers get an instance
 * from newInstance, chain the setters, pass onMeasure's specs to measure, then apply the returned
 * pair. Without setters the ratio is 1:1 and SHORTER picks the kept side.
 */
package com.ixnovik.framework.widget.util;

import android.view.View;

/**
 * 保证View等比展示工具类Helper
 * 使用说明:
 *   1.这个方法用在自定义View的onMeasure中, 所有参数已经传入了onMeasure的原始值, 这个类通过设置的关键比例参数,
 *     自动修正长宽, 保证一个方向上是以所传入的原始值为基础, 另一个方向上以等比的方式计算. 这样解决类似长宽1:1类似的
 *     的等比显示需求
 */
public class AspectViewHelper {
	/**
	 * Chooses which incoming size is kept; SHORTER and LONGER compare the two sizes on each
	 * measure call rather than fixing a side in advance.
	 */
	public enum AspectCriterion {
		WIDTH,
		HEIGHT,
		SHORTER,
		LONGER
	}

	public static class Result {
		public int widthMeasureSpec;
		public int heightMeasureSpec;

		public Result(int widthMeasureSpec, int heightMeasureSpec) {
			this.widthMeasureSpec = widthMeasureSpec;
			this.heightMeasureSpec = heightMeasureSpec;
		}
	}

	private AspectCriterion aspectCriterion = AspectCriterion.SHORTER;
	private float widthAspect = 1.0f;
	private float heightAspect = 1.0f;

	private AspectViewHelper() {
	}

	public static AspectViewHelper newInstance() {
		return new AspectViewHelper();
	}

	/**
	 * Keeps one side's incoming size and scales the other by widthAspect:heightAspect; the spec
	 * modes are not read. With aspects 4:3, SHORTER and 300x500, the result holds EXACTLY specs of 300x225.
	 */
	public Result measure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		int height = View.MeasureSpec.getSize(heightMeasureSpec);

		int widthResult = 0;
		int heightResult = 0;

		switch (aspectCriterion) {
			case WIDTH:
				// The int cast truncates toward zero: width 100 with aspects 3:2 gives 100 * 2 / 3
				// = 66.67, so height 66.
				heightResult = (int) (width * heightAspect / widthAspect);
				widthResult = width;
				break;
			case HEIGHT:
				widthResult = (int) (height * widthAspect / heightAspect);
				heightResult = height;
				break;
			case SHORTER:
				// Equal sizes fall to the else branch, so a 200x200 input keeps height 200 and
				// derives the width.
				if (width < height) {
					heightResult = (int) (width * heightAspect / widthAspect);
					widthResult = width;
				} else {
					widthResult = (int) (height * widthAspect / heightAspect);
					heightResult = height;
				}
				break;
			case LONGER:
				if (width > height) {
					widthResult = (int) (height * widthAspect / heightAspect);
					heightResult = height;
				} else {
					heightResult = (int) (width * heightAspect / widthAspect);
					widthResult = width;
				}
				break;
		}
		// Both results are EXACTLY, whatever mode the incoming specs carried.
		return new Result(View.MeasureSpec.makeMeasureSpec(widthResult, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(heightResult, View.MeasureSpec.EXACTLY));
	}

	/**
	 * Setters return this so calls can be chained after newInstance.
	 */
	public AspectViewHelper setAspectCriterion(AspectCriterion aspectCriterion) {
		this.aspectCriterion = aspectCriterion;
		return this;
	}

	public AspectViewHelper setHeightAspect(float heightAspect) {
		this.heightAspect = heightAspect;
		return this;
	}

	public AspectViewHelper setWidthAspect(float widthAspect) {
		this.widthAspect = widthAspect;
		return this;
	}
}
