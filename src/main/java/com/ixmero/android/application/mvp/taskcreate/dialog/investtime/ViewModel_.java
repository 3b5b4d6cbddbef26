/*
 * Wraps ViewModel so that getInstance_ and rebind set its inherited context field to the given
 * Context. Unlike the view-logic wrappers, it runs no after-inject hook.
 */
package com.ixmero.android.application.mvp.taskcreate.dialog.investtime;

import android.content.Context;

public final class ViewModel_
    extends ViewModel
{

    private Context appContext;

    private ViewModel_(Context context) {
        this.appContext = context;
        init_();
    }

    public static ViewModel_ getInstance_(Context context) {
        return new ViewModel_(context);
    }

    private void init_() {
        context = appContext;
    }

    /**
     * Rebind swaps the context on the existing instance without creating a new one.
     */
    public void rebind(Context context) {
        this.appContext = context;
        init_();
    }

}
