/*
 * RecyclerView adapter for completed-task rows that hands its single listener to each
 * CompletedTaskItemView when that row is created.
 */
package com.ixmero.android.application.mvc.helper.task;

import android.content.Context;
import android.view.ViewGroup;

import com.ixmero.android.application.mvp.main.view.CompletedTaskItemData;

import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;

public class CompletedTaskAdapter extends ManjongRecyclerAdapter<CompletedTaskItemData, CompletedTaskItemView> {

  private CompletedTaskItemView.Listener listener;

  public CompletedTaskAdapter(Context context) {
    super(context, CompletedTaskItemView.class, CompletedTaskItemView.LAYOUT_ID);
  }

  @Override
  public CompletedTaskItemView onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    CompletedTaskItemView completedTaskItemView = super.onCreateViewHolder(viewGroup, viewType);
    completedTaskItemView.setListener(this.listener);
    return completedTaskItemView;
  }

  /**
   * This affects only rows created afterwards, because existing rows keep the listener they were
   * given; set it before the list is shown.
   */
  public void setListener(CompletedTaskItemView.Listener listener) {
    this.listener = listener;
  }
}
