/*
 * Asks the server for the current release version of the Android app and tells a listener whether
 * this build may run. checkCurrentVersion(listener) fetches the version with fixed platform and
 * environment strings and compares the returned version number. It turns each outcome, including
 * incompatibility, into a listener call.
 */
package com.ixmero.android.application.mvc.dataservice.group;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.group.CurrentVersionNotFoundError;
import com.ixmero.android.application.mvc.helper.group.IncompatibilityVersionError;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.CurrentVersionJson;
import com.ixmero.android.application.server.json.ixmero.v1.CurrentVersionsCtrl;

import retrofit.RetrofitError;

public class VersionCheckDataService {

    Context context;

    public interface OnVersionCheckListener {
        void onInCompatibilityVerson();
        void onCurrentVersionNotFound();
        void onUnexpectedError();
        void onNetworkError();
        void onCompatibilityVerson();
    }

    public void checkCurrentVersion(OnVersionCheckListener versionCheckListener) {
        String platform = "android";
        String env = "release";
        try {
            CurrentVersionJson currentVersion = checkCurrentVersion(platform, env);

            // Compatible only when the server's version number is known and not newer than this build
            boolean compatibilityVerson = currentVersion.versionNumber != null
                    && Integer.parseInt(currentVersion.versionNumber) <= 377;

            // For example "377" passes and "378" fails, and a null versionNumber fails as well. A
            // non-numeric value makes parseInt throw NumberFormatException, which none of the
            // catches below handle, so it leaves this method.
            if(compatibilityVerson) {
                versionCheckListener.onCompatibilityVerson();
            } else {
                // Thrown and caught within this method, so an incompatible version reaches
                // onInCompatibilityVerson through the same catch chain as the other outcomes.
                throw new IncompatibilityVersionError();
            }

        } catch (NetworkError netErr) {
            versionCheckListener.onNetworkError();

        } catch (CurrentVersionNotFoundError notFound) {
            versionCheckListener.onCurrentVersionNotFound();

        } catch (UnexpectedError rtfErr) {
            versionCheckListener.onUnexpectedError();

        } catch (IncompatibilityVersionError incompatibilityVersionError) {
            versionCheckListener.onInCompatibilityVerson();
        }
    }

    private CurrentVersionJson checkCurrentVersion(String platform, String env) throws CurrentVersionNotFoundError, UnexpectedError {

        CurrentVersionJson currentVersionJson;

        try {
            CurrentVersionsCtrl.Get.Response response = APIBuilder
                    .with(IxmeroApi.V1.class)
                    .getCurrentVersion(platform, env);

            currentVersionJson = response.currentVersion;

        } catch (RetrofitError error) {

            try {
                // A failed request whose body parses as the Get Error becomes
                // CurrentVersionNotFoundError with the server message; a runtime failure while
                // reading the body becomes UnexpectedError.
                CurrentVersionsCtrl.Get.Error errorResponse = (CurrentVersionsCtrl.Get.Error) error.getBodyAs(CurrentVersionsCtrl.Get.Error.class);
                throw new CurrentVersionNotFoundError(errorResponse.message);
            } catch (RuntimeException e) {
                throw new UnexpectedError();
            }
        }

        return currentVersionJson;
    }

}
