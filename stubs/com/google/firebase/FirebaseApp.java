// Stand-in for Firebase's FirebaseApp (analytics, crash-report and push-token services): knows
// only whether it was initialised; getInstance refuses before initializeApp, as Firebase does.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // This always succeeds here, while Firebase returns null when the app's resources hold no
        // options.
        if (instance == null) instance = new FirebaseApp();
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public void setDataCollectionDefaultEnabled(boolean enabled) {
    }
}
