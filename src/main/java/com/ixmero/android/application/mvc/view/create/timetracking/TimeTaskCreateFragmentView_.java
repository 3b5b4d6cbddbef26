/*
 * Subclass of TimeTaskCreateFragmentView that binds its view fields and moves its setters onto the
 * main thread. Instances come only from getInstance_, which registers the object with
 * OnViewChangedNotifier. onViewChanged then fetches the four widgets from the given HasViews and
 * runs initAfterViews. Each overridden setter posts a Runnable to a main-looper Handler that calls
 * the parent setter, so the setter returns at once and the change is applied later, in posting
 * order.
 */
package com.ixmero.android.application.mvc.view.create.timetracking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TimeTaskCreateFragmentView_
  extends TimeTaskCreateFragmentView
  implements OnViewChangedListener
{
  private Context context_;
  /**
   * Bound to the main looper, so posted work runs on the UI thread whichever thread created this
   * object.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());
  private TimeTaskCreateFragmentView_(Context context) {
    context_ = context;
    init_();
  }

  public static TimeTaskCreateFragmentView_ getInstance_(Context context) {
     return new TimeTaskCreateFragmentView_(context);
  }

  private void init_() {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  /**
   * Replaces the context and registers again, so a later view change binds this instance's
   * widgets.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
     // Widgets are fetched by fixed numeric ids and cast to their expected widget types.
     frameLayout_categoryContainer = (FrameLayout) hasViews.internalFindViewById(2131690042);
     textView_notiTime = (TextView) hasViews.internalFindViewById(2131690159);
     editText_name = (EditText) hasViews.internalFindViewById(2131689830);
     toggleButton_notifMode = (ToggleButton) hasViews.internalFindViewById(2131690160);
     // Called last, so initAfterViews sees textView_notiTime already assigned.
     initAfterViews();
  }

  @Override
  public void setNotiMode(final boolean notiMode) {
      // The parameter is final so the Runnable can capture it; the update is deferred even when
      // the call is made on the main thread.
      handler_.post(new Runnable() {

          @Override
          public void run() {
              TimeTaskCreateFragmentView_.super.setNotiMode(notiMode);
          }
      });
  }

  @Override
  public void setName(final String name) {
      handler_.post(new Runnable() {

          @Override
          public void run() {
              TimeTaskCreateFragmentView_.super.setName(name);
          }
      });
  }

  @Override
  public void setNotiTime(final String timeString) {
      handler_.post(new Runnable() {

          @Override
          public void run() {
              TimeTaskCreateFragmentView_.super.setNotiTime(timeString);
          }
      });
  }

  @Override
  public void setCategoryColor(final int color) {
      handler_.post(new Runnable() {

          @Override
          public void run() {
              TimeTaskCreateFragmentView_.super.setCategoryColor(color);
          }
      });
  }

}
