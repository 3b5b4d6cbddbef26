/*
 * A horizontally draggable chart view that lays out one fixed-width cell per data item, with a top
 * bar above a horizontal axis band, an optional bottom bar below it, and title texts inside the
 * band. TrendChartView owns layout, touch handling, scrolling and the edge glows, and hands
 * per-cell drawing to the nested ContentsView. Touch events feed a GestureDetectorCompat whose
 * listener drives a ScrollerCompat. computeScroll copies the scroller's x into positionX and
 * pushes it to ContentsView.setPositionX, which works out the cell under the centre marker and
 * reports changes back through the internal listener to the caller's listener. initView must run
 * before layout or touch, because it creates contentsView, the scroller and the edge effects.
 */
package com.ixnovik.framework.widget.chart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.EdgeEffectCompat;
import androidx.core.widget.ScrollerCompat;

import com.ixnovik.framework.R;

import java.util.ArrayList;

/**
 *  趋势图控件
 *  可横向拖动，每一项在轴线上方显示顶部占比条，在轴线下方显示底部占比条
 */

public class TrendChartView extends View {
    /**
     * Held in dip; onSizeChanged and drawLabel convert it to pixels with dipToPixel.
     */
    private final static int DEFAULT_AXIS_HEIGHT = 48; //轴线的厚度
    /**
     * Default cell width in dip; initView turns it into pixels before storing it in contentWidth.
     */
    private final static int DEFAULT_CONTENT_WIDTH = 32; //每个内容占用的宽度
    /**
     * Overwritten by every call to the outer dipToPixel.
     */
    private static DisplayMetrics displayMetrics = null;

    /**
     * Whole view bounds, set in onSizeChanged and read by drawLabel for the view height.
     */
    private Rect viewRect = new Rect();
    private Rect axisRect = new Rect(); //轴线的位置
    private Paint axisPaint = new Paint(); //轴线颜色，绘制axisRect
    private int axisColor = 0xfff2f2f2; //轴线颜色
    /**
     * Stays in dip units, unlike contentWidth, which holds pixels once initView has run.
     */
    private int axisHeight = DEFAULT_AXIS_HEIGHT; //轴线宽度

    /**
     * Fixed at the horizontal centre and one cell wide, spanning the axis band; cells scroll
     * underneath it, so the cell drawn here is the selected one.
     */
    private Rect selectedPointRect = new Rect(); //显示选中内容的标志
    private Paint selectedPointPaint = new Paint(); //选中标志显示的颜色
    private int selectPointColor = 0xffd9d9d9; //选中标志显示的颜色

    private Rect textBound = new Rect();
    private Rect labelBackgroundRect = new Rect();
    private Paint labelBackgroundPaint = new Paint();
    private TextPaint labelTextPaint = new TextPaint();
    private int labelBackgroundColor = 0xff333333; //左边日期标题背景颜色
    private int labelTextColor = 0xffffffff; //左边日期标题文字颜色
    private boolean isLabelVisible = true; //是否显示最左边那个日期，默认显示

    private GestureDetectorCompat gestureDetector;
    private ScrollerCompat scrollerCompat;
    private EdgeEffectCompat mEdgeEffectLeft;
    private EdgeEffectCompat mEdgeEffectRight;
    private boolean mEdgeEffectLeftActive;
    private boolean mEdgeEffectRightActive;
    /**
     * True between ACTION_DOWN and ACTION_UP; together with an unfinished scroller it makes onDraw
     * use drawByScrolling.
     */
    private boolean isScrolling = false;
    /**
     * Scroll offset in pixels from the first cell: 0 centres cell 0 and getMaxWidth() centres the
     * last cell.
     */
    private int positionX = 0; //拖动过程x坐标
    private int positionY = 0; //拖动过程y坐标
    /**
     * Holds pixels after initView, although its default is the dip constant.
     */
    private int contentWidth = DEFAULT_CONTENT_WIDTH; //每个内容占用的宽度
    private ContentsView contentsView;
    /**
     * Set to -1 when the attribute is absent, which leaves ContentsView's own default text size in
     * place.
     */
    private float textSize;
    private boolean bottomVisible = true; //是否显示底部状态条
    /**
     * Last item reported by ContentsView; it can be null when the reported index is out of range,
     * and drawLabel shows a placeholder while it is null.
     */
    private DataOfDay selectedDataOfDay;
    /**
     * Caller's listener; it receives each selection after selectedDataOfDay has been updated.
     */
    private OnDaySelectedListener onDaySelectedDelegate;

    /**
     * Rebuilds the axis band, centre marker and label box from the new size, then passes cell size
     * and centre x to ContentsView. With bottom bars the band is centred vertically; otherwise it
     * sits on the bottom edge. Example: h=600, 48dip at densityDpi 320 gives 96px and a half of
     * 48; bottomVisible gives centre 300 and a band of 252..348, otherwise centre 552 and a band
     * of 504..600.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewRect.left = 0;
        viewRect.right = w;
        viewRect.top = 0;
        viewRect.bottom = h;

        int center_x = w / 2;
        // Half of the axis thickness in pixels; this local shadows the dip field for the rest of
        // the method.
        int axisHeight = (int) dipToPixel(getContext(), this.axisHeight)/2;
        int center_y = (bottomVisible) ? h/2 : h - axisHeight;

        //axisRect
        axisRect.left = 0;
        axisRect.right = w;
        axisRect.top = center_y - axisHeight;
        axisRect.bottom = center_y + axisHeight;

        //selectedRect
        int contentWidth = this.contentWidth/2;
        selectedPointRect.left = center_x - contentWidth;
        selectedPointRect.right = center_x + contentWidth;
        selectedPointRect.top = center_y - axisHeight;
        selectedPointRect.bottom = center_y + axisHeight;

        //labelRect
        labelBackgroundRect.left = 0;
        // The label box spans from the left edge to half the axis thickness and takes the band's
        // full height.
        labelBackgroundRect.right = axisHeight;
        labelBackgroundRect.top = center_y - axisHeight;
        labelBackgroundRect.bottom = center_y + axisHeight;

        // ContentsView receives the full axis thickness in pixels, not the half used above.
        contentsView.setContentSize(this.contentWidth, h, (int) dipToPixel(getContext(), this.axisHeight));
        contentsView.setCenterCoordinateX(center_x);
    }

    /**
     * Draw order sets the layering: glows, axis, centre marker, then cells over them, and the
     * label box last so it covers cells sliding under the left end.
     */
    @Override
    protected void onDraw(Canvas canvas) {

        drawEdgeEffectsUnclipped(canvas);
        drawAxis(canvas);
        drawSelectedPointRect(canvas);

        // While a finger is down or a fling is running, cells follow zeroPointXForDrawing pixel by
        // pixel; at rest, draw() snaps the selected cell to the centre.
        if (isScrolling || !scrollerCompat.isFinished()) {
            contentsView.drawByScrolling(canvas);
        } else {
            contentsView.draw(canvas);
        }

        if (isLabelVisible) {
            drawLabel(canvas, 12);
        }
    }


