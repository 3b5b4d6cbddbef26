/*
 * Reads stopwatch-related state: the current task and day, looked up in Realm by ids kept in
 * stopwatch preferences. It also checks whether a package is listed in the acceptables Realm,
 * reads the signed-in user's screen-dim preference and fetches image files synchronously through
 * ImageFetcher. Both Realm handles open when an instance is created and close in finalize. The
 * constructor ignores its argument, and CurtainModuleUtil_'s init_ fills in context and
 * stopwatchPrefs. Methods that use those fields therefore need an instance made through that
 * subclass.
 */
package com.ixmero.android.application.mvc.helper.curtain;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.curtain.Acceptables;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.preference.StopwatchPrefs_;
import com.ixmero.android.application.util.BaseImages;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import io.realm.Realm;

import java.io.File;

public class CurtainModuleUtil {

    Day today;
    Task task;
    Context context;

    /**
     * Opened for each instance at construction and held until finalize closes it.
     */
    Realm realm = IxmeroRealm.get().ixmero();
    Realm acceptables = IxmeroRealm.get().curtain();

    StopwatchPrefs_ stopwatchPrefs;

    public CurtainModuleUtil(Context context) {}

    /**
     * Fetches once and caches the file, so one instance keeps returning the same random image. A
     * null result triggers a new fetch on the next call.
     */
    private File getRandomImageFile(){
        if (randomIamgeFile == null) {
            randomIamgeFile = ImageFetcher.getInstance(context).fetchImageSync("base", BaseImages.getRandomImage());
        }
        return randomIamgeFile;
    }

    File randomIamgeFile;

    private Day loadDay(Realm realm, long dayId) {
        try {
            // The id must also be positive, so an id of zero or below gives null. Archived days
            // and missing ids give null too, since findFirst returns null when nothing matches.
            return realm.where(Day.class)
                        .equalTo(Day.Companion.get_id(), dayId)
                        .greaterThan(Day.Companion.get_id(), 0)
                        .equalTo(Day.Companion.get_archived(), false)
                        .sort(Day.Companion.get_id())
                        .findFirst();
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from the query is turned into null, the same as a
            // missing row.
            return null;
        }
    }

    private Task loadTask(Realm realm, long taskId) {
        try {
            // Uses the same filters as loadDay, with the field names given as strings: a positive
            // id and not archived.
            return realm.where(Task.class)
                        .equalTo("id", taskId)
                        .greaterThan("id", 0)
                        .equalTo("archived", false)
                        .sort("id")
                        .findFirst();
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Each close is wrapped on its own, so if one fails, the other still closes and
        // super.finalize still runs.
        try{realm.close();}catch(Exception e){}
        try{acceptables.close();}catch(Exception e){}
        super.finalize();
    }

    public StopwatchState getStopwatchState() {
        // The stored string must name a StopwatchState constant, because valueOf throws otherwise.
        return StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get());
    }

    public Task getTask() {
        // Queries again on every call and overwrites the cached field, so the result follows the
        // latest task id in the preferences.
        return task = loadTask(realm, stopwatchPrefs.taskId().get());
    }

    public Day getToday() {
        return today = loadDay(realm, stopwatchPrefs.dayId().get());
    }

    public boolean isAcceptablePackage(String foregroundPackageName) {
        // True when at least one Acceptables row has exactly this package name.
        return acceptables.where(Acceptables.class).equalTo("packageName", foregroundPackageName).count() > 0;
    }

    public boolean isStopwatchScreenDim() {
        // Returns false if any step fails: the user is not signed in, no user is found, or the
        // user has no preference.
        if (AccountHelper.from(context).isSignedIn()) {
            if (AccountHelper.from(context).getSignedUser(realm) != null) {
                Preference preference = AccountHelper.from(context).getSignedUser(realm).getPreference();
                if (preference != null) {
                    return preference.getStopwatchScreenDim();
                }
            }
        }
        return false;
    }

    public File loadImageFileSync(String imagePath, boolean needRandomImaging) {
        // Returns null unless the path is non-empty and random imaging is requested.
        if (!TextUtils.isEmpty(imagePath) && needRandomImaging) {
            return ImageFetcher.getInstance(context).fetchImageSync(imagePath);
        } else {
            return null;
        }
    }
}
