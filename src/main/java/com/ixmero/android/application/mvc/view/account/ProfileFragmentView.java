/*
 * Drives a profile form made of a round profile picture, a name field and a friend invitation
 * code, and shows focus plus an error message on an invalid name or code. ProfileFragmentView_
 * assigns the view fields and the context, then calls initAfterViews to show the default profile
 * drawable. The invitation code is kept twice: a formatted label as the text and the plain number
 * as the view's tag, which is what getFriendInvitationCode returns.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixnovik.framework.util.ScreenUtil;
import com.squareup.picasso.Picasso;
import com.ixmero.android.application.util.CropCircleTransformation;

import java.io.File;

public class ProfileFragmentView {

    public static final int LAYOUT_ID = R.layout.fragment_profile;
    public static final int CLICK_FRIEND_INVITATION = R.id.frameLayout_friendInvitation;
    public static final int CLICK_CHANGE_PROFILE_IMAGE = R.id.imageView_profile;
    public static final int CLICK_COMPLETE_REGISTER = R.id.button_completeRegister;

    Context context;

    ImageView imageView_profile;

    EditText editText_name;

    TextView textView_friendInvitationCode;

    FrameLayout frameLayout_friendInvitation;

    void initAfterViews() {
        Glide.with(context).load(R.drawable.profile).into(imageView_profile);
    }

    public String getName() {
        return editText_name.getText().toString();
    }

    public String getFriendInvitationCode() {
        // Returns null until setInvitationCodeOfFriend has stored a tag; the label text is never
        // parsed back.
        return (String) textView_friendInvitationCode.getTag();
    }

    public void setProfileImage(File imageFile) {
        // The square target size is 144 dp, converted to pixels for Picasso.
        int imageSize = (int) ScreenUtil.dipToPixel(context, 144);
        if (imageFile == null) {
            imageView_profile.setImageResource(R.drawable.ic_no_profile);
        } else {
            // Picasso requires resize whenever centerCrop is used; after cropping,
            // CropCircleTransformation cuts the image to a circle.
            Picasso.with(context)
                    .load(imageFile)
                    .centerCrop()
                    .resize(imageSize, imageSize)
                    .transform(new CropCircleTransformation())
                    .into(imageView_profile);
        }
    }

    public void setInvitationCodeOfFriend(int invitationCodeOfFriend) {
        textView_friendInvitationCode.setText(context.getString(R.string.label_invitation_code, invitationCodeOfFriend));
        // The tag holds only the digits, for example "42" for 42, while the text holds the
        // formatted label.
        textView_friendInvitationCode.setTag(String.valueOf(invitationCodeOfFriend));
    }

    public void setErrorName(String errorMessage) {
        // Focus comes first so the error popup appears on the field being flagged.
        editText_name.requestFocus();
        editText_name.setError(errorMessage);
    }

    public void setErrorFriendInvitationCode(String errorMessage) {
        textView_friendInvitationCode.requestFocus();
        textView_friendInvitationCode.setError(errorMessage);
    }
}
