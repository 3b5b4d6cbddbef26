package com.ixmero.application.mvc.view.category;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.application.mvc.controller.activity.category.ChildTaskListItemData;

/**
 * A task row under its category.
 */
public class ChildTaskListItemView extends FrameLayout {

    private TextView textView_taskName;

    public ChildTaskListItemView(Context context) {
        super(context);
        inflate(context, R.layout.view_child_task_list_item, this);
        textView_taskName = (TextView) findViewById(R.id.textView_taskName);
    }

    public void setData(ChildTaskListItemData itemData) {
        textView_taskName.setText(itemData.getTask().getName());
    }
}
