/*
 * Factory for InvitationValidateDataService: getInstance_ returns a new instance each call,
 * holding the given context. init_ is empty, so rebind only replaces the stored context.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;

public final class InvitationValidateDataService_
    extends InvitationValidateDataService
{

    private Context context_;

    private InvitationValidateDataService_(Context context) {
        context_ = context;
        init_();
    }

    public static InvitationValidateDataService_ getInstance_(Context context) {
        return new InvitationValidateDataService_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
