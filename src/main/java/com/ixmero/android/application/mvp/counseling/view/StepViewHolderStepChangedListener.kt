/*
 * Receives the step list edited in a StepView and replaces the row's step items with StepData
 * copies of it, then reports the change through the holder's action.
 */
package com.ixmero.android.application.mvp.counseling.view

import com.ixmero.android.application.mvp.counseling.widget.StepView
import com.ixmero.android.application.server.json.consulting.Item

/**
 * Converts the edited steps into StepData and stores them on the holder's item.
 */
internal class StepViewHolderStepChangedListener(private val data: Item.Data,
                                            private val holder: RecyclerAdpater.StepViewHolder) : Function1<List<StepView.Step>, Unit> {
    /**
     * An empty list stores an empty list. A null item or null data skips the write, but the action
     * still runs.
     */
    override fun invoke(it: List<StepView.Step>) {
        // Each step keeps its value, unit and selection; for example a step with value 3, unit "h"
        // and selected true becomes StepData(3, "h", true).
        holder.item?.list_item_data?.stepItems = it.map {
            Item.Data.StepData(it.value, it.unit, it.isSelected)
        }
        // Notifies after storing, so the listener reads the new steps.
        holder.action(RecyclerAdpater.CounselingViewHolder.Action.something, holder.item)

    }
}
