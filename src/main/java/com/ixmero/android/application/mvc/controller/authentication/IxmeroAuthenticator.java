/*
 * Answers the system account manager for one account type. Adding an account, or asking for a
 * token when none is cached, returns an intent for the sign-in screen, while a cached token is
 * returned at once. The sign-in intent carries the response object so that screen can report its
 * result back to the waiting caller. Other operations are refused, left empty or answered with
 * fixed values.
 */
package com.ixmero.android.application.mvc.controller.authentication;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixmero.android.application.mvc.controller.account.SignInActivity_;

/**
 * Authenticator of the app's account type: adding an account or asking for a token that is not
 * stored opens the sign-in screen; a stored token is handed out directly.
 */
public class IxmeroAuthenticator extends AbstractAccountAuthenticator {

    private final Context context;

    public IxmeroAuthenticator(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Editing account properties is not offered; the caller receives this exception.
        throw new UnsupportedOperationException();
    }

    @Override
    public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                             String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        return signInIntentBundle(response, accountType, authTokenType, true);
    }

    @Override
    public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options)
            throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                               Bundle options) throws NetworkErrorException {
        // peekAuthToken only reads the token cached in the account manager; it never asks a server
        // for one.
        String authToken = AccountManager.get(context).peekAuthToken(account, authTokenType);
        // isEmpty treats both null and an empty string as no token, so either one leads to the
        // sign-in screen.
        if (!TextUtils.isEmpty(authToken)) {
            Bundle result = new Bundle();
            result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
            result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
            result.putString(AccountManager.KEY_AUTHTOKEN, authToken);
            return result;
        }
        // false marks a sign-in for an existing account rather than a new one.
        return signInIntentBundle(response, account.type, authTokenType, false);
    }

    @Override
    public String getAuthTokenLabel(String authTokenType) {
        // The token type string is shown as its own label.
        return authTokenType;
    }

    @Override
    public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                    Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features)
            throws NetworkErrorException {
        Bundle result = new Bundle();
        // Every feature query answers false, whatever features are asked for.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false);
        return result;
    }

    private Bundle signInIntentBundle(AccountAuthenticatorResponse response, String accountType,
                                      String authTokenType, boolean addingNewAccount) {
        Intent intent = new Intent(context, SignInActivity_.class);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, accountType);
        intent.putExtra(SignInActivity_.ARG_AUTH_TYPE, authTokenType);
        intent.putExtra(SignInActivity_.ARG_IS_ADDING_NEW_ACCOUNT, addingNewAccount);
        // Passing the response along lets the sign-in screen finish the request the account
        // manager is holding.
        intent.putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response);
        Bundle bundle = new Bundle();
        // Under KEY_INTENT the account manager launches this intent instead of receiving a result.
        bundle.putParcelable(AccountManager.KEY_INTENT, intent);
        return bundle;
    }
}
