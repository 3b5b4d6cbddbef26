/*
 * Subclass that supplies IntroActivityView's dependencies and views, and instances are made only
 * through getInstance_. Its constructor sets the context and a Screen instance, then registers
 * with OnViewChangedNotifier for view-change callbacks. onViewChanged looks up the three views by
 * id before it calls initAfterViews, which uses them.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.util.Screen_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IntroActivityView_ extends IntroActivityView
    implements OnViewChangedListener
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
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    screen = Screen_.getInstance_(context_);
    context = context_;
  }

  /**
   * Swaps in a new context and repeats both the registration and the Screen lookup.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    imageView_background = ((ImageView) hasViews.internalFindViewById(R.id.imageView_background));
    textview_helpTermsAndPrivacy = ((TextView) hasViews.internalFindViewById(R.id.textview_helpTermsAndPrivacy));
    textview_login = ((TextView) hasViews.internalFindViewById(R.id.textview_login));
    initAfterViews();
  }
}
