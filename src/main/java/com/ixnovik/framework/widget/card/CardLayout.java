/*
 * Arranges child views on a grid of square cells that fills one fixed dimension and grows along
 * the other. In vertical mode the cells span the width and the view grows in height; horizontal
 * mode swaps the two. onMeasure derives the cell size from the fixed dimension, sizes each child
 * from its LayoutParams spans, and works out how far the furthest child reaches along the growing
 * axis. onLayout then places each child at its column and row, using the cell size kept from the
 * last measure pass, so measuring must happen before layout.
 */
package com.ixnovik.framework.widget.card;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.R;

public class CardLayout extends ViewGroup {
	public static final int ORIENTATION_VERTICAL = 1;
	public static final int ORIENTATION_HORIZONTAL = 0;

	private int orientation = ORIENTATION_VERTICAL;
	/**
	 * Number of cells across the fixed dimension. calculateCellSize divides by it, so it sets how
	 * many cells fit side by side.
	 */
	private int splittingCount = 1;
	/**
	 * A single gap, in pixels. It is subtracted once from the total size and once from each
	 * child's size, and added once to each child's origin.
	 */
	private float childMargin;
	/**
	 * Written by onMeasure and read by onLayout, so layout uses the value from the last measure
	 * pass. It stays 0 until the first measure.
	 */
	private float cellSize = 0;

	public CardLayout(Context context) {
		this(context, null);
	}
	
