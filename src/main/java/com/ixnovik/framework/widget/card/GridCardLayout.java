/*
 * Places child views on a fixed grid whose columns divide the width and whose rows divide the
 * height. Unlike CardLayout, cells need not be square and the view does not grow to fit its
 * children. onMeasure computes the cell width and height and measures each child from its spans.
 * onLayout then positions children using the cell sizes kept from the last measure pass. The
 * margin and the per-child attributes are read from the CardLayout styleable.
 */
package com.ixnovik.framework.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.R;

public class GridCardLayout extends ViewGroup {
	
	/**
	 * Column and row counts. Each one divides its own dimension independently of the other.
	 */
	private int widthSplittingCount = 1;
	private int heightSplittingCount = 1;
	private float childMargin;
	/**
	 * Written by onMeasure and read by onLayout. They stay 0 until the first measure pass.
	 */
	private float cellWidthSize = 0;
	private float cellHeightSize = 0;

	public GridCardLayout(Context context) {
		this(context, null);
	}
	
	public GridCardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			parseAttributes(context, attrs);
		}
	}
	
	/**
	 * For example, with a height of 610, a margin of 10 and 2 rows, each cell is (610 - 10) / 2 =
	 * 300 high.
	 */
	private float calculateCellHeightSize(int heightMeasureSpec) {
		return (MeasureSpec.getSize(heightMeasureSpec) - this.childMargin) / heightSplittingCount;
	}
	
	/**
	 * For example, with a width of 1000, a margin of 10 and 3 columns, each cell is (1000 - 10) /
	 * 3 = 330 wide.
	 */
	private float calculateCellWidthSize(int widthMeasureSpec) {
		return (MeasureSpec.getSize(widthMeasureSpec) - this.childMargin) / widthSplittingCount;
	}
	
	private LayoutParams getLayoutParams(View view) {
		return (LayoutParams)view.getLayoutParams();
	}
	
	/**
	 * Children that are GONE are skipped. With cells of 330 by 300 and a margin of 10, a child
	 * with a 2x1 span is measured at exactly 650 by 290.
	 */
	private void measureChildViews(float cellWidth, float cellHeight, float childMargin) {
		int childCount = getChildCount();
		
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (View.GONE == childView.getVisibility()) {
				continue;
			}
			
			LayoutParams lp = getLayoutParams(childView);
			
			int childViewMeasureSpecWidth = MeasureSpec.makeMeasureSpec((int)(lp.cellWidth * cellWidth - childMargin), MeasureSpec.EXACTLY);
			int childViewMeasureSpecHeight = MeasureSpec.makeMeasureSpec((int)(lp.cellHeight * cellHeight - childMargin), MeasureSpec.EXACTLY);
			childView.measure(childViewMeasureSpecWidth, childViewMeasureSpecHeight);
		} 
		
	}
	
	/**
	 * The grid counts come from the GridCardLayout styleable, while childMargin comes from
	 * CardLayout's. Each TypedArray is recycled before the next is obtained.
	 */
	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray gridTypeArray = context.obtainStyledAttributes(attrs, R.styleable.GridCardLayout);
		widthSplittingCount = gridTypeArray.getInt(R.styleable.GridCardLayout_widthSplittingCount, 1);
		heightSplittingCount = gridTypeArray.getInt(R.styleable.GridCardLayout_heightSplittingCount, 1);
		gridTypeArray.recycle();
		
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CardLayout);
		childMargin = typeArray.getDimension(R.styleable.CardLayout_childMargin, 0);
		typeArray.recycle();
	}

	/**
	 * When this returns false, ViewGroup converts the params through generateLayoutParams, so the
	 * cast in getLayoutParams holds.
	 */
	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * A copy keeps the source's width, height and margins, but the cell position and span return
	 * to the defaults.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams)p);
		}
		return new LayoutParams(p);
	}

	/**
	 * With cells of 330 by 300 and a margin of 10, a child at column 1 and row 1 starts at (340,
	 * 310).
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (View.GONE == childView.getVisibility()) {
				continue;
			}
			
			LayoutParams lp = getLayoutParams(childView);
			
			int childViewLeft = (int)(cellWidthSize * lp.layoutColumn + childMargin);
			int childViewTop = (int)(cellHeightSize * lp.layoutRow + childMargin);
			
			childView.layout(childViewLeft, childViewTop, childViewLeft + childView.getMeasuredWidth(), childViewTop + childView.getMeasuredHeight());
		}
		
	}

	/**
	 * The cell sizes must be computed before the children are measured. No content extent is
	 * computed, and the incoming specs are passed straight to setMeasuredDimension.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		cellWidthSize = calculateCellWidthSize(widthMeasureSpec);
		cellHeightSize = calculateCellHeightSize(heightMeasureSpec);
		measureChildViews(cellWidthSize, cellHeightSize, childMargin);
		setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * Per-child cell position and span. GridCardLayout reads only these four fields and never the
	 * inherited margins.
	 */
	public static class LayoutParams extends MarginLayoutParams {
		
		private static final int DEFAULT_LAYOUT_COLUMN = 0;
		private static final int DEFAULT_LAYOUT_ROW = 0;
		
		private static final int DEFAULT_CELL_WIDTH = 1;
		private static final int DEFAULT_CELL_HEIGHT = 1;
		
		public int layoutColumn = DEFAULT_LAYOUT_COLUMN;
		public int layoutRow = DEFAULT_LAYOUT_ROW;
		
		public int cellWidth = DEFAULT_CELL_WIDTH;
		public int cellHeight = DEFAULT_CELL_HEIGHT;
		
		/**
		 * The width and height of 0 are not used, because children are measured from their spans.
		 */
		public LayoutParams () {
			this(0, 0);
		}
		
		public LayoutParams (Context c, AttributeSet attrs) {
			super(c, attrs);
			parseAttributes(c, attrs);
		}
		
		public LayoutParams (int width, int height) {
			super(width, height);
		}
		
		
		public LayoutParams (MarginLayoutParams source) {
			super(source);
		}
		
		public LayoutParams (ViewGroup.LayoutParams source) {
			super(source);
		}
		
		/**
		 * Reads from the CardLayout styleable, the same attribute set that CardLayout's own
		 * LayoutParams uses.
		 */
		private void parseAttributes(Context context, AttributeSet attrs) {
			TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CardLayout);
			
			layoutColumn = typeArray.getInt(R.styleable.CardLayout_layoutColumn, DEFAULT_LAYOUT_COLUMN);
			layoutRow = typeArray.getInt(R.styleable.CardLayout_layoutRow, DEFAULT_LAYOUT_ROW);
			cellWidth = typeArray.getInt(R.styleable.CardLayout_cellWidth, DEFAULT_CELL_WIDTH);
			cellHeight = typeArray.getInt(R.styleable.CardLayout_cellHeight, DEFAULT_CELL_HEIGHT);
			
			typeArray.recycle();
		}
	}
}
