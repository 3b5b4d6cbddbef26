/*
 * A message row that the user can select or edit, reporting changes through the onChangeContent
 * and onChangeSelected callbacks. Tapping the row flips the selection. The edit button opens
 * TextInputEditActivity with the current value, the placeholder and this view's hashCode. The
 * edited text comes back as a CompleteMessageEditEvent on the Otto bus. The view only receives
 * that event while it is attached to a window, and it applies the event only when the code in it
 * matches its own hashCode.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.squareup.otto.Subscribe
import com.ixmero.android.application.bold
import com.ixmero.android.application.event.CompleteMessageEditEvent
import com.ixmero.android.application.inflate
import com.ixmero.android.application.mvp.counseling.widget.textinput.TextInputEditActivity
import kotlinx.android.synthetic.main.view_text_input.view.*
import org.jetbrains.anko.onClick

class TextInputView : RelativeLayout {

    constructor(context : Context?) : super(context!!)

    constructor(context : Context?, attrs : AttributeSet?) : super(context!!, attrs)

    constructor(context : Context?, attrs : AttributeSet?, defStyleAttr : Int) : super(context!!, attrs, defStyleAttr)

    init {
        inflate(R.layout.view_text_input)
        setListener()
    }

    private fun setListener() {
        onClick {
            // Row taps are ignored while the shown text is empty or equal to the placeholder. Both
            // callbacks fire even if the isSelect setter refuses the change.
            if(!textView_message.text.isNullOrEmpty() && textView_message.text != placeHolder) {
                isSelect = !isSelect
                onChangeContent.invoke(value)
                onChangeSelected.invoke(isSelect)
            }
        }
        textView_edit.onClick {
            // hashCode() identifies this instance so the result event can be matched back to it.
            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context is not an Activity.
            context.startActivity(TextInputEditActivity.getIntent(value,placeHolder,hashCode(), context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    var isSelect = false
        set(value) {
            // selection only changes once a message has been entered
            if(!this.value.isNullOrEmpty()) {
                field = value
                isSelectCheckItem(value)
            }
        }

    var onChangeSelected : (Boolean) -> Unit = {}

    var onChangeContent : (String) -> Unit = {}

    var value : String = ""
        set(value) {
            field = value
            textView_message.setText(value)
            if(field.isEmpty()) {
                textView_edit.setText(R.string.direct_input)
            } else {
                textView_edit.setText(R.string.label_edit)
            }
        }

    var placeHolder : String = ""
        set(value) {
            field = value
            textView_message.hint = value
        }

    /**
     * Selected gives bold text in color4a4a4a, and unselected gives normal text in coloraeaeae.
     */
    fun isSelectCheckItem(isExpend : Boolean) {
        setBoldTextMessage(isExpend)
        setTextColorMessage(if(isExpend) R.color.color4a4a4a else R.color.coloraeaeae)
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registering on attach and unregistering on detach ties event delivery to the window
        // lifetime, so events posted while detached are missed.
        OttoUtil.getInstance().register(this)
    }

    @Subscribe
    fun onCompleteMessageEditEvent(completeMessageEditEvent: CompleteMessageEditEvent) {
        // Other instances on the same bus ignore events carrying a different code.
        if(completeMessageEditEvent.viewIddentifierCode == hashCode()) {
            value = completeMessageEditEvent.message
            onChangeContent.invoke(value)
            // Value is assigned first so the isSelect setter sees the new message. If the message
            // is empty, the selection is left unchanged and the callback reports the old state.
            isSelect = true
            onChangeSelected.invoke(isSelect)
        }
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        OttoUtil.getInstance().unregister(this)
    }

    fun setBoldTextMessage(isBold: Boolean) { textView_message.bold(isBold) }

    fun setTextColorMessage(resId:Int) { textView_message.setTextColor(ContextCompat.getColor(context, resId)) }
}
