/*
 * Builds the presenter from a context and wires its dependencies: it injects a new interactor
 * instance and the root context. rebind swaps the context and re-runs that wiring.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

public final class SettingMainFragmentPresenterImpl_
    extends SettingMainFragmentPresenterImpl
{

    private Context context_;

    private SettingMainFragmentPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static SettingMainFragmentPresenterImpl_ getInstance_(Context context) {
        return new SettingMainFragmentPresenterImpl_(context);
    }

    private void init_() {
        // A new interactor is created on every init, including each rebind, so interactor state is
        // not kept.
        interactor = SettingMainFragmentInteractorImpl_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
