/*
 * Shows a short preview of today's plan items in a RecyclerView with no header, listing at most
 * the first three. Once the list holds three or more items, a footer appears whose text is
 * formatted with the full item count. Tapping any item calls the single OnClickListener, which is
 * given no position or data. setDatas only swaps the list reference, so the caller must ask the
 * adapter to refresh.
 */
package com.ixmero.android.application.mvp.group.feed.helper;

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

public class TodayPlanBriefListAdapter extends HeaderFooterRecyclerViewAdapter {
    /**
     * Only the first three entries are ever bound, but the footer reads the full size of this
     * list.
     */
    List<TodayPlanBriefItemData> datas = new ArrayList<>();
    private Context context;
    /**
     * Read when each item holder is created, so a listener set after holders exist does not reach
     * those holders.
     */
    OnClickListener onClickListener;
    public TodayPlanBriefListAdapter(Context context) {
        this.context = context;
    }

    interface OnClickListener {
        void onClick();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        return new TodayPlanBriefItemView(
                LayoutInflater.from(context).inflate(R.layout.view_today_plan_brief_item, parent, false),
                onClickListener
        );
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only item holders and ignores any other holder type.
        if (holder instanceof TodayPlanBriefItemView) {
            ((TodayPlanBriefItemView) holder).bindView(datas.get(position));
        }
    }

    @Override
    protected int getHeaderItemCount() {
        // With zero header items, the header create and bind methods below are never needed.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    protected int getFooterItemCount() {
        // Example: 2 items give no footer, while 3 or 5 items give one footer.
        return datas.size() >= 3 ? 1 : 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return new TodayPlanBriefItemFooterView(
                LayoutInflater.from(context).inflate(R.layout.view_today_plan_brief_footer_item, parent, false));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TodayPlanBriefItemFooterView) {
            ((TodayPlanBriefItemFooterView) holder).bindView(datas.size());
        }
    }

    @Override
    protected int getContentItemCount() {
        // Caps the count at three, so 2 items give 2 rows and 7 items give 3 rows.
        return datas.size() < 3 ? datas.size() : 3;
    }

    public void setDatas(List<TodayPlanBriefItemData> datas) {
        // Stores the caller's list itself and does not notify the adapter.
        this.datas = datas;
    }

    public static class TodayPlanBriefItemView extends RecyclerView.ViewHolder {
        TextView textView_taskName;
        TextView textView_taskContent;

        public TodayPlanBriefItemView(View itemView, final OnClickListener onClickListener) {
            super(itemView);
            textView_taskName    = itemView.findViewById(R.id.textView_taskName);
            textView_taskContent = itemView.findViewById(R.id.textView_taskContent);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click carries no item identity, so every row triggers the same action.
                    onClickListener.onClick();
                }
            });
        }
        public void bindView(TodayPlanBriefItemData data) {
            textView_taskName.setText(data.getTaskName());
            textView_taskContent.setText(data.getTaskContent());
        }
    }

    public static class TodayPlanBriefItemFooterView extends RecyclerView.ViewHolder {
        Context context;
        TextView textView_taskCount;

        public TodayPlanBriefItemFooterView(View itemView) {
            super(itemView);
            textView_taskCount = itemView.findViewById(R.id.textView_taskCount);
            context = itemView.getContext();
        }

        public void bindView(int size) {
            // The item count is passed as the format argument of the "see more" string.
            textView_taskCount.setText(context.getString(R.string.label_plan_start_feed_see_more_feed, size));
        }
    }
}
