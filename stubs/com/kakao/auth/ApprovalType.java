// Stand-in for the Kakao SDK's ApprovalType (sign-in service configuration).
package com.kakao.auth;

public enum ApprovalType {
    INDIVIDUAL
}
