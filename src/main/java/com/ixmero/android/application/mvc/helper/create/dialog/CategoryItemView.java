/*
 * Shows one category row with a colour button and a name label; refreshView fills both from the
 * bound CategoryItemData, and taps on the button go to the listener together with this row view.
 * setListener must be called before the button can be tapped, because the click handler calls the
 * listener directly.
 */
package com.ixmero.android.application.mvc.helper.create.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.R;
import com.ixmero.android.application.entity.realm.model.Category;

public class CategoryItemView extends RecyclerItemView<CategoryItemData> {

    public static final int LAYOUT_ID = R.layout.view_category_item;

    Listener listener;

    private ImageButton imageButton_color;
    private TextView textView_categoryName;

    public CategoryItemView(Context context, View itemRootView) {
        super(context, itemRootView);
        initViews();
    }

    private void initViews() {
        imageButton_color = (ImageButton) findViewById(R.id.imageButton_color);
        imageButton_color.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onItemClick(CategoryItemView.this);
            }
        });
        textView_categoryName = (TextView) findViewById(R.id.textView_categoryName);
        textView_categoryName.setSelected(true);
    }

    @Override
    protected void refreshView(CategoryItemData data) {
        final Category category = data.getCategory();

        if(data.isSelected()) {
            imageButton_color.setImageResource(R.drawable.ic_category_check);
        } else {
            // Recycled rows may have shown a checked category before, so the check icon is cleared
            // explicitly when this one is not selected.
            imageButton_color.setImageDrawable(null);
        }

        // getViewColor returns a wider number; the cast keeps its low 32 bits, which
        // setBackgroundColor reads as an ARGB colour.
        imageButton_color.setBackgroundColor((int) category.getViewColor());
        textView_categoryName.setText(category.getViewName(getContext()));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onItemClick(CategoryItemView categoryItemView);
    }
}
