/*
 * Concrete subclass that fills the presenter's injected fields from a Context; getInstance_ builds
 * a new object on every call.
 */
package com.ixmero.android.application.mvp.group.planfinish.create;

import android.content.Context;

import com.ixmero.android.application.util.StudyMateEventTraking_;

public final class PlanFinishConfirmationCreatePresenterImpl_ extends PlanFinishConfirmationCreatePresenterImpl {
  private Context context_;

  private PlanFinishConfirmationCreatePresenterImpl_(Context context) {
    context_ = context;
    init_();
  }

  public static PlanFinishConfirmationCreatePresenterImpl_ getInstance_(Context context) {
    return new PlanFinishConfirmationCreatePresenterImpl_(context);
  }

  /**
   * Takes the interactor and tracker from the same context and then gives that context to the
   * parent's field.
   */
  private void init_() {
    interactor = PlanFinishConfirmationCreateInteractorImpl_.getInstance_(context_);
    studyMateEventTraking = StudyMateEventTraking_.getInstance_(context_);
    context = context_;
  }

  /**
   * Swaps in a new context and rebuilds all three dependencies; view, viewModel and adapter are
   * kept.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
}
