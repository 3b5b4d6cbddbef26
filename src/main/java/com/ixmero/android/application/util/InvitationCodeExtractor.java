/*
 * Reads the invitation_code query parameter of a link as an int. extract gives -1, and
 * hasInvitationCode gives false, when the parameter is missing or not a number.
 */
package com.ixmero.android.application.util;

import android.content.Intent;
import android.net.Uri;

public class InvitationCodeExtractor {

    public static final String KEY_INVITATION_CODE = "invitation_code";

    public static int extract(Intent intent) {
        return extract(intent.getData());
    }

    public static boolean hasInvitationCode(Intent intent) {
        return hasInvitationCode(intent.getData());
    }

    /**
     * Any exception, such as a null Uri or a non-numeric value, yields -1.
     */
    public static int extract(Uri data) {
        try {
            return Integer.parseInt(data.getQueryParameter(KEY_INVITATION_CODE));
        } catch (Exception e) {
            return -1;
        }

    }
    public static boolean hasInvitationCode(String dataUrl) {
        try {
            return hasInvitationCode(Uri.parse(dataUrl));
        } catch (Exception e) {
        }
        return false;
    }
    /**
     * Only a positive code counts, so "0" or "-5" gives false while extract still returns those
     * numbers.
     */
    public static boolean hasInvitationCode(Uri data) {
        try {
            return Integer.parseInt(data.getQueryParameter(KEY_INVITATION_CODE)) > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
