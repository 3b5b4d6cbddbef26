/*
 * Wraps a StepView with a title and a value label inflated from view_step_with_value, keeping the
 * label and the bar's selection in step. The constructor inflates the layout first, so every
 * setter can find its child views. A tap on the bar comes back through onSelectStep, updates value
 * and then reports the whole list through onChangeStep.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.view.View
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.draradex.proto.R
import com.ixmero.android.application.inflate

class StepWithValueView @JvmOverloads constructor(context : Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context!!, attrs, defStyle) {
    var title: String = ""
        set(value) {
            field = value

            findViewById<View>(R.id.textView_title).apply {
                (this as TextView).text = field
            }
        }

    var datas: List<StepView.Step> = mutableListOf()
        set(value) {
            field = value
            findViewById<View>(R.id.stepView).apply {
                (this as StepView).datas = value
            }

            // The first item flagged isSelected becomes value; if none is flagged, value stays
            // unchanged.
            datas.find {
                it.isSelected
            }?.let { data ->
                this.value = data
            }
        }
    var value: StepView.Step? = null
        set(value) {
            field = value
            findViewById<View>(R.id.textView_value).apply {
                (this as TextView).text = field?.get()
            }

            // A changed step makes StepView call onSelectStep, which sets value again with the
            // same step; StepView's equality check stops that loop.
            findViewById<View>(R.id.stepView).apply {
                (this as StepView).selectedStep = value
            }
        }

    /**
     * Receives the whole list, flags included, after each selection change.
     */
    var onChangeStep: (List<StepView.Step>) -> Unit = {}

    init {
        inflate(R.layout.view_step_with_value)

        findViewById<View>(R.id.stepView).apply {
            (this as StepView).run {
                onSelectStep = {
                    value = it

                    onChangeStep(this@StepWithValueView.datas)
                }
            }
        }
    }
}
