/*
 * Uploads the local SQLite database file to S3, then sends its rows to the backup API in dependent
 * stages. Each later stage reads the server id maps that an earlier stage saved in BackupPref. A
 * depth counter in BackupPref records how many stages have finished, so a later run resumes where
 * the last one stopped. The work runs on a background thread started from onStartCommand and
 * guarded by the running flag. When it ends it posts BackupFinishedEvent with the outcome and
 * stops the service.
 */
package com.ixmero.android.application.mvc.controller.backup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.aws.s3.Bucket;
import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.database.greendao.DBSession;
import com.ixmero.android.application.database.greendao.entity.AmountLog;
import com.ixmero.android.application.database.greendao.entity.Category;
import com.ixmero.android.application.database.greendao.entity.DailyTotalResult;
import com.ixmero.android.application.database.greendao.entity.DaoSession;
import com.ixmero.android.application.database.greendao.entity.Day;
import com.ixmero.android.application.database.greendao.entity.Diary;
import com.ixmero.android.application.database.greendao.entity.Task;
import com.ixmero.android.application.database.greendao.entity.TimeHistory;
import com.ixmero.android.application.database.greendao.entity.TimeLog;
import com.ixmero.android.application.database.greendao.entity.Week;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;
import com.ixmero.android.application.event.BackupFinishedEvent;
import com.ixmero.android.application.mvc.dataservice.backup.SqliteBackupServiceDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.preference.BackupPref_;
import com.ixmero.android.application.server.APIBuilder;
import com.ixmero.android.application.server.api.IxmeroApi;
import com.ixmero.android.application.server.json.batch.BatchBodyJson;
import com.ixmero.android.application.server.json.batch.BatchResponseJson;
import com.ixmero.android.application.server.json.ixmero.backup.PicturesJson;
import com.ixmero.android.application.server.json.ixmero.backup.PreferenceIdJson;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EService;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.apache.http.HttpStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 로컬 sqlite DB를 서버에 백업하는 서비스 입니다.
 * SqliteBackupService.KEY_COMMAND 로 COMMAND_START_BACKUP을 전달하면
 * 서비스가 시작합니다. 이미 백업이 진행중인 경우, 무시됩니다.
 */
@EService
public class SqliteBackupService extends Service {
    public static final String KEY_COMMAND = "SqliteBackupService.KEY_COMMAND";
    public static final String COMMAND_START_BACKUP = "SqliteBackupService.COMMAND_START_BACKUP";

    @Bean
    SqliteBackupServiceDataService dataService;

    @Pref
    BackupPref_ backupPref;

    /**
     * Set in onStartCommand before the background run starts and cleared by stopService when the
     * run ends; while it is true, further start commands are ignored and do not stop the service.
     */
    boolean running = false;

    IxmeroApi.Backup backupApi;