    /**
     * Each EdgeEffect draws along its top edge, so the canvas is moved and rotated to lay it along
     * a vertical side. Left: move to the bottom-left corner and rotate -90 so the effect runs up
     * the left side. Right: move to the top-right corner and rotate 90. The size is passed as
     * (height, width) because after rotation the effect's width is the view height.
     * save/restoreToCount undoes the transform so later drawing is unaffected.
     */
    private void drawEdgeEffectsUnclipped(Canvas canvas) {
        boolean needInvalidate = false;
        if (!mEdgeEffectLeft.isFinished()) {
            final int restoreCount = canvas.save();
            canvas.translate(0, getHeight());
            canvas.rotate(-90, 0, 0);
            mEdgeEffectLeft.setSize(getHeight(), getWidth());
            if(mEdgeEffectLeft.draw(canvas)) {
                needInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);
        }

        if (!mEdgeEffectRight.isFinished()) {
            final int restoreCount = canvas.save();
            canvas.translate(getWidth(), 0);
            canvas.rotate(90, 0, 0);
            mEdgeEffectRight.setSize(getHeight(), getWidth());
            if(mEdgeEffectRight.draw(canvas)) {
                needInvalidate = true;
            }
            canvas.restoreToCount(restoreCount);
        }

        // draw returns true while a glow is still animating, so another frame is requested until
        // both have faded.
        if (needInvalidate) {
            // Keep animating
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void drawAxis(Canvas canvas) {
        canvas.drawRect(axisRect, axisPaint);
    }

    private void drawSelectedPointRect(Canvas canvas) {
        canvas.drawRect(selectedPointRect, selectedPointPaint);
    }

    /**
     * Fills the label box at the left end of the axis and draws the selected item's label centred
     * in it. Text align is CENTER and the box is half the axis thickness wide, so x = (half
     * thickness)/2 puts the text at the box's middle.
     */
    private void drawLabel(Canvas canvas, int contentLength) {

        canvas.drawRect(labelBackgroundRect, labelBackgroundPaint);
        int axisHeight = (int) dipToPixel(getContext(), this.axisHeight)/2;
        int center_y = (bottomVisible) ? viewRect.height()/2 : viewRect.height() - this.axisHeight/2;

        DataOfDay day = null;

        // Before any selection has been reported, a throwaway item with ".." stands in as the
        // label.
        if (null == selectedDataOfDay) {
            day = new DataOfDay();
            day.setLabel("..");
        } else {
            day = selectedDataOfDay;
        }

        labelTextPaint.getTextBounds(day.getLabel(), 0, day.getLabel().length(), textBound);
        // Both branches add half the text height, so that the axis centre line becomes a baseline
        // that centres the glyphs vertically.
        center_y = (bottomVisible) ? center_y + textBound.height()/2 : center_y + textBound.height()/2;

        canvas.drawText(day.getLabel(),axisHeight/2, center_y, labelTextPaint);
    }


    /**
     * All redraws from setters and from computeScroll go through here.
     */
    private void refreshContent() {
        invalidate();
    }

    /**
     * Reads the styled attributes into paints and into a new ContentsView, then creates the
     * gesture detector, scroller and edge effects. onSizeChanged, onDraw and onTouchEvent all
     * dereference these objects, so this has to finish inside the constructor.
     */
    private void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TrendChartView);

        // getDimension returns pixels, so axisHeight is converted back to dip, because
        // onSizeChanged converts it with dipToPixel.
        axisHeight = (int) (typedArray.getDimension(R.styleable.TrendChartView_axisHeight, (float) dipToPixel(getContext(), DEFAULT_AXIS_HEIGHT)) / dipToPixel(getContext(), 1));
        // Cell width is stored in pixels; the default is 32dip converted to pixels.
        contentWidth = (int) typedArray.getDimension(R.styleable.TrendChartView_contentWidth, (int) dipToPixel(getContext(), DEFAULT_CONTENT_WIDTH));
        int axisColor = typedArray.getColor(R.styleable.TrendChartView_axisColor, 0xfff2f2f2);
        int contentColor = typedArray.getColor(R.styleable.TrendChartView_selectPointColor, 0xffd9d9d9);
        int labelBackgroundColor = typedArray.getColor(R.styleable.TrendChartView_labelBackgroundColor, 0xff333333);

        axisPaint.setColor(axisColor);
        selectedPointPaint.setColor(contentColor);

        labelBackgroundPaint.setColor(labelBackgroundColor);
        labelTextPaint.setAntiAlias(true);
        labelTextPaint.setTextAlign(Paint.Align.CENTER);
        labelTextPaint.setColor(typedArray.getColor(R.styleable.TrendChartView_labelTextColor, 0xffffffff));
        // Label text size is fixed at 14dip and is not read from attributes.
        labelTextPaint.setTextSize((int) dipToPixel(getContext(), 14));

        //contentsView
        contentsView = new ContentsView(this.getContext());
        contentsView.setBottomVisible(bottomVisible);
        // ContentsView reports to the internal listener, which caches the item for the label and
        // forwards it to the caller's listener.
        contentsView.setOnDaySelectedListener(onDaySelectedListener);
        contentsView.setTitleTextColor(typedArray.getColor(R.styleable.TrendChartView_tcv_titleTextColor, 0xff5c5c5c));
        contentsView.setSubTitleTextColor(typedArray.getColor(R.styleable.TrendChartView_subTitleTextColor, 0xffa1a1a1));
        contentsView.setTopBarOddColor(typedArray.getColor(R.styleable.TrendChartView_topBarOddColor, 0xff14927c));
        contentsView.setTopBarEvenColor(typedArray.getColor(R.styleable.TrendChartView_topBarEvenColor, 0xff00d2b1));
        contentsView.setBottomBarOddColor(typedArray.getColor(R.styleable.TrendChartView_bottomBarOddColor, 0xff776d9b));
        contentsView.setBottomBarEvenColor(typedArray.getColor(R.styleable.TrendChartView_bottomBarEvenColor, 0xffaa9be0));
        // Default bars are two pixels narrower than the default cell; ContentsView centres each
        // bar, which leaves a one-pixel gap on each side.
        contentsView.setTopBarWidth((int) typedArray.getDimension(R.styleable.TrendChartView_topBarWidth, (int) dipToPixel(getContext(),DEFAULT_CONTENT_WIDTH)-2));
        contentsView.setBottomBarWidth((int) typedArray.getDimension(R.styleable.TrendChartView_bottomBarWidth, (int) dipToPixel(getContext(),DEFAULT_CONTENT_WIDTH)-2));

        // -1 marks the attribute as absent; only a supplied value replaces ContentsView's 10dip
        // default.
        textSize = typedArray.getDimension(R.styleable.TrendChartView_textSize, -1);
        if ( -1 != textSize ) {
            contentsView.setTextSize(textSize);
        }

        // Recycled only after the last attribute read above.
        typedArray.recycle();

        gestureDetector = new GestureDetectorCompat(getContext(), mGestureListener);
        scrollerCompat = ScrollerCompat.create(getContext());
        mEdgeEffectLeft = new EdgeEffectCompat(getContext());
        mEdgeEffectRight = new EdgeEffectCompat(getContext());

        refreshContent();
    }

