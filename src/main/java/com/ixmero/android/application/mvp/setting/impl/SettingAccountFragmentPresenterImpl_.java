/*
 * Subclass that sets the presenter's interactor and context from a given Context; instances come
 * only from getInstance_, and rebind replaces the Context and builds a new interactor for it.
 */
package com.ixmero.android.application.mvp.setting.impl;

import android.content.Context;

public final class SettingAccountFragmentPresenterImpl_
    extends SettingAccountFragmentPresenterImpl
{

    private Context context_;

    private SettingAccountFragmentPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static SettingAccountFragmentPresenterImpl_ getInstance_(Context context) {
        return new SettingAccountFragmentPresenterImpl_(context);
    }

    private void init_() {
        interactor = SettingAccountFragmentInteractorImpl_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
