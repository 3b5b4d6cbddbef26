/*
 * One row of the settings RecyclerView, shown as either a category header or a tappable detail row
 * depending on the bound data. refreshView shows one section, hides the other and fills the
 * visible one. Only the detail section takes taps, and it reports the row's data to the
 * OnItemClickListener set through setOnItemClickListener; with none set, a tap does nothing.
 * setPosition controls the top divider, while the bottom divider is made visible once in the
 * constructor.
 */
package com.ixmero.application.mvc.view.setting;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.application.R;
import com.ixmero.application.mvc.controller.activity.setting.SettingListItemData;

public class SettingRecyclerItemView extends RecyclerItemView<SettingListItemData>
implements View.OnClickListener{

    /**
     * Receives the data of the tapped detail row; ExtraFragmentLayout implements it to dispatch by
     * detail id.
     */
    public interface OnItemClickListener {
        void onItemClick(SettingListItemData itemData);
    }


    private OnItemClickListener onItemClickListener;
    private LinearLayout linearLayout_settingCategory;
    private TextView textView_categroyTitle;
    private LinearLayout linearLayout_settingDetail;
    private ImageView imageView_detailIcon;
    private TextView textView_detailTitle;
    private TextView textView_detailSubTitle;
    private ImageView imageView_detailSubIcon;

    /**
     * The top divider is toggled by setPosition. The bottom one is only set visible in the
     * constructor.
     */
    private View horizontalDivider_top, horizontalDivider_bottom;

    public SettingRecyclerItemView(Context context, View itemView) {
        super(context, itemView);
        linearLayout_settingCategory = (LinearLayout) findViewById(R.id.linearLayout_settingCategory);
        textView_categroyTitle = (TextView) findViewById(R.id.textView_categroyTitle);

        linearLayout_settingDetail = (LinearLayout) findViewById(R.id.linearLayout_settingDetail);
        // Only the detail section gets this listener, so category headers never report taps.
        linearLayout_settingDetail.setOnClickListener(this);

        imageView_detailIcon = (ImageView) findViewById(R.id.imageView_detailIcon);
        textView_detailTitle = (TextView) findViewById(R.id.textView_detailTitle);
        textView_detailSubTitle = (TextView) findViewById(R.id.textView_detailSubTitle);
        imageView_detailSubIcon = (ImageView) findViewById(R.id.imageView_detailSubIcon);

        horizontalDivider_top = findViewById(R.id.horizontalDivider_top);
        horizontalDivider_bottom = findViewById(R.id.horizontalDivider_bottom);
        horizontalDivider_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This is the only view registered with this listener, so the default branch is never
            // expected to run.
            case R.id.linearLayout_settingDetail :
                if(onItemClickListener != null) {
                    // Passes the row's data from getData(), so the receiver can read its detail
                    // id.
                    onItemClickListener.onItemClick(getData());
                }
                break;
            default :
                break;
        }
    }

    @Override
    protected void refreshView(SettingListItemData data) {
        // Category rows hide the detail section with GONE so it takes no space, and detail rows do
        // the same to the header. A view may have been showing the other kind of row before, so
        // both visibilities are always set.
        if(data.isCategory()) {
            linearLayout_settingCategory.setVisibility(View.VISIBLE);
            linearLayout_settingDetail.setVisibility(View.GONE);
            setCategory(data);
        } else {
            linearLayout_settingCategory.setVisibility(View.GONE);
            linearLayout_settingDetail.setVisibility(View.VISIBLE);
            setDetail(data);
        }
    }

    private void setCategory(SettingListItemData settingListItemData) {
        if (settingListItemData.getCategoryTitle() != null) {
            textView_categroyTitle.setVisibility(View.VISIBLE);
            textView_categroyTitle.setText(settingListItemData.getCategoryTitle());
        } else {
            // INVISIBLE rather than GONE keeps the header's height when it has no title.
            textView_categroyTitle.setVisibility(View.INVISIBLE);
        }
    }

    private void setDetail(SettingListItemData settingListItemData) {
        // -1 means no icon; any other value is used as a drawable resource id. For example, -1
        // hides the icon but keeps its space, while a real id shows that drawable.
        if (-1 != settingListItemData.getDetailIcon()) {
            imageView_detailIcon.setVisibility(View.VISIBLE);
            imageView_detailIcon.setImageResource(settingListItemData.getDetailIcon());
        } else {
            imageView_detailIcon.setVisibility(View.INVISIBLE);
        }

        // Each field is set both ways, visible with new content or INVISIBLE, so a view bound to
        // another row before does not keep stale text or icons.
        if (settingListItemData.getDetailTitle() != null) {
            textView_detailTitle.setVisibility(View.VISIBLE);
            textView_detailTitle.setText(settingListItemData.getDetailTitle());
        } else {
            textView_detailTitle.setVisibility(View.INVISIBLE);
        }

        if (settingListItemData.getDetailSubTitle() != null) {
            textView_detailSubTitle.setVisibility(View.VISIBLE);
            textView_detailSubTitle.setText(settingListItemData.getDetailSubTitle());
        } else {
            textView_detailSubTitle.setVisibility(View.INVISIBLE);
        }

        // The trailing sub icon follows the same -1 rule as the leading icon.
        if (-1 != settingListItemData.getDetailSubIcon()) {
            imageView_detailSubIcon.setVisibility(View.VISIBLE);
            imageView_detailSubIcon.setImageResource(settingListItemData.getDetailSubIcon());
        } else {
            imageView_detailSubIcon.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Only position 0 gets a top divider. The else branch is needed because views are reused, and
     * a view that last showed the first row would otherwise keep its divider.
     */
    public void setPosition(int position) {
        if(position == 0) {
            horizontalDivider_top.setVisibility(View.VISIBLE);
        } else {
            horizontalDivider_top.setVisibility(View.GONE);
        }
    }

}
