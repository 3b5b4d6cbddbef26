/*
 * Subclass that fills in ProfileFragmentView's context and views and moves two setters onto the UI
 * thread. init_ sets the context and registers with OnViewChangedNotifier. onViewChanged looks up
 * the four views by id and only then calls initAfterViews. setProfileImage and
 * setInvitationCodeOfFriend each wrap the parent method in a Runnable handed to UiThreadExecutor
 * with zero delay, so callers may use them from a background thread while the view work runs on
 * the UI thread.
 */
package com.ixmero.android.application.mvc.view.account;

import android.content.Context;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;

import java.io.File;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileFragmentView_ extends ProfileFragmentView
    implements OnViewChangedListener
{

  private Context context_;

  private ProfileFragmentView_(Context context) {
    context_ = context;
    init_();
  }

  public static ProfileFragmentView_ getInstance_(Context context) {
    return new ProfileFragmentView_(context);
  }

  private void init_() {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    context = context_;
  }

  /**
   * Replaces the context and registers for view changes again.
   */
  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    textView_friendInvitationCode = ((TextView) hasViews.internalFindViewById(R.id.textView_friendInvitationCode));
    editText_name = ((EditText) hasViews.internalFindViewById(R.id.editText_name));
    imageView_profile = ((ImageView) hasViews.internalFindViewById(R.id.imageView_profile));
    frameLayout_friendInvitation = ((FrameLayout) hasViews.internalFindViewById(R.id.frameLayout_friendInvitation));
    initAfterViews();
  }

  /**
   * The parameter is final so the Runnable can capture it; a null file still leads to the
   * placeholder image in the parent method.
   */
  @Override
  public void setProfileImage(final File imageFile) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ProfileFragmentView_.super.setProfileImage(imageFile);
      }
    }, 0L);
  }

  @Override
  public void setInvitationCodeOfFriend(final int invitationCodeOfFriend) {
    org.androidannotations.api.UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        ProfileFragmentView_.super.setInvitationCodeOfFriend(invitationCodeOfFriend);
      }
    }, 0L);
  }
}
