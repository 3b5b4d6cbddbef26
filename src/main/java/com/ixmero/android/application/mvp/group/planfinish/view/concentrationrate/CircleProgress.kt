/*
 * Draws a ring that fills clockwise from the top in proportion to a percentage from 0 to 100.
 * setProgress clamps and stores the value, then asks for a redraw. onDraw works out the stroke and
 * a centred square from the current size on every pass, so the ring follows resizes.
 */
package com.ixmero.android.application.mvp.group.planfinish.view.concentrationrate

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A ring filled clockwise from the top by percent (0 to 100), behind the concentration score.
 */
class CircleProgress @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr) {

    private var percent = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#00d0af")
    }

    private val oval = RectF()

    fun setProgress(percent: Int) {
        // Out-of-range input is clamped, so 130 draws a full ring and -5 draws nothing.
        this.percent = percent.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke is a twelfth of the shorter side, and the square is one stroke smaller so the
        // half-stroke on each edge stays inside; for 120×120, the stroke is 10, size 110, and the
        // oval runs from 5 to 115.
        val stroke = Math.min(width, height) / 12f
        paint.strokeWidth = stroke
        val size = Math.min(width, height) - stroke
        oval.set((width - size) / 2f, (height - size) / 2f, (width + size) / 2f, (height + size) / 2f)
        // The arc starts at -90°, the top; 50 percent sweeps 180°, and useCenter false draws a
        // ring, not a wedge.
        canvas.drawArc(oval, -90f, 360f * percent / 100f, false, paint)
    }
}
