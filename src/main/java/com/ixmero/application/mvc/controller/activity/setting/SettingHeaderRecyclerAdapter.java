package com.ixmero.application.mvc.controller.activity.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter;
import com.ixmero.application.mvc.view.setting.SettingRecyclerItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The settings rows (category headers and entries) below an optional header view.
 */
public class SettingHeaderRecyclerAdapter extends HeaderFooterRecyclerViewAdapter {

    private final Context context;
    private View headerView;
    private final List<SettingListItemData> items = new ArrayList<>();
    private SettingRecyclerItemView.OnItemClickListener onItemClickListener;

    public SettingHeaderRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<SettingListItemData> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Null removes the header.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SettingRecyclerItemView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected int getHeaderItemCount() {
        return headerView == null ? 0 : 1;
    }

    @Override
    protected int getContentItemCount() {
        return items.size();
    }

    @Override
    protected int getFooterItemCount() {
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(headerView) {
        };
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_setting_recycler_item, parent, false);
        return new SettingRecyclerItemView(context, view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected void onBindHeaderItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    protected void onBindContentItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingRecyclerItemView itemView = (SettingRecyclerItemView) holder;
        itemView.setOnItemClickListener(onItemClickListener);
        itemView.setData(items.get(position));
    }

    @Override
    protected void onBindFooterItemViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
