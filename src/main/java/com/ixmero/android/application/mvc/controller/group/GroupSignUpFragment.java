/*
 * Fragment where the user enters a group invitation code and either searches for that group or
 * starts creating a new one. Both actions are forwarded to the host activity only if it implements
 * the nested Listener; with any other host, taps do nothing. Finishing input in the edit text
 * triggers the same search as the search button. The action bar title is set once the activity has
 * been created.
 */
package com.ixmero.android.application.mvc.controller.group;

import android.app.Fragment;
import android.os.Bundle;
import android.widget.TextView;

import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.widget.OnTextCompletedListener;
import com.ixmero.android.application.widget.IxmeroEditText;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_group_signup)
public class GroupSignUpFragment extends Fragment implements OnTextCompletedListener {

    public static GroupSignUpFragment_.FragmentBuilder_ builder() {
        return GroupSignUpFragment_.builder();
    }

    @ViewById
    IxmeroEditText ixmeroEditText_groupInvitationCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set in onActivityCreated because the host activity and its action bar are available by
        // then.
        initTitle(R.string.title_group_signup);
    }

    @AfterViews
    void initAfterViews() {
        // Registers this fragment, so completing input calls onTextCompleted, which runs the same
        // search as the button.
        ixmeroEditText_groupInvitationCode.setOnTextCompletedListener(this);
    }

    @Override
    public void onTextCompleted(TextView v) {
        button_searchGroup();
    }

    @Click
    void button_searchGroup() {
        // Host activities that do not implement Listener are ignored without error.
        if(getActivity() instanceof Listener) {
            Listener listener = (Listener) getActivity();
            listener.onSearchGroup(getGroupInvitationCode());
        }
    }

    @Click
    void fab_createGroup() {
        if(getActivity() instanceof Listener) {
            Listener listener = (Listener) getActivity();
            listener.onCreateGroup();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears focus on the invitation field when the fragment pauses.
        ixmeroEditText_groupInvitationCode.clearFocus();
    }

    /**
     * 액션바 타이틀을 설정한다.
     */
    private void initTitle(int resid) {
        // Cast guarded by instanceof. A missing action bar also leaves the title unchanged.
        if(getActivity() instanceof com.ixmero.android.application.mvc.controller.BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getActivity();

            if(baseActivity.getSupportActionBar() != null) {
                baseActivity.getSupportActionBar().setTitle(resid);
            }
        }
    }

    private String getGroupInvitationCode() {
        // Focus is cleared before the text is read, so the search runs with the field no longer in
        // focus.
        ixmeroEditText_groupInvitationCode.clearFocus();

        return ixmeroEditText_groupInvitationCode.getText();
    }

    /**
     * Contract the host activity implements. onSearchGroup receives the code exactly as read from
     * the edit text, which may be empty, and onCreateGroup takes no input.
     */
    public interface Listener {
        public void onSearchGroup(String code);

        public void onCreateGroup();
    }
}
