/*
 * Registers this device with the server for the signed-in user. The public method opens a Realm
 * and reads the signed user from it. It builds the register body from that user, the device id and
 * the OneSignal player id. It then passes the user's email and token to a private method that
 * makes the V1 call and maps Retrofit failures to the declared errors.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import android.content.Context;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.DeviceNotRegistedError;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.DeviceCtrl;

import io.realm.Realm;

import retrofit.RetrofitError;

@EBean
public class DeviceDataService {

    @RootContext
    Context context;

    public void requestRegisterDeivce(String deviceId, String oneSignalPlayerId) throws UnexpectedError, DeviceNotRegistedError {

        Realm realm = IxmeroRealm.get().ixmero();
        try {
            // The user belongs to this Realm, so its email, token and body data are all read here,
            // before the finally block closes the Realm.
            User user = AccountHelper.from(context).getSignedUser(realm);
            DeviceCtrl.Register.Body body = DeviceCtrl.Register.Body.build(deviceId, user, oneSignalPlayerId);
            // If this throws, the realm is still closed below.
            requestRegisterDevice(user.getEmail(), user.getAuthToken(), body);
        } finally {
            realm.close();
        }
    }

    private String requestRegisterDevice(String email, String authenticationToken, DeviceCtrl.Register.Body body)
            throws UnexpectedError, DeviceNotRegistedError {

        String message = null;

        try {
            DeviceCtrl.Register.Response response = APIBuilder.with(IxmeroApi.V1.class).registerDevice(email, authenticationToken,
                    body);
            message = response.message;

        } catch (RetrofitError error) {

            try {
                // A body that parses as the register Error yields DeviceNotRegistedError with the
                // server message; a runtime failure while reading that body becomes
                // UnexpectedError.
                DeviceCtrl.Register.Error errorResponse = (DeviceCtrl.Register.Error) error.getBodyAs(DeviceCtrl.Register.Error.class);
                throw new DeviceNotRegistedError(errorResponse.message);
            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }

        } catch (Exception e) {
        }
        return message;
    }
}
