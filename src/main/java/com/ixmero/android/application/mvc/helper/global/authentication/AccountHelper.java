/*
 * Keeps a cached copy of the AccountManager account of type com.draradex.proto and answers sign-in
 * queries from it. addAccount registers the account with its email and token, refreshes the cache,
 * prepares the account's Realm and logs into the API. removeAccount deletes the account and
 * refreshes the cache in the AccountManager callback. Realm lookups match the User or User__ row
 * whose email equals the cached account's name. Sign-in state reflects AccountManager only as of
 * the last updateAccount, which from runs on every call.
 */
package com.ixmero.android.application.mvc.helper.global.authentication;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.ixmero.User__;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.UserDTO;

import io.realm.Realm;

/**
 * Process-wide singleton that mirrors the single signed-in account of type com.draradex.proto
 * held by AccountManager.
 */
public class AccountHelper {

    private static final String KEY_EMAIL = "AccountManagerHelper.KEY_EMAIL";
    public static final String KEY_AUTHENTICATION_TOKEN = "AccountManagerHelper.KEY_AUTHENTICATION_TOKEN";

    private static AccountHelper instance;
    private Context context;
    private AccountManager accountManager;
    private Account account;

    private AccountHelper(Context context) {
        this.context = context;
        this.accountManager = AccountManager.get(context);
    }

    private void createRealm() {
        IxmeroRealm.get().ixmeroRealm(context);
    }

    /**
     * Only the context from the first call is kept; later calls reuse the instance but still
     * reread the account from AccountManager.
     */
    public static synchronized AccountHelper from(Context context) {
        if (instance == null) {
            instance = new AccountHelper(context);
        }
        instance.updateAccount();
        return instance;
    }

    /**
     * The account is added with no password and no extras. The token is stored both as user data,
     * which getAuthenticationToken reads, and as the auth token for the account type.
     */
    private void syncWithAccountManager(UserDTO user) {
        String email = user.getEmail();
        String authToken = user.getAuthToken();

        Account account = new Account(email, "com.draradex.proto");
        accountManager.addAccountExplicitly(account, null, null);

        accountManager.setUserData(account, KEY_EMAIL, email);
        accountManager.setUserData(account, KEY_AUTHENTICATION_TOKEN, authToken);

        accountManager.setAuthToken(account, "com.draradex.proto", authToken);
    }

    /**
     * Does nothing if an account is already cached or user is null. updateAccount must follow the
     * AccountManager write; otherwise isSignedIn and getEmail would keep reporting signed out.
     */
    public synchronized void addAccount(UserDTO user) {
        if (!isSignedIn() && user != null) {
            syncWithAccountManager(user);
            updateAccount();
            createRealm();
            APIManager.Companion.login(user.getEmail(), user.getAuthToken());
        }
    }

    /**
     * Stores the user in the signed account's Realm, which addAccount has just made the default.
     */
    public void updateRealm(UserDTO user) {
        Realm realm = IxmeroRealm.get().ixmero();
        realm.beginTransaction();
        user.save(realm);
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Expects a signed-in user row in the Realm; null keys become empty strings in AWSKeys.
     */
    public AWSKeys getAWSKeys() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = getSignedUser(realm);
        String aKey = user.getAwsAKey();
        String sKey = user.getAwsSKey();
        realm.close();
        return new AWSKeys(aKey, sKey);
    }

    public synchronized Account getAccount() {
        return account;
    }

    public synchronized String getAuthenticationToken() {
        String result = null;

        if (isSignedIn()) {
            result = accountManager.getUserData(account, KEY_AUTHENTICATION_TOKEN);
        }

        return result;
    }

    public synchronized String getEmail() {
        String result = null;

        if (isSignedIn()) {
            result = account.name;
        }

        return result;
    }

    public synchronized User__ getSignedBeforeUser(Realm realm) {
        User__ result = null;

        if (isSignedIn()) {
            result = realm.where(User__.class).equalTo("email", account.name).findFirst();
        }

        return result;
    }

    /**
     * Unlike getSignedBeforeUser, a failing Realm query returns null instead of throwing. Null
     * also means not signed in or no matching row.
     */
    public synchronized User getSignedUser(Realm realm) {
        User result = null;

        if (isSignedIn()) {
            try {
                result = realm.where(User.class).equalTo("email", account.name).findFirst();
            } catch (Exception ex) {
                return null;
            }
        }

        return result;
    }

    public synchronized boolean isSignedIn() {
        return account != null;
    }

    /**
     * Removal is asynchronous: the cache is cleared only when the callback runs, so isSignedIn
     * stays true until then. API 22 and later use the overload that takes an Activity, passed as
     * null; older versions use the overload with a Boolean result.
     */
    public synchronized void removeAccount() {
        if (isSignedIn()) {
            if (Build.VERSION_CODES.LOLLIPOP_MR1 <= Build.VERSION.SDK_INT) {
                accountManager.removeAccount(account, null, new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        updateAccount();
                    }
                }, null);
            } else {
                if (account != null) {
                    accountManager.removeAccount(account, new AccountManagerCallback<Boolean>() {
                        @Override
                        public void run(AccountManagerFuture<Boolean> future) {
                            updateAccount();
                        }
                    }, null);
                }
            }
        }
    }

    /**
     * When several accounts of the type exist, the first one returned is used. With none, the
     * cache becomes null and the helper reports signed out.
     */
    public void updateAccount() {
        Account[] accounts = accountManager.getAccountsByType("com.draradex.proto");
        if (0 < accounts.length) {
            account = accounts[0];
        } else {
            account = null;
        }
    }
    public static class AWSKeys {
        public final String accessKey;
        public final String secretKey;

        public AWSKeys(String accessKey, String secretKey) {
            this.accessKey = accessKey == null ? "" : accessKey;
            this.secretKey = secretKey == null ? "" : secretKey;
        }
    }
}
