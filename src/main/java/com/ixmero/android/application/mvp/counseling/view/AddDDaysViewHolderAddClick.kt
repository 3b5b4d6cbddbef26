/*
 * Click handler for the add-D-day row. It shows the create/edit dialog, and when the user
 * confirms, it first stores a new DDay for the signed-in user. It then asks the holder to insert
 * an added-D-day item whose DTO carries the same date, name and syncUuid. The syncUuid is what
 * later edit and delete actions use to find the stored record.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.view.View
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.entity.realm.model.DDay
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.setting.helper.DDayCreateAndEditDialogFragment
import com.ixmero.android.application.server.json.consulting.Item
import com.ixmero.android.application.server.json.sync.DDayDTO

class AddDDaysViewHolderAddClick(
        private val data : Item,
        private val holder : RecyclerAdpater.AddDDaysViewHolder): (View) -> Unit {
    override fun invoke(view: View) {
        with(DDayCreateAndEditDialogFragment()) {
            onClickPositiveButtonListener = { ddayMillis, title ->
                val syncUuid = IxmeroRealm.get().ixmero().use {
                    it.beginTransaction()
                    val dDay = DDay().apply {
                        date = ddayMillis
                        name = title
                        dirty = true
                    }.add(it).apply {
                        // The added record is linked into the signed user's dDays list between
                        // begin and commit, so both writes land in one transaction.
                        AccountHelper.from(context).getSignedUser(it).dDays.add(this)
                    }
                    it.commitTransaction()
                    dDay.syncUuid
                }

                holder.action(RecyclerAdpater.CounselingViewHolder.Action.insert,
                        data.copy(typeString = Item.Type.added_d_day.name,
                                list_item_data = data.list_item_data.copy(
                                        dDay = DDayDTO().apply {
                                            date = ddayMillis
                                            name = title
                                            this.syncUuid = syncUuid
                                        }
                                )))
            }
            // If the holder's context is not a BaseActivity, null is passed as the fragment
            // manager.
            show((holder.rootContext as? BaseActivity)?.supportFragmentManager)
        }
    }
}
