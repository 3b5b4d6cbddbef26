/*
 * Footer row that inflates a layout holding an add image and reports taps on that image to an
 * optional listener. The constructor inflates the layout and wires the click. The caller then sets
 * an OnAddButtonClickListener; a tap with none set does nothing.
 */
package com.ixmero.android.application.mvc.helper.create;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixmero.android.application.R;

public class AddWeekFooterView extends LinearLayout implements View.OnClickListener {

    private ImageView imageView_add;

    private OnAddButtonClickListener onAddButtonClickListener;

    public AddWeekFooterView(Context context) {
        this(context, null);
    }

    public AddWeekFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflating into this view makes the layout's views its children, so findViewById below
        // can find the add image.
        inflate(getContext(), R.layout.amv_reapeat_item_add_week, this);

        imageView_add = (ImageView) findViewById(R.id.imageview_add);
        imageView_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the add image has this view as its click listener; any other id falls through
        // unhandled.
        switch (v.getId()) {
            case R.id.imageview_add:
                if (onAddButtonClickListener != null) {
                    onAddButtonClickListener.onAddButtonClick();
                }
                break;
        }
    }

    public void setOnAddButtonClickListener(OnAddButtonClickListener onAddButtonClickListener) {
        this.onAddButtonClickListener = onAddButtonClickListener;
    }

    public interface OnAddButtonClickListener {
        void onAddButtonClick();
    }
}
