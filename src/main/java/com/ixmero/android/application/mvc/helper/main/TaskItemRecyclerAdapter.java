/*
 * Feeds a RecyclerView with task rows plus an optional single header and an optional single
 * footer, using the header/footer adapter base class to split positions. Content rows are
 * TaskItemView holders bound from a private copy of the TaskItemData list. The header is a
 * plan-finish confirmation banner shown when isPlanFinishShowing is true, and the footer wraps
 * whatever view setFooterView supplied. One listener is given to each holder when it is created,
 * so setTaskItemViewListener should come before rows are built.
 */
package com.ixmero.android.application.mvc.helper.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskItemRecyclerAdapter extends HeaderFooterRecyclerViewAdapter {

	private Context context;
	private List<TaskItemData> taskItemDatas = new ArrayList<>();
	private View footerView;
	/**
	 * Decides whether the header slot exists; read through getHeaderItemCount.
	 */
	boolean isPlanFinishShowing = false;
	private TaskItemView.Listener taskItemViewListener;

	public TaskItemRecyclerAdapter(Context context){
		this.context = context;
	}
	
	
	private static class PlanFinishConfirmationHeader  extends RecyclerView.ViewHolder {
		TextView textView_planFinishConfirmation;
		/**
		 * The click forwards to whatever listener was passed in at creation time, which is not
		 * checked for null.
		 */
		public PlanFinishConfirmationHeader(View itemView, final TaskItemView.Listener taskItemViewListener) {
			super(itemView);
			textView_planFinishConfirmation = (TextView) itemView.findViewById(R.id.textView_planFinishConfirmation);

			textView_planFinishConfirmation.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					taskItemViewListener.onPlanFinishConfirmationHeaderClick();
				}
			});

		}
	}

	private static class Footer  extends RecyclerView.ViewHolder {
		public Footer(View itemView) {
			super(itemView);
		}
	}

	@Override
	protected int getContentItemCount() {
		return taskItemDatas.size();
	}

	@Override
	protected int getFooterItemCount() {
		// The footer exists only while a view has been supplied, so the count is 0 or 1.
		return footerView == null ? 0 : 1;
	}

	@Override
	protected int getHeaderItemCount() {
		return isPlanFinishShowing ? 1 : 0;
	}

	@Override
	protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		((TaskItemView) holder).setData(taskItemDatas.get(position));
	}

	@Override
	protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// 푸터뷰의 경우는 한 화면에 하나이하여서 딱히 처리할게 없다.
	}

	@Override
	protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		// 헤더뷰의 경우는 한 화면에 하나이하여서 딱히 처리할게 없다.
	}

	@Override
	protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
		// Each new row holder takes the listener current at creation; holders built before a later
		// setTaskItemViewListener call keep the older one.
		TaskItemView chatItemHolderView = new TaskItemView(context, parent);
		chatItemHolderView.setListener(taskItemViewListener);
		return chatItemHolderView;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
		// The same footer view instance is wrapped each time a footer holder is created.
		return new Footer(footerView);
	}

	@Override
	protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
		View planFinishConfirmationHeaderItemView = LayoutInflater.from(context).inflate(R.layout.view_plan_finish_confirmation_header_item, parent, false);
		return new PlanFinishConfirmationHeader(planFinishConfirmationHeaderItemView, taskItemViewListener);
	}

	public void setFooterView(View footerView) {
		this.footerView = footerView;
		notifyDataSetChanged();
	}

	/**
	 * This does not notify the adapter, so the header change appears only at the next refresh,
	 * such as setTaskItemDatas or setFooterView.
	 */
	public void setPlanFinishShowing(boolean planFinishShowing) {
		isPlanFinishShowing = planFinishShowing;
	}

	/**
	 * Replaces the rows with a copy of the given list, so later changes to the caller's list do
	 * not reach the adapter; null leaves the list empty.
	 */
	public void setTaskItemDatas(List<TaskItemData> taskItemDatas, boolean isPlanFinishShowing) {
		this.taskItemDatas.clear();
		this.isPlanFinishShowing = isPlanFinishShowing;

		if(taskItemDatas != null){
			this.taskItemDatas.addAll(taskItemDatas);
		}
		notifyDataSetChanged();
	}

	public void setTaskItemViewListener(TaskItemView.Listener taskItemViewListener) {
		this.taskItemViewListener = taskItemViewListener;
	}
}