    /**
     * Turns gestures into ScrollerCompat commands; the scroller's x is the offset that
     * computeScroll copies into positionX on each frame.
     */
    private final GestureDetector.SimpleOnGestureListener mGestureListener
            = new GestureDetector.SimpleOnGestureListener() {

        // Stops any fling and starts a zero-length, zero-duration scroll at the current position,
        // so the scroller keeps reporting positionX. Returning true is needed for the detector to
        // deliver later scroll and fling events.
        @Override
        public boolean onDown(MotionEvent e) {
            releaseEdgeEffects();
            scrollerCompat.abortAnimation();
            scrollerCompat.startScroll(positionX, positionY, 0, 0, 0);
            ViewCompat.postInvalidateOnAnimation(TrendChartView.this);
            return true;
        }


        // Velocity is negated because a leftward swipe must raise the offset. The fling is bounded
        // to x in [0, getMaxWidth()] with y fixed at 0. isScrolling is cleared so that onDraw
        // switches to the snapped draw once the fling ends.
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            releaseEdgeEffects();

            scrollerCompat.abortAnimation();
            isScrolling = false;
            scrollerCompat.fling(positionX, positionY, (int) -velocityX, (int) -velocityY, 0, (int) getMaxWidth(), 0, 0);
            ViewCompat.postInvalidateOnAnimation(TrendChartView.this);

            return true;
        }

        // distanceX is previous x minus current x, positive for a leftward drag, and it is added
        // to the offset. The delta is trimmed so the scroll lands inside [0, max]. Example:
        // positionX 10 and distanceX -25 give finalX -15, and the adjusted delta is -25 - (-15) =
        // -10, landing exactly on 0. The zero-duration startScroll makes the next computeScroll
        // jump to the target.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollerCompat.abortAnimation();

            int finalX = positionX + (int) distanceX;
            int adjustDistanceX = (int) distanceX;
            if(finalX < 0){
                adjustDistanceX = adjustDistanceX - finalX;
            }
            if(finalX > getMaxWidth()){
                adjustDistanceX = (int)(adjustDistanceX - (finalX - getMaxWidth()));
            }
            scrollerCompat.startScroll(positionX, positionY,  adjustDistanceX, (int) distanceY, 0);
            ViewCompat.postInvalidateOnAnimation(TrendChartView.this);

