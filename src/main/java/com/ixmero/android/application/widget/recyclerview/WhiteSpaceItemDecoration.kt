/*
 * Adds a gap of whiteSpaceWidth pixels on one chosen side of every RecyclerView item. Both
 * properties are mutable, and later layout passes read the new values.
 */
package com.ixmero.android.application.widget.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class WhiteSpaceItemDecoration(var whiteSpaceWidth: Int = 0, var direction: Direction = Direction.TOP) : RecyclerView.ItemDecoration() {
    enum class Direction {
        TOP, BOTTOM, LEFT, RIGHT
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Only one side is set per decoration. RecyclerView sums offsets from all decorations, so
        // adding TOP 8 and BOTTOM 8 gives each item 8 pixels above and 8 below.
        when (direction) {
            Direction.TOP -> outRect.top = whiteSpaceWidth
            Direction.BOTTOM -> outRect.bottom = whiteSpaceWidth
            Direction.LEFT -> outRect.left = whiteSpaceWidth
            Direction.RIGHT -> outRect.right = whiteSpaceWidth
        }
    }
}
