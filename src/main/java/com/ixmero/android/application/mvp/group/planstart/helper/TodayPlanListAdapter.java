/*
 * Shows today's plan items in a RecyclerView, one row per TodayPlanItemData. Each row uses a
 * single layout bound by TodayPlanItemView. The list is replaced through setDatas, and the caller
 * must notify the adapter afterwards. In detail mode at most six rows are shown.
 */
package com.ixmero.android.application.mvp.group.planstart.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.interfaces.TaskType;

import java.util.ArrayList;
import java.util.List;

public class TodayPlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    List<TodayPlanItemData> datas;
    /**
     * When true, the visible row count is capped at six.
     */
    boolean isShowingPlanStartDetail;

    public TodayPlanListAdapter(boolean isShowingPlanStartDetail) {
        datas = new ArrayList<>();
        this.isShowingPlanStartDetail = isShowingPlanStartDetail;
    }

    @Override
    public int getItemCount() {
        // In detail mode, 10 items show 6 rows and 4 items show 4. Otherwise every item is shown.
        if (!isShowingPlanStartDetail || datas.size() < 6)
            return datas.size();
        else return 6;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates TodayPlanItemView, so this check always passes here.
        if (holder instanceof TodayPlanItemView) {
            ((TodayPlanItemView) holder).bindView(datas.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every row inflates the same layout without attaching it, as
        // RecyclerView requires.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_today_plan_item, parent, false);
        return new TodayPlanItemView(view);
    }

    /**
     * Keeps the given list itself rather than a copy and does not notify observers.
     */
    public void setDatas(List<TodayPlanItemData> datas) {
        this.datas = datas;
    }

    public static class TodayPlanItemView extends RecyclerView.ViewHolder {

        View view_categoryColor;

        TextView textView_taskName;
        TextView textView_taskContent;

        public TodayPlanItemView(View itemView) {
            super(itemView);
            view_categoryColor = itemView.findViewById(R.id.view_categoryColor);
            textView_taskName = (TextView) itemView.findViewById(R.id.textView_taskName);
            textView_taskContent = (TextView) itemView.findViewById(R.id.textView_taskContent);
        }

        public void bindView(TodayPlanItemData data) {
            // The color strip shows the item's category color.
            view_categoryColor.setBackgroundColor(data.getCategoryColor());

            // Check-type tasks hide the name row, so only the content is shown.
            if (data.getTaskType() == TaskType.check) {
                textView_taskName.setVisibility(View.GONE);
            } else {
                textView_taskName.setVisibility(View.VISIBLE);
                textView_taskName.setText(data.getTaskName());
                // Selected state is what a TextView needs for marquee scrolling to run.
                textView_taskName.setSelected(true);
            }
            textView_taskContent.setSelected(true);
            textView_taskContent.setText(data.getTaskContent());
        }
    }
}
