// Stand-in for the Kakao SDK's AccessTokenInfoResponse (sign-in service: token check answer).
package com.kakao.auth.network.response;

public class AccessTokenInfoResponse {
}
