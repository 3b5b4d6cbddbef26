/*
 * Shows one group member as a recycler row: a circular profile picture loaded from a file, a name
 * and a colored status text. The constructor passes the layout to the base class and binds the
 * three views once. refreshView then copies a Data item onto those views.
 */
package com.ixmero.android.application.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;
import com.ixmero.android.application.util.GlideCropCircleTransformation;

import java.io.File;

public class GroupMemeberInfoItem extends RecyclerItemView<GroupMemeberInfoItem.Data> {

    private ImageView imageView_profile;
    private TextView textView_name;
    private TextView textView_status;

    public GroupMemeberInfoItem(Context context, ViewGroup parentView) {
        super(context, parentView, R.layout.group_memeber_info_item);
        bindViews();
    }

    @Override
    protected void refreshView(Data item) {
        // The bitmap is center-cropped first and then cut to a circle, so the image fills the
        // round view without distortion.
        Glide.with(getContext())
                .load(item.profileImage)
                .asBitmap()
                .centerCrop()
                .transform(new GlideCropCircleTransformation(getContext()))
                .into(imageView_profile);

        textView_name.setText(item.name);
        textView_status.setText(item.status);
        // statusColor is used as a raw color int; the default of 0 is fully transparent, which
        // would make the status text invisible.
        textView_status.setTextColor(item.statusColor);
    }

    private void bindViews() {
        // These lookups run after super has taken the layout id, so the row's views exist by the
        // time they are searched for.
        imageView_profile = (ImageView) findViewById(R.id.imageView_profile);
        textView_name = (TextView) findViewById(R.id.textView_name);
        textView_status = (TextView) findViewById(R.id.textView_status);
    }

    /**
     * A plain holder that refreshView reads; it does no validation.
     */
    public static class Data extends ItemData {
        public File profileImage;
        public String name;
        public String status;
        public int statusColor;
    }
}
