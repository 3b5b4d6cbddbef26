// Stand-in for the Kakao SDK's MeV2ResponseCallback (answer of the profile request).
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.response.MeV2Response;

public abstract class MeV2ResponseCallback extends ApiResponseCallback<MeV2Response> {

    @Override
    public void onFailure(ErrorResult errorResult) {
    }
}
