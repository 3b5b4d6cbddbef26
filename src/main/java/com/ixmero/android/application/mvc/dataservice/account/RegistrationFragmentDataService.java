/*
 * Checks sign-up input and throws on the first rule that fails, email rules before password rules.
 * An email must be non-empty and match Android's email pattern. A password must be non-empty and
 * at least 8 characters long.
 */
package com.ixmero.android.application.mvc.dataservice.account;

import android.text.TextUtils;
import android.util.Patterns;

import com.ixmero.android.application.mvc.helper.global.exception.EmailError;
import com.ixmero.android.application.mvc.helper.global.exception.EmptyPasswordException;
import com.ixmero.android.application.mvc.helper.global.exception.InvalidFormatPassword;

public class RegistrationFragmentDataService {

    /**
     * validation 체크
     */
    public void checkValidation(String email, String password) throws EmailError.Empty, EmailError.InvalidFormat, EmptyPasswordException, InvalidFormatPassword {
        if (TextUtils.isEmpty(email)) {
            throw new EmailError.Empty();
        }else if(!Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            throw new EmailError.InvalidFormat();
        }

        if (TextUtils.isEmpty(password)){
            throw new EmptyPasswordException();
        }else if(password.length() < 8){
            throw new InvalidFormatPassword();
        }
    }
}
