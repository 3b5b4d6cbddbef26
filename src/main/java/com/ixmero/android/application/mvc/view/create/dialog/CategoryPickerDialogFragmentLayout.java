/*
 * Builds the category picker dialog view. It shows a horizontal category list whose adapter comes
 * from the listener, and forwards taps on the add icon and the save button to that listener.
 * getRecyclerAdapter is read once, inside onLayoutInflated, so the listener must have its adapter
 * ready by then. Replacing the adapter afterwards has to go through the RecyclerView itself.
 */
package com.ixmero.android.application.mvc.view.create.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.ixnovik.framework.mvc.FragmentLayout;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseDialogFragment;

public class CategoryPickerDialogFragmentLayout extends FragmentLayout<BaseDialogFragment, CategoryPickerDialogFragmentLayoutListener> implements View.OnClickListener {

    private RecyclerView recyclerView_category;
    private ImageView imageView_addCategory;
    private Button button_save;

    public CategoryPickerDialogFragmentLayout(BaseDialogFragment fragment, CategoryPickerDialogFragmentLayoutListener layoutListener, LayoutInflater inflater, ViewGroup container) {
        super(fragment, layoutListener, inflater, container);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_select_category_dialog_fragment;
    }

    @Override
    protected void onLayoutInflated() {
        imageView_addCategory = (ImageView)findViewById(R.id.view_imageView_add);
        imageView_addCategory.setOnClickListener(this);

        recyclerView_category = (RecyclerView)findViewById(R.id.view_recyclerView_category);

        // Horizontal and not reversed, so the first category sits at the left edge.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_category.setLayoutManager(layoutManager);
        recyclerView_category.setAdapter(getLayoutListener().getRecyclerAdapter());

        button_save = (Button)findViewById(R.id.view_save);
        button_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // One handler serves both clickable views, and it chooses the callback by view id. Taps
        // from any other id are ignored.
        switch (view.getId()){
            case R.id.view_imageView_add:
                getLayoutListener().onAddCategory();
                break;
            case R.id.view_save:
                getLayoutListener().onSave();
                break;
        }
    }
}
