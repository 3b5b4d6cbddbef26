/*
 * Loads the list of in-app panel images from the V1 API, using the email and token that
 * AccountHelper holds for the context field, and turns any RetrofitError into UnexpectedError.
 */
package com.ixmero.android.application.mvp.setting.helper;

import android.content.Context;

import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.ixmero.v1.EtcCtrl;

import java.util.List;

import retrofit.RetrofitError;

public class SettingDataService {
    Context context;

    public List<String> getInAppPanelImages() throws UnexpectedError {
        try {
            AccountHelper accountHelper = AccountHelper.from(context);
            EtcCtrl.GetInAppPannelImages.Response response = APIBuilder.with(IxmeroApi.V1.class)
                    .getInAppPannelImages(accountHelper.getEmail(), accountHelper.getAuthenticationToken());
            // Returned as parsed; Gson leaves the field null when the response has no images key.
            return response.images;

        } catch (RetrofitError e) {
            throw new UnexpectedError();
        }
    }
}