	public CardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (attrs != null) {
			parseAttributes(context, attrs);
		}
	}
	
	/**
	 * For example, in vertical mode with a width of 1000, childMargin 10 and splittingCount 3, the
	 * cell size is (1000 - 10) / 3 = 330. Only the size of the fixed dimension's spec is used; its
	 * mode is ignored.
	 */
	private float calculateCellSize(int widthMeasureSpec, int heightMeasureSpec) {
		float cellSize;
		
		if (ORIENTATION_HORIZONTAL == orientation) {
			cellSize = (MeasureSpec.getSize(heightMeasureSpec) - this.childMargin) / splittingCount;
		} else { // All other thing means the orientation is ORIENTATION_VERTICAL, and it's the default state.
			cellSize = (MeasureSpec.getSize(widthMeasureSpec) - this.childMargin) / splittingCount;
		}
		
		return cellSize;
	}
	
	private LayoutParams getLayoutParams(View view) {
		return (LayoutParams)view.getLayoutParams();
	}
	
	/**
	 * Measures every child that is not GONE and returns how far the children reach along the
	 * growing axis, including one trailing margin. With cellSize 330 and margin 10, a vertical
	 * child at row 2 with cellHeight 1 reaches 330 + 2 * 330 = 990, so the result is 1000.
	 */
	private float measurechildViews(float cellSize, float childMargin, int orientation) {
		int childCount = getChildCount();
		float measureResultDimension = 0;
		
		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			if (View.GONE == childView.getVisibility()) {
				continue;
			}
			
			LayoutParams lp = getLayoutParams(childView);
			
			// Width and height both use the same cellSize, so cells are square. A span of 2 with
			// cellSize 330 and margin 10 gives exactly 650, leaving room for the margin that
			// onLayout adds in front of the child.
			int childViewMeasureSpecWidth = MeasureSpec.makeMeasureSpec((int)(lp.cellWidth * cellSize - childMargin), MeasureSpec.EXACTLY);
			int childViewMeasureSpecHeight = MeasureSpec.makeMeasureSpec((int)(lp.cellHeight * cellSize - childMargin), MeasureSpec.EXACTLY);
			childView.measure(childViewMeasureSpecWidth, childViewMeasureSpecHeight);
			
			// The extent is (position + span) * cellSize, and only the largest extent over all
			// children is kept. Children that overlap or leave gaps do not change this.
			if (ORIENTATION_HORIZONTAL == orientation) {
				float currentWidth = cellSize * lp.cellWidth + lp.layoutColumn * cellSize;
				if (measureResultDimension < currentWidth) {
					measureResultDimension = currentWidth;
				}
				
			} else { // All other thing means the orientation is ORIENTATION_VERTICAL, and it's the default state.
				float currentHeight = cellSize * lp.cellHeight + lp.layoutRow * cellSize;
				if (measureResultDimension < currentHeight) {
					measureResultDimension = currentHeight;
				}
			}
			
		} 
		
		// Adds the trailing margin, which matches the leading margin onLayout adds in front of the
		// first cell.
		return measureResultDimension + childMargin;
	}
	
	/**
	 * Called only when attributes are present. Otherwise the field defaults stay in force:
	 * vertical orientation, one cell and no margin.
	 */
	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.CardLayout);
		
		orientation = typeArray.getInt(R.styleable.CardLayout_oriendation, ORIENTATION_VERTICAL);
		splittingCount = typeArray.getInt(R.styleable.CardLayout_splittingCount, 1);
		childMargin = typeArray.getDimension(R.styleable.CardLayout_childMargin, 0);
		
		typeArray.recycle();
	}

	/**
	 * When this returns false, ViewGroup converts the params through generateLayoutParams, so the
	 * cast in getLayoutParams holds for children added through addView.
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
	 * A copy keeps the source's width and height, and its margins when it has them. The cell
	 * position and span fall back to the defaults of column 0, row 0 and a 1x1 span.
	 */
	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams)p);
		}
		return new LayoutParams(p);
	}

	public int getOrientation() {
		return orientation;
	}

	public int getSplittingCount() {
		return splittingCount;
	}

	/**
	 * Each child's right and bottom edges come from its measured size. With cellSize 330 and
	 * margin 10, a child in column 1 starts at 340, which is 10 past the end of a column-0 child
	 * at 330.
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
			
			// The leading margin is added to every cell origin. Together with the size reduction
			// in measurechildViews, this leaves exactly one margin between cells. l and t are
			// not added, since child layout coordinates are relative to this view.
			int childViewLeft = (int)(lp.layoutColumn * cellSize + childMargin);
			int childViewTop = (int)(lp.layoutRow * cellSize + childMargin);
			
			childView.layout(childViewLeft, childViewTop, childViewLeft + childView.getMeasuredWidth(), childViewTop + childView.getMeasuredHeight());
		}
		
	}

	/**
	 * Recomputes cellSize first, because measurechildViews and the later onLayout both depend on
	 * it. The growing dimension takes the children's extent unless its spec is EXACTLY.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		cellSize = calculateCellSize(widthMeasureSpec, heightMeasureSpec);
		float measureResultDimension = measurechildViews(cellSize, childMargin, orientation);
		
		int measuredWidth;
		int measuredHeight;
		
		// The measure specs are passed through as they are; only the scrolling dimension may be replaced.
		if (ORIENTATION_HORIZONTAL == orientation) {
			measuredWidth = (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? widthMeasureSpec : (int)measureResultDimension);
			measuredHeight = heightMeasureSpec;
			
		} else { // All other thing means the orientation is ORIENTATION_VERTICAL, and it's the default state.
			measuredWidth = widthMeasureSpec;
			measuredHeight = (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? heightMeasureSpec : (int)measureResultDimension);
		}
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	/**
	 * Requests a new layout so that the next measure pass recomputes cellSize along the new axis.
	 */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		this.requestLayout();
	}

	/**
	 * Requests a new layout so that the next measure pass recomputes cellSize for the new count.
	 */
	public void setSplittingCount(int splittingCount) {
		this.splittingCount = splittingCount;
		this.requestLayout();
	}
	
	/**
	 * Per-child grid position and span, counted in cells. CardLayout sizes and places children
	 * only from these four fields and never reads the inherited width, height or margins.
	 */
	public static class LayoutParams extends MarginLayoutParams {
		
		private static final int DEFAULT_LAYOUT_COLUMN = 0;
		private static final int DEFAULT_LAYOUT_ROW = 0;
		
		private static final int DEFAULT_CELL_WIDTH = 1;
		private static final int DEFAULT_CELL_HEIGHT = 1;
		
		/**
		 * Zero-based cell indices. onLayout multiplies them by cellSize to get the child's origin.
		 */
		public int layoutColumn = DEFAULT_LAYOUT_COLUMN;
		public int layoutRow = DEFAULT_LAYOUT_ROW;
		
		/**
		 * Span in cells. The child's measured size is span * cellSize - childMargin.
		 */
		public int cellWidth = DEFAULT_CELL_WIDTH;
		public int cellHeight = DEFAULT_CELL_HEIGHT;
		
		/**
		 * Width and height of 0 are placeholders, since CardLayout measures children from their
		 * spans and not from these values.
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
		 * Reads from the CardLayout styleable. Any attribute that is missing keeps its default of
		 * column 0, row 0 and a 1x1 span.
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
