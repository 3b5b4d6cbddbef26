/*
 * Puts the chosen spinner position of a spinner-with-checkbox row into the captured data. Nothing
 * is notified, so the new value is only seen when the data is read later.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Stores the chosen spinner position without notifying.
 */
internal class SpinnerWithOneCheckBoxViewHolderAmountChangedListener(private val data : Item.Data, private val holder: RecyclerAdpater.SpinnerWithOneCheckBoxViewHolder): Function1<Int, Unit> {
    override fun invoke(spinnerCheckPosition: Int) {
        data.spinnerSelectedValue = spinnerCheckPosition
    }
}
