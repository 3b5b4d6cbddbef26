/*
 * Collects a new account's profile (picture, name and an optional friend invitation code) and
 * posts a RegisterEvent on the Otto bus. The fragment registers with the bus in onCreateView and
 * unregisters in onDestroyView, and it returns no view there, leaving layout inflation to its
 * subclass. Picking a picture goes through ProfileFragmentPermissionsDispatcher, which calls
 * doChangingProfileImage once storage access is held. profileImageName is the state shared by the
 * picker callbacks, setImageToView and completeRegister.
 */
package com.ixmero.android.application.mvc.controller.account;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.mvc.dataservice.account.ProfileFragmentDataService;
import com.ixmero.android.application.mvc.helper.account.event.InvalidFriendInvitationCodeEvent;
import com.ixmero.android.application.mvc.helper.account.event.RegisterEvent;
import com.ixmero.android.application.mvc.helper.global.exception.EmptyNameException;
import com.ixmero.android.application.mvc.view.account.ProfileFragmentView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.SoftKeyController;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;

import java.util.ArrayList;

public class ProfileFragment extends Fragment {

    GlobalPrefs_ globalPrefs;

    ProfileFragmentView view;

    SoftKeyController softKeyController;

    ProfileFragmentDataService dataService;

    /**
     * Name of the chosen picture, or null when none is chosen; set by the picker callbacks and
     * sent with RegisterEvent.
     */
    String profileImageName;
    MA MA;

    // The layout itself is inflated by the generated subclass when this returns null.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so the bus holds this fragment only while
        // its view exists.
        OttoUtil.getInstance().register(this);
        // Lets the fragment receive menu item callbacks such as the home item handled in the
        // subclass.
        setHasOptionsMenu(true);
        MA.event(R.string.screen_sign_up_detail);
        return null;
    }

    void initAfterViews() {
        // Example: a stored code of 1234 is shown in the view, while 0 or -1 shows nothing.
        int invitationCode = globalPrefs.invitationCodeOfFriend().get();
        if (invitationCode > 0) {
            view.setInvitationCodeOfFriend(invitationCode);
        }
        // The stored code is used only once.
        globalPrefs.invitationCodeOfFriend().put(-1);
    }

    void changeProfileImage() {
        // The dispatcher runs doChangingProfileImage at once when storage permission is held;
        // otherwise it requests the permission with code 3 and finishes from
        // onRequestPermissionsResult.
        ProfileFragmentPermissionsDispatcher.doChangingProfileImageWithCheck(this);
    }

    void doChangingProfileImage() {
        try {
            // Picker limited to one image, cropped to a 1:1 square; setExistImage reports whether
            // a picture is already chosen.
            ImagePickerDialogFragment.newInstance()
                    .setExistImage(profileImageName != null)
                    .setMaxImageCount(1)
                    .setCropEnable(true).setAspect(1, 1)
                    .showDialog(getFragmentManager(), new ImagePickerDialogFragment.OnImagePickedListener() {

                        @Override public void onImagePicked(ArrayList<String> imageNames) {
                            // An empty pick list clears the picture, the same result as
                            // onDeleteImage.
                            if (imageNames.size() > 0) {
                                profileImageName = imageNames.get(0);
                            } else {
                                profileImageName = null;
                            }
                            setImageToView(profileImageName);
                        }

                        @Override public void onDeleteImage() {
                            profileImageName = null;
                            setImageToView(profileImageName);
                        }
                    });

            // Reached only when showDialog did not throw. An IllegalStateException from building
            // or showing the picker skips both analytics events and leaves the picture unchanged.
            FA.event(R.string.event_sign_up_detail_profile_picture);
            MA.event(R.string.event_sign_up_detail_profile_picture);
        } catch (IllegalStateException ignore) {
        }
    }

    /**
     * Loads the file named by the profileImageName field synchronously through the data service;
     * the subclass runs this method on a background thread.
     */
    void setImageToView(String imageName) {
        view.setProfileImage(dataService.getIamgeFileSync(profileImageName));
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code 3 and ignores any other code.
        ProfileFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void friendInvitation() {
        // The dialog opens with the code currently shown, and the view changes only when the
        // dialog reports a verified code.
        FriendInvitationInputDialog.builder()
                .invitationCode(view.getFriendInvitationCode())
                .build()
                .listener(new FriendInvitationInputDialog.OnInvitationCodeListener() {
                    @Override
                    public void onInvitationCodeVerified(int code) {
                        softKeyController.hideSoftKeyboard();
                        view.setInvitationCodeOfFriend(code);
                    }
                })
                .show(getFragmentManager());

        FA.event(R.string.event_sign_up_detail_invitation_code);
        MA.event(R.string.event_sign_up_detail_invitation_code);
    }

    void completeRegister() {
        try {
            String name = view.getName();
            // Never filled on this screen; RegisterEvent always gets null here.
            String numberOfStudents = null;
            String friendInvitationCode = view.getFriendInvitationCode();

            // Throws EmptyNameException for a missing name, so no RegisterEvent is posted and the
            // name error is shown instead.
            dataService.checkValidation(name);
            OttoUtil.getInstance().postInMainThread(new RegisterEvent(profileImageName, name, numberOfStudents, friendInvitationCode));
        } catch (EmptyNameException e) {
            view.setErrorName(getString(R.string.message_input_name));
        }

        // Logged whether or not validation passed.
        FA.event(R.string.event_sign_up_detail_complete);
        MA.event(R.string.event_sign_up_detail_complete);
    }

    void onBackPressed() {
        // getActivity() is null once the fragment is detached, and then the press is ignored.
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        OttoUtil.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Shows the error under the invitation code field when the bus reports the code as invalid.
     */
    @Subscribe public void onInvalidFriendInvitationCodeEvent(InvalidFriendInvitationCodeEvent event) {
        view.setErrorFriendInvitationCode(getString(R.string.message_invalid_friend_invitation_code));
    }

    /**
     * Returns the subclass's builder, so built instances get injection, inflation and click
     * binding.
     */
    public static ProfileFragment_.FragmentBuilder_ builder() {
        return ProfileFragment_.builder();
    }
}
