/*
 * Backs the intro screen's sign-up flow. It supplies the preference payload sent with registration
 * and registers a user with a Facebook access token, turning known server error messages into
 * typed exceptions. It can also take a Facebook profile picture as the user's profile image when
 * the user has none. Both network methods block the calling thread: one waits on a Glide download
 * and the other on a direct API call.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;
import android.text.TextUtils;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.Glide;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.controller.fileupload.FileQueueService;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.FriendInvitationCode;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.ixmero.v1.UsersCtrl;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.SettingsUtil;
import com.ixmero.application.mvc.controller.activity.image.SaveImageUtil;

import io.realm.Realm;

import java.io.File;
import java.util.concurrent.ExecutionException;

import retrofit.RetrofitError;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * AndroidAnnotations bean. The generated subclass IntroActivityDataService_ fills
 * serverApiDataService and context.
 */
@EBean
public class IntroActivityDataService {

    @Bean
    ServerApiDataService serverApiDataService;

    @RootContext
    Context context;

    /**
     * 가입 요청에 함께 보내는 환경설정 데이터
     */
    public PreferenceDTO getPreferenceDTO() {
        return PreferenceDTO.Companion.from();
    }

    /**
     * Acts only when a Facebook image URL is given and the user has no profile image yet. It
     * downloads the image, copies it, queues the copy for upload, stores its name on the user and
     * pushes the change to the server. An interrupted or failed download is caught, and the user's
     * profile stays as it was.
     */
    public void uploadFacebookImagesIfNeedSync(Realm realm, User user, String facebookImageUrl) {
        if (!TextUtils.isEmpty(facebookImageUrl) && TextUtils.isEmpty(user.getProfileImage())) {

            // downloadOnly fetches the image as a file sized to 300 by 300; get() below blocks
            // until the download finishes or fails.
            FutureTarget<File> target = Glide.with(context).load(facebookImageUrl).downloadOnly(300, 300);

            try {
                File file = target.get();

                if (file != null && file.exists()) {
                    // The copy, not Glide's downloaded file, is what gets queued, and its file
                    // name becomes the profile image name.
                    file = SaveImageUtil.copyAsNewFile(context, file);

                    if (file.exists()) {
                        String imageName = file.getName();
                        // The upload queue receives the image name plus the path ImageFileUtil
                        // gives for that name.
                        FileQueueService.enqueue(context, Element.image(imageName, ImageFileUtil.from(context).getFilePath(imageName)));

                        user.setProfileImage(imageName);
                        serverApiDataService.updateUserSync(realm, user, user.getDto());
                    }
                }
            } catch (InterruptedException | ExecutionException | UnexpectedError e) {

            }
        }
    }

    /**
     * Registers through the V1 API with the access token, the provider "facebook" and the
     * OneSignal player id. An invitation code is attached only when positive, so 1234 is sent as
     * "1234" and 0 sends none. Preferences and the Android ID as device UUID are added before the
     * call, which returns the response's data.
     */
    public UsersCtrl.FacebookLogin.Data registerByFacebookSync(String accessToken, int invitationCode, PreferenceDTO dto) throws EmailError.Empty, EmailError.AlreadyExist, FriendInvitationCode.Invalid, UnexpectedError {
        try {
            UsersCtrl.FacebookLogin.Body param = UsersCtrl.FacebookLogin.Body.build(accessToken, "facebook", OneSignalUtil.getOnesignalPlayerId(context));
            if (invitationCode > 0)
                param.user.setFriendInvitationCode(String.valueOf(invitationCode));
            param.user.setPreferenceAttrs(dto);
            param.user.setDeviceUuid(SettingsUtil.INSTANCE.getAndroidID(context));
            UsersCtrl.FacebookLogin.Response response = APIBuilder.with(IxmeroApi.V1.class).registerByFacebook(param);
            return response.data;

        } catch (RetrofitError e) {
            // The error body is parsed into the same error type whatever the failure was.
            UsersCtrl.FacebookLogin.Error errorJson = (UsersCtrl.FacebookLogin.Error) e.getBodyAs(UsersCtrl.FacebookLogin.Error.class);

            // no error body (e.g. network failure)
            if (errorJson == null || errorJson.message == null) {
                throw new UnexpectedError();
            }

            // Matches the server's exact message text; any other wording, including a changed
            // message, falls to UnexpectedError.
            switch (errorJson.message) {
                case "Validation failed: Email can't be blank":
                    throw new EmailError.Empty();

                case "already taken email":
                    throw new EmailError.AlreadyExist();

                case "Validation failed: Friend invitation code exists friend_invitation_code is invalid":
                    throw new FriendInvitationCode.Invalid();
                default:
                    throw new UnexpectedError();
            }
        }
    }

}
