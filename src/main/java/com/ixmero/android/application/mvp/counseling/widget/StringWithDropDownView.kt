/*
 * Pairs a free-text EditText with a tappable label that opens a single-choice popup list. Text
 * edits go out through onChangeContent. Choosing or clearing a popup row changes the DropDownData
 * items in dropDownDatas in place, updates the label, and then passes that same list to
 * onChangeDropDown. The popup and its adapter are rebuilt on every tap and read dropDownDatas
 * directly, so a list assigned later shows up the next time the popup opens.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import com.draradex.proto.R
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show
import com.ixmero.android.application.toDp
import org.jetbrains.anko.onClick

class StringWithDropDownView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : RelativeLayout(context!!, attrs, defStyleAttr) {

    var onChangeDropDown: ((List<DropDownData>)->Unit) = {}
    var onChangeContent: ((String)->Unit) = {}

    var contentHint= ""
        set(value){
            field = value
            findViewById<EditText>(R.id.editText_content).hint = value
        }

    var dropDownHint= ""
        set(value){
            field = value
            findViewById<TextView>(R.id.textView_dropdown).hint = value
        }

    /**
     * The getter always reads the EditText, so content reflects typing even though the backing
     * field only changes through the setter.
     */
    var content : String = ""
        get() = findViewById<EditText>(R.id.editText_content).text.toString()
        set(value){
            // Compared with what the EditText shows, so a value set again after the user edits
            // still replaces the typed text.
            if(content != value){
                field = value
                findViewById<EditText>(R.id.editText_content).setText(value)
            }
        }

    /**
     * The list reference is kept as given, so popup clicks flip isSelected on the caller's own
     * objects. Only selected items write the label: with none selected the old label text stays,
     * and with several selected the last one wins.
     */
    var dropDownDatas : List<DropDownData> = arrayListOf()
        set(value){
            field = value
            field.forEach {
                if(it.isSelected){
                    if(it.value != findViewById<TextView>(R.id.textView_dropdown).text)
                        findViewById<TextView>(R.id.textView_dropdown).text = it.value
                }
            }
        }


    init {
        inflate(R.layout.view_string_with_dropdown)
        findViewById<EditText>(R.id.editText_content).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Fires after each edit, including the setText done by the content setter.
            override fun afterTextChanged(s: Editable?) {
                onChangeContent(s.toString())
            }
        })

        findViewById<TextView>(R.id.textView_dropdown).onClick {
            val popupWindow = ListPopupWindow(this@StringWithDropDownView.context)
            popupWindow.setContentWidth(97.toDp().toInt())
            popupWindow.height = ListPopupWindow.WRAP_CONTENT
            popupWindow.anchorView = findViewById<TextView>(R.id.textView_dropdown)
            popupWindow.setAdapter(object : BaseAdapter(){
                override fun getItem(position: Int): DropDownData = dropDownDatas[position]

                override fun getItemId(position: Int): Long = position.toLong()

                override fun getCount(): Int = dropDownDatas.size


                // Rows may be recycled, so the title, check mark and click handler are all reset
                // here for the current position.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                    val viewToUse = convertView ?: LayoutInflater.from(parent?.context).inflate(
                            R.layout.popup_list_item, parent, false)!!

                    viewToUse.findViewById<TextView>(R.id.textView_title).text = dropDownDatas[position].value
                    val imageView: View = viewToUse.findViewById(R.id.imageView_check)

                    imageView.show(dropDownDatas[position].isSelected)

                    viewToUse.onClick {
                        // Tapping the selected row clears it and the label, while tapping another
                        // row first clears every flag, so at most one item stays selected. With A
                        // selected, tapping B leaves only B selected and shows "B"; tapping B
                        // again leaves none selected and an empty label.
                        if(dropDownDatas[position].isSelected){
                            dropDownDatas[position].isSelected = false
                            findViewById<TextView>(R.id.textView_dropdown).text = ""
                        }else{
                            dropDownDatas.forEach {
                                it.isSelected = false
                            }
                            dropDownDatas[position].isSelected = true
                            findViewById<TextView>(R.id.textView_dropdown).text = dropDownDatas[position].value
                        }
                        onChangeDropDown(dropDownDatas)
                        popupWindow.dismiss()
                    }
                    return viewToUse
                }

            })
            popupWindow.show()
        }
    }

    /**
     * Both fields are var because the popup changes isSelected in place.
     */
    data class DropDownData(var value:String, var isSelected :Boolean = false)
}
