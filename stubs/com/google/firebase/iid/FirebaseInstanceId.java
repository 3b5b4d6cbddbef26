// Stand-in for Firebase's FirebaseInstanceId (push-token service): hands back one local token per
// process; like Firebase it refuses before FirebaseApp.initializeApp.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = "local-fcm-token-" + UUID.randomUUID();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    /**
     * This is never null here, while Firebase returns null until a token has been fetched.
     */
    public String getToken() {
        return token;
    }
}
