/*
 * Records one combined edit into the captured data: the first spinner's position, the second
 * spinner's text and the checkbox state. Nothing is notified, so whoever owns the data must read
 * it later to see the change.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Saves both spinner inputs and the checkbox state together; it never notifies a listener.
 */
internal class DoubleSpinnerWithCheckBoxViewHolderContentChangeListener(private val data : Item.Data): Function3<Int, String, Boolean, Unit> {
    override fun invoke(spinner1pos: Int, stringValue: String, checkState: Boolean) {
        data.spinnerSelectedValue = spinner1pos
        data.stringSpinnerPlaceholder = stringValue
        data.checkBoxValue = checkState
    }
}
