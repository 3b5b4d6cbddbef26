package com.ixmero.android.application.mvc.dataservice.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.EmptyPasswordException;
import com.ixmero.android.application.mvc.helper.global.exception.InvalidFormatPassword;
import com.ixmero.android.application.mvc.helper.global.exception.NameError;
import com.ixmero.android.application.util.RegularExpression;

public class SignInActivityDataService {

    Context context;

    public SignInActivityDataService() {
    }

    /**
     * Email is checked first, so an email error is reported before any password error.
     */
    public void checkValidation(String email, String password) throws EmailError.Empty,
        EmailError.InvalidFormat,
        EmptyPasswordException,
        InvalidFormatPassword {

        checkValidation(email);

        if (TextUtils.isEmpty(password)) {
            throw new EmptyPasswordException();
        }

        // Passwords shorter than 8 characters are rejected; no other rule is applied here.
        if (8 > password.length()) {
            throw new InvalidFormatPassword();
        }

    }

    public void checkValidationByRegister(String email, String name) throws EmailError.Empty,
        EmailError.InvalidFormat, NameError.Empty, NameError.Invaild {
        // Order decides which error the user sees: empty email, empty name, bad name, then bad
        // email format.
        if (TextUtils.isEmpty(email)) {
            throw new EmailError.Empty();
        }

        if (TextUtils.isEmpty(name)) {
            throw new NameError.Empty();
        }

        // A name must match the name pattern and must not match the emoticon pattern.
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

}
