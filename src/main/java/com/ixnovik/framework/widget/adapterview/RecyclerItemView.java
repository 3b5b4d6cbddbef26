/*
 * Holds a row's view, its context and the last item given to setData. setData stores the item
 * before it calls the subclass's refreshView, so refreshView and any later getData call see the
 * same item.
 */
package com.ixnovik.framework.widget.adapterview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView row that keeps the item it shows and redraws itself in refreshView.
 */
public abstract class RecyclerItemView<D extends ItemData> extends RecyclerView.ViewHolder {
    private final Context context;
    private D data;

    public RecyclerItemView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /** Inflates the row's layout into the parent, without attaching it. */
    public RecyclerItemView(Context context, ViewGroup parent, int layoutResId) {
        // Inflating against parent gives the row the parent's layout params, while RecyclerView is
        // still the one that attaches it.
        this(context, LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }

    public Context getContext() {
        return context;
    }

    public View getItemView() {
        return itemView;
    }

    public View findViewById(int id) {
        return itemView.findViewById(id);
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
        refreshView(data);
    }

    protected abstract void refreshView(D data);
}
