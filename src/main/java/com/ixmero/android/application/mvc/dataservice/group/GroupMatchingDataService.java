/*
 * Reads and changes the signed-in account's auto-matching setting on the server. Each wrapper that
 * takes no credentials reads the email and token from AccountHelper through context. It then calls
 * the matching overload, which makes the Retrofit call and rethrows any RetrofitError as
 * UnexpectedError. The wrappers differ in how they treat a null status: they either map it to NONE
 * or throw.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.Automatching;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.UsersCtrl;

import retrofit.RetrofitError;

public class GroupMatchingDataService {

    Context context;

    /**
     * Never throws: an UnexpectedError or NetworkError is swallowed and, like a null status,
     * yields Automatching.Status.NONE.
     */
    public Automatching.Status requestGetAutoMatchingStatus() {

        AccountHelper accountHelper = AccountHelper.from(context);
        String accountEmail = accountHelper.getEmail();
        String accountToken = accountHelper.getAuthenticationToken();

        String status = null;
        try {
            status = requestGetAutoMatchingStatus(accountEmail, accountToken);
        } catch (UnexpectedError e) {
        } catch (NetworkError e) { }

        return (status == null) ? Automatching.Status.NONE : Automatching.Status.from(status);
    }

    /**
     * Makes the same request as above, but failures propagate, and a null status also becomes
     * UnexpectedError rather than NONE.
     */
    public Automatching.Status requestGetAutoMatchingStatusThrowable()
            throws UnexpectedError, NetworkError {

        AccountHelper accountHelper = AccountHelper.from(context);
        String accountEmail = accountHelper.getEmail();
        String accountToken = accountHelper.getAuthenticationToken();

        String status = requestGetAutoMatchingStatus(accountEmail, accountToken);
        if (status == null)
            throw new UnexpectedError();
        else
            return Automatching.Status.from(status);
    }

    /**
     * Returns the raw status string from the response, which may be null. Every RetrofitError,
     * whether from the network or from an HTTP error, is rethrown as UnexpectedError.
     */
    public String requestGetAutoMatchingStatus(String accountEmail, String accountToken)
            throws UnexpectedError, NetworkError {
        try {
            UsersCtrl.GroupAutoMatching.Index.Response response =
                    APIBuilder.with(IxmeroApi.V1.class)
                            .getAutoMatchingStatus(accountEmail, accountToken);

            return response.status;
        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }

    /**
     * Sends the desired on/off state. A null status in the reply maps to NONE, while request
     * failures propagate as exceptions.
     */
    public Automatching.Status requestUpdateAutoMatchingStatus(boolean status)
            throws UnexpectedError, NetworkError {

        AccountHelper accountHelper = AccountHelper.from(context);
        String accountEmail = accountHelper.getEmail();
        String accountToken = accountHelper.getAuthenticationToken();

        String responseStatus = requestUpdateAutoMatchingStatus(accountEmail, accountToken, status);
        return (responseStatus == null)
                ? Automatching.Status.NONE
                : Automatching.Status.from(responseStatus);
    }

    public String requestUpdateAutoMatchingStatus(String accountEmail, String accountToken, boolean status)
            throws UnexpectedError, NetworkError {
        try {
            UsersCtrl.GroupAutoMatching.Update.Response response =
                    APIBuilder.with(IxmeroApi.V1.class)
                            .updateAutoMatchingStatus(accountEmail, accountToken,
                                    UsersCtrl.GroupAutoMatching.Update.Body.build(status));

            return response.status;
        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }

}
