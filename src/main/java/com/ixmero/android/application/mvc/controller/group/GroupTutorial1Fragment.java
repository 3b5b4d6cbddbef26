package com.ixmero.android.application.mvc.controller.group;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GroupTutorial1Fragment extends Fragment {

    ImageView imageView;

    void initAfterViews() {
        // Shows a 10% size thumbnail while the full image loads.
        Glide.with(this)
            .load(2130837656)
            .thumbnail(0.1f)
            .into(imageView);
    }

    public static GroupTutorial1Fragment_.FragmentBuilder_ builder() {
        return GroupTutorial1Fragment_.builder();
    }
}
