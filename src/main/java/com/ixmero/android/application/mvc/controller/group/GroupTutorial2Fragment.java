/*
 * Second tutorial page: once its views are injected, it loads the second tutorial image into
 * imageView with Glide, showing a thumbnail at 10% of the target size while the full image loads.
 */
package com.ixmero.android.application.mvc.controller.group;

import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draradex.proto.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_group_tutorial)
public class GroupTutorial2Fragment extends Fragment {

    @ViewById
    ImageView imageView;

    @AfterViews
    void initAfterViews() {
        Glide.with(getActivity())
            .load(R.drawable.img_group_tutorial_2)
            .thumbnail(0.1f)
            .into(imageView);
    }

    public static GroupTutorial2Fragment_.FragmentBuilder_ builder() {
        return GroupTutorial2Fragment_.builder();
    }
}
