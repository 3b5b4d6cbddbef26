/*
 * Settings row view with a title and subtitle, an optional leading icon, an optional sub icon, an
 * optional switch and top or bottom dividers. The XML constructor reads the SettingItem_
 * attributes into init fields, then inflates view_setting_item as this layout's child.
 * initAfterViews copies those init values onto the package-visible view fields, so it must run
 * only after those fields refer to the inflated views; every setter dereferences them. Later,
 * setData and the setters change the row, and getSwitchValue reads the switch back.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.draradex.proto.R;

public class SettingItem extends LinearLayout {

  /**
   * Values read from XML attributes, held until initAfterViews applies them; each keeps its
   * initializer when the attribute is absent or the code-only constructor is used.
   */
  private Drawable initDetailIcon;
  private boolean initEnableDetailIcon = false;
  private Drawable initDetailSubIcon;
  private boolean initEnableSubIcon = false;
  private String initDetailTitle = "";
  private boolean initEnableSwitch = false;
  private String initDetailSubTitle = "";
  ImageView imageView_detailIcon;
  ImageView imageView_detailSubIcon;
  RelativeLayout relativeLayout_settingItemLayout;
  TextView textView_detailTitle;
  TextView textView_detailSubTitle;
  Switch switch_setting;
  /**
   * Divider code: 0 none, 1 top, 2 bottom, 3 both; see setHorizontalDivider.
   */
  private int initHorizontalDivider = 0;
  View horizontalDivider_top;
  View horizontalDivider_bottom;
  /**
   * 0 means no color was given, and the layout's title color stays.
   */
  private int textColor = 0;

  /**
   * Null fields leave the matching view unchanged in setData; isChecked is always applied.
   */
  public static class SettingData {

    public Integer detailIcon;
    public Integer detailSubIcon;
    public String categoryTitle;
    public String detailSubTitle;
    public boolean isChecked = false;
  }

  public SettingItem(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes are read before inflating so the init fields are ready by the time initAfterViews
    // runs.
    getAttrs(context, attrs);
    initView(context);
  }

  public SettingItem(Context context) {
    super(context);
    initView(context);
  }

  private void initView(Context context) {
    View view =
            LayoutInflater.from(context).inflate(R.layout.view_setting_item, SettingItem.this, false);
    addView(view);
  }

  private void setVisibleSwtich(boolean isVisible) {
    if (isVisible) {
      switch_setting.setVisibility(View.VISIBLE);
    } else {
      switch_setting.setVisibility(View.GONE);
    }
  }

  private void setVisibleDetailSubIcon(boolean isVisible) {
    if (isVisible) {
      imageView_detailSubIcon.setVisibility(View.VISIBLE);
    } else {
      imageView_detailSubIcon.setVisibility(View.GONE);
    }
  }

  private void setchecked(boolean isChecked) {
    switch_setting.setChecked(isChecked);
  }

  public int getSwitchId() {
    return switch_setting.getId();
  }

  /**
   * Applies the XML values in one pass; with no attributes the titles become empty, both icons and
   * the switch are hidden, and divider visibility stays as the layout has it.
   */
  void initAfterViews() {
    setDetailIcon(initDetailIcon);
    setDetailIconEnabled(initEnableDetailIcon);
    setCategoryTitle(initDetailTitle);
    setDetailSubIcon(initDetailSubIcon);
    setDetailSubTitle(initDetailSubTitle);
    setHorizontalDivider(initHorizontalDivider);
    setVisibleSwtich(initEnableSwitch);
    setVisibleDetailSubIcon(initEnableSubIcon);
    setTextColor(textColor);
  }

  private void getAttrs(Context context, AttributeSet attrs) {
    TypedArray typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SettingItem_);
    setTypeArray(typedArray);
  }

  public void setCategoryTitle(String p_title) {
    this.textView_detailTitle.setText(p_title);
    // Selecting the title lets it scroll if the layout gives it marquee ellipsizing.
    this.textView_detailTitle.setSelected(true);
  }

  public void setCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
    this.switch_setting.setOnCheckedChangeListener(listener);
  }

  public void setData(SettingData settingData) {
    if (settingData.detailIcon != null) {
      setDetailIcon(settingData.detailIcon);
    }
    if (settingData.categoryTitle != null) {
      setCategoryTitle(settingData.categoryTitle);
    }
    if (settingData.detailSubIcon != null) {
      setDetailSubIcon(settingData.detailSubIcon);
    }
    if (settingData.detailSubTitle != null) {
      setDetailSubTitle(settingData.detailSubTitle);
    }
    // setChecked fires the checked listener when isChecked differs from the current switch state.
    setchecked(settingData.isChecked);
  }

  public void setDetailSubIcon(Drawable p_icon) {
    this.imageView_detailSubIcon.setImageDrawable(p_icon);
  }

  public void setDetailSubIcon(int resId) {
    this.imageView_detailSubIcon.setImageResource(resId);
  }

  public void setDetailIcon(Drawable p_icon) {
    this.imageView_detailIcon.setImageDrawable(p_icon);
  }

  public void setDetailIcon(int p_resId) {
    this.imageView_detailIcon.setImageResource(p_resId);
  }

  public void setDetailIconEnabled(boolean p_enable) {
    this.imageView_detailIcon.setVisibility((p_enable) ? VISIBLE : GONE);
  }

  private void setTypeArray(TypedArray typedArray) {
    // Indices are positions in the SettingItem_ styleable array: 0 icon, 1 sub icon, 2 subtitle, 3
    // title, 4 title color, 5 show icon, 6 show sub icon, 7 show switch, 8 divider code.
    if (typedArray.hasValue(0)) {
      initDetailIcon = typedArray.getDrawable(0);
    }
    if (typedArray.hasValue(5)) {
      initEnableDetailIcon = typedArray.getBoolean(5, false);
    }
    if (typedArray.hasValue(3)) {
      initDetailTitle = typedArray.getString(3);
    }
    if (typedArray.hasValue(1)) {
      initDetailSubIcon = typedArray.getDrawable(1);
    }
    if (typedArray.hasValue(2)) {
      initDetailSubTitle = typedArray.getString(2);
    }
    if (typedArray.hasValue(8)) {
      initHorizontalDivider = typedArray.getInteger(8, 0);
    }
    if (typedArray.hasValue(7)) {
      initEnableSwitch = typedArray.getBoolean(7, false);
    }
    if (typedArray.hasValue(6)) {
      initEnableSubIcon = typedArray.getBoolean(6, false);
    }
    if (typedArray.hasValue(4)) {
      textColor = typedArray.getColor(4, 0);
    }

    // Recycled after the last read; the array must not be used afterwards.
    typedArray.recycle();
  }

  private void setTextColor(int color) {
    if (color != 0) {
      textView_detailTitle.setTextColor(color);
    }
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    // Only disabling changes the background, to white; enabling leaves it as it is.
    if (!enabled) {
      relativeLayout_settingItemLayout.setBackgroundResource(com.ixnovik.framework.R.color.white);
    }
  }

  public void setDetailSubTitle(String p_text) {
    this.textView_detailSubTitle.setText(p_text);
  }

  public void setHorizontalDivider(int p_position) {

    // Only makes dividers visible: 0 or any other value changes nothing, and a divider shown
    // earlier is never hidden here.
    switch (p_position) {
      case 1:
        horizontalDivider_top.setVisibility(View.VISIBLE);
        break;
      case 2:
        horizontalDivider_bottom.setVisibility(View.VISIBLE);
        break;
      case 3:
        horizontalDivider_top.setVisibility(View.VISIBLE);
        horizontalDivider_bottom.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Same as setCheckedListener; the switch keeps one listener, so the later call wins.
   */
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    switch_setting.setOnCheckedChangeListener(listener);
  }

  /**
   * Sets the same view as setDetailSubTitle.
   */
  public void setSubText(String subtext) {
    textView_detailSubTitle.setText(subtext);
  }

  public void setSwitch(boolean isChecked) {
    // Fires the checked listener when the state actually changes.
    switch_setting.setChecked(isChecked);
  }

  public boolean getSwitchValue() {
    return switch_setting.isChecked();
  }
}
