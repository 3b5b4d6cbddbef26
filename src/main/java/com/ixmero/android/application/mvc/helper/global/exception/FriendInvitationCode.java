/*
 * Holds a single checked exception for an invalid friend invitation code.
 */
package com.ixmero.android.application.mvc.helper.global.exception;

public class FriendInvitationCode {
    public static class Invalid extends Exception { }
}
