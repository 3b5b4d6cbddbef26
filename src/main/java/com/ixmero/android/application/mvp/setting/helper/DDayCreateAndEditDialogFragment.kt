/*
 * Builds a dialog for naming a D-Day and picking its date, used to create one or, when isEditMode
 * is set, to edit or delete one. onCreateDialog inflates the form through bindView, and once the
 * dialog is shown it rewires every button so that a failed check can keep the dialog open. The
 * chosen date and the typed name live in the fields date and name: the date picker and the text
 * watcher update them, and the confirm button hands them to onClickPositiveButtonListener.
 * isEditMode, name and date must be set before the dialog is created, because bindView reads them.
 * The listener the pressed button calls must be assigned before that press, or reading the
 * lateinit property throws.
 */
package com.ixmero.android.application.mvp.setting.helper

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.draradex.proto.R
import com.google.android.material.textfield.TextInputEditText
import com.ixmero.android.application.getDDayString
import com.ixmero.android.application.mvc.controller.BaseDialogFragment
import com.ixmero.android.application.util.DateProvider
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication
import com.ixmero.application.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Locale
import org.jetbrains.anko.onClick

class DDayCreateAndEditDialogFragment : BaseDialogFragment() {

    /**
     * Receives date and name only when confirm is pressed with a non-empty name.
     */
    lateinit var onClickPositiveButtonListener: (Int, String) -> Unit
    /**
     * Runs only after the user accepts the second delete confirmation.
     */
    lateinit var onClickNeutralButtonListener: () -> Unit
    var isEditMode = false
    var textInputEditText_createDDayName : TextInputEditText? = null
    var name : String = ""
    val toaster : Toaster by lazy {
        Toaster.get(context)
    }
    // date is encoded as yyyyMMdd
    var date : Int = DateUtil.addTime(DateUtil.getIntTodayDate(), 90)
    /**
     * Integer division by 10000 drops the MMdd part of the encoded date.
     */
    val year : Int
        get() = date / 10000

    /**
     * The modulo by 10000 keeps MMdd, and dividing by 100 then drops the day digits.
     */
    val month : Int
        get() = (date % 10000) / 100

    val day : Int
        get() = date % 100

    /**
     * Created on first use, so the pattern resource is read while the fragment has a context.
     */
    val simpleDateFormat : SimpleDateFormat by lazy {
        SimpleDateFormat(context?.getString(R.string.format_yyyy_mm_dd_dot), Locale.getDefault())
    }

    /**
     * Inflates the form, fills it from date and name, and installs the date picker and the name
     * watcher, once for each onCreateDialog call.
     */
    fun bindView() : View {

        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_create_new_d_day_dialog, null)
        val textView_createDDayDate : TextView? = view?.findViewById(R.id.textView_createDDayDate)
        val textView_createDDay : TextView? = view?.findViewById(R.id.textView_createDDay)
        val linearLayout_createDDay : LinearLayout? = view?.findViewById(R.id.linearLayout_createDDay)

        textInputEditText_createDDayName = view?.findViewById(R.id.textInputEditText_createDDayName)
        if (isEditMode) {
            // In create and edit mode the form differs only in this title.
            view?.findViewById<TextView>(R.id.textView_createDDayTitle)?.setText(R.string.label_d_day_update_title)
        }
        textView_createDDayDate?.setText(simpleDateFormat.format(DateUtil.parseDate(date)))
        textView_createDDay?.setText(getDDayString(date))

        linearLayout_createDDay?.onClick {
            // DatePickerDialog months are zero-based, so one is subtracted when it opens and added
            // back when a date is set.
            val datePickerDialog = DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                val selectDate = year * 10000 + (month + 1) * 100 + dayOfMonth
                // Only dates strictly after today are accepted. Picking today or an earlier day
                // keeps the previous date and shows a toast.
                if(DateProvider.getInstance().getTodayIntDate() < selectDate) {
                    textView_createDDayDate?.setText(simpleDateFormat.format(DateUtil.parseDate(selectDate)))
                    textView_createDDay?.setText(getDDayString(selectDate))
                    date = selectDate
                }
                else {
                    toaster.show(R.string.message_d_day_date_must_greater_than_today_date)
                }
            }, year, month - 1, day)
            datePickerDialog.show()
        }

        textInputEditText_createDDayName?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Keeps name in step with each edit, so the confirm handler never has to read
                    // the view.
                    name = s.toString()
                }

            })

            // Runs after the watcher is attached, so the prefilled text also passes through
            // onTextChanged.
            setText(name)
        }

        if (date > 0) {
            textView_createDDayDate?.setText(simpleDateFormat.format(DateUtil.parseDate(date)))
            textView_createDDay?.setText(getDDayString(date))
        }
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog : AlertDialog
        // Buttons get null listeners here; their real handlers are attached in setOnShowListener.
        if(isEditMode)
        {
            dialog = AlertDialog.Builder(activity!!)
                    .setView(bindView())
                    .setPositiveButton(R.string.label_confirm,null)
                    .setNegativeButton(R.string.label_cancel, null)
                    .setNeutralButton(R.string.label__delete, null)
                    .create()
        }
        else {
            dialog = AlertDialog.Builder(activity!!)
                    .setView(bindView())
                    .setPositiveButton(R.string.label_confirm,null)
                    .setNegativeButton(R.string.label_cancel, null)
                    .create()
        }

        // Replacing the click listeners after the dialog is shown stops AlertDialog from
        // dismissing on its own, so an empty name leaves the dialog open.
        dialog.setOnShowListener {
            // Falls back to the application context when the fragment has none.
            val context = context ?: IxmeroApplication.get().applicationContext

            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.apply {
                setTextColor(ContextCompat.getColor(context, R.color.color4a4a4a))
                setOnClickListener {
                    if(name.isEmpty()) {
                        toaster.show(R.string.message_input_name)
                    }
                    else {
                        onClickPositiveButtonListener(date, name)
                        // Inside apply on a Button, this call resolves to the fragment's dismiss.
                        dismiss()
                    }
                }
            }

            val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            negativeButton.apply {
                setTextColor(ContextCompat.getColor(context, R.color.coloraeaeae))
                setOnClickListener {
                    dialog.dismiss()
                }
            }

            val neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
            // The safe call covers a neutral button that is missing when edit mode is off.
            neutralButton?.apply {
                setTextColor(ContextCompat.getColor(context, R.color.ixmero_red))
                setOnClickListener {
                    val alertDialog = AlertDialog.Builder(context).setMessage(context.resources.getString(R.string.format_want_to_delete_dday, name))
                            .setPositiveButton(R.string.label_confirm) { dialog_, which ->
                                onClickNeutralButtonListener.invoke()
                                // After the delete listener runs, both the outer dialog and the
                                // confirmation dialog are closed.
                                dialog.dismiss()
                                dialog_.dismiss()
                            }.setNegativeButton(R.string.label_cancel) { dialog, _ ->
                                dialog.dismiss()
                            }.create()
                    alertDialog.show()
                }
            }

            val imm : InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Requests the keyboard for the name field once the dialog is visible.
            imm.showSoftInput(textInputEditText_createDDayName, 0)
        }

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val imm : InputMethodManager? = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.hideSoftInputFromInputMethod(textInputEditText_createDDayName?.windowToken, 0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
