/*
 * Draws a horizontal bar with one circle per Step and the Step's value text above it, and lets the
 * user pick a step by tapping near its circle. Colors, radii and text sizes come from StepView XML
 * attributes read once in init, where the four paints are also built. onDraw lays the circles out
 * evenly from datas and stores stepWidth, which onTouchEvent reuses for hit testing, so taps only
 * map to the right step after a draw. A tap sets isSelected on the hit item and assigns
 * selectedStep, whose setter redraws and calls onSelectStep.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.draradex.proto.R
import com.ixmero.android.application.toDp

class StepView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Number of gaps between circles, recomputed in every onDraw as datas.size - 1.
     */
    var step : Int = 0

    /**
     * Horizontal distance between neighbouring circle centres, written by onDraw and read by
     * onTouchEvent.
     */
    var stepWidth: Float = 0f

    /**
     * Vertical centre of the bar and circles, set in onDraw from the current height.
     */
    var yOfLine: Float = 0f

    /**
     * 바
     */
    var baseColor: Int = BASE_COLOR_DEFAULT

    /**
     * 선택원
     */
    var selectedColor: Int = SELECTED_COLOR_DEFAULT

    /**
     * 바 위의 원
     */
    var baseCircleRadius: Float = BASE_CIRCLE_RADIUS

    /**
     * 선택된 원
     */
    var selectedCircleRadius: Float = SELECTED_CIRCLE_RADIUS

    /**
     * 바 위 텍스트
     */
    var baseTextSize: Float = BASE_TEXT_SIZE

    /**
     * 선택된 텍스트
     */
    var selectedTextSize: Float = SELECTED_TEXT_SIZE

    /**
     * 기본 색상
     */
    var baseTextColor: Int = BASE_TEXT_COLOR

    /**
     * 선택됨
     */
    var selectedTextColor: Int = SELECTED_TEXT_COLOR

    /**
     * 시작값
     */
    var start : Int = START_DEFAULT

    /**
     * 종료값
     */
    var end : Int = END_DEFAULT

    /**
     * Shared scratch rectangle: onDraw fills it with the bar and onTouchEvent overwrites it with
     * each tap box.
     */
    var rect = RectF()

    var basePaint: Paint

    var selectedPaint: Paint

    var baseTextPaint: TextPaint

    var selectedTextPaint: TextPaint

    /**
     * Compared with data-class equality, so a Step with the same value, unit and isSelected counts
     * as the current one; only a real change redraws and notifies onSelectStep, which also ends
     * the loop when a listener writes the same step back.
     */
    var selectedStep: Step? = null
        set(value) {
            if (field != value) {
                field = value
                postInvalidate()

                onSelectStep(value)
            }
        }

    /**
     * Replacing the list redraws but leaves selectedStep as it was.
     */
    var datas: List<Step> = mutableListOf()
        set(value) {
            field = value
            postInvalidate()

        }

    /**
     * Called with the new selection whenever selectedStep changes, whether from a tap or from
     * code.
     */
    var onSelectStep: (Step?) -> Unit = {}

    /**
     * get joins value and unit, so "3" and "kg" give "3kg"; the bar itself draws only value.
     */
    data class Step(var value : String, var unit : String, var isSelected : Boolean = false) {
        fun get() : String {
            return "${value}${unit}"
        }
    }

    companion object {
        val BASE_COLOR_DEFAULT = Color.parseColor("#f2f2f2")

        val SELECTED_COLOR_DEFAULT = Color.parseColor("#65d3da")

        val BASE_CIRCLE_RADIUS = toDp(5).toFloat()

        val SELECTED_CIRCLE_RADIUS = toDp(6).toFloat()

        val BASE_TEXT_SIZE = toDp(12).toFloat()

        val SELECTED_TEXT_SIZE = toDp(12).toFloat()

        val BASE_TEXT_COLOR = Color.parseColor("#aeaeae")

        val SELECTED_TEXT_COLOR = Color.parseColor("#4a4a4a")

        val START_DEFAULT = 1

        val END_DEFAULT = 5
    }

    init {
        // Each attribute is taken only when present, so absent ones keep the companion defaults.
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.StepView)
        if (styleable.hasValue(R.styleable.StepView_baseColor)) {
            baseColor = styleable.getColor(R.styleable.StepView_baseColor, BASE_COLOR_DEFAULT)
        }

        if (styleable.hasValue(R.styleable.StepView_selectedColor)) {
            selectedColor = styleable.getColor(R.styleable.StepView_selectedColor, SELECTED_COLOR_DEFAULT)
        }

        if (styleable.hasValue(R.styleable.StepView_baseCircleRadius)) {
            baseCircleRadius = styleable.getDimension(R.styleable.StepView_baseCircleRadius, BASE_CIRCLE_RADIUS)
        }

        if (styleable.hasValue(R.styleable.StepView_selectedCircleRadius)) {
            selectedCircleRadius = styleable.getDimension(R.styleable.StepView_selectedCircleRadius, SELECTED_CIRCLE_RADIUS)
        }

        if (styleable.hasValue(R.styleable.StepView_baseTextSize)) {
            baseTextSize= styleable.getDimension(R.styleable.StepView_baseTextSize, BASE_TEXT_SIZE)
        }

        if (styleable.hasValue(R.styleable.StepView_selectedTextSize)) {
            selectedTextSize= styleable.getDimension(R.styleable.StepView_selectedTextSize, SELECTED_TEXT_SIZE)
        }

        if (styleable.hasValue(R.styleable.StepView_baseTextColor)) {
            baseTextColor = styleable.getColor(R.styleable.StepView_baseTextColor, BASE_TEXT_COLOR)
        }

        if (styleable.hasValue(R.styleable.StepView_selectedTextColor)) {
            selectedTextColor = styleable.getColor(R.styleable.StepView_selectedTextColor, SELECTED_TEXT_COLOR)
        }

        if (styleable.hasValue(R.styleable.StepView_start)) {
            start = styleable.getInt(R.styleable.StepView_start, START_DEFAULT)
        }

        if (styleable.hasValue(R.styleable.StepView_end)) {
            end = styleable.getInt(R.styleable.StepView_end, END_DEFAULT)
        }

        // Paints capture the colours and sizes as they are at this point; setting those properties
        // later does not change what is drawn.
        basePaint = Paint().apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.color = baseColor
        }

        selectedPaint = Paint().apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.color = selectedColor
        }

        baseTextPaint = TextPaint().apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.color = baseTextColor
            this.textSize = baseTextSize
            this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }

        selectedTextPaint = TextPaint().apply {
            this.style = Paint.Style.FILL
            this.isAntiAlias = true
            this.color = selectedTextColor
            this.textSize = selectedTextSize
            this.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        }
    }

    /**
     * EXACTLY returns the given size; AT_MOST and UNSPECIFIED both return toDp(40).
     */
    fun getDefaultHeight(heightMeasureSpec: Int): Int {
        val desiredHeight = toDp(40).toInt()

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (heightMode == MeasureSpec.EXACTLY) {
            return heightSize
        } else {
            return desiredHeight
        }
    }

    /**
     * Same rule as getDefaultHeight, falling back to toDp(242).
     */
    fun getDefaultWidth(widthMeasureSpec: Int): Int {
        val desiredWidth = toDp(242).toInt()


        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        if (widthMode == MeasureSpec.EXACTLY) {
            return widthSize
        } else {
            return desiredWidth
        }
    }
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The bar leaves a selected-circle radius plus toDp(10) of margin on each side, so the
        // largest circle fits at both ends. Example: width 300, radius 6 and toDp(20) equal to 20
        // give barWidth 268.
        val barWidth = width - (selectedCircleRadius * 2) - toDp(20)


        // The bar sits toDp(10) plus one selected radius above the bottom edge.
        yOfLine = height - selectedCircleRadius - toDp(10)

        step = datas.size - 1

        // Continuing the example, five items give step 4 and stepWidth 67, so centres fall at 16,
        // 83, 150, 217 and 284.
        stepWidth = barWidth / step


        canvas?.let { c ->
            rect.apply {
                // The bar is toDp(1) thick on each side of yOfLine and runs from the first circle
                // centre to the last.
                this.set(selectedCircleRadius + toDp(10), yOfLine - toDp(1), selectedCircleRadius + barWidth  + toDp(10), yOfLine + toDp(1))
            }
            c.drawRect(rect, basePaint)

            for (i in 0..datas.size - 1) {
                val data = datas[i]

                val value = data.value

                // Selection is matched by data-class equality, so it depends on field values
                // rather than identity.
                if (data == selectedStep) {
                    c.drawCircle(stepWidth * i + selectedCircleRadius + toDp(10), yOfLine, selectedCircleRadius, selectedPaint)
                    val textWidth = selectedTextPaint.measureText(value)

                    // Subtracting half the measured width centres the label on its circle; the
                    // baseline y equals the text size, which puts labels along the top of the
                    // view.
                    c.drawText(value, stepWidth * i + selectedCircleRadius + toDp(10) - (textWidth / 2), selectedTextSize, selectedTextPaint)
                } else {
                    c.drawCircle(stepWidth * i + selectedCircleRadius + toDp(10), yOfLine, baseCircleRadius, basePaint)

                    val textWidth = baseTextPaint.measureText(value)

                    c.drawText(value, stepWidth * i + selectedCircleRadius + toDp(10) - (textWidth / 2), baseTextSize, baseTextPaint)
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultWidth(widthMeasureSpec), getDefaultHeight(heightMeasureSpec))
    }

    /**
     * Always returns true, so the view receives the whole gesture; only ACTION_DOWN changes the
     * selection.
     */
    override fun onTouchEvent(event: MotionEvent?) : Boolean {
        event?.let { e ->
            val x = e.x
            val y = e.y

            if (event.action == MotionEvent.ACTION_DOWN) {
                for (i in 0..datas.size - 1) {
                    val data = datas[i]

                    // The tap box spans toDp(16) either side of the circle centre and the full
                    // view height.
                    rect.set(stepWidth * i + selectedCircleRadius + toDp(10) - toDp(16), 0f, stepWidth * i + selectedCircleRadius + toDp(10) + toDp(16), height.toFloat())


                    // Every flag is cleared before the hit item is marked, so at most one stays
                    // selected; if boxes overlap, the later index wins.
                    if (rect.contains(x, y)) {
                        datas.forEach {
                            it.isSelected = false
                        }

                        datas[i].isSelected = true
                        selectedStep = data
                    }
                }
            }
        }


        return true
    }
}
