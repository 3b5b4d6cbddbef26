/*
 * Row view for the sort list: on construction it inflates its layout into itself and caches the
 * title TextView, and setData writes the row data's name into that view.
 */
package com.ixmero.android.application.mvc.helper.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemView;

public class UserSortListItemView extends ItemView<UserSortListItemData> {
    private TextView textView_taskTitle;

    public UserSortListItemView(Context context) {
        // Passes null attributes so that both constructors share the same inflation path.
        this(context, null);
    }

    public UserSortListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.view_user_sort_list_item, this);
        textView_taskTitle = (TextView) findViewById(R.id.textView_taskTitle);
    }

    @Override
    public void setData(UserSortListItemData data) {
        this.textView_taskTitle.setText(data.getName());
    }
}
