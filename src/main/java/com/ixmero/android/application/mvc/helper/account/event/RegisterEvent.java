/*
 * OttoUtil event bundling four strings: profile image name, name, grade and friend invitation
 * code. Each is stored exactly as passed, with no checks, so null or empty values reach
 * subscribers unchanged, and no setters exist to change them afterwards.
 */
package com.ixmero.android.application.mvc.helper.account.event;

import com.ixnovik.framework.otto.OttoUtil;

public class RegisterEvent implements OttoUtil.Event {
    private String profileImageName;
    private String name;
    private String grade;
    private String friendInvitationCode;

    public RegisterEvent(String profileImageName, String name, String grade, String friendInvitationCode) {
        this.profileImageName = profileImageName;
        this.name = name;
        this.grade = grade;
        this.friendInvitationCode = friendInvitationCode;
    }

    public String getProfileImageName() {
        return profileImageName;
    }

    public String getName() {
        return name;
    }

    public String getGrade() {
        return grade;
    }

    public String getFriendInvitationCode() {
        return friendInvitationCode;
    }
}
