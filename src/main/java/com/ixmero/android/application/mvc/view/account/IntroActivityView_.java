package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.util.Screen_;

import org.androidannotations.api.c.a_2;
import org.androidannotations.api.c.b_2;
import org.androidannotations.api.c.c_2;

/**
 * Generated subclass that injects the context and Screen and binds the views before initAfterViews
 * runs.
 */
public final class IntroActivityView_ extends IntroActivityView
    implements b_2
{

  private Context context_;

  private IntroActivityView_(Context context) {
    context_ = context;
    init_();
  }

  public static IntroActivityView_ getInstance_(Context context) {
    return new IntroActivityView_(context);
  }

  private void init_() {
    c_2.registerOnViewChangedListener(this);
    screen = Screen_.getInstance_(context_);
    context = context_;
  }

  /**
   * Injection runs again, so the instance can be used with a new context.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public void onViewChanged(a_2 hasViews) {
    imageView_background = ((ImageView) hasViews.findViewById(R.id.imageView_background));
    textview_helpTermsAndPrivacy = ((TextView) hasViews.findViewById(R.id.textview_helpTermsAndPrivacy));
    textview_login = ((TextView) hasViews.findViewById(R.id.textview_login));
    // Runs only after every view field is assigned, since initAfterViews uses them.
    initAfterViews();
  }
}
