// Stand-in for the Kakao SDK's UserManagement (sign-in service): while the session is open it
// answers the profile of the local test account, with the properties asked for; the test account
// has no thumbnail image.
package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.exception.KakaoException;

import java.util.List;

public class UserManagement {

    private static final String TEST_USER_EMAIL = "kakao.tester@example.com";
    private static final String TEST_USER_NICKNAME = "Kakao Tester";

    private static final UserManagement instance = new UserManagement();

    public static UserManagement getInstance() {
        return instance;
    }

    public void me(List<String> propertyKeys, MeV2ResponseCallback callback) {
        if (Session.getCurrentSession().getTokenInfo() == null) {
            callback.onSessionClosed(new ErrorResult(new KakaoException("session is closed")));
            return;
        }
        boolean all = propertyKeys == null;
        String email = all || propertyKeys.contains("kaccount_email") ? TEST_USER_EMAIL : null;
        String nickname = all || propertyKeys.contains("nickname") ? TEST_USER_NICKNAME : null;
        MeV2Response response = new MeV2Response(nickname, null, new UserAccount(email));
        callback.onSuccess(response);
        callback.onSuccessForUiThread(response);
    }
}
