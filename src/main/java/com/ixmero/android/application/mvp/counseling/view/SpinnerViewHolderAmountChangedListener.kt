/*
 * Stores a spinner's newly chosen position in the captured data. The change is only seen when that
 * data is read later.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.server.json.consulting.Item

/**
 * Records the selected spinner position only; no action is sent.
 */
internal class SpinnerViewHolderAmountChangedListener(private val data : Item.Data, private val holder: RecyclerAdpater.SpinnerViewHolder): Function1<Int, Unit> {
    override fun invoke(spinnerCheckPosition: Int) {
        data.spinnerSelectedValue = spinnerCheckPosition
    }
}
