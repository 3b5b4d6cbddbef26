/*
 * Wires a presenter from a Context: each getInstance_ call builds a new instance, whose init_
 * fills the interactor, eventTracker, fabric and context fields.
 */
package com.ixmero.android.application.mvp.group.feed.impl;

import android.content.Context;

import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Fabric_;

public final class GroupFeedListFragmentPresenterImpl_
    extends GroupFeedListFragmentPresenterImpl {

  private Context context_;

  private GroupFeedListFragmentPresenterImpl_(Context context) {
    context_ = context;
    init_();
  }

  public static GroupFeedListFragmentPresenterImpl_ getInstance_(Context context) {
    return new GroupFeedListFragmentPresenterImpl_(context);
  }

  private void init_() {
    interactor = GroupFeedListFragmentInteractorImpl_.getInstance_(context_);
    eventTracker = EventTracker_.getInstance_(context_);
    fabric = Fabric_.getInstance_(context_);
    context = context_;
  }

  /**
   * Swaps in a new context and rebuilds every collaborator from it, replacing the earlier ones.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

}
