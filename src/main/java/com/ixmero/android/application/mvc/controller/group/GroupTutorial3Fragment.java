package com.ixmero.android.application.mvc.controller.group;

import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.event.TutorialFinishedEvent;

public class GroupTutorial3Fragment extends Fragment {

    ImageView imageView;

    void initAfterViews() {
        // Shows a 10% size thumbnail while the full image loads.
        Glide.with(this)
            .load(2130837658)
            .thumbnail(0.1f)
            .into(imageView);
    }

    void onNext() {
        // Last tutorial page: posts the bus event that GroupTutorialActivity handles to check
        // matching status.
        OttoUtil.getInstance().post(new TutorialFinishedEvent());
    }

    public static GroupTutorial3Fragment_.FragmentBuilder_ builder() {
        return GroupTutorial3Fragment_.builder();
    }
}
