/*
 * A value object that implements OttoUtil.Event. Its email and password are set once in the
 * constructor and are only read through the getters after that.
 */
package com.ixmero.android.application.mvc.helper.account.event;

import com.ixnovik.framework.otto.OttoUtil;

/**
 * Carries the email and password that passed the registration form's own checks.
 */
public class ValidateAccountEvent implements OttoUtil.Event {
    private String email;
    private String password;

    public ValidateAccountEvent(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
