package com.ixmero.android.application.mvc.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailDiaryView;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailDoneAmountView;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailDoneSecondView;
import com.ixmero.android.application.mvc.helper.detail.TaskDetailScoreView;
import com.ixmero.android.application.util.EventTracker_;
import com.ixmero.android.application.util.Toaster_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that inflates the bottom detail layout into this view and binds the four child views
 * and the injected helpers. Build instances through a build overload or inflate them from XML so
 * that inflation and binding run.
 */
public final class TaskDetailView_
  extends TaskDetailView
  implements HasViews, OnViewChangedListener
{
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public TaskDetailView_(Context paramContext)
  {
    super(paramContext);
    init_();
  }
  
  public static TaskDetailView build(Context paramContext)
  {
    TaskDetailView_ localTaskDetailView_ = new TaskDetailView_(paramContext);
    // The constructor does not inflate, so build calls onFinishInflate itself. Otherwise the child
    // view fields would stay unset.
    localTaskDetailView_.onFinishInflate();
    return localTaskDetailView_;
  }
  
  private void init_()
  {
    // The notifier is swapped in so the listener registration below lands on this instance's
    // notifier. It is swapped back after the field setup so that views under construction
    // elsewhere keep their own notifier.
    OnViewChangedNotifier localViewChangedNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.eventTracker = EventTracker_.getInstance_(getContext());
    this.toaster = Toaster_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(localViewChangedNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    return findViewById(paramInt);
  }
  
  @Override
  public void onFinishInflate()
  {
    // The guard keeps the layout from being inflated twice when both build and the framework call
    // onFinishInflate. A second inflate would add a duplicate set of children.
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      LinearLayout.inflate(getContext(), R.layout.view_task_detail_bottom_detail, this);
      // Runs after inflation so that onViewChanged can find the child ids that were just added.
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    // The superclass hook runs after the children are bound, so it can use them.
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.doneSecondView = ((TaskDetailDoneSecondView)paramHasViews.internalFindViewById(R.id.doneSecondView));
    this.doneAmountView = ((TaskDetailDoneAmountView)paramHasViews.internalFindViewById(R.id.doneAmountView));
    this.scoreView = ((TaskDetailScoreView)paramHasViews.internalFindViewById(R.id.scoreView));
    this.diaryView = ((TaskDetailDiaryView)paramHasViews.internalFindViewById(R.id.diaryView));
  }
  
  public static TaskDetailView build(Context paramContext, AttributeSet paramAttributeSet)
  {
    TaskDetailView_ localTaskDetailView_ = new TaskDetailView_(paramContext, paramAttributeSet);
    localTaskDetailView_.onFinishInflate();
    return localTaskDetailView_;
  }
  
  public TaskDetailView_(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init_();
  }
  
  public static TaskDetailView build(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    TaskDetailView_ localTaskDetailView_ = new TaskDetailView_(paramContext, paramAttributeSet, paramInt);
    localTaskDetailView_.onFinishInflate();
    return localTaskDetailView_;
  }
  
  public TaskDetailView_(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init_();
  }
}
