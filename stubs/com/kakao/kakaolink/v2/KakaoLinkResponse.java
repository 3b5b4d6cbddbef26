// Stand-in for the Kakao SDK's KakaoLinkResponse (KakaoLink v2 send result).
package com.kakao.kakaolink.v2;

public class KakaoLinkResponse {

    KakaoLinkResponse() {
    }
}
