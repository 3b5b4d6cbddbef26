/*
 * Shows a number-picking dialog. Callers set an initial value, a range, a title, a unit label and
 * two click callbacks through the setters, and showing the fragment then runs onCreateDialog,
 * which builds the layout via bindView and hands those values to the DateAndTimeView_. The display
 * values are read once, when the dialog is built. The callbacks are read on each click, so they
 * can still be replaced afterwards. Confirm passes the picker's amount to the positive callback;
 * Cancel runs the negative callback and dismisses.
 */
package com.ixmero.android.application.widget.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment
import com.ixmero.android.application.mvp.taskcreate.widget.DateAndTimeView_

class PickerDialogFragment : BaseDialogFragment() {

    // Get

    fun getInitPickeredNumber(): Int {
        return initPickeredNumber
    }

    fun getMaxPickerNumber(): Int {
        return maxPickerNumber
    }

    fun getMinPickerNumber(): Int {
        return minPickerNumber
    }

    fun getOnClickNegativeButton(): () -> Unit {
        return onClickNegativeButton
    }

    fun getOnClickPositiveButton(): (Int) -> Unit {
        return onClickPositiveButton
    }

    /**
     * Returns null until bindView has run and found the picker view.
     */
    fun getPicker(): DateAndTimeView_? {
        return picker
    }

    fun getTitle(): String {
        return title
    }

    fun getUnit(): String {
        return unit
    }

    // Set

    fun setInitPickeredNumber(initPickeredNumber: Int) {

        this.initPickeredNumber = initPickeredNumber
    }

    fun setMaxPickerNumber(maxPickerNumber: Int) {

        this.maxPickerNumber = maxPickerNumber
    }

    fun setMinPickerNumber(minPickerNumber: Int) {

        this.minPickerNumber = minPickerNumber
    }

    fun setOnClickNegativeButton(onClickNegativeButton: () -> Unit) {

        this.onClickNegativeButton = onClickNegativeButton
    }

    fun setOnClickPositiveButton(onClickPositiveButton: (Int) -> Unit) {

        this.onClickPositiveButton = onClickPositiveButton
    }

    fun setPicker(value: DateAndTimeView_?) {

        picker = value
    }

    fun setTitle(title: String) {

        this.title = title
    }

    fun setUnit(unit: String) {

        this.unit = unit
    }

    /**
     * The defaults give a range of 0 to 9999 starting at 0. bindView reads these fields only once,
     * so they must be set before the dialog is created.
     */
    private var initPickeredNumber: Int = 0
    private var maxPickerNumber: Int = 9999
    private var minPickerNumber: Int = 0
    private var onClickNegativeButton: () -> Unit = {}
    private var onClickPositiveButton: (Int) -> Unit = {}
    private var picker: DateAndTimeView_? = null
    private var title: String = ""
    private var unit: String = ""

    /**
     * Inflates with a null parent so the view is laid out by the AlertDialog it is set into.
     * Storing picker here is what lets the positive click read the chosen value later.
     */
    private fun bindView(): View {
        val view = LayoutInflater.from(activity)
                .inflate(R.layout.fragment_picker_dialog, null)
        view.findViewById<TextView>(R.id.titleTextView)?.text = title
        picker = view.findViewById<DateAndTimeView_>(R.id.dateAndTimeView)
        picker?.setLayoutToPickerDialog(initPickeredNumber, minPickerNumber, maxPickerNumber, unit)
        return view
    }

    /**
     * The buttons get null listeners here and their real ones in the show listener, because
     * getButton returns a button only once the dialog is shown. A listener set directly on a
     * button replaces AlertDialog's own handling, which would otherwise dismiss after any click.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity!!)
                .setView(bindView())
                .setPositiveButton(R.string.label_confirm, null)
                .setNegativeButton(R.string.label_cancel, null)
                .create()

        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener {
                        // Falls back to initPickeredNumber when no picker value is available.
                        // Nothing here dismisses the dialog, so it stays open after Confirm unless
                        // the callback closes it.
                        onClickPositiveButton.invoke(picker?.getAmount() ?: initPickeredNumber)

                    }

            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setOnClickListener {
                        onClickNegativeButton.invoke()
                        dialog.dismiss()
                    }
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
