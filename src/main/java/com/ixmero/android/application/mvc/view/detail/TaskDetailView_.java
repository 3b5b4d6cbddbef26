/*
 * Extends TaskDetailView so that it inflates its bottom-detail layout into itself once and fills
 * the four inherited child-view fields, and it sets up the eventTracker and toaster helpers at
 * construction. Each constructor runs init_, which registers this instance as a view-changed
 * listener on its own notifier. onFinishInflate then inflates the layout and fires that notifier,
 * which calls onViewChanged to look up the children by id. The static build factories exist
 * because a view made in code gets no inflation callback, so they call onFinishInflate themselves.
 */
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

public final class TaskDetailView_
  extends TaskDetailView
  implements HasViews, OnViewChangedListener
{
  /**
   * Ensures the layout is inflated and the children bound at most once, even when onFinishInflate
   * runs more than once, as it can after build.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  
  public TaskDetailView_(Context context)
  {
    super(context);
    init_();
  }
  
  public static TaskDetailView build(Context context)
  {
    TaskDetailView_ instance = new TaskDetailView_(context);
    // A view constructed directly is never inflated from XML, so without this call the child
    // fields would stay null.
    instance.onFinishInflate();
    return instance;
  }
  
  private void init_()
  {
    // replaceNotifier returns the notifier it displaces, so the registration on the next line
    // lands on this instance's notifier; restoring the previous one afterwards leaves any outer
    // view's pending registration intact.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.eventTracker = EventTracker_.getInstance_(getContext());
    this.toaster = Toaster_.getInstance_(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    return findViewById(id);
  }
  
  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_)
    {
      this.alreadyInflated_ = true;
      // Passing this as the parent attaches the inflated children directly to this view, which is
      // why findViewById in onViewChanged can reach them.
      LinearLayout.inflate(getContext(), R.layout.view_task_detail_bottom_detail, this);
      this.onViewChangedNotifier_.notifyViewChanged(this);
    }
    // The superclass callback runs on every call, not just the first.
    super.onFinishInflate();
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // A missing id yields null here, and a view of another type under one of these ids throws
    // ClassCastException.
    this.doneSecondView = ((TaskDetailDoneSecondView)hasViews.internalFindViewById(R.id.doneSecondView));
    this.doneAmountView = ((TaskDetailDoneAmountView)hasViews.internalFindViewById(R.id.doneAmountView));
    this.scoreView = ((TaskDetailScoreView)hasViews.internalFindViewById(R.id.scoreView));
    this.diaryView = ((TaskDetailDiaryView)hasViews.internalFindViewById(R.id.diaryView));
  }
  
  public static TaskDetailView build(Context context, AttributeSet attrs)
  {
    TaskDetailView_ instance = new TaskDetailView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }
  
  public TaskDetailView_(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init_();
  }
  
  public static TaskDetailView build(Context context, AttributeSet attrs, int defStyleAttr)
  {
    TaskDetailView_ instance = new TaskDetailView_(context, attrs, defStyleAttr);
    instance.onFinishInflate();
    return instance;
  }
  
  public TaskDetailView_(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init_();
  }
}
