/*
 * Email variant of k1: passes the address prefixed with "email" upward; b builds a copy with the
 * flag false.
 */
package com.onesignal;

class l1 extends k1 {

    l1(String emailAddress, boolean isDirectlyHaveEmail) {
        super("email" + emailAddress, isDirectlyHaveEmail);

    }

    @Override
    k1 b(String emailId) {
        return new l1(emailId, false);
    }

    @Override
    boolean c() {
        return true;
    }

    @Override
    protected void a() {
        // no-op
    }
}
