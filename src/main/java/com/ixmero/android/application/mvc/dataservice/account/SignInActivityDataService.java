/*
 * Form checks and blocking server calls for the sign-in screen. Each check throws at the first
 * rule that fails. signInSync and getUserSync block the calling thread, and signInSync maps server
 * failures to typed exceptions. syncUserData stores the fetched user in a Realm supplied by the
 * caller.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.EmptyPasswordException;
import com.ixmero.android.application.mvc.helper.global.exception.InvalidFormatPassword;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.mvc.helper.global.exception.SignInError;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.SessionsCtrl;
import com.ixmero.android.application.server.json.sync.UserDTO;
import com.ixmero.android.application.util.RegularExpression;

import io.realm.Realm;
import retrofit.RetrofitError;

public class SignInActivityDataService {

    Context context;

    public SignInActivityDataService() {
    }

    /**
     * Checks in order: email empty, email format, password empty, then password length. For
     * example, with a valid email, "abc1234" (7 chars) throws InvalidFormatPassword and "abc12345"
     * (8 chars) passes.
     */
    public void checkValidation(String email, String password) throws EmailError.Empty,
        EmailError.InvalidFormat,
        EmptyPasswordException,
        InvalidFormatPassword {

        checkValidation(email);

        if (TextUtils.isEmpty(password)) {
            throw new EmptyPasswordException();
        }

        if (8 > password.length()) {
            throw new InvalidFormatPassword();
        }

    }

    /**
     * Checks email empty, name empty and the name rules before the email format. So an email that
     * is well-formed but wrong, paired with a bad name, reports the name error first.
     */
    public void checkValidationByRegister(String email, String name) throws EmailError.Empty,
        EmailError.InvalidFormat, NameError.Empty, NameError.Invaild {
        if (TextUtils.isEmpty(email)) {
            throw new EmailError.Empty();
        }

        if (TextUtils.isEmpty(name)) {
            throw new NameError.Empty();
        }

        // A valid name must match the NAME expression and must not match the EMOTICON expression.
        if (!RegularExpression.NAME.getExpression().matches(name) ||
        		RegularExpression.EMOTICON.getExpression().matches(name)) {
            throw new NameError.Invaild();
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw new EmailError.InvalidFormat();
        }
    }

    public void checkValidation(String email) throws EmailError.Empty,
        EmailError.InvalidFormat {

        if (TextUtils.isEmpty(email)) {
            throw new EmailError.Empty();
        }

        if (! Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            throw new EmailError.InvalidFormat();
        }
    }

    public SessionsCtrl.SignIn.Data signInSync(String email, String password) throws SignInError, UnexpectedError {
        try {
            com.ixmero.android.application.server.ctrls.v1.SessionsCtrl.SignIn.Data response =
                APIManager.Companion.getV1Client().signIn(email, password).blockingGet();
            // Copies name, authToken and devices from the response type into the json-package
            // SessionsCtrl.SignIn.Data that callers receive. Any other response fields are
            // dropped.
            SessionsCtrl.SignIn.Data data = new SessionsCtrl.SignIn.Data();
            data.name = response.name;
            data.authToken = response.authToken;
            data.devices = response.devices;
            return data;
        } catch (RuntimeException e) {
            // A wrapped SignInError passes through unchanged, a NetworkException becomes
            // NetworkError and any other failure becomes UnexpectedError.
            Throwable cause = e instanceof RetrofitException ? e : e.getCause();
            if (cause instanceof SignInError) throw (SignInError) cause;
            if (cause instanceof RetrofitException.NetworkException) throw new NetworkError(cause);
            throw new UnexpectedError();
        }
    }

    public UserDTO getUserSync(String email, String authToken) throws UnexpectedError {
        try {
            // Uses the APIBuilder client, where failures arrive as RetrofitError and all of them
            // become UnexpectedError.
            return APIBuilder.with(IxmeroApi.V1.class).getUser(email, authToken).user;
        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }

    public User syncUserData(Realm realm, UserDTO userDTO) {
        return userDTO.save(realm);
    }

}
