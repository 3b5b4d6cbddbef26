/*
 * Shows the signed-in user's name, email, points, profile image and a background image, and lets
 * the user replace or delete the profile image. Once the views are bound, initAfterViews loads
 * local data through loadData and starts syncUser, which refreshes the user from the server inside
 * a Realm transaction and then reloads. showImagePickerDialog goes through the permission
 * dispatcher to doShowingImagePickerDialog. Its picks feed updatePicture, which saves locally,
 * queues the upload, updates the server and reloads. The activity stays registered on the event
 * bus from onCreate until onDestroy and reloads on RefreshViewEvent.
 */
package com.ixmero.android.application.mvc.controller.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.ImageFileUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.fileupload.FileQueueService;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.dataservice.profile.ProfileActivityDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.view.profile.ProfileActivityView;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.BaseImages;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;

@EActivity(R.layout.activity_profile)
public class ProfileActivity extends BaseActivity {
    @Bean
    ProfileActivityDataService dataService;
    @Bean
    Snacker snacker;
    @ViewById
    ProfileActivityView view;
    @Bean
    ServerApiDataService serverApiDataService;

    @Bean
    MA MA;

    /**
     * Set by loadData from whether the profile image file was found, and handed to the image
     * picker through setExistImage.
     */
    boolean imageExist = false;

    @Bean
    LoadingDialog loadingDialog;

    /**
     * Chosen on the first load and then kept, so later reloads reuse the same background image
     * instead of picking a new one.
     */
    String randomImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so refresh events are delivered only
        // while the activity is alive.
        OttoUtil.getInstance().register(this);
        MA.event(R.string.screen_profile);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results must be forwarded to the dispatcher, or a granted permission would never open
        // the image picker.
        ProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        OttoUtil.getInstance().unregister(this);
        super.onDestroy();
    }

    @AfterViews
    void initAfterViews() {
        // A signed-out user has no profile to show, so the screen closes instead of loading.
        if (AccountHelper.from(this).isSignedIn()) {
            loadData();
        } else {
            finish();
        }

        syncUser();
    }

    void showImagePickerDialog() {
        ProfileActivityPermissionsDispatcher.doShowingImagePickerDialogWithCheck(this);
    }

    /**
     * Reached only once the write-storage permission is held. The picker allows one image cropped
     * to a square, and an empty pick list is ignored. Deleting passes null to updatePicture.
     */
    public void doShowingImagePickerDialog() {
        ImagePickerDialogFragment.newInstance()
                .setExistImage(imageExist)
                .setMaxImageCount(1)
                .setCropEnable(true)
                .setAspect(1, 1)
                .showDialog(getSupportFragmentManager(), new ImagePickerDialogFragment.OnImagePickedListener() {
                    @Override
                    public void onImagePicked(ArrayList<String> imageNames) {
                        if (imageNames.size() > 0) {
                            updatePicture(imageNames.get(0));
                        }
                    }

                    @Override
                    public void onDeleteImage() {
                        updatePicture(null);
                    }
                });

        FA.event(R.string.event_profile_edit_profile_picture);
        MA.event(R.string.event_profile_edit_profile_picture);
    }

    @OptionsItem
    void onEditProfile() {
        EditProfileDialog dialog = EditProfileDialog.builder().build();
        dialog.show(getSupportFragmentManager());

        FA.event(R.string.event_profile_edit_profile_name);
        MA.event(R.string.event_profile_edit_profile_name);
    }

    @Background
    void loadData() {
        // Runs off the main thread. The Realm is opened for this call and closed only after every
        // read of user is done.
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(ixmeroRealm);

        view.setName(user.getName());
        view.setEmail(user.getEmail());
        view.setPoint(user.getPoint());

        File file = dataService.getImageFileSync(user.getProfileImage());
        imageExist = file != null;
        view.setProfileImage(file);

        if(randomImage == null) randomImage = BaseImages.getRandomImage();
        File backgroundImageFile = dataService.getImageFileSync(randomImage);
        view.setBackgroundImage(backgroundImageFile);

        ixmeroRealm.close();
    }

    @Background
    void syncUser() {
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        // The transaction covers both the server fetch and the local write, so any exception
        // cancels it and no partial sync is kept; the Realm is closed in every case.
        ixmeroRealm.beginTransaction();
        try {
            User user = AccountHelper.from(this).getSignedUser(ixmeroRealm);
            UserDTO dto = dataService.getUserSync(user.getEmail(), user.getAuthToken());
            dataService.syncUserData(ixmeroRealm, dto);
            ixmeroRealm.commitTransaction();

            // Push and analytics properties are updated only after the commit succeeds. The screen
            // is then reloaded, and a refresh event is posted on the main thread for subscribers.
            OneSignalUtil.updateUserProperites(user);
            MA.updateUserProperites(user);

            loadData();
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
        } catch (Exception e) {
            ixmeroRealm.cancelTransaction();
        } finally {
            ixmeroRealm.close();
        }
    }

    @Background
    void updatePicture(final String imageName) {
        // The new name is committed locally first. If the server call then fails, the local image
        // stays changed, and a retry repeats both steps.
        loadingDialog.show();
        Realm ixmeroRealm = IxmeroRealm.get().ixmero();
        try {
            User user = AccountHelper.from(this).getSignedUser(ixmeroRealm);
            ixmeroRealm.beginTransaction();
            user.setProfileImage(imageName);
            ixmeroRealm.commitTransaction();

            // A null or empty name, as from deleting, skips the upload queue; otherwise the local
            // file at the image's path is queued for upload.
            if (!TextUtils.isEmpty(user.getProfileImage())) {
                FileQueueService.enqueue(this, Element.image(user.getProfileImage(),
                        ImageFileUtil.from(this).getFilePath(user.getProfileImage())));
            }

            ixmeroRealm.beginTransaction();
            UserDTO dto = user.getDto();
            serverApiDataService.updateUserSync(ixmeroRealm, user, dto);
            ixmeroRealm.commitTransaction();

            loadData();
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
        } catch (NetworkError e) {
            // The transaction may not be open when the error is thrown, so cancelling is wrapped
            // and any failure from it is ignored.
            try {
                ixmeroRealm.cancelTransaction();
            } catch (Exception ex) {/* ignore */}
            // The snackbar action retries with the same image name.
            snacker.show(R.string.message_connect_network, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePicture(imageName);
                }
            });
        } catch (UnexpectedError e) {
            try {
                ixmeroRealm.cancelTransaction();
            } catch (Exception ex) {/* ignore */}
            snacker.show(R.string.message_unexpected_error_has_occurred, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updatePicture(imageName);
                }
            });
        } finally {
            // The loading dialog is dismissed on every outcome, including an exception that the
            // handlers above do not catch.
            loadingDialog.dismiss();
        }
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // Whether this activity reloads is decided by the event's isNeedRefresh.
        if (event.isNeedRefresh(this)) {
            loadData();
        }
    }

    /**
     * Both intent factories return the builder of the annotation-processed subclass, since that
     * subclass is the activity that gets started.
     */
    public static ProfileActivity_.IntentBuilder_ intent(Context context) {
        return ProfileActivity_.intent(context);
    }

    public static ProfileActivity_.IntentBuilder_ intent(Fragment context) {
        return ProfileActivity_.intent(context);
    }
}
