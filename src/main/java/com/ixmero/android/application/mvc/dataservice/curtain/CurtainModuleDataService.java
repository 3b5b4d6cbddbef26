/*
 * Reads what a stopwatch screen needs: the stopwatch state, the task and day whose ids
 * StopwatchPrefs_ holds, the signed user's screen-dim preference, images from ImageFetcher, and
 * whether a package name is in the Acceptables table. Each object opens two Realm instances when
 * it is built, one from ixmero() for users, tasks and days and one from curtain() for Acceptables,
 * and closes them only in finalize. The constructor leaves the context and stopwatchPrefs fields
 * unset. They must be filled in before any method reads them, as CurtainModuleDataService_ does in
 * its init_.
 */
package com.ixmero.android.application.mvc.dataservice.curtain;

import android.content.Context;
import android.text.TextUtils;

import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.curtain.Acceptables;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.preference.StopwatchPrefs_;
import com.ixmero.android.application.util.BaseImages;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import io.realm.Realm;

import java.io.File;

public class CurtainModuleDataService {
    Context context;

    Realm realm = IxmeroRealm.get().ixmero();
    public CurtainModuleDataService(Context context) {
    }

    /**
     * Returns null without fetching when fileName is null or empty or autoRandomImageOn is false;
     * otherwise it returns whatever ImageFetcher gives for that name.
     */
    public File loadImageFileSync(String fileName, boolean autoRandomImageOn) {
        File imageFile = null;

        if (!TextUtils.isEmpty(fileName) && autoRandomImageOn) {
            imageFile = ImageFetcher.getInstance(context).fetchImageSync(fileName);
        }

        return imageFile;
    }

    File randomIamgeFile;

    /**
     * Fetches a random base image once and keeps it in randomIamgeFile; a null fetch result leaves
     * the field empty, so the next call fetches again.
     */
    private File getRandomImageFile() {
        if (randomIamgeFile == null) {
            randomIamgeFile = ImageFetcher.getInstance(context).fetchImageSync("base", BaseImages.getRandomImage());
        }

        return randomIamgeFile;
    }

    /**
     * Gives false when nobody is signed in, when the signed user is not found in realm, or when
     * the user has no Preference; the stored screen-dim value is returned only when all three are
     * present.
     */
    public boolean isStopwatchScreenDim() {
        if (AccountHelper.from(context).isSignedIn()) {
            User signedUser = AccountHelper.from(context).getSignedUser(realm);
            if (signedUser != null) {
                Preference preference = AccountHelper.from(context).getSignedUser(realm).getPreference();
                if (preference != null) return preference.getStopwatchScreenDim();
            }
        }

        return false;
    }

    StopwatchPrefs_ stopwatchPrefs;
    public StopwatchState getStopwatchState() {
        return StopwatchState.valueOf(stopwatchPrefs.stopwatchState().get());
    }

    Task task;
    public Task getTask() {
        // Queries again on every call and overwrites the field, so the result follows the task id
        // the prefs hold right now; it is null when no matching task exists.
        task = loadTask(realm, stopwatchPrefs.taskId().get());
        return task;
    }

    Day today;
    public Day getToday() {
        today = loadDay(realm, stopwatchPrefs.dayId().get());
        return today;
    }

    /**
     * Matches a non-archived task with exactly this id, and the greaterThan 0 filter turns ids of
     * zero or below into an empty result. Realm's first() throws IndexOutOfBoundsException on an
     * empty result, and the catch turns that into null, so a taskId of 0 returns null.
     */
    private Task loadTask(Realm realm, long taskId) {
        Task taskObject = null;
        try {
            taskObject = realm.where(Task.class).equalTo(Task.Companion.get_id(), taskId).greaterThan(Task.Companion.get_id(), 0).equalTo(Task.Companion.get_archived(), false).sort(Task.Companion.get_id()).findAll().first();
        } catch (IndexOutOfBoundsException e) {
        }

        return taskObject;
    }

    /**
     * Works the same way as loadTask but for Day rows: a missing, archived or non-positive id
     * gives null.
     */
    private Day loadDay(Realm realm, long dayId) {
        Day dayObject = null;
        try {
            dayObject = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).greaterThan(Day.Companion.get_id(), 0).equalTo(Day.Companion.get_archived(), false).sort(Day.Companion.get_id()).findAll().first();
        } catch (IndexOutOfBoundsException e) {
        }

        return dayObject;
    }

    Realm acceptables = IxmeroRealm.get().curtain();
    /**
     * True when at least one Acceptables row has this exact packageName; the lookup uses the
     * curtain Realm, not the ixmero one.
     */
    public boolean isAcceptablePackage(String topPackageName) {
        long count = acceptables.where(Acceptables.class).equalTo("packageName", topPackageName).count();
        return count > 0;
    }

    /**
     * Both Realm instances live as long as this object and are closed when it is collected. Each
     * close has its own try, so a failure closing the first still lets the second close.
     */
    @Override
    protected void finalize() throws Throwable {
        try{realm.close();}catch(Exception e){}
        try{acceptables.close();}catch(Exception e){}
        super.finalize();
    }
}
