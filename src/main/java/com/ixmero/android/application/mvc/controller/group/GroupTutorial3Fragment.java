/*
 * Last tutorial page: it loads the third image the same way as the other pages, and its next
 * button posts a TutorialFinishedEvent on the Otto bus, which GroupTutorialActivity receives to
 * look up the matching status.
 */
package com.ixmero.android.application.mvc.controller.group;

import androidx.fragment.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.event.TutorialFinishedEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_group_tutorial_last)
public class GroupTutorial3Fragment extends Fragment {

    @ViewById
    ImageView imageView;

    @AfterViews
    void initAfterViews() {
        Glide.with(getActivity())
            .load(R.drawable.img_group_tutorial_3)
            .thumbnail(0.1f)
            .into(imageView);
    }

    /**
     * Posting to the bus means this page does not reference its activity; the reaction depends on
     * whatever subscriber is registered at that moment.
     */
    @Click(R.id.button_next)
    void onNext() {
        OttoUtil.getInstance().post(new TutorialFinishedEvent());
    }

    public static GroupTutorial3Fragment_.FragmentBuilder_ builder() {
        return GroupTutorial3Fragment_.builder();
    }
}
