/*
 * Default RootView wiring for activity views. When the implementer is a BaseActivity, it supplies
 * its own context, helpers and intent. Otherwise the context falls back to the application context
 * and the activity-bound helpers become null. The extra getters read the launching intent and fall
 * back to a default.
 */
package com.ixmero.android.application.common

import android.content.Context
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog
import com.ixmero.android.application.server.sync.SyncError
import com.ixmero.android.application.util.Snacker
import com.ixmero.android.application.util.SoftKeyController
import com.ixmero.android.application.util.Toaster
import com.ixmero.application.mvc.controller.IxmeroApplication

interface BaseView<PRESENTER : RootPresenter> : RootView<PRESENTER> {
    override val activity: BaseActivity? get() = (contextInView as? BaseActivity)
    /**
     * Never null: a non-activity implementer gets the application context, so activity then
     * resolves to null.
     */
    override val contextInView: Context get() = (this as? BaseActivity) ?: IxmeroApplication.get().applicationContext

    /**
     * Delegates to the activity with the conflicting device and returns null when there is no
     * activity.
     */
    override fun showSyncDialog(e: SyncError.Conflict): Unit? = activity?.showSyncDialog(e.lastSyncDevice)

    override val loadingDialog: LoadingDialog? get() = (this as? BaseActivity)?.loadingDialog

    /**
     * Without a BaseActivity context, the view always counts as finishing.
     */
    override val isLifeCycleFinishing: Boolean get() = activity?.isFinishing ?: true

    override val toaster: Toaster? get() = (this as? BaseActivity)?.toaster

    override val snacker: Snacker? get() = (this as? BaseActivity)?.snacker

    override val softKeyController: SoftKeyController? get() = (this as? BaseActivity)?.softKeyController

    override val presenter: PRESENTER


    /**
     * Returns null when no keyboard controller is available.
     */
    fun showSoftKeyboard(show: Boolean): Unit? {
        return if (show) {
            softKeyController?.showSoftKeyboard()
        } else {
            softKeyController?.hideSoftKeyboard()
        }
    }

    /**
     * 없으면 디폴트 값
     */
    fun getIntExtra(key: String, defaultvalue: Int = 0): Int {
        // Stays at the default unless a BaseActivity with an intent is found; the intent's getter
        // also returns the default when the key is missing.
        var result = defaultvalue
        (contextInView as? BaseActivity)?.intent?.apply {
            result = getIntExtra(key, defaultvalue)
        }
        return result
    }

    fun getLongExtra(key: String, defaultvalue: Long = 0L): Long {
        var result = defaultvalue
        (contextInView as? BaseActivity)?.intent?.apply {
            result = getLongExtra(key, defaultvalue)
        }
        return result
    }

    fun getBooleanExtra(key: String, defaultvalue: Boolean = false): Boolean {
        var result = defaultvalue
        (contextInView as? BaseActivity)?.intent?.apply {
            result = getBooleanExtra(key, defaultvalue)
        }
        return result
    }

    /**
     * Unlike the other getters, this has no default and returns null when the key is absent or
     * there is no intent.
     */
    fun getStringExtra(key: String): String? {
        var result: String? = null
        (contextInView as? BaseActivity)?.intent?.apply {
            result = getStringExtra(key)
        }
        return result
    }
}
