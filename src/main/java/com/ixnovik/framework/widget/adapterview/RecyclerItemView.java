package com.ixnovik.framework.widget.adapterview;

import android.content.Context;
import android.view.View;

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

    public Context getContext() {
        return context;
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
