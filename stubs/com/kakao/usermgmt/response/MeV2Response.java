// Stand-in for the Kakao SDK's MeV2Response (sign-in service: the signed-in user's profile).
package com.kakao.usermgmt.response;

import com.kakao.usermgmt.response.model.UserAccount;

public class MeV2Response {

    private final String nickname;
    private final String thumbnailImagePath;
    private final UserAccount kakaoAccount;

    public MeV2Response(String nickname, String thumbnailImagePath, UserAccount kakaoAccount) {
        this.nickname = nickname;
        this.thumbnailImagePath = thumbnailImagePath;
        this.kakaoAccount = kakaoAccount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }

    public UserAccount getKakaoAccount() {
        return kakaoAccount;
    }
}
