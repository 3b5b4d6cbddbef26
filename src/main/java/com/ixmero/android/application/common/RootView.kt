/*
 * Defines a view contract whose default methods forward UI actions to optional helpers: loading
 * dialog, toaster, snacker, soft keyboard controller and host activity. Implementers supply these
 * helpers and a presenter of the out-projected PRESENTER type. The default methods use safe calls,
 * so each does nothing and returns null when the helper it needs is null.
 */
package com.ixmero.android.application.common

import android.content.Context
import android.view.View
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.Snacker
import com.ixmero.android.application.util.SoftKeyController
import com.ixmero.android.application.util.Toaster

interface RootView<out PRESENTER : RootPresenter> {

    val loadingDialog: LoadingDialog?

    val toaster: Toaster?
    val snacker: Snacker?

    val presenter: PRESENTER

    val contextInView: Context?

    val softKeyController: SoftKeyController?

    val activity: BaseActivity?

    val isLifeCycleFinishing: Boolean

    /**
     * Abstract, unlike the other methods, so each implementer decides how a sync conflict is
     * shown.
     */
    fun showSyncDialog(conflict: SyncError.Conflict): Unit?

    fun finishActivity(): Unit? = activity?.finish()

    fun showKeboard(show: Boolean): Unit? =
        if (show) {
            softKeyController?.showSoftKeyboard()
        } else {
            softKeyController?.hideSoftKeyboard()
        }

    fun showLoadingDialog(show: Boolean): Unit? =
        if (show) {
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
        }

    /**
     * A non-null messageRes wins over message; with both null, the toaster receives a null
     * message.
     */
    fun showToast(messageRes: Int? = null,
                  message: String? = null): Unit? =
        when (messageRes) {
            null -> toaster?.show(message)
            else -> toaster?.show(messageRes)
        }

    fun showSnacker(messageRes: Int? = null,
                    message: String? = null,
                    listener: View.OnClickListener? = null): Unit? =
        when (messageRes) {
            // Four cases by whether messageRes and listener are set, e.g. messageRes = 5 with a
            // listener calls show(5, listener).
            null -> when (listener) {
                null -> snacker?.show(message)
                else -> snacker?.show(message, listener)
            }
            else -> when (listener) {
                null -> snacker?.show(messageRes)
                else -> snacker?.show(messageRes, listener)
            }
        }
}
