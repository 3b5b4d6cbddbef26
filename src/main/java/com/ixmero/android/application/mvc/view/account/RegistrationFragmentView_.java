/*
 * Supplies RegistrationFragmentView with its context and view references. Construction or rebind
 * copies the context into the inherited field and registers for view-change notifications. The
 * later onViewChanged callback finds the email, password and terms views, then runs
 * initAfterViews, which needs them.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegistrationFragmentView_
        extends RegistrationFragmentView
        implements OnViewChangedListener
{

    private Context context_;

    private RegistrationFragmentView_(Context context) {
        this.context_ = context;
        init_();
    }

    public static RegistrationFragmentView_ getInstance_(Context context) {
        return new RegistrationFragmentView_(context);
    }

    private void init_() {
        OnViewChangedNotifier .registerOnViewChangedListener(this);
        context = context_;
    }

    /**
     * Replaces the context and registers again; the view fields keep their old references until
     * the next onViewChanged.
     */
    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editText_email = ((EditText) hasViews.internalFindViewById(R.id.editText_email));
        editText_password = ((EditText) hasViews.internalFindViewById(R.id.editText_password));
        textView_termsAndPrivacy = ((TextView) hasViews.internalFindViewById(R.id.textView_termsAndPrivacy));
        initAfterViews();
    }
}
