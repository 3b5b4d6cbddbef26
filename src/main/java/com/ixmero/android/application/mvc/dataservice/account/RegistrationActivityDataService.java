/*
 * Blocking helpers for the account registration screen. They upload profile images to S3, ask the
 * server whether an email and password can be used, and register the user. They also fetch the
 * user from the server and store that user in Realm. Server calls block the calling thread, so
 * these must run off the main thread. Failures are unwrapped and turned into the typed exceptions
 * each method declares.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.account.event.RegisterEvent;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.FriendInvitationCode;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.ImageUploadError;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;

import io.realm.Realm;
import retrofit.RetrofitError;

public class RegistrationActivityDataService {

    Context context;

    public RegistrationActivityDataService() {
    }


    public PreferenceDTO getPreferenceDTO() {
        return PreferenceDTO.Companion.from();
    }

    /**
     * Uploads up to two images in order: the local path if it is non-null, then the preference's
     * main image if it is non-empty. The first failed upload throws ImageUploadError and the
     * second is not tried. preferenceDTO must not be null.
     */
    public void uploadImagesSync(String localMainImagePath, PreferenceDTO preferenceDTO) throws UnexpectedError, ImageUploadError {
        if (localMainImagePath != null) {
            if (! S3.getInstance(context).upload(localMainImagePath)) {
                throw new ImageUploadError();
            }
        }

        if (! TextUtils.isEmpty(preferenceDTO.getMainImage())) {
            if (! S3.getInstance(context).upload(preferenceDTO.getMainImage())) {
                throw new ImageUploadError();
            }
        }
    }

    /**
     * Uses the event's profile image name as the local path. Upload failures become
     * UnexpectedError, so callers handle a single failure type.
     */
    public void uploadImagesSync(RegisterEvent registerEvent, PreferenceDTO preferenceDTO) throws UnexpectedError {
        try {
            uploadImagesSync(registerEvent.getProfileImageName(), preferenceDTO);
        } catch (ImageUploadError e) {
            throw new UnexpectedError();
        }
    }

    public void validateSync(String email, String password) throws EmailError.AlreadyExist, UnexpectedError {
        try {
            // blockingAwait rethrows errors as RuntimeException, wrapping checked ones, which is
            // why the cause is inspected below.
            APIManager.Companion.getV1Client().validateUser(email, password).blockingAwait();
        } catch (RuntimeException e) {
            // A RetrofitException is examined as it is; any other exception is examined through
            // its cause. For example, a wrapped EmailError.AlreadyExist is rethrown unchanged, a
            // NetworkException becomes NetworkError and anything else becomes UnexpectedError.
            Throwable cause = e instanceof RetrofitException ? e : e.getCause();
            if (cause instanceof EmailError.AlreadyExist) throw (EmailError.AlreadyExist) cause;
            if (cause instanceof RetrofitException.NetworkException) throw new NetworkError(cause);
            throw new UnexpectedError();
        }
    }

    public UserDTO registerSync(String email, String password, RegisterEvent registerEvent, PreferenceDTO preferenceDTO)
        throws EmailError.AlreadyExist, FriendInvitationCode.Invalid, UnexpectedError {
        // A null invitation code is sent to the server as an empty string.
        String invitationCode = registerEvent.getFriendInvitationCode();
        try {
            return APIManager.Companion.getV1Client().register(email, password, registerEvent.getName(),
                registerEvent.getProfileImageName(), invitationCode == null ? "" : invitationCode, preferenceDTO).blockingGet();
        } catch (RuntimeException e) {
            Throwable cause = e instanceof RetrofitException ? e : e.getCause();
            if (cause instanceof EmailError.AlreadyExist) throw (EmailError.AlreadyExist) cause;
            // An already-used email is checked first, so it is the error reported if the cause is
            // of both kinds.
            if (cause instanceof FriendInvitationCode.Invalid) throw (FriendInvitationCode.Invalid) cause;
            if (cause instanceof RetrofitException.NetworkException) throw new NetworkError(cause);
            throw new UnexpectedError();
        }
    }

    public UserDTO getUserSync(String email, String authToken) throws UnexpectedError {
        try {
            // Uses the APIBuilder client, so only RetrofitError is caught and mapped. The method
            // returns just the user part of the response.
            return APIBuilder.with(IxmeroApi.V1.class).getUser(email, authToken).user;
        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }

    public User syncUserData(Realm realm, UserDTO userDTO) {
        // Saves the DTO into the given Realm and returns the resulting User model.
        return userDTO.save(realm);
    }

}
