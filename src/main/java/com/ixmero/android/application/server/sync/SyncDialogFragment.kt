/*
 * Shows a dialog asking which side wins a sync conflict. The positive button, labelled with the
 * last syncing device, runs the v2 client's sync with ConflictParam.Server, and the negative
 * button, labelled as this device, runs it with ConflictParam.Local. Each button dismisses the
 * dialog before starting the request on the io scheduler.
 */
package com.ixmero.android.application.server.sync

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseDialogFragment
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.util.Fabric_

import io.reactivex.schedulers.Schedulers

class SyncDialogFragment : BaseDialogFragment() {
    /**
     * This is read only in onCreateDialog, so it must be set before the dialog is built; null
     * falls back to the unknown-device label.
     */
    var lasySyncDevice: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        SyncDataService()
        Fabric_.getInstance_(context)
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(context?.getString(R.string.message_sync_dialog_title))
        builder.setMessage(R.string.message_sync_dialog_message)

        builder.setPositiveButton(lasySyncDevice ?: context?.getString(R.string.message_unknown_device)) {
            dialog, _ ->
            dialog.dismiss()
            // The success and error handlers are empty, so nothing here reacts to the sync result.
            APIManager.getV2Client().sync(ConflictParam.Server).subscribeOn(Schedulers.io()).subscribe({
                
            }, {

            })
        }
        
        builder.setNegativeButton(context?.getString(R.string.message_now_device)) {
            dialog, _ ->
            dialog.dismiss()
            APIManager.getV2Client().sync(ConflictParam.Local).subscribeOn(Schedulers.io()).subscribe({

            }, {

            })
        }

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
