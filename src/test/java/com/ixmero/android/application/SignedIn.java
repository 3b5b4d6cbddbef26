package com.ixmero.android.application;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.json.sync.PreferenceDTO;
import com.ixmero.android.application.server.json.sync.UserDTO;

import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Test support: a new email account on the backend stand-in, signed in the way the sign-in screens do it. */
public final class SignedIn {

    private SignedIn() {
    }

    /** Registers an account, adds it to the account manager, stores its user and gives its credentials to the API clients. */
    public static User user(Context context, String name) {
        // A device always has an ANDROID_ID (the app sends it with its requests); Robolectric leaves it unset.
        if (Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        }
        AccountHelper accounts = AccountHelper.from(context);
        accounts.removeAccount();
        shadowOf(Looper.getMainLooper()).idle();
        if (AccountHelper.from(context).isSignedIn()) throw new IllegalStateException("the previous account stays signed in");

        String email = name.toLowerCase() + System.nanoTime() + "@example.com";
        UserDTO dto = APIManager.Companion.getV1Client()
                .register(email, "secret123", name, null, "", PreferenceDTO.Companion.from()).blockingGet();
        accounts.addAccount(dto);
        accounts.updateRealm(dto);
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            return accounts.getSignedUser(realm);
        }
    }

    /** The stand-in hands out no storage keys, so the signed-in user gets keys as after an earlier fetch. */
    public static void storageKeys(Context context) {
        try (Realm realm = IxmeroRealm.get().ixmero()) {
            realm.beginTransaction();
            User user = AccountHelper.from(context).getSignedUser(realm);
            user.setAwsAKey("local-access-key");
            user.setAwsSKey("local-secret-key");
            realm.commitTransaction();
        }
    }

    /** Runs the main looper until the callback has set the value (10 s at most). */
    public static <T> T await(AtomicReference<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (value.get() == null) Thread.sleep(20);
        }
        if (value.get() == null) throw new AssertionError("no callback within 10 s");
        return value.get();
    }
}
