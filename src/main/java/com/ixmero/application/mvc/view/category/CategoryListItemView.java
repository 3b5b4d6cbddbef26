package com.ixmero.application.mvc.view.category;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.entity.realm.model.Category;
import com.ixmero.application.mvc.controller.activity.category.CategoryListItemData;

/**
 * A category row: its colour, its name and a button that adds tasks to it.
 */
public class CategoryListItemView extends FrameLayout {

    public interface OnAddTaskListener {
        void onAddTask(CategoryListItemData itemData);
    }

    private View view_categoryColor;
    private TextView textView_categoryName;
    private CategoryListItemData itemData;
    private OnAddTaskListener onAddTaskListener;

    public CategoryListItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_task_category_list_item, this);
        view_categoryColor = findViewById(R.id.view_categoryColor);
        textView_categoryName = (TextView) findViewById(R.id.textView_categoryName);
        findViewById(R.id.imageView_addTask).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddTaskListener != null) {
                    onAddTaskListener.onAddTask(itemData);
                }
            }
        });
    }

    public void setData(CategoryListItemData itemData) {
        this.itemData = itemData;
        Category category = itemData.getCategory();
        view_categoryColor.setBackgroundColor((int) category.getColor());
        textView_categoryName.setText(category.getName());
    }

    public void setOnAddTaskListener(OnAddTaskListener onAddTaskListener) {
        this.onAddTaskListener = onAddTaskListener;
    }
}
