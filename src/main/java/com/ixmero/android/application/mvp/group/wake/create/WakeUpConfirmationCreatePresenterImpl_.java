/*
 * Creates the presenter for the wake-up confirmation create screen and wires its collaborators
 * from a Context. Each getInstance_ call builds a new object, and its init_ assigns the view
 * model, interactor and event tracker. The nested view model is built the same way and receives
 * the study-mate confirmation service and the context itself. Calling rebind with another Context
 * reruns init_, so each of those fields is reassigned.
 */
package com.ixmero.android.application.mvp.group.wake.create;

import android.content.Context;

import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService_;
import com.ixmero.android.application.util.EventTracker_;

public final class WakeUpConfirmationCreatePresenterImpl_ extends WakeUpConfirmationCreatePresenterImpl {
  private Context context_;

  private WakeUpConfirmationCreatePresenterImpl_(Context context) {
    context_ = context;
    init_();
  }

  public static WakeUpConfirmationCreatePresenterImpl_ getInstance_(Context context) {
    return new WakeUpConfirmationCreatePresenterImpl_(context);
  }

  private void init_() {
    viewModel = ViewModel_.getInstance_(context_);
    interactor = WakeUpConfirmationCreateInteractorImpl_.getInstance_(context_);
    eventTracker = EventTracker_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  public static final class ViewModel_ extends WakeUpConfirmationCreatePresenterImpl.ViewModel {
    private Context context_;

    private ViewModel_(Context context) {
      context_ = context;
      init_();
    }

    public static ViewModel_ getInstance_(Context context) {
      return new ViewModel_(context);
    }

    private void init_() {
      studyMateConfirmationService = StudyMateConfirmationService_.getInstance_(context_);
      // Copies the stored context into the inherited field, so that field follows every rebind.
      context = context_;
    }

    public void rebind(Context context) {
      context_ = context;
      init_();
    }
  }
}
