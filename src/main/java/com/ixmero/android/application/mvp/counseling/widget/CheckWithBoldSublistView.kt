/*
 * Shows a header with a message and an arrow icon above a RecyclerView of check items, and expands
 * or collapses that list when the header is tapped. initView hands in the full item list and the
 * selection mode. Expanding gives the whole list to CheckWithBoldSublistAdpater, while collapsing
 * gives it only the selected items and greys the message when none are selected. Every selection
 * change in the adapter reaches onSelectItem with the list the adapter currently holds. Until
 * initView runs, initData is empty, so expanding shows no rows.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show

import org.jetbrains.anko.onClick

class CheckWithBoldSublistView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context!!, attrs, defStyle) {
    companion object {
        /**
         * Arrow angles in degrees: 0 while expanded and 180 while collapsed.
         */
        const val INITIAL_POSITION = 0f
        const val ROTATED_POSITION = 180f
    }

    private var adapter: CheckWithBoldSublistAdpater

    private var isExpend = false
    /**
     * Defaults to true here, but the adapter keeps its own default of false until initView copies
     * this value across.
     */
    private var isMultiple = true
    private var initData: MutableList<AddCheckWithBoldListData> = arrayListOf()

    var onSelectItem: (List<AddCheckWithBoldListData>) -> Unit = {}
    var onExpandItem: () -> Unit = {}

    /**
     * Only stores the list and mode for later expand and collapse calls; the adapter's rows are
     * not refreshed here.
     */
    fun initView(isMultiple: Boolean, initData: MutableList<AddCheckWithBoldListData>) {
        this.isMultiple = isMultiple
        this.initData = initData
        adapter.isMultiple = isMultiple
    }

    init {
        CheckWithBoldSublistView@this.inflate(R.layout.view_check_with_bold_sublist)

        findViewById<RecyclerView>(R.id.recyclerView_checkList).apply {
            layoutManager = LinearLayoutManager(context)
        }
        // The arrow starts turned as for the collapsed state.
        setRotationExpendIcon(ROTATED_POSITION)
        adapter = CheckWithBoldSublistAdpater().apply {
            // While collapsed, the adapter's datas is the filtered list of selected items, not
            // initData.
            onChangeSelectItem = {
                onSelectItem(this.datas)
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView_checkList).adapter = adapter
        // Each tap toggles the list, and onExpandItem fires only when the tap opened it.
        findViewById<LinearLayout>(R.id.view_message).onClick {
            isExpendItem(!isExpend)
            if (isExpend) {
                onExpandItem.invoke()
            }
        }
    }

    /**
     * Reading returns the full initData, but writing replaces only the adapter's list and redraws
     * it, so the two differ after a collapse.
     */
    var datas: MutableList<AddCheckWithBoldListData>
        get() {
            return initData
        }
        set(value) {
            adapter.datas = value
            adapter.notifyDataSetChanged()
        }


    fun getTextMessage(): String {
        return findViewById<TextView>(R.id.textView_message).text.toString()
    }

    fun setTextMessage(text: String?) {
        findViewById<TextView>(R.id.textView_message).text = text ?: ""
    }

    /**
     * Plays a 200 ms spin from +180 or -180 degrees back to 0 around the icon centre. fillAfter
     * keeps the last frame showing, so expanding runs from 180 to 0.
     */
    fun rotateExpendIcon(isExpend: Boolean) {
        val rotateAni = if(isExpend) 1 else -1
        findViewById<ImageView>(R.id.imageView_expendIcon).apply {
            val animSet = RotateAnimation(rotateAni*ROTATED_POSITION, INITIAL_POSITION, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 200
                fillAfter = true
            }
            startAnimation(animSet)
        }
    }

    fun setRotationExpendIcon(position: Float) {
        findViewById<ImageView>(R.id.imageView_expendIcon).apply {
            this.rotation = position
        }
    }

    /**
     * Expanding shows every item and hides the shadow. Collapsing shows only the selected items,
     * so 5 items with 2 selected leaves 2 rows, and 0 selected switches the message to the lighter
     * colour.
     */
    fun isExpendItem(isExpend: Boolean) {
        if (isExpend) {
            findViewById<View>(R.id.view_shadow).show(false)
            datas = this.initData
            setTextColorMessage(R.color.color4a4a4a)
            setRotationExpendIcon(INITIAL_POSITION)
        } else {
            findViewById<View>(R.id.view_shadow).show(true)
            // The new list holds the same item objects as initData, so toggles made while
            // collapsed still change initData's items.
            val selectedDatas = this.initData.filter { it.isSelected }.toMutableList()
            setTextColorMessage(if(selectedDatas.size == 0) R.color.coloraeaeae else R.color.color4a4a4a)
            datas = selectedDatas
            setRotationExpendIcon(ROTATED_POSITION)
        }
        rotateExpendIcon(isExpend)
        // Stored last, after the views are updated; the header tap reads it to pick the next
        // state.
        this.isExpend = isExpend
    }

    fun setTextColorMessage(resId: Int) {
        findViewById<TextView>(R.id.textView_message).apply {
            this.setTextColor(ContextCompat.getColor(context, resId))
        }
    }
}
