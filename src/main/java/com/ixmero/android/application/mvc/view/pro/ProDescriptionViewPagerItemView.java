/*
 * Shows one ProPurchaseDescriptionData page. The @EViewGroup annotation inflates the layout and
 * binds the three @ViewById fields, and setLayout fills them, so it may run only after binding.
 */
package com.ixmero.android.application.mvc.view.pro;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.draradex.proto.R;
import com.ixmero.android.application.viper.pro.view.ProPurchaseActivity2;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import java.io.File;

/**
 * One page of the pro description pager: its title, description and downloaded image.
 */
@EViewGroup(R.layout.view_pro_description_pager_item)
public class ProDescriptionViewPagerItemView extends LinearLayout {

    @ViewById
    ImageView imageView;

    @ViewById
    TextView textView_title;

    @ViewById
    TextView textView_description;

    public ProDescriptionViewPagerItemView(Context context) {
        super(context);
    }

    public void setLayout(ProPurchaseActivity2.ProPurchaseDescriptionData data) {
        // titleStringId and descriptionStringId go to the resource-id overload of setText, so they
        // must be string resource ids.
        textView_title.setText(data.titleStringId);
        textView_description.setText(data.descriptionStringId);
        // A page whose image was not fetched has no imgId and shows no image.
        if (data.imgId != null) {
            // imgId is treated as a path to a local file, which Glide loads into the image view.
            Glide.with(getContext()).load(new File(data.imgId)).into(imageView);
        }
    }
}