            // The untrimmed finalX decides whether the finger is pulling past an end; the pull is
            // sent as a fraction of the view width.
            boolean pullEdge = (finalX < 0 || finalX > getMaxWidth()) ? true : false;
            if(pullEdge && finalX < 0) {
                mEdgeEffectLeft.onPull(distanceX / getWidth());
                mEdgeEffectLeftActive = true;
            }
            // The right glow uses item count times cell width as its threshold, one cell beyond
            // getMaxWidth().
            if(pullEdge && finalX > contentsView.getDataOfDays().size() * contentWidth) {
                mEdgeEffectRight.onPull(distanceX / getWidth());
                mEdgeEffectRightActive = true;
            }
            return true;
        }
    };

    public TrendChartView(Context context) {
        // Delegates with null attributes, so every styled attribute takes its default.
        this(context, null);
    }

    public TrendChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Also called with null when the reported index lies outside the current list.
     */
    public interface OnDaySelectedListener{
        void onDaySelected(DataOfDay dayOfData);
    }



    /**
     * One cell's data: label for the left box when selected, title and subtitle texts in the axis
     * band, and part/total amounts that set the heights of the top and bottom bars.
     */
    public static class DataOfDay{
        private String label;
        private String title;
        private String subTitle;
        private int topPartAmount;
        private int topTotalAmount;
        private int bottomPartAmount;
        private int bottomTotalAmount;
        /**
         * When null, top bars alternate between the odd and even colours; when set, this colour
         * overrides the alternation for this item only.
         */
        private Integer topPartColor = null;

        public DataOfDay() {}


        /**
         * Leaves topPartColor null, so these items use the alternating colours.
         */
        public DataOfDay(String label,String title,String subTitle,int topPartAmount, int topTotalAmount, int bottomPartAmount, int bottomTotalAmount) {
            this.label = label;
            this.title = title;
            this.subTitle = subTitle;

            this.topPartAmount = topPartAmount;
            this.topTotalAmount = topTotalAmount;

            this.bottomPartAmount = bottomPartAmount;
            this.bottomTotalAmount = bottomTotalAmount;
        }

        //get
        public String getLabel() {
            return label;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public int getTopPartAmount() {
            return topPartAmount;
        }

        public int getTopTotalAmount() {
            return topTotalAmount;
        }

        public int getBottomPartAmount() {
            return bottomPartAmount;
        }

        public int getBottomTotalAmount() {
            return bottomTotalAmount;
        }

        public Integer getTopPartColor() {
            return topPartColor;
        }

        // set
        public void setLabel(String label) {
            this.label = label;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTopPartAmount(int topPartAmount) {
            this.topPartAmount = topPartAmount;
        }

        public void setTopTotalAmount(int topTotalAmount) {
            this.topTotalAmount = topTotalAmount;
        }

        public void setBottomPartAmount(int bottomPartAmount) {
            this.bottomPartAmount = bottomPartAmount;
        }

        public void setBottomTotalAmount(int bottomTotalAmount) {
            this.bottomTotalAmount = bottomTotalAmount;
        }

        public void setTopPartColor(Integer topPartColor) {
            this.topPartColor = topPartColor;
        }
    }

    /**
     * Saved state holding the selected index.
     */
    public static class SavedState extends BaseSavedState {
        /**
         * Only the selected index is saved; the data list is not.
         */
        private int selectedIndex;

        /**
         * Reads the superclass fields first and then the int, in the same order writeToParcel
         * writes them.
         */
        public SavedState(Parcel source) {
            super(source);
            selectedIndex = source.readInt();
        }


        public SavedState(Parcelable superState) {
            super(superState);
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        public void setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
        }



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // Must stay in step with the read order in SavedState(Parcel).
            dest.writeInt(selectedIndex);
        }

        /**
         * Used by the Parcelable machinery to rebuild the state from a parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        @Override
        public String toString() {
            String str = "TrendChartView.SavedState{"
                    + Integer.toHexString(System.identityHashCode(this))
                    + " selectedIndex=" + selectedIndex + "}";
            return str;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        // Saves ContentsView's index, which setPositionX keeps in step with scrolling.
        ss.setSelectedIndex(contentsView.getSelectedContentIndex());
        return ss;
    }

    /**
     * 重新加载view的状态
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState ss = (SavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());

            if(null != contentsView) {
                // selectDataOfDay ignores indexes outside the current list, so the restored
                // selection only applies if data is already set.
                contentsView.selectDataOfDay(ss.getSelectedIndex());
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Every event goes to the gesture detector first; the switch then tracks whether a finger is
     * down. DOWN, UP and MOVE return true; all other actions return false and leave isScrolling
     * unchanged.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);

        // getAction() keeps pointer-index bits, so secondary-pointer actions fall to the default
        // case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isScrolling = true;
                break;
            case MotionEvent.ACTION_UP:
                isScrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                return true;
            default:
                return false;
        }

        return true;
    }

    /**
     * Called by the framework while drawing. While the scroller is running, its position is copied
     * into positionX/positionY and pushed to ContentsView, which may fire a selection change. A
     * fling that lands exactly on either end starts the glow absorption.
     */
    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scrollerCompat.computeScrollOffset()) {

            int currentX = scrollerCompat.getCurrX();

            // Because the fling is clamped, currX reaching 0 or the maximum means an end was hit.
            // The active flag lets absorption happen only once until releaseEdgeEffects clears it.
            if (currentX == 0 && mEdgeEffectLeft.isFinished() && !mEdgeEffectLeftActive) {
                mEdgeEffectLeft.onAbsorb((int) scrollerCompat.getCurrVelocity());
                mEdgeEffectLeftActive = true;
            }
            if (getMaxWidth() == currentX && mEdgeEffectRight.isFinished() && !mEdgeEffectRightActive) {
                mEdgeEffectRight.onAbsorb((int) scrollerCompat.getCurrVelocity());
                mEdgeEffectRightActive = true;
            }

            this.positionX = scrollerCompat.getCurrX();
            this.positionY = scrollerCompat.getCurrY();

            contentsView.setPositionX(positionX);
        }

        refreshContent();
    }

    /**
     * Clears both flags so the next fling can absorb again, and lets any pulled glow fade out.
     */
    private void releaseEdgeEffects() {
        mEdgeEffectRightActive
                = mEdgeEffectLeftActive
                = false;
        mEdgeEffectLeft.onRelease();
        mEdgeEffectRight.onRelease();
    }

    //get
    public ArrayList<DataOfDay> getDataOfDays() {
        // Returns ContentsView's internal list, not the list passed to setDataOfDays.
        return contentsView.getDataOfDays();
    }

    public int getTopBarOddColor() {
        // Each delegating getter here returns a fixed colour or width only when contentsView is
        // null.
        if(null != contentsView){
            return contentsView.getTopBarOddColor();
        }
        return 0xff776d9b;
    }

    public int getTopBarEvenColor() {
        if(null != contentsView){
            return contentsView.getTopBarEvenColor();
        }
        return 0xff00d2b1;
    }

    public int getBottomBarOddColor() {
        if(null != contentsView){
            return contentsView.getBottomBarOddColor();
        }
        return 0xff776d9b;
    }

    public int getBottomBarEvenColor() {
        if(null != contentsView){
            return contentsView.getBottomBarEvenColor();
        }
        return 0xffaa9be0;
    }

    public int getTopBarWidth() {
        if(null != contentsView){
            return contentsView.getTopBarWidth();
        }
        return (int) dipToPixel(getContext(),DEFAULT_CONTENT_WIDTH)-2;
    }

    public int getBottomBarWidth() {
        if(null != contentsView){
            return contentsView.getBottomBarWidth();
        }
        return (int) dipToPixel(getContext(),DEFAULT_CONTENT_WIDTH)-2;
    }

    public boolean isLabelVisible() {
        return isLabelVisible;
    }

    public int getSelectPointColor() {
        return selectPointColor;
    }

    public int getAxisColor() {
        return axisColor;
    }

    public int getTitleTextColor() {
        if(null != contentsView){
            return contentsView.getTitleTextColor();
        }
        return 0xff5c5c5c;
    }

    public int getSubTitleTextColor() {
        if(null != contentsView){
            return contentsView.getSubTitleTextColor();
        }
        return 0xffa1a1a1;
    }

    public int getLabelTextColor() {
        return labelTextColor;
    }

    /**
     * Returns the selected index, not the item.
     */
    public int getSelectedDataOfDay() {
        if(null != contentsView){
            return contentsView.getSelectedContentIndex();
        }
        return 0;
    }
    public int getLabelBackgroundColor() {
        return labelBackgroundColor;
    }

    //set

    /**
     * 设置数据列表并选中第一项
     */

    public void setDataOfDays(ArrayList<DataOfDay> dataOfDays) {
        // ContentsView copies the list; selecting index 0 reports the first item to the listeners
        // when the list is not empty.
        contentsView.setDataOfDays(dataOfDays);
        contentsView.selectDataOfDay(0);
        notifyDataSetChanged();
    }

    public void setLabelBackgroundColor(int labelBackgroundColor) {
        this.labelBackgroundColor = labelBackgroundColor;
        this.labelBackgroundPaint.setColor(labelBackgroundColor);
        refreshContent();
    }

    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        this.labelTextPaint.setColor(labelTextColor);
        refreshContent();
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;

        axisPaint.setColor(axisColor);

        refreshContent();
    }

    public void setSelectPointColor(int selectPointColor) {
        this.selectPointColor = selectPointColor;

        selectedPointPaint.setColor(selectPointColor);

        refreshContent();
    }

    public void setTopBarOddColor(int topBarOddColor) {
        if(null != contentsView){
            contentsView.setTopBarOddColor(topBarOddColor);
            refreshContent();
        }
    }

    public void setTopBarEvenColor(int topBarEvenColor) {
        if(null != contentsView){
            contentsView.setTopBarEvenColor(topBarEvenColor);
            refreshContent();
        }
    }

    public void setBottomBarOddColor(int bottomBarOddColor) {
        if(null != contentsView){
            contentsView.setBottomBarOddColor(bottomBarOddColor);
            refreshContent();
        }
    }

    public void setBottomBarEvenColor(int bottomBarEvenColor) {
        if(null != contentsView){
            contentsView.setBottomBarEvenColor(bottomBarEvenColor);
            refreshContent();
        }
    }

    public void setTopBarWidth(int topBarWidth) {
        if(null != contentsView){
            // Bar width is read on each drawTopBar call, so the change shows at the next redraw.
            contentsView.setTopBarWidth(topBarWidth);
        }
    }

    public void setBottomBarWidth(int bottomBarWidth) {
        if(null != contentsView){
            contentsView.setBottomBarWidth(bottomBarWidth);
        }
    }

    public void setBottomVisible(boolean bottomVisible) {
        // The axis band position depends on bottomVisible but is only recomputed in onSizeChanged.
        this.bottomVisible = bottomVisible;
        if(null != contentsView){
            contentsView.setBottomVisible(bottomVisible);
        }
    }

    /**
     * 数据变化后重新绘制
     */
    public void notifyDataSetChanged() {
        refreshContent();
    }

    public void setIsLabelVisible(boolean isLabelVisible) {
        this.isLabelVisible = isLabelVisible;
        refreshContent();
    }

    public void setTitleTextColor(int titleTextColor) {
        contentsView.setTitleTextColor(titleTextColor);
        refreshContent();
    }

    public void setSubTitleTextColor(int subTitleTextColor) {
        if (null != contentsView){
            contentsView.setSubTitleTextColor(subTitleTextColor);
            refreshContent();
        }
    }

    public void setSelectedDataOfDay(int index) {
        if (null != contentsView) {
            contentsView.selectDataOfDay(index);
            // The offset follows the selected cell. A later computeScroll recomputes the
            // selection from this offset.
            positionX = contentsView.getSelectedContentIndex() * contentWidth;
            refreshContent();//onDrawing by positionX
        }
    }

    public void setOnDaySelectedListener(OnDaySelectedListener l) {
        onDaySelectedDelegate = l;
    }


    /**
     * Caches the reported item for drawLabel, then forwards it to the caller's listener if one is
     * set.
     */
    private OnDaySelectedListener onDaySelectedListener = new OnDaySelectedListener() {
        @Override
        public void onDaySelected(DataOfDay dayOfData) {
            selectedDataOfDay = dayOfData;
            if (onDaySelectedDelegate != null) {
                onDaySelectedDelegate.onDaySelected(dayOfData);
            }
        }
    };

    /**
     * Offset that centres the last cell: (n-1)*w. Example: 10 items of 64px give 576; an empty
     * list gives -w.
     */
    private double getMaxWidth() {
        return (contentsView.getDataOfDays().size() - 1) * contentWidth;
    }

    /**
     * Scales by densityDpi/160; densityDpi 320 gives a factor of 2, so 48dip becomes 96px.
     */
    private static double dipToPixel( Context context, double dipDouble) {
        displayMetrics = context.getResources().getDisplayMetrics();
        return dipDouble * (displayMetrics.densityDpi / 160.0);
    }

    /**
     * A plain helper, not an Android View, holding the item list, the selected index and the
     * paints, and drawing onto the parent's canvas. Cell i spans from origin + i*w to origin +
     * (i+1)*w, where the origin is zeroPointX at rest and zeroPointXForDrawing while scrolling.
     */
    private static class ContentsView{
        public final static int DEFAULT_TOP_BAR_ODD_COLOR = 0xff14927c;
        public final static int DEFAULT_TOP_BAR_EVEN_COLOR = 0xff00d2b1;

        public final static int DEFAULT_BOTTOM_BAR_ODD_COLOR = 0xff776d9b;
        public final static int DEFAULT_BOTTOM_BAR_EVEN_COLOR = 0xffaa9be0;

        public final static int DEFAULT_TITLE_TEXT_COLOR = 0xff5c5c5c;
        public final static int DEFAULT_SUB_TITLE_TEXT_COLOR = 0xffa1a1a1;

        private static DisplayMetrics displayMetrics = null;
        private Context context;

        private ArrayList<DataOfDay> dataOfDays = new ArrayList<>();
        private int selectedContentIndex = 0;

        private Rect contentsRect;
        private Rect contentRect = new Rect();
        private int topBarWidth;
        private int bottomBarWidth;


        /**
         * Left x of cell 0 during scrolling, set by setPositionX and selectDataOfDay.
         */
        private float zeroPointXForDrawing;
        private float zeroPointYForDrawing;


        /**
         * Left x of cell 0 in the resting draw, recomputed from the selected index on each draw().
         */
        private float zeroPointX;
        private float zeroPointY;
        private float textSize;

        private int centerCoordinateX;
        /**
         * Full axis thickness in pixels, unlike the outer dip field of the same name.
         */
        private int axisHeight;
        private int contentWidth;
        private int contentHeight;

        private Rect textBound = new Rect();

        private TextPaint titleTextPaint = new TextPaint();
        private int titleTextColor = DEFAULT_TITLE_TEXT_COLOR;

        private TextPaint subTitleTextPaint = new TextPaint();
        private int subTitleTextColor = DEFAULT_SUB_TITLE_TEXT_COLOR;

        private Rect topBarRect = new Rect();
        private Paint topBarPaint = new Paint();
        private int topBarOddColor = 0xff178452;
        private int topBarEvenColor = 0xff1eb677;


        private Rect bottomBarRect = new Rect();
        private Paint bottomBarPaint = new Paint();
        private int bottomBarOddColor = 0xff6d4091;
        private int bottomBarEvenColor = 0xff9276a5;

        private boolean bottomVisible = true;

        private OnDaySelectedListener onDaySelectedListener;


        /**
         * Caches the metrics on first use, whereas the outer helper refreshes them on every call.
         */
        private static double dipToPixel( Context context, double dipDouble) {
            if (null == displayMetrics) {
                displayMetrics = context.getResources().getDisplayMetrics();
            }
            return dipDouble * (displayMetrics.densityDpi / 160.0);
        }


        public ContentsView( Context context) {
            this.context = context;
            contentsRect = new Rect(0,0,0,0);
            // Text size stays at 10dip unless setTextSize is called.
            textSize = (float) dipToPixel(context, 10);
        }

        /**
         * right stores the total content width rather than a coordinate; drawContent uses bottom
         * as the cell height.
         */
        private void setContentsRect(int contentNumber, int height) {
            contentsRect.right = contentNumber;
            contentsRect.bottom = height;
        }

        public int getBottomBarEvenColor() {
            return bottomBarEvenColor;
        }

        public int getBottomBarOddColor() {
            return bottomBarOddColor;
        }

        public int getTopBarEvenColor() {
            return topBarEvenColor;
        }

        public int getTopBarOddColor() {
            return topBarOddColor;
        }

        public ArrayList<DataOfDay> getDataOfDays() {
            return dataOfDays;
        }

        public int getSelectedContentIndex() {
            return selectedContentIndex;
        }



        public void setBottomBarEvenColor(int bottomBarEvenColor) {
            this.bottomBarEvenColor = bottomBarEvenColor;
        }

        public void setBottomBarOddColor(int bottomBarOddColor) {
            this.bottomBarOddColor = bottomBarOddColor;
        }


        public void setTopBarEvenColor(int topBarEvenColor) {
            this.topBarEvenColor = topBarEvenColor;
        }


        public void setTopBarOddColor(int topBarOddColor) {
            this.topBarOddColor = topBarOddColor;
        }


        public void setBottomVisible(boolean bottomVisible) {
            this.bottomVisible = bottomVisible;
        }


        public void setContentSize(int contentWidth, int contentHeight, int axisHeight) {
            this.contentWidth = contentWidth;
            this.contentHeight = contentHeight;
            this.axisHeight = axisHeight;

            // Total width comes from the current item count; setDataOfDays recomputes it as well.
            setContentsRect(this.contentWidth * dataOfDays.size(), this.contentHeight);

        }

        /**
         * called by TrendChartView when the view size changes
         */
        public void setCenterCoordinateX(int centerCoordinateX) {
            this.centerCoordinateX = centerCoordinateX;
        }

        /**
         * called by TrendChartView when positionX updating
         */
        public void setPositionX(int positionX) {
            // Puts cell 0 where it must be for the cell at this offset to sit centred: origin =
            // centre - positionX - w/2. Example: centre 540, w 64, positionX 128 gives 380, so
            // cell 2 spans 508..572, centred on 540.
            this.zeroPointXForDrawing = (float) centerCoordinateX - positionX - contentWidth / 2;

            // Rounds to the nearest cell, so the selection switches halfway across. With w 64,
            // positionX 95 gives (95+32)/64 = 1 and 96 gives 2.
            int cellIndex = (positionX + contentWidth/2) / contentWidth;
            if(selectedContentIndex != cellIndex){
                selectedContentIndex = cellIndex;
                notifySelectedDayChanged();
            }
            selectedContentIndex = cellIndex;
        }

        public void setOnDaySelectedListener(OnDaySelectedListener l) {
            onDaySelectedListener = l;
        }


        private void notifySelectedDayChanged() {
            if (null != onDaySelectedListener) {
                // Indexes outside the list are reported as null rather than throwing.
                if (0 <= selectedContentIndex && selectedContentIndex < dataOfDays.size()) {
                    onDaySelectedListener.onDaySelected(dataOfDays.get(selectedContentIndex));
                } else {
                    onDaySelectedListener.onDaySelected(null);
                }
            }
        }

        /**
         * 绘制当前的一个内容
         */
        private void drawContent(Canvas canvas , float zeroPointX, float zeroPointY, int cellIndex, DataOfDay data ) {

            // Each cell spans the full view height; bars and texts are placed inside it by their
            // own rules.
            contentRect.left = (int)(zeroPointX + cellIndex * this.contentWidth);
            contentRect.right = contentRect.left + this.contentWidth;

            contentRect.top = 0;
            contentRect.bottom = contentsRect.bottom;

            // Texts are drawn first, so the bars paint over them.
            drawTitleText(canvas,contentRect,data);
            drawSubTitleText(canvas, contentRect, data);
            drawTopBar(canvas, contentRect,  data.getTopPartAmount(), data.getTopTotalAmount(), cellIndex, data.getTopPartColor());
            if(this.bottomVisible){
                drawBottomBar(canvas, contentRect,  data.getBottomPartAmount(), data.getBottomTotalAmount(), cellIndex);
            }
        }


        /**
         * 在坐标轴之上画顶部状态条
         */
        private void drawTopBar(Canvas canvas ,Rect contentRect, int amount, int totalAmount, int cellIndex, Integer color) {

            int maxBarHeight = (bottomVisible) ? contentRect.height()/2:contentRect.height();

            maxBarHeight -= (bottomVisible) ? axisHeight/2 : axisHeight;

            // Bar is centred in the cell with equal margins: (cell width - bar width)/2 on each
            // side.
            int barOffset = (contentWidth - topBarWidth)/2;
            topBarRect.left = contentRect.left + barOffset;
            topBarRect.right = contentRect.right - barOffset;
            topBarRect.bottom = maxBarHeight;
            if(0 == totalAmount){
                if(0 == amount){
                    topBarRect.top = maxBarHeight;
                }else{
                    topBarRect.top = 0;
                }
            }else{
                if(amount <= totalAmount){
                    topBarRect.top = (int) (((double) (totalAmount - amount) / totalAmount) * maxBarHeight);
                }else{
                    topBarRect.top = 0;
                }
            }

            topBarPaint.setStrokeWidth(0);
            // A per-item colour wins; otherwise index 0 (cellIndex+1 odd) gets the odd colour,
            // index 1 the even colour, and so on.
            if(null != color){
                topBarPaint.setColor(color);
            }else{
                if((cellIndex + 1) % 2==0){
                    topBarPaint.setColor(topBarEvenColor);
                }else{
                    topBarPaint.setColor(topBarOddColor);
                }
            }
            canvas.drawRect(topBarRect,topBarPaint);
        }

        /**
         * 在坐标轴之下画底部状态条
         */
        private void drawBottomBar(Canvas canvas , Rect contentRect, int amount, int totalAmount, int cellIndex ) {

            int maxBarHeight = contentRect.height()/2 - axisHeight/2;
            int barOffset = (contentWidth - bottomBarWidth)/2;

            bottomBarRect.left = contentRect.left + barOffset;
            bottomBarRect.right = contentRect.right - barOffset;

            bottomBarRect.top = contentRect.height()/2 + axisHeight/2;

            if (0 == totalAmount) {
                if(0 == amount){
                    bottomBarRect.bottom = bottomBarRect.top;
                }else{
                    bottomBarRect.bottom = contentRect.bottom;
                }
            } else {
                if(amount <= totalAmount){
                    bottomBarRect.bottom = bottomBarRect.top + ( (int) (((double) amount/totalAmount) * maxBarHeight) );
                }else{
                    bottomBarRect.bottom = contentRect.bottom;
                }
            }

            bottomBarPaint.setStrokeWidth(0);
            if((cellIndex + 1) % 2==0){
                bottomBarPaint.setColor(bottomBarEvenColor);
            }else{
                bottomBarPaint.setColor(bottomBarOddColor);
            }

            canvas.drawRect(bottomBarRect,bottomBarPaint);

        }

        /**
         * 绘制上下状态条之上的标题文字
         */
        private void drawTitleText(Canvas canvas , Rect contentRect, DataOfDay data) {
            titleTextPaint.setAntiAlias(true);
            titleTextPaint.setTextAlign(Paint.Align.CENTER);
            titleTextPaint.setColor(titleTextColor);
            titleTextPaint.setTextSize(this.textSize);

            String title = data.getTitle();
            titleTextPaint.getTextBounds(title, 0, title.length(), textBound);

            int centerX = contentRect.left + contentRect.width()/2;
            int centerY;
            if (bottomVisible) {
                centerY = (contentRect.height()/2) - axisHeight/4 + textBound.height()/2;
            } else {
                centerY = contentRect.height() - axisHeight/2 - textBound.height()/2;
            }

            canvas.drawText(title,centerX,centerY,titleTextPaint);
        }

        /**
         * 绘制上下状态条之下的子标题文字
         */
        private void drawSubTitleText(Canvas canvas , Rect contentRect, DataOfDay data) {
            subTitleTextPaint.setAntiAlias(true);
            subTitleTextPaint.setTextAlign(Paint.Align.CENTER);
            subTitleTextPaint.setColor(subTitleTextColor);
            subTitleTextPaint.setTextSize(this.textSize);

            String subTitle = data.getSubTitle();
            subTitleTextPaint.getTextBounds(subTitle, 0, 0, textBound);

            int centerX = contentRect.left + contentRect.width()/2;
            int centerY;
            if (bottomVisible) {
                centerY = (contentRect.height()/2) + axisHeight/4 - textBound.height()/2;
            } else {
                centerY = contentRect.height() - axisHeight/4 + textBound.height()/2;
            }

            canvas.drawText(subTitle,centerX, centerY,subTitleTextPaint);
        }



        /**
         * 绘制静止状态下的统计信息
         */
        public void draw(Canvas canvas) {
            //clamp selectedContentIndex
            if (0 > selectedContentIndex) {
                // Clamping reports the corrected item to the listener before drawing.
                selectedContentIndex = 0;
                notifySelectedDayChanged();
            } else if (dataOfDays.size() <= selectedContentIndex) {
                // With an empty list this sets -1 and reports null; the loop below then draws
                // nothing.
                selectedContentIndex = dataOfDays.size() - 1;
                notifySelectedDayChanged();
            }
            // Same origin setPositionX gives for positionX = selected*w: centre - (sel+1)w + w/2.
            // Example: centre 540, w 64, sel 2 gives 380.
            zeroPointX = (float) centerCoordinateX - (selectedContentIndex + 1) * contentWidth + contentWidth / 2;
            zeroPointY = contentsRect.top;
            // The resting draw paints every item, including those off screen.
            for(int index = 0; index < dataOfDays.size(); index++) {
                drawContent( canvas, zeroPointX, zeroPointY, index, dataOfDays.get(index));
            }
        }

        /**
         * 拖动过程中的绘制方法
         */
        public void drawByScrolling(Canvas canvas ) {
            // Draws only cells near the centre: half of (visible cell count + 5) on each side.
            // Example: width 1080, w 64 gives (16+5)/2 = 10; with centre 540 and origin 380 the
            // centre cell is (540-380)/64 = 2, so indexes 0..11 are drawn after clamping.
            int screenContentsCountX = ((canvas.getWidth()/ contentWidth + 5) / 2);
            int centerCellIndex = (int)( (centerCoordinateX - zeroPointXForDrawing) /  contentWidth );
            int minCellIndex = centerCellIndex - screenContentsCountX;
            int maxCellIndex = centerCellIndex + screenContentsCountX;

            if (0 > minCellIndex ) {
                minCellIndex = 0;
            }
            // maxCellIndex is an exclusive bound, so it is capped at the list size.
            if (dataOfDays.size() < maxCellIndex) {
                maxCellIndex = dataOfDays.size();
            }
            for(int index = minCellIndex; index < maxCellIndex; index++) {
                drawContent(
                        canvas,
                        zeroPointXForDrawing,
                        zeroPointYForDrawing,
                        index, dataOfDays.get(index));
            }
        }


        public int getTopBarWidth() {
            return topBarWidth;
        }

        public void setTopBarWidth(int topBarWidth) {
            this.topBarWidth = topBarWidth;
        }

        public int getBottomBarWidth() {
            return bottomBarWidth;
        }

        public void setBottomBarWidth(int bottomBarWidth) {
            this.bottomBarWidth = bottomBarWidth;
        }

        public int getTitleTextColor() {
            return titleTextColor;
        }

        public void setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
        }

        public int getSubTitleTextColor() {
            return subTitleTextColor;
        }

        public void setSubTitleTextColor(int subTitleTextColor) {
            this.subTitleTextColor = subTitleTextColor;
        }

        /**
         * One size serves both the title and the subtitle paints.
         */
        public void setTextSize( float textSize ) {
            this.textSize = textSize;
        }

        /**
         * 设置数据列表
         */
        public void setDataOfDays(ArrayList<DataOfDay> dayOfDataList) {
            // Copies the elements, so later changes to the caller's list are not seen; null leaves
            // the list empty.
            dataOfDays.clear();
            if (null != dayOfDataList) {
                dataOfDays.addAll(dayOfDataList);
            }

            // contentWidth is 0 until the first setContentSize, which recomputes this width.
            setContentsRect(contentWidth * dataOfDays.size(), contentHeight);
        }


        /**
         * 跳转到指定的内容，并计算绘制起点
         */
        public void selectDataOfDay(int index) {
            // Out-of-range indexes, including any index while the list is empty, are ignored. An
            // in-range index notifies the listener even when it is unchanged, and sets the
            // scrolling origin with the same formula draw() uses.
            if(0 <= index && index < dataOfDays.size()) {
                selectedContentIndex = index;
                zeroPointXForDrawing = (float) centerCoordinateX -(selectedContentIndex + 1) * contentWidth + contentWidth / 2;
                notifySelectedDayChanged();
            }
        }
    }

}
