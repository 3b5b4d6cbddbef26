/*
 * Factory for RegistrationFragmentDataService: getInstance_ returns a new instance each call,
 * holding the given context. init_ is empty, so rebind only replaces the stored context.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;

public final class RegistrationFragmentDataService_
    extends RegistrationFragmentDataService
{

    private Context context_;

    private RegistrationFragmentDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static RegistrationFragmentDataService_ getInstance_(Context context) {
        return new RegistrationFragmentDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
