/*
 * Default RootView wiring for fragment views. When the implementer is a BaseFragment, activity and
 * context come from it, and the dialog, toast, snackbar and keyboard helpers come from its hosting
 * BaseActivity. Each of these becomes null when the fragment is not attached to such an activity.
 */
package com.ixmero.android.application.common

import android.content.Context
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.server.sync.SyncDialogFragment
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.Snacker
import com.ixmero.android.application.util.SoftKeyController
import com.ixmero.android.application.util.Toaster

interface BaseFragmentView<PRESENTER : RootPresenter> : RootView<PRESENTER> {
    override val activity: BaseActivity? get() = (this as? BaseFragment)?.activity as? BaseActivity

    override val presenter: PRESENTER

    override val contextInView: Context? get() = (this as? BaseFragment)?.context

    /**
     * Shows a conflict dialog that carries the conflicting device on the fragment's child manager;
     * any exception while building or showing it is printed and swallowed.
     */
    override fun showSyncDialog(e: SyncError.Conflict) {
        try {
            val dialog = SyncDialogFragment()
            dialog.lasySyncDevice = e.lastSyncDevice

            (this as? BaseFragment)?.apply {
                childFragmentManager?.apply {
                    dialog.show(this, "SyncDialogFragment")
                }
            }
        } catch(e: Exception) {
            e.printStackTrace()
        }
    }

    override val loadingDialog: LoadingDialog? get() = activity?.loadingDialog

    /**
     * With no activity the view counts as finishing, so presenters treat it as gone.
     */
    override val isLifeCycleFinishing: Boolean get() = activity?.isFinishing ?: true

    override val toaster: Toaster? get() = activity?.toaster

    override val snacker: Snacker? get() = activity?.snacker

    override val softKeyController: SoftKeyController? get() = activity?.softKeyController

    /**
     * Null when the implementer is not a BaseFragment.
     */
    val fragment: BaseFragment? get() = this as? BaseFragment


}
