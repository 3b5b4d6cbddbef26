/*
 * Backs a RecyclerView with a list of ItemData. Each new row inflates layoutResId and wraps it in
 * a RecyclerItemView subclass built by reflection; binding hands that holder the item at its
 * position.
 */
package com.ixnovik.framework.widget.adapterview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: each row is the given RecyclerItemView class, made
 * through its (Context, View) constructor over the given layout.
 */
public class ManjongRecyclerAdapter<D extends ItemData, V extends RecyclerItemView<D>> extends RecyclerView.Adapter<V> {
    private final Context context;
    private final Class<V> itemViewClass;
    private final int layoutResId;
    private List<D> items = new ArrayList<>();

    public ManjongRecyclerAdapter(Context context, Class<V> itemViewClass, int layoutResId) {
        this.context = context;
        this.itemViewClass = itemViewClass;
        this.layoutResId = layoutResId;
    }

    public Context getContext() {
        return context;
    }

    public List<D> getItems() {
        return items;
    }

    public void setItems(List<D> items) {
        // The list is kept by reference; direct changes to it need a notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    public void add(D item) {
        items.add(item);
        // The new item is last, so its position is the new size minus one; for example, the fourth
        // add to an empty list notifies position 3.
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public V onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies the layout params.
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        try {
            // Needs a public (Context, View) constructor on the holder class. Any failure is
            // rethrown as an IllegalStateException.
            return itemViewClass.getConstructor(Context.class, View.class).newInstance(context, itemView);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + itemViewClass.getName(), e);
        }
    }

    @Override
    public void onBindViewHolder(V holder, int position) {
        holder.setData(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).getItemId();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
