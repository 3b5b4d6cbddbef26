/*
 * Creates a new IntroActivityDataService for each getInstance_ call. init_ sets the context and a
 * new ServerApiDataService from the stored context. rebind swaps the context and runs init_ again,
 * which replaces that service too.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;

import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService_;

public final class IntroActivityDataService_
    extends IntroActivityDataService
{

    private Context context_;

    private IntroActivityDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static IntroActivityDataService_ getInstance_(Context context) {
        return new IntroActivityDataService_(context);
    }

    private void init_() {
        serverApiDataService = ServerApiDataService_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
