/*
 * Base fragment that calls setListener once its view exists and reaches screen, request, tracking
 * and fabric helpers through its hosting BaseActivity. Subclasses override setListener and may
 * shift views below the status bar.
 */
package com.ixmero.android.application.common

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ixmero.android.application.mvc.controller.BaseActivity
import java.text.SimpleDateFormat
import java.util.Locale

open class BaseFragment : Fragment() {
    /**
     * 해당 Fragment로 진입한 시간
     */
    private var startTime = 0L
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
    private var startDate: String? = null

    private var afterSaveInstance = false

    private var destroyed = false

    /**
     * Lazy keeps its first result, so reading this before the fragment is attached to a
     * BaseActivity keeps null.
     */
    protected val screen by lazy { (activity as? BaseActivity)?.screen }

    val requestManager by lazy { (activity as? BaseActivity)?.requestManager }

    val eventTracker by lazy { (activity as? BaseActivity)?.eventTracker }

    val fabric by lazy { (activity as? BaseActivity)?.fabric }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setListener runs only after the view exists, so overrides can look up child views.
        setListener()
    }

    protected open fun setListener() {}

    /**
     * Adds the status bar height to the current top padding on Lollipop and later; each call adds
     * again, so a top padding of 8 with a height of 24 becomes 32.
     */
    protected fun setPaddingTopStatusBar(view: View) {
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {
            view.setPadding(
                    view.paddingLeft,
                    view.paddingTop + (screen?.statusBarHeight ?: 0),
                    view.paddingRight,
                    view.paddingBottom
            )
        }
    }


}
