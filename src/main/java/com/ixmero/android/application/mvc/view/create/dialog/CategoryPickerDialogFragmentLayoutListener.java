/*
 * Callbacks the category picker layout needs: the list adapter, plus the add and save actions.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnovik.framework.mvc.LayoutListener;

public interface CategoryPickerDialogFragmentLayoutListener extends LayoutListener {
    RecyclerView.Adapter getRecyclerAdapter();
    void onAddCategory();
    void onSave();
}
