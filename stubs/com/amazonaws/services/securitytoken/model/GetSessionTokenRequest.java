// Stand-in for the AWS Android SDK's GetSessionTokenRequest (session-token service request).
package com.amazonaws.services.securitytoken.model;

public class GetSessionTokenRequest {

    private Integer durationSeconds;

    public void setDurationSeconds(Integer durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    public Integer getDurationSeconds() {
        return durationSeconds;
    }
}
