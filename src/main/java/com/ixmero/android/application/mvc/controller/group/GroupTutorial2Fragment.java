package com.ixmero.android.application.mvc.controller.group;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GroupTutorial2Fragment extends Fragment {

    ImageView imageView;

    void initAfterViews() {
        // Shows a 10% size thumbnail while the full image loads.
        Glide.with(this)
            .load(2130837657)
            .thumbnail(0.1f)
            .into(imageView);
    }

    public static GroupTutorial2Fragment_.FragmentBuilder_ builder() {
        return GroupTutorial2Fragment_.builder();
    }
}
