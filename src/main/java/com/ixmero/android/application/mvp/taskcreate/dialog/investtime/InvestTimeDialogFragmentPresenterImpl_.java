/*
 * Builds the presenter for a context: init_ fills viewModel from ViewModel_.getInstance_ and
 * copies the context into the field the adapter is later created with. rebind repeats the same
 * wiring with a new context, which replaces the view model.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.content.Context;

public final class InvestTimeDialogFragmentPresenterImpl_
    extends InvestTimeDialogFragmentPresenterImpl
{

    private Context context_;

    private InvestTimeDialogFragmentPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static InvestTimeDialogFragmentPresenterImpl_ getInstance_(Context context) {
        return new InvestTimeDialogFragmentPresenterImpl_(context);
    }

    private void init_() {
        viewModel = ViewModel_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
