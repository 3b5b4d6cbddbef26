/*
 * Loads a user's profile from the server, resolves a profile image key to a local file through
 * ImageFetcher, and saves a fetched UserDTO into a Realm the caller supplies.
 */
package com.ixmero.android.application.mvc.dataservice.profile;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;

import io.realm.Realm;
import retrofit.RetrofitError;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ProfileActivityDataService {
    @RootContext
    Context context;

    public File getImageFileSync(String profileImageKey) {
        // A null or empty key returns null without calling ImageFetcher.
        if(TextUtils.isEmpty(profileImageKey)) return null;
        return ImageFetcher.getInstance(context).fetchImageSync("base", profileImageKey);
    }

    public UserDTO getUserSync(String email, String authToken) throws UnexpectedError {
        try {
            return APIBuilder.with(IxmeroApi.V1.class).getUser(email, authToken).user;
        } catch (RetrofitError e) {
            // Every RetrofitError, whether network or server, becomes UnexpectedError with no
            // cause attached.
            throw new UnexpectedError();
        }
    }

    public User syncUserData(Realm realm, UserDTO userDTO) {
        // The caller owns the Realm passed in, along with its opening, closing and any transaction
        // around the save.
        return userDTO.save(realm);
    }
}
