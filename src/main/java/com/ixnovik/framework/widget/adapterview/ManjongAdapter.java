/*
 * Backs a ListView with a list of ItemData held by reference. The add, insert, remove and set
 * methods change that list and call notifyDataSetChanged. getView reuses the recycled row, or
 * builds a new one by reflection, and then passes it the item at that position.
 */
package com.ixnovik.framework.widget.adapterview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items: each row is the given ItemView class, made through its
 * (Context) constructor.
 */
public class ManjongAdapter<D extends ItemData> extends BaseAdapter {
    private final Context context;
    private final Class<? extends ItemView<D>> itemViewClass;
    /**
     * This is the same list that getItemDatas returns; changes made to it directly need
     * notifyDataSetChanged before the list view shows them.
     */
    private List<D> itemDatas = new ArrayList<>();

    public ManjongAdapter(Context context, Class<? extends ItemView<D>> itemViewClass) {
        this.context = context;
        this.itemViewClass = itemViewClass;
    }

    public Context getContext() {
        return context;
    }

    public List<D> getItemDatas() {
        return itemDatas;
    }

    public void setItemDatas(List<D> itemDatas) {
        this.itemDatas = itemDatas;
        notifyDataSetChanged();
    }

    public D getItemData(int position) {
        return itemDatas.get(position);
    }

    public boolean removeItemData(D itemData) {
        boolean removed = itemDatas.remove(itemData);
        notifyDataSetChanged();
        return removed;
    }

    public void addItemData(D itemData) {
        itemDatas.add(itemData);
        notifyDataSetChanged();
    }

    public void insertItemData(D itemData, int position) {
        // position must be from 0 up to the list size; passing the size itself appends the item.
        itemDatas.add(position, itemData);
        notifyDataSetChanged();
    }

    protected ItemView<D> newItemViewInstance(ViewGroup parent) {
        try {
            // getConstructor finds only a public constructor that takes just a Context, so each
            // ItemView subclass used here must declare one. Any failure is rethrown as an
            // IllegalStateException.
            return itemViewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + itemViewClass.getName(), e);
        }
    }

    @Override
    public int getCount() {
        return itemDatas.size();
    }

    @Override
    public D getItem(int position) {
        return itemDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each item's own getItemId.
        return itemDatas.get(position).getItemId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view can be cast back because this adapter only ever hands out views of
        // itemViewClass.
        ItemView<D> itemView = convertView != null ? (ItemView<D>) convertView : newItemViewInstance(parent);
        itemView.setData(itemDatas.get(position));
        return itemView;
    }
}
