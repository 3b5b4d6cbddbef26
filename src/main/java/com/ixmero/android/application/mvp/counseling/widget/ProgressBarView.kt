/*
 * Draws a horizontal progress bar as a rectangle filled from the left edge, sized by the ratio of
 * currentValue to maxValue. Setting either value schedules a redraw, and onDraw fills with
 * progressPaint.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ProgressBarView : View {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs, defStyleAttr)

    var progressPaint: Paint

    var maxValue : Int = 0
        set(value) {
            field = value
            // postInvalidate only schedules a redraw, and it may be called from any thread.
            postInvalidate()
        }

    var currentValue : Int = 0
        set(value) {
            field = value
            postInvalidate()
        }

    var progressColor : Int = Color.parseColor("#65d3da")
        set(value) {
            field = value
            progressPaint.reset()
            progressPaint.color=value
        }

    /**
     * This block runs after progressColor's initializer, so the paint starts with that color.
     */
    init {
        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = progressColor
        }
    }

    override fun onDraw(canvas: Canvas?) {
        val w= width.toFloat()
        val h= height.toFloat()

        super.onDraw(canvas)
        canvas?.let {
            // Zero is checked first so an empty bar stays at 0 even when maxValue is 0. For
            // example, 30 of 120 on a 400px-wide view fills 100px.
            val progressWidth = if (currentValue == 0) 0f else currentValue.toFloat()/maxValue*w
            canvas.drawRect(0f,0f,progressWidth,h,progressPaint)
        }
    }

}
