/*
 * Builds the presenter with its context and a ViewModel from ViewModel_.getInstance_. Each
 * getInstance_ call returns a new presenter, and rebind swaps the context and fetches the view
 * model again.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investamount;

import android.content.Context;

public final class InvestAmountDialogFragmentPresenterImpl_
    extends InvestAmountDialogFragmentPresenterImpl
{

    private Context context_;

    private InvestAmountDialogFragmentPresenterImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static InvestAmountDialogFragmentPresenterImpl_ getInstance_(Context context) {
        return new InvestAmountDialogFragmentPresenterImpl_(context);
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
