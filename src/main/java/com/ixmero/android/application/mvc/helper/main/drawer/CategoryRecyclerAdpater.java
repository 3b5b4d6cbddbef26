/*
 * Supplies CategoryListItemView rows to a RecyclerView, with one optional header view and one
 * optional footer view that the caller provides. The count and holder methods describe each
 * section: the header and footer are only wrapped in a holder and never bound, and content rows
 * are inflated and filled from the adapter's own list. Each setter replaces its state and calls
 * notifyDataSetChanged so the list is laid out again. The click listener is handed to rows when
 * they are created, so it should be set before any rows exist.
 */
package com.ixmero.android.application.mvc.helper.main.drawer;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmero.android.application.R;
import com.ixnovik.framework.widget.adapterview.HeaderFooterRecyclerViewAdapter;
import com.ixmero.application.mvc.controller.activity.category.CategoryListItemData;

import java.util.ArrayList;
import java.util.List;

public class CategoryRecyclerAdpater extends HeaderFooterRecyclerViewAdapter{

    private Context context;
    private View headerView;
    private View footerView;
    /**
     * The adapter's own list; setItems copies the given entries into it instead of keeping the
     * caller's list.
     */
    private List<CategoryListItemData> items;
    private CategoryListItemView.OnItemClickListener onItemClickListener;

    public CategoryRecyclerAdpater(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    protected int getHeaderItemCount() {
        // Either 0 or 1: a single header when a view has been set.
        return headerView == null ? 0 : 1;
    }

    @Override
    protected int getFooterItemCount() {
        return footerView == null ? 0 : 1;
    }

    @Override
    protected int getContentItemCount() {
        return items.size();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderItemViewHolder(
            ViewGroup parent, int headerViewType) {
        // The header is one view supplied by the caller, so the holder only wraps it.
        return new Header(headerView);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterItemViewHolder(
            ViewGroup parent, int footerViewType) {
        // The footer reuses the Header holder class, since that class only wraps a view.
        return new Header(footerView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentItemViewHolder(
            ViewGroup parent, int contentViewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_category_list_item, parent, false);
        final CategoryListItemView categoryListItemView = new CategoryListItemView(context, view);
        // Each row keeps the listener that was current when it was created; setting a new listener
        // later does not reach rows that already exist.
        categoryListItemView.setOnItemClickListener(onItemClickListener);
        return categoryListItemView;
    }

    /**
     * Header and footer views are filled by the caller, so there is nothing to bind here.
     */
    @Override
    protected void onBindHeaderItemViewHolder(
            RecyclerView.ViewHolder headerViewHolder, int position) {
    }

    @Override
    protected void onBindFooterItemViewHolder(
            RecyclerView.ViewHolder footerViewHolder, int position) {
    }

    @Override
    protected void onBindContentItemViewHolder(
            RecyclerView.ViewHolder contentViewHolder, int position) {
        // The position is used directly as an index into items.
        final CategoryListItemView categoryListItemView = (CategoryListItemView) contentViewHolder;
        categoryListItemView.setData(items.get(position));
    }

    public void setOnItemClickListener(
            CategoryListItemView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Passing null or an empty list clears the rows, so the content count becomes 0 and only the
     * header and footer remain.
     */
    public void setItems(List<CategoryListItemData> items) {
        this.items.clear();
        if(items != null) {
            this.items.addAll(items);
        }

        notifyDataSetChanged();
    }

    /**
     * Passing null removes the header, and getHeaderItemCount then returns 0.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    /**
     * A minimal holder with no fields, shared by the header and the footer.
     */
    static class Header extends RecyclerView.ViewHolder {
        public Header(View itemView) {
            super(itemView);
        }
    }

}
