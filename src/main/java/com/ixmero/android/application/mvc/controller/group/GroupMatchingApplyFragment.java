/*
 * Shows the last step of goal registration: a header image, the chosen goal and detail, and an
 * apply button that posts a GroupAutomatchingApplyEvent carrying them. The pair may arrive through
 * setGoalDetail before or after the views are bound. For that reason both setGoalDetail and
 * initAfterViews write the text, each only when the view and both values are present.
 */
package com.ixmero.android.application.mvc.controller.group;

import androidx.fragment.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.R;
import com.ixmero.android.application.event.GroupAutomatchingApplyEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.helper.group.Goal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_group_matching_apply)
public class GroupMatchingApplyFragment extends Fragment {

    @ViewById
    ImageView imageView;

    @ViewById
    TextView textView_goal;

    private Goal goal;

    private Goal.Detail detail;

    public GroupMatchingApplyFragment() {
    }

    public static GroupMatchingApplyFragment_.FragmentBuilder_ builder() {
        return GroupMatchingApplyFragment_.builder();
    }

    @AfterViews
    void initAfterViews() {
        // The drawable id is boxed into an Integer so Glide loads it as a resource id;
        // thumbnail(0.1f) shows a tenth-size version first.
        Glide.with(getActivity())
                .load(Integer.valueOf(R.drawable.img_group_matching_apply))
                .thumbnail(0.1f)
                .into(imageView);

        if (goal != null && detail != null) {
            textView_goal.setText(makeGoalText(goal.getTitle(), detail.getTitle()));
        }
    }

    public void setGoalDetail(Goal goal, Goal.Detail detail) {
        this.goal = goal;
        this.detail = detail;
        // textView_goal is null until the views are bound; in that case initAfterViews fills the
        // text later.
        if (textView_goal != null && goal != null && detail != null) {
            textView_goal.setText(makeGoalText(goal.getTitle(), detail.getTitle()));
        }

        initActionBar();
    }

    private String makeGoalText(String goal, String detail) {
        // Breaks the line after the separator when the one-line form is longer than 20 characters.
        // For "Run" and "Marathon training plan" the one-line form has 28 characters, so the
        // result is "Run >" above "Marathon training plan".
        String text = goal + " > " + detail;
        if (text.length() > 20) {
            return goal + " >\n" + detail;
        } else {
            return goal + " > " + detail;
        }
    }

    @Click(R.id.button_apply)
    void onApply() {
        // Subscribers such as GroupMatchingRegFragment.onApply receive the values last passed to
        // setGoalDetail.
        OttoUtil.getInstance().post(new GroupAutomatchingApplyEvent(goal, detail));
    }

    private void initActionBar() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (activity.getSupportActionBar() != null) {
                // The title changes only when the host is a BaseActivity that has a support action
                // bar.
                activity.getSupportActionBar().setTitle("\ub098\uc758 \ubaa9\ud45c \ud655\uc778");
            }
        }
    }
}
