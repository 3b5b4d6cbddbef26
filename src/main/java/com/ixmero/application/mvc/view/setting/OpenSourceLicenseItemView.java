/*
 * List row that shows one open-source licence's title and text. Both constructors inflate the row
 * layout into this view and keep its two text views. setData copies an item's title and content
 * into them.
 */
package com.ixmero.application.mvc.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixmero.application.mvc.controller.activity.setting.OpenSourceLicenseData;

public class OpenSourceLicenseItemView extends ItemView<OpenSourceLicenseData> {

    private TextView textView_title;
    private TextView textView_content;

    public OpenSourceLicenseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Delegates so that the inflation in initView runs in every construction path.
     */
    public OpenSourceLicenseItemView(Context context) {
        this(context, null);
    }



    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.view_open_source_license, this);
        textView_title = (TextView) findViewById(R.id.textView_title);
        textView_content = (TextView) findViewById(R.id.textView_content);
    }


    /**
     * Overwrites both texts on each call, so a reused row shows no stale text.
     */
    @Override
    public void setData(OpenSourceLicenseData itemData) {
        textView_title.setText(itemData.getTitle());
        textView_content.setText(itemData.getContent());
    }
}
