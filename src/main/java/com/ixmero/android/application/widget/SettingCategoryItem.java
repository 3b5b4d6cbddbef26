/*
 * A settings section header: a title text with an optional top or bottom divider, configured from
 * XML attributes. The XML constructor stores the attributes in the init fields.
 * SettingCategoryItem_ later binds the views and calls initAfterViews to apply those values.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;

public class SettingCategoryItem extends LinearLayout {

    TextView textView_categoryTitle;
    View horizontalDivider_top;
    View horizontalDivider_bottom;

    /**
     * Starting from an empty string means a missing title attribute sets empty text rather than
     * null.
     */
    private String initCategoryTitle = "";
    /**
     * 1 shows the top divider and 2 the bottom one; 0, the default, or any other value shows
     * neither.
     */
    private int initHorizontalDivider;

    public SettingCategoryItem(Context context) {
        super(context);
        initView(context);
    }

    public SettingCategoryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
    }

    void initAfterViews() {
        setCategoryTitle(initCategoryTitle);
        setHorizontalDivider(initHorizontalDivider);
    }

    public void setCategoryTitle(String categoryTitle) {
        textView_categoryTitle.setText(categoryTitle);
    }

    /**
     * This only ever makes a divider visible, never hides one. For example, calling it with 1 and
     * then 2 leaves both dividers showing, and 0 changes nothing.
     */
    public void setHorizontalDivider(int horizontalDivider) {
        switch (horizontalDivider) {
            case 1: horizontalDivider_top.setVisibility(View.VISIBLE);
                break;

            case 2: horizontalDivider_bottom.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initView(Context context) {
        // The inflated root is not attached by inflate; addView then makes it this layout's only
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.setting_category_item, this, false);
        addView(view);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.SettingCategoryItem_);
        setTypeArray(ta);
    }

    // Styleable indices: 0 horizontal divider, 1 category title
    private void setTypeArray(TypedArray ta) {
        if (ta.hasValue(1)) {
            initCategoryTitle = ta.getString(1);
        }

        if (ta.hasValue(0)) {
            // getInteger is used, so the attribute must hold an integer or enum value.
            initHorizontalDivider = ta.getInteger(0, 0);
        }

        ta.recycle();
    }
}
