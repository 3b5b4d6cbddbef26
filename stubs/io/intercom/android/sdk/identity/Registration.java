// Stand-in for the Intercom SDK's Registration (customer messaging service: who is signed in).
package io.intercom.android.sdk.identity;

public class Registration {

    private String userId;

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    @Override
    public String toString() {
        return "user " + userId;
    }
}
