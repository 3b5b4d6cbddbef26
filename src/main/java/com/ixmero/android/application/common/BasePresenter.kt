/*
 * Presenter contract that keeps its view only weakly and hands it out while the view's lifecycle
 * is live.
 */
package com.ixmero.android.application.common

import java.lang.ref.WeakReference

interface BasePresenter<VIEW : RootView<*>, INTERACTOR : BaseInteractor, VIEWMODEL : BaseViewModel> : RootPresenter {

    val viewModel: VIEWMODEL?
    val weakView: WeakReference<out VIEW>
    val interactor: INTERACTOR
    /**
     * The return inside apply exits the getter, giving null when the view is finishing or has been
     * collected.
     */
    val view: VIEW? get() = weakView.get()?.apply { if (this.isLifeCycleFinishing) return null }

    fun onCreate() {}
    fun onAfterViews() {}
    fun onBackPressed() {}

}
