/*
 * Fills SignInActivityView's context-derived fields and views, then starts its setup. getInstance_
 * and rebind both run init_, which registers for view-change notifications, reads the white color
 * and gets a Screen_ instance. It also sets activity when the context is an Activity. When
 * onViewChanged arrives, all six views are looked up before initAfterViews runs, since that method
 * relies on them being assigned.
 */
package com.ixmero.android.application.mvc.view.account;

import android.app.Activity;
import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnovik.framework.R;
import com.ixmero.android.application.util.Screen_;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignInActivityView_
        extends SignInActivityView
        implements OnViewChangedListener
{

    private Context context_;

    private SignInActivityView_(Context context) {
        this.context_ = context;
        init_();
    }

    public static SignInActivityView_ getInstance_(Context context) {
        return new SignInActivityView_(context);
    }

    private void init_() {
        OnViewChangedNotifier .registerOnViewChangedListener(this);
        // The color id comes from the framework library's R, while the views below use the app's
        // own ids.
        whiteColor = ContextCompat .getColor(context_, R.color.white);
        screen = Screen_.getInstance_(context_);
        // With any other context, activity keeps its previous value and only a warning is logged,
        // yet initAfterViews uses activity for the drawable, Glide and back navigation.
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("SignInActivityView_", ("Due to Context class "+ context_.getClass().getSimpleName())+", the @RootContext Activity won't be populated");
        }
    }

    public void rebind(Context context) {
        this.context_ = context;
        init_();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        imageView_background = ((ImageView) hasViews.internalFindViewById(com.draradex.proto.R.id.imageView_background));
        editText_password = ((EditText) hasViews.internalFindViewById(com.draradex.proto.R.id.editText_password));
        editText_email = ((EditText) hasViews.internalFindViewById(com.draradex.proto.R.id.editText_email));
        // Kept as a plain View, since only its padding is changed.
        appBarLayout = hasViews.internalFindViewById(com.draradex.proto.R.id.appBarLayout);
        textView_findPassword = ((TextView) hasViews.internalFindViewById(com.draradex.proto.R.id.textView_findPassword));
        toolbar = ((Toolbar) hasViews.internalFindViewById(com.google.android.gms.R.id.toolbar));
        initAfterViews();
    }
}
