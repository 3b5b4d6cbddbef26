/*
 * Signs the current device's id out on the server for the signed-in user and reports the outcome
 * to a listener. signOutUuid(listener) collects the email and token from AccountHelper and the
 * Android id from SettingsUtil, then builds the request body. It calls the private overload, which
 * makes the V1 call and returns the response's info text.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.DeviceCtrl;
import com.ixmero.android.application.util.SettingsUtil;

import retrofit.RetrofitError;

public class SignOutUuidDataService {

    Context context;

    public interface OnSignOutUuidListener {
        void onSuccessSignOutUuid(String resultMessage);
        void onUnexpectError();
        void onNetworkError();
    }

    public void signOutUuid(OnSignOutUuidListener signOutUuidListener) {
        AccountHelper accountHelper = AccountHelper.from(context);

        String email = accountHelper.getEmail();
        String authenticationToken = accountHelper.getAuthenticationToken();

        String deviceId = SettingsUtil.INSTANCE.getAndroidID(context);
        DeviceCtrl.SignOutUuid.Body body = DeviceCtrl.SignOutUuid.Body.build(deviceId);

        // A success passes the info text on. UnexpectedError, which the overload raises for any
        // Retrofit failure without reading the body, maps to onUnexpectError, and NetworkError
        // maps to onNetworkError.
        try {
            String info = signOutUuid(email, authenticationToken, body);
            signOutUuidListener.onSuccessSignOutUuid(info);
        } catch (UnexpectedError error) {
            signOutUuidListener.onUnexpectError();
        } catch (NetworkError netError) {
            signOutUuidListener.onNetworkError();
        }
    }

    private String signOutUuid(String email, String authenticationToken, DeviceCtrl.SignOutUuid.Body body) throws UnexpectedError {
        String info;

        try {
            DeviceCtrl.SignOutUuid.Response response = APIBuilder
                    .with(IxmeroApi.V1.class)
                    .signOutUuid(email, authenticationToken, body);
            info = response.info;
        } catch (RetrofitError error) {
            throw new UnexpectedError();
        }

        return info;
    }
}
