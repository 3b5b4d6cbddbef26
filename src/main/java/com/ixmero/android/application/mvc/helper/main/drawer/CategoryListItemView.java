/*
 * Shows one category in the drawer list as a title and a colour swatch, filled from the bound
 * CategoryListItemData each time the row is refreshed. A tap anywhere on the row layout is passed
 * to an optional listener, together with the Category of the data the row currently holds. Rows
 * are created and given the listener by CategoryRecyclerAdpater.
 */
package com.ixmero.android.application.mvc.helper.main.drawer;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.R;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.application.mvc.controller.activity.category.CategoryListItemData;

public class CategoryListItemView extends RecyclerItemView<CategoryListItemData> implements View.OnClickListener{

    private TextView textView_categroyTitle;
    private View view_categoryColor;
    private OnItemClickListener onItemClickListener;

    public CategoryListItemView(Context context, View itemRootView) {
        super(context, itemRootView);
        initView();
    }

    private void initView() {
        RelativeLayout relativeLayout_categoryDrawerItem = (RelativeLayout) findViewById(R.id.relativeLayout_categoryDrawerItem);
        // The row layout is the only view that gets this class as its click listener, so onClick
        // sees no other id in practice.
        relativeLayout_categoryDrawerItem.setOnClickListener(this);
        textView_categroyTitle = (TextView) findViewById(R.id.textView_categroyTitle);
        view_categoryColor = findViewById(R.id.view_categoryColor);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.relativeLayout_categoryDrawerItem:
            // The listener may be absent; taps are then ignored.
            if(onItemClickListener != null) {
                onItemClickListener.onItemClick(getData().getCategory());
            }
            break;

        default:
            break;
        }
    }

    @Override
    protected void refreshView(CategoryListItemData data) {
        setCategory(data);
    }

    /**
     * Unlike CategoryItemView, this row uses the stored getName and getColor values rather than
     * the view-specific getters.
     */
    private void setCategory(CategoryListItemData categoryDrawerListItemData) {
        final Category category = categoryDrawerListItemData.getCategory();
        final String categoryName = category.getName();
        // The cast keeps the low 32 bits of the stored colour, which setBackgroundColor reads as
        // ARGB.
        final int color = (int) category.getColor();
        // A null name leaves the label's current text unchanged, while the swatch colour is always
        // replaced.
        if(categoryName != null) {
            textView_categroyTitle.setText(categoryName);
        }
        view_categoryColor.setBackgroundColor(color);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Receives the tapped row's Category rather than the row view.
     */
    public interface OnItemClickListener {
        void onItemClick(Category category);
    }

}
