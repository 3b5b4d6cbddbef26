/*
 * Fills in the five row fields of the base option view. Construction registers the instance with
 * the active OnViewChangedNotifier. When that notifier reports views, it looks up each row by its
 * id and then calls the base initAfterViews. rebind stores a new context and registers again.
 */
package com.ixmero.android.application.mvc.view.taskviewoption;

import android.content.Context;
import android.widget.CheckedTextView;

import com.draradex.proto.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskViewOptionView_
  extends TaskViewOptionView
  implements OnViewChangedListener {

  private Context context_;

  private TaskViewOptionView_(Context context) {
    context_ = context;
    init_();
  }

  public static TaskViewOptionView_ getInstance_(Context context) {
    return new TaskViewOptionView_(context);
  }

  private void init_() {
    // Registration goes to whichever notifier is current at this moment, so the instance must be
    // created while the owning screen's notifier is installed.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    this.checkedTextView_showTodayTask = ((CheckedTextView) hasViews.internalFindViewById(R.id.checkedTextView_showTodayTask));
    this.checkedTextView_showOffDayTask = ((CheckedTextView) hasViews.internalFindViewById(R.id.checkedTextView_showOffDayTask));
    this.checkedTextView_showCompletedTask = ((CheckedTextView) hasViews.internalFindViewById(R.id.checkedTextView_showCompletedTask));
    this.checkedTextView_showExpiredTask = ((CheckedTextView) hasViews.internalFindViewById(R.id.checkedTextView_showExpiredTask));
    this.checkedTextView_showBeforeStartingTask = ((CheckedTextView) hasViews.internalFindViewById(R.id.checkedTextView_showBeforeStartingTask));
    initAfterViews();
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
