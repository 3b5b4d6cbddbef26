/*
 * Settings list row that draws either a category header or a detail entry. setData stores the
 * item, so the settings layout can read it back on tap. It then shows one of the two sub-layouts
 * and hides the other. The detail branch shows or hides its icon, title, subtitle and sub-icon one
 * by one. Both constructors inflate the row layout and look up every child view before any data is
 * set.
 */
package com.ixmero.application.mvc.view.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.widget.adapterview.ItemView;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;

public class SettingListItemView extends ItemView<SettingListItemData> {

    private LinearLayout linearLayout_settingCategory;
    private TextView textView_categroyTitle;
    private LinearLayout linearLayout_settingDetail;
    /**
     * Item last passed to setData, null until the first call; read back by the settings layout's
     * click handler to route taps.
     */
    private SettingListItemData settingListItemData;


    private ImageView imageView_detailIcon;
    private TextView textView_detailTitle;
    private TextView textView_detailSubTitle;
    private ImageView imageView_detailSubIcon;




    /**
     * Chains to the two-argument constructor, which inflates the layout.
     */
    public SettingListItemView(Context context) {
        this(context, null);
    }


    private void initView() {
        FrameLayout.inflate(getContext(), R.layout.view_setting_listitem, this);

        linearLayout_settingCategory = (LinearLayout) findViewById(R.id.linearLayout_settingCategory);
        textView_categroyTitle = (TextView) findViewById(R.id.textView_categroyTitle);
        linearLayout_settingDetail = (LinearLayout) findViewById(R.id.linearLayout_settingDetail);
        imageView_detailIcon = (ImageView) findViewById(R.id.imageView_detailIcon);
        textView_detailTitle = (TextView) findViewById(R.id.textView_detailTitle);
        textView_detailSubTitle = (TextView) findViewById(R.id.textView_detailSubTitle);
        imageView_detailSubIcon = (ImageView) findViewById(R.id.imageView_detailSubIcon);


    }

    /**
     * A null title hides the text with INVISIBLE, so the header keeps its height.
     */
    private void setCategory(SettingListItemData itemData) {
        if(itemData.getCategoryTitle() != null){
            textView_categroyTitle.setVisibility(View.VISIBLE);
            textView_categroyTitle.setText(itemData.getCategoryTitle());
        } else {
            textView_categroyTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A value of -1 marks no icon resource, and null marks no text. Each missing part is made
     * INVISIBLE, not GONE, so the other parts keep their places. For example, an item with icon -1
     * and a title shows a blank space where the icon would be, then the title.
     */
    private void setDetail(SettingListItemData itemData) {
        if(-1 != itemData.getDetailIcon()){
            imageView_detailIcon.setVisibility(View.VISIBLE);
            imageView_detailIcon.setImageResource(itemData.getDetailIcon());
        } else {
            imageView_detailIcon.setVisibility(View.INVISIBLE);
        }

        if(itemData.getDetailTitle() != null){
            textView_detailTitle.setVisibility(View.VISIBLE);
            textView_detailTitle.setText(itemData.getDetailTitle());
        } else {
            textView_detailTitle.setVisibility(View.INVISIBLE);

        }

        if(itemData.getDetailSubTitle() != null){
            textView_detailSubTitle.setVisibility(View.VISIBLE);
            textView_detailSubTitle.setText(itemData.getDetailSubTitle());
        } else {
            textView_detailSubTitle.setVisibility(View.INVISIBLE);

        }

        if(-1 != itemData.getDetailSubIcon()){
            imageView_detailSubIcon.setVisibility(View.VISIBLE);
            imageView_detailSubIcon.setImageResource(itemData.getDetailSubIcon());
        } else {
            imageView_detailSubIcon.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Showing one branch and GONE-ing the other lets a reused row switch kinds. Only the visible
     * branch's fields are refreshed.
     */
    private void setIsCategory(SettingListItemData settingListItemData) {
        if(settingListItemData.isCategory()){
            linearLayout_settingCategory.setVisibility(View.VISIBLE);
            linearLayout_settingDetail.setVisibility(View.GONE);
            setCategory(settingListItemData);
        } else {
            linearLayout_settingCategory.setVisibility(View.GONE);
            linearLayout_settingDetail.setVisibility(View.VISIBLE);
            setDetail(settingListItemData);
        }
    }


    public SettingListItemData getSettingListItemData() {
        return settingListItemData;
    }

    public SettingListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void setData(SettingListItemData settingListItemData) {
        // Stored before binding, so getSettingListItemData always matches what is displayed.
        this.settingListItemData = settingListItemData;
        setIsCategory(settingListItemData);
    }
}