    @Override
    public void onCreate() {
        super.onCreate();
        backupApi = APIBuilder.with(IxmeroApi.Backup.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY is returned only when a backup is starting, so the system may recreate the
        // service if it is killed mid-run. The recreated service receives a null intent, which
        // takes the else branch and stops it, so the interrupted run is not restarted.
        int mode = START_STICKY;

        String command = null;
        if (null != intent)
            command = intent.getStringExtra(KEY_COMMAND);

        // Starts only for the exact backup command, with no run in progress and a signed-in
        // account. For example, a repeat start during a run returns START_NOT_STICKY and leaves
        // the run alone, because stopSelf is skipped while running is true.
        if (null != command && command.equals(COMMAND_START_BACKUP) && !running && AccountHelper.from(this).isSignedIn()) {
            running = true;
            startBackup();
        } else {
            mode = START_NOT_STICKY;
            if (!running)
                stopSelf();
        }

        return mode;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * AndroidAnnotations runs this on a background thread, so the network and database work stays
     * off the main thread and onStartCommand returns before the backup finishes.
     */
    @Background
    void startBackup() {
        String email = AccountHelper.from(this).getEmail();
        String authToken = AccountHelper.from(this).getAuthenticationToken();

        DaoSession session = DBSession.get();

        // An exception from any stage ends the run with a false event. Depths already written to
        // BackupPref are kept, so the next run starts again at the stage that failed.
        try {
            updateDataToServer(session, email, authToken);

            OttoUtil.getInstance().postInMainThread(new BackupFinishedEvent(true));
        } catch (Exception e) {
            OttoUtil.getInstance().postInMainThread(new BackupFinishedEvent(false));
        }

        // Reached after either event is posted; clears running and stops the service.
        stopService();
    }

    /**
     * Loads every list once up front, including those used only by later stages, then runs the
     * stages from the saved depth. Week and day lists come from the tasks, and daily totals come
     * from the days. The four child lists start empty and are passed with dayList to
     * getChildModels before any stage reads them.
     */
    private void updateDataToServer(DaoSession session, String email, String authToken) {
        List<Category> categoryList = dataService.getCategoryListSync(session);

        List<Task> taskList = dataService.getTaskListSync(session);
        List<Week> weekList = dataService.getWeekListSync(taskList);
        List<Day> dayList = dataService.getDayListSync(taskList);
        List<DailyTotalResult> dailyTotalResultList = dataService.getDailyTotalResultListSync(session, dayList);

        List<Diary> diaryList = new ArrayList<>();
        List<TimeHistory> timeHistoryList = new ArrayList<>();
        List<AmountLog> amountLogList = new ArrayList<>();
        List<TimeLog> timeLogList = new ArrayList<>();

        dataService.getChildModels(dayList, diaryList, timeHistoryList, amountLogList, timeLogList);

        // Resumes from the last completed depth and falls through to the following ones.
        switch (backupPref.depth().get()) {
            // The depth equals the number of finished stages. A saved depth of 2 runs
            // backupDepth3, backupDepth4, backupDepth5 and backupImages in turn and leaves 6. A
            // depth of 6, or any value outside 0 to 5, matches no case, so nothing is sent even
            // though the lists above were loaded.
            case 0:
                // The database file goes up with stage one only, so a run resumed at depth 1 or
                // later does not upload it again.
                updateDBFileToS3(email);
                backupDepth1(email, authToken, categoryList, dailyTotalResultList);
                backupPref.depth().put(1);

            case 1: {
                // Later stages parse the id maps stored in BackupPref rather than values held in
                // memory, so a resumed run reads the same maps as a continuous one. Case 5 parses
                // the task ids again because it can be entered directly.
                HashMap<String, Long> categoryIds = dataService.parseCategoryIds(backupPref.categoryIdHash().get());
                backupDepth2(categoryIds, email, authToken, taskList);
                backupPref.depth().put(2);
            }
            case 2: {
                HashMap<String, Long> taskIds = dataService.parseTaskIds(backupPref.taskIdHash().get());
                backupDepth3(taskIds, email, authToken, taskList);
                backupPref.depth().put(3);
            }
            case 3: {
                HashMap<String, Long> taskDateIds = dataService.parseTaskDateIds(backupPref.taskDateIdHash().get());
                backupDepth4(taskDateIds, email, authToken, taskList, weekList, dayList);
                backupPref.depth().put(4);
            }
            case 4: {
                HashMap<String, Long> dayIds = dataService.parseDayIds(backupPref.dayIdHash().get());
                backupDepth5(dayIds, email, authToken, taskList, dayList, diaryList,
                        timeHistoryList, amountLogList, timeLogList);
                backupPref.depth().put(5);
            }
            case 5: {
                HashMap<String, Long> taskIds = dataService.parseTaskIds(backupPref.taskIdHash().get());
                HashMap<String, Long> diaryIds = dataService.parseDiaryIds(backupPref.diaryIdHash().get());
                backupImages(email, authToken, taskList, diaryList, taskIds, diaryIds);
                backupPref.depth().put(6);
                break;
            }

        }
    }

    /**
     * Uploads autoyogi.db from the app database directory under the key prefix product/ plus the
     * account email, keeping the file's own name.
     */
    private void updateDBFileToS3(String email) {
        File dbFile = getDatabasePath("autoyogi.db");

        S3.getInstance(this).upload(Bucket.LOCAL_DB, String.format("%s/%s", "product", email),
                dbFile.getName(), dbFile, false);
    }

    /**
     * Adds an operation only for each non-empty list and makes no call when both lists are empty.
     * Results come back in operation order, so index 0 is the category result only when categories
     * were sent. On 201 Created its raw body is saved as the category id map. Any other status
     * saves nothing, yet the caller still records the stage as done.
     */
    private void backupDepth1(String email, String authToken, List<Category> categoryList, List<DailyTotalResult> dailyTotalResultList) {
        BatchBodyJson batchBodyJson = new BatchBodyJson();

        if (categoryList.size() > 0)
            batchBodyJson.addOperation(dataService.makeCategoryOperation(email, authToken, categoryList));
        if (dailyTotalResultList.size() > 0)
            batchBodyJson.addOperation(dataService.makeDailyTotalResultOperation(email, authToken, dailyTotalResultList));

        if (batchBodyJson.operations.size() > 0) {
            BatchResponseJson result = backupApi.batch(email, authToken, batchBodyJson);

            if (categoryList.size() > 0) {
                BatchResponseJson.Result categoryIds = result.results.get(0);
                if (HttpStatus.SC_CREATED == categoryIds.status) {
                    backupPref.categoryIdHash().put(categoryIds.body);
                }
            }

            // Takes the preference id from the last result, which is the daily total one when
            // daily totals were sent.
            int last = result.results.size();
            if (dailyTotalResultList.size() > 0 && 0 < last) {
                BatchResponseJson.Result preferenceId = result.results.get(last - 1);
                if (HttpStatus.SC_CREATED == preferenceId.status) {
                    PreferenceIdJson preferenceIdJson = preferenceId.getBodyAs(PreferenceIdJson.class);
                    backupPref.preferenceId().put(preferenceIdJson.id);
                }
            }
        }
    }

    /**
     * Sends every task in one operation built with the category id map, and on 201 saves the first
     * result's raw body as the task id map. With no tasks it makes no call and leaves the stored
     * map unchanged.
     */
    private void backupDepth2(HashMap<String, Long> categoryIds, String email, String authToken, List<Task> taskList) {
        if (taskList.size() > 0) {
            BatchBodyJson batchBodyJson = new BatchBodyJson();

            batchBodyJson.addOperation(dataService.makeTaskOperation(email, authToken, taskList, categoryIds));
            if (batchBodyJson.operations.size() > 0) {
                BatchResponseJson result = backupApi.batch(email, authToken, batchBodyJson);
                BatchResponseJson.Result taskIds = result.results.get(0);
                if (HttpStatus.SC_CREATED == taskIds.status) {
                    backupPref.taskIdHash().put(taskIds.body);
                }
            }
        }
    }

    /**
     * Same shape as backupDepth2, but the tasks are mapped through the task id map and the result
     * is saved as the task date id map.
     */
    private void backupDepth3(HashMap<String, Long> taskIds, String email, String authToken, List<Task> taskList) {
        if (taskList.size() > 0) {
            BatchBodyJson batchBodyJson = new BatchBodyJson();

            batchBodyJson.addOperation(dataService.makeTaskDateOperation(email, authToken, taskList, taskIds));
            if (batchBodyJson.operations.size() > 0) {
                BatchResponseJson result = backupApi.batch(email, authToken, batchBodyJson);
                BatchResponseJson.Result taskDateIds = result.results.get(0);
                if (HttpStatus.SC_CREATED == taskDateIds.status) {
                    backupPref.taskDateIdHash().put(taskDateIds.body);
                }
            }
        }
    }

    /**
     * Week and day operations are both added, weeks first, so the day result sits at index 1. Only
     * that result is saved, as the day id map on 201; the week result is not read.
     */
    private void backupDepth4(HashMap<String, Long> taskDateIds, String email, String authToken,
                              List<Task> taskList, List<Week> weekList, List<Day> dayList) {
        if (taskList.size() > 0) {
            BatchBodyJson batchBodyJson = new BatchBodyJson();

            batchBodyJson.addOperation(dataService.makeWeekOperation(email, authToken, weekList, taskDateIds));
            batchBodyJson.addOperation(dataService.makeDayOperation(email, authToken, dayList, taskDateIds));

            if (batchBodyJson.operations.size() > 0) {
                BatchResponseJson result = backupApi.batch(email, authToken, batchBodyJson);
                BatchResponseJson.Result dayIds = result.results.get(1);
                if (HttpStatus.SC_CREATED == dayIds.status) {
                    backupPref.dayIdHash().put(dayIds.body);
                }
            }
        }
    }

    /**
     * The whole stage is skipped when there are no tasks, whatever the day-based lists hold.
     * Operations are added only for non-empty lists, diaries first, so a sent diary result is at
     * index 0 and becomes the diary id map on 201. The other results are not read.
     */
    private void backupDepth5(HashMap<String, Long> dayIds, String email, String authToken,
                              List<Task> taskList, List<Day> dayList,
                              List<Diary> diaryList, List<TimeHistory> timeHistoryList,
                              List<AmountLog> amountLogList, List<TimeLog> timeLogList) {
        if (taskList.size() > 0) {
            BatchBodyJson batchBodyJson = new BatchBodyJson();

            if (diaryList.size() > 0)
                batchBodyJson.addOperation(dataService.makeDiaryOperation(email, authToken, diaryList, dayIds));
            if (timeHistoryList.size() > 0)
                batchBodyJson.addOperation(dataService.makeTimeHistoryOperation(email, authToken, timeHistoryList, dayIds));
            if (amountLogList.size() > 0)
                batchBodyJson.addOperation(dataService.makeAmountLogOperation(email, authToken, amountLogList, dayIds));
            if (timeLogList.size() > 0)
                batchBodyJson.addOperation(dataService.makeTimeLogOperation(email, authToken, timeLogList, dayIds));
            if (dayList.size() > 0)
                batchBodyJson.addOperation(dataService.makeAmountRangeOperation(email, authToken, dayList, dayIds));

            if (batchBodyJson.operations.size() > 0) {
                BatchResponseJson result = backupApi.batch(email, authToken, batchBodyJson);
                if (diaryList.size() > 0) {
                    BatchResponseJson.Result diaryIds = result.results.get(0);
                    if (HttpStatus.SC_CREATED == diaryIds.status) {
                        backupPref.diaryIdHash().put(diaryIds.body);
                    }
                }
            }
        }
    }

    /**
     * Queues each task and diary image file for upload by name and path. Each picture is recorded
     * against its owner's server id from the stored maps: task pictures one at a time, diary
     * pictures through makePictureList with the diary's full name list. The picture metadata is
     * posted only when at least one picture was collected.
     */
    private void backupImages(String email, String authToken, List<Task> taskList, List<Diary> diaryList, HashMap<String, Long> taskIds, HashMap<String, Long> diaryIds) {
        List<Element> imageElements = new ArrayList<>();

        PicturesJson pictures = new PicturesJson();

        for (Task t : taskList) {
            String imageName = t.getImageName();
            if (!TextUtils.isEmpty(imageName)) {
                imageElements.add(Element.image(imageName, ImageFileUtil.from(this).getFilePath(imageName)));
                // Server ids are looked up by the local id as a string; a task that is missing
                // from the map gives a null id.
                pictures.add(imageName, taskIds.get(String.valueOf(t.getId())), "Task");
            }
        }

        for (Diary d : diaryList) {
            List<String> imageNames = d.getImageNameList();
            for (String imageName : imageNames) {
                if (!TextUtils.isEmpty(imageName)) {
                    imageElements.add(Element.image(imageName, ImageFileUtil.from(this).getFilePath(imageName)));
                }
            }
            pictures.addAll(dataService.makePictureList(imageNames, diaryIds.get(String.valueOf(d.getId())), "Diary"));
        }

        dataService.enqueueImageList(imageElements);

        if (pictures.pictures.size() > 0)
            backupApi.backupPictures(email, authToken, pictures);
    }

    /**
     * Clears running before stopSelf so that a start command arriving afterwards can begin a new
     * run.
     */
    void stopService() {
        running = false;
        stopSelf();
    }

    /**
     * Callers build start intents through the AndroidAnnotations SqliteBackupService_ builder,
     * since that subclass is the service class that actually runs.
     */
    public static SqliteBackupService_.IntentBuilder_ intent(Context context) {
        return SqliteBackupService_.intent(context);
    }
}
