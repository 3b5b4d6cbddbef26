/*
 * An expandable item with a title message, an arrow icon and an HTML content area shown in a
 * WebView. Tapping the title calls isExpendItem with the opposite of isExpend. That call rotates
 * the icon, shows or hides contentsView, stores the new state and then notifies onExpanded. The
 * icon starts at ROTATED_POSITION to match isExpend being false. The initial visibility of
 * contentsView is left to the layout.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show
import kotlinx.android.synthetic.main.view_toggle_contents.view.*
import org.jetbrains.anko.onClick

class ToggleContentsView : LinearLayout {

    constructor(context : Context?) : super(context!!)

    constructor(context : Context?, attrs : AttributeSet?) : super(context!!, attrs)

    constructor(context : Context?, attrs : AttributeSet?, defStyleAttr : Int) : super(context!!, attrs, defStyleAttr)

    init {
        inflate(R.layout.view_toggle_contents)
        setRotationExpendIcon(ROTATED_POSITION)
        view_message.onClick {
            isExpendItem(!isExpend)
        }
    }

    /**
     * 항목을 펼쳤을때/닫았을때 화살표 이미지를 돌리고 내용 부분을 보여주거나 가린다.
     */
    fun isExpendItem(isExpend : Boolean) {
        if(isExpend) {
            setRotationExpendIcon(INITIAL_POSITION)
        } else {
            setRotationExpendIcon(ROTATED_POSITION)
        }
        contentsView.show(isExpend)
        // The state is stored before the callback, so an onExpanded listener that reads isExpend
        // sees the new value.
        this.isExpend = isExpend
        onExpanded.invoke(isExpend)
    }

    /**
     * 항목 제목부분 이미지 아이콘을 [degree]만큼 회전시킨다.
     */
    fun setRotationExpendIcon(degree : Float) { imageView_expendIcon.rotation = degree }

    var isExpend : Boolean = false

    var onExpanded : (Boolean) -> Unit = {}

    var text : String = ""
        set(value) {
            // Assigning the same string skips reloading the WebView. A new string is loaded as
            // UTF-8 HTML.
            if(field == value) return else field = value
            webView_content.loadData(field,"text/html; charset=UTF-8",null)
        }

    var message : String = ""
        set(value) {
            field = value
            textView_message.setText(value)
        }

    companion object {
        /**
         * 0 degrees is used when the item is expanded and 180 degrees when it is collapsed.
         */
        const val INITIAL_POSITION = 0f
        const val ROTATED_POSITION = 180f
    }
}
