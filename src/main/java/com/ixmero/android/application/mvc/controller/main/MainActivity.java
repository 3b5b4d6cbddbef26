package com.ixmero.android.application.mvc.controller.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import com.draradex.proto.AnalyticsTrackers;
import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.IAutoSchedulingService;
import com.ixmero.android.application.dataservice.autoscheduling.AutoSchedulingService;
import com.ixmero.android.application.entity.interfaces.TaskSortOption;
import com.ixmero.android.application.entity.realm.model.DDay;
import com.ixmero.android.application.entity.realm.model.DailyTotalResult;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.Task;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.entity.realm.model.group.PlanStartStamp;
import com.ixmero.android.application.event.CategorySelectedEvent;
import com.ixmero.android.application.event.GoalSelectedFinishEvent;
import com.ixmero.android.application.event.MainImageChangedEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.event.SuccessPlanFinishConfirmationEvent;
import com.ixmero.android.application.event.SyncFinishedEvent;
import com.ixmero.android.application.event.SyncStartedEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.calendar.CalendarActivity;
import com.ixmero.android.application.mvc.controller.detail.TaskDetailActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.TaskDeletionDialog;
import com.ixmero.android.application.mvc.controller.goal.GoalSelectActivity;
import com.ixmero.android.application.mvc.controller.profile.ProfileActivity;
import com.ixmero.android.application.mvc.controller.sort.CustomTaskSortActivity;
import com.ixmero.android.application.mvc.controller.statistics.StatisticsActivity;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchActivity;
import com.ixmero.android.application.mvc.controller.stopwatch.StopwatchServiceHelper;
import com.ixmero.android.application.mvc.controller.task.CompletedTaskActivity;
import com.ixmero.android.application.mvc.controller.task.ExpiredTaskActivity;
import com.ixmero.android.application.mvc.dataservice.global.ImageCaptureDataService;
import com.ixmero.android.application.mvc.dataservice.global.ServerApiDataService;
import com.ixmero.android.application.mvc.dataservice.group.AdvancedGroupIdsDataService;
import com.ixmero.android.application.mvc.dataservice.group.DailyStatusDataService;
import com.ixmero.android.application.mvc.dataservice.group.DeviceDataService;
import com.ixmero.android.application.mvc.dataservice.group.GoalshipDataService;
import com.ixmero.android.application.mvc.dataservice.main.MainActivityDataService;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.global.migration.MigrationService;
import com.ixmero.android.application.mvc.helper.global.migration.MigrationService_;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.mvc.helper.group.Goal;
import com.ixmero.android.application.mvc.helper.main.TaskItemData;
import com.ixmero.android.application.mvc.helper.main.TaskItemRecyclerAdapter;
import com.ixmero.android.application.mvc.helper.main.TaskItemView;
import com.ixmero.android.application.mvc.helper.main.ToolbarSpinnerAdapter;
import com.ixmero.android.application.mvc.view.main.MainActivityView;
import com.ixmero.android.application.mvp.brief.view.BriefingActivity;
import com.ixmero.android.application.mvp.group.planfinish.deplecated.PlanFinishConfirmationCreateActivity_;
import com.ixmero.android.application.mvc.controller.group.GroupMainActivity;
import com.ixmero.android.application.mvp.group.wake.navigate.StudyMateConfirmationService;
import com.ixmero.android.application.mvp.report.list.DailyReportListActivity_;
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_;
import com.ixmero.android.application.mvp.taskcreate.base.NewTaskCreateActivity_;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.TaskIndexPrefs_;
import com.ixmero.android.application.preference.TempPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.GoalshipJson;
import com.ixmero.android.application.server.sync.ConflictParam;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.server.sync.SyncDataService;
import com.ixmero.android.application.server.sync.SyncDialogFragment;
import com.ixmero.android.application.server.sync.SyncError;
import com.ixmero.android.application.util.BackPressedHandler;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Facebook;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.MA;
import com.ixmero.android.application.util.OneSignalUtil;
import com.ixmero.android.application.util.StudyMateEventTraking;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.activity.category.TaskCategoryActivity;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.mvc.controller.dialog.EventDialogFragment;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.util.DateUtil;
import com.ixmero.application.util.NetworkUtil;

import io.intercom.android.sdk.Intercom;
import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main task list screen. Hosts the task list, drawer navigation and sort menu, and it is the Otto
 * subscriber that reloads the list after syncs and edits. It keeps one long-lived realm in the
 * realm field for its whole life and opens short-lived realms per operation, closing each one
 * before returning.
 */
public class MainActivity extends BaseActivity implements MainActivityView.Listener {

    Realm realm;

    MainActivityView view;

    TaskItemRecyclerAdapter recyclerAdapter;

    ToolbarSpinnerAdapter toolbarSpinnerAdapter;

    TaskIndexPrefs_ taskIndexPrefs;

    GlobalPrefs_ globalPrefs;

    TempPrefs_ tempPrefs;

    MainActivityDataService dataService;

    StudyMateConfirmationService studyMateConfirmationService;

    ServerApiDataService apiDataService;

    DeviceDataService deviceDataService;

    GoalshipDataService goalshipDataService;

    ImageCaptureDataService imageCaptureDataService;

    MA MA;

    Flurry flurry;

    Facebook facebook;

    LoadingDialog loadingDialog;

    BackPressedHandler backPressedHandler;

    Toaster toaster;

    DailyStatusDataService dailyStatusDataService;

    AdvancedGroupIdsDataService advancedGroupIdsDataService;

    StudyMateEventTraking studyMateEventTraking;

    MenuItem menuItem_defaultSort;
    MenuItem menuItem_nameSort;
    MenuItem menuItem_categorySort;
    MenuItem menuItem_userSort;
    MenuItem menuItem_showTodayOnly;
    MenuItem menuItem_categorySetting;
    MenuItem menuItem_share;

    StopwatchServiceHelper stopwatchServiceHelper;

    boolean isSynced = false;
    boolean isCheckGoal = false;
    boolean isCheckCreateTask = false;
    boolean isCheckWakeUp = false;
    boolean isCheckBrief = false;

    IAutoSchedulingService autoSchedulingService;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = IxmeroRealm.get().ixmero();
        // The listener swaps in the instance Realm hands back, so later reads through the field
        // use that instance. The field is closed and nulled in onDestroy.
        realm.addChangeListener(new RealmChangeListener<Realm>() {
            @Override
            public void onChange(Realm element) {
                MainActivity.this.realm = element;
            }
        });

        autoSchedulingService = new AutoSchedulingService(this);

        // Binding happens here, before the first onResume, so a running stopwatch can reopen its
        // screen right away. onDestroy unbinds it.
        checkStopwatchState();
        // Registration is paired with the unregister at the top of onDestroy. Every @Subscribe handler
        // below runs only while the activity is registered.
        OttoUtil.getInstance().register(this);

        getInAppNotificationFromMixPanel();
    }

    private void getInAppNotificationFromMixPanel() {
        MA.showInAppNotification(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        view.onPostCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();

        view.onResume();
        facebook.activateApp(getApplication());

        checkAndApplyDailyStatus();

        // isCheck lets at most one onboarding screen start per resume, in this order: goal, task
        // creation, wake-up confirmation, briefing. Each isCheck* flag is set once its check has
        // run, so a step is evaluated only once per activity instance. A later step waits until no
        // earlier step fired on that resume.
        boolean isCheck = false;
        // The user is dereferenced without a null check, so this assumes a signed-in user exists
        // whenever the screen resumes.
        final User user = AccountHelper.from(this).getSignedUser(realm);
        if (!isCheckGoal) {
            if (user.getGoalShip() == null || TextUtils.isEmpty(user.getGoalShip().getGoalTitle())) {
                isCheck = true;
                GoalSelectActivity.intent(this).start();
            }
            isCheckGoal = true;
        }
        if (!isCheckCreateTask && !isCheck) {
            if (user.getNoArchivedTasks().isEmpty()) {
                isCheck = true;
                NewTaskCreateActivity_.intent(this).start();
            }
            isCheckCreateTask = true;
        }
        if (!isCheckWakeUp && !isCheck) {
            if (studyMateConfirmationService.startWakeUpConfirmationNavigateActivity(realm)) {
                isCheck = true;
            }
            isCheckWakeUp = true;
        }
        if (!isCheckBrief && !isCheck) {
            // The briefing opens only when there is no PlanStartStamp for today's int date and the
            // user is a study mate in a study mate group. It does not set isCheck, because it is
            // the last step.
            if (user.getPlanStartStamps().where().equalTo(PlanStartStamp.Companion.get_date(), DateUtil.getIntTodayDate()).findFirst() == null &&
                    user.isStudyMate() && user.isOnStudyMateGroup()) {
                startActivity(new Intent(this, BriefingActivity.class));
            }
            isCheckBrief = true;
        }
    }

    /**
     * A separate realm is opened and closed here instead of the shared field. The stopwatch-stop
     * update is requested only when a signed-in user exists.
     */
    void checkAndApplyDailyStatus() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(getApplicationContext()).getSignedUser(realm);
        if (user != null) {
            dailyStatusDataService.requestUpdateStopwatchStop();
        }
        realm.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menuItem_showTodayOnly.setChecked(taskIndexPrefs.showTodayTaskOnly().get());

        // Any option string that TaskSortOption.from maps to Default, or to no listed case, checks
        // the Default item.
        switch (TaskSortOption.Companion.from(taskIndexPrefs.taskSortOption().get())) {
            case Name:
                menuItem_nameSort.setChecked(true);
                break;
            case Category:
                menuItem_categorySort.setChecked(true);
                break;
            case User:
                menuItem_userSort.setChecked(true);
                break;
            case Default:
            default:
                menuItem_defaultSort.setChecked(true);
                break;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection logs the list-setting event, even when the view ends up not
        // handling the item.
        FA.event(R.string.event_main_list_list_setting);
        MA.event(R.string.event_main_list_list_setting);
        MA.event(R.string.screen_list_setting);
        return view.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        view.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(MainActivity.this, requestCode, grantResults);
    }

    @Override
    protected void onPause() {
        // Teardown runs in the reverse order of onResume, before super.onPause.
        view.onPause();
        facebook.deactivateApp();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The view gets the first chance to consume back, for example by closing the drawer. Only
        // when it declines does the double-press handler run. Analytics fire only when that
        // handler reports a press.
        if (!view.onBackPressed()) {
            if (backPressedHandler.onBackPressed()) {
                GA.event(AnalyticsTrackers.Target.APP)
                        .category("ux")
                        .action("click")
                        .label("back")
                        .send();
                flurry.event().screen(getClass()).action(Flurry.Action.BACK_PRESSED).log();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister first, so no Otto event can reach handlers that use the realm after it is
        // closed below.
        OttoUtil.getInstance().unregister(this);
        stopwatchServiceHelper.unbindService();
        realm.close();
        // Nulling the field makes any late use fail fast instead of reading a closed realm.
        realm = null;
        loadingDialog.dismiss();
        super.onDestroy();
    }

    void initAfterInject() {
        view.setListener(this);
        backPressedHandler.setMessage(R.string.message_finish_back_button_again);
    }

    /**
     * When a migration is needed, init waits until it reports back. init runs on both success and
     * failure, so the screen always loads.
     */
    void initAfterViews() {
        if (MigrationService.isNeedMigrate(this)) {
            loadingDialog.show();
            MigrationService_.getInstance_(this).migrate(new MigrationService.Listener() {
                @Override
                public void isSuccess() {
                    init();
                    loadingDialog.dismiss();
                }

                @Override
                public void isFailed() {
                    init();
                    loadingDialog.dismiss();
                }
            });
        } else {
            init();
        }
    }

    /**
     * Order matters: the dialogs and completable-task check run before sync, and sync then reloads
     * categories, tasks, image and profile again afterwards.
     */
    void init() {
        // update user data for tracking
        updateUserData();
        showDialog();

        loadCategoriesData();
        loadTasksData();
        checkCompletableTask();
        loadBackgroundImage();
        loadProfileData();
        sync();
    }

    // region MainActivityView.Listener
    @Override
    public ToolbarSpinnerAdapter getToolbarSpinnerAdapter() {
        // Created lazily and cached, so the view and setCategoriesToView share a single adapter.
        if (toolbarSpinnerAdapter == null) {
            toolbarSpinnerAdapter = new ToolbarSpinnerAdapter(this);
        }
        return toolbarSpinnerAdapter;
    }

    @Override
    public TaskItemRecyclerAdapter getRecyclerAdapter(View footerView) {
        // Built once. The footer view and item listener given on the first call are kept, and
        // later calls ignore their footerView argument.
        if (recyclerAdapter == null) {
            recyclerAdapter = new TaskItemRecyclerAdapter(this);
            recyclerAdapter.setFooterView(footerView);
            recyclerAdapter.setTaskItemViewListener(new TaskItemView.Listener() {

                @Override
                public void onItemClick(TaskItemData data) {
                    if (data.isExpiredItem()) {
                        ExpiredTaskActivity.intent(MainActivity.this).start();
                    } else {
                        TaskDetailActivity.intent(MainActivity.this).taskId(data.getTaskId()).start();
                        FA.event(R.string.event_main_list_show_detail_task);
                        MA.event(R.string.event_main_list_show_detail_task);
                    }
                }

                @Override
                public boolean onItemLongClick(TaskItemData data) {
                    if (data.isExpiredItem()) {
                        ExpiredTaskActivity.intent(MainActivity.this).start();
                    } else {
                        // The task is looked up again by id, because the item may refer to a task
                        // removed since the list was built. A missing task shows a toast instead
                        // of the deletion dialog.
                        final Task task = realm.where(Task.class).equalTo(Task.Companion.get_id(), data.getTaskId()).findFirst();
                        if (task != null) {
                            TaskDeletionDialog.newInstance()
                                    .setTask(task)
                                    .showDialog(getSupportFragmentManager(), new TaskDeletionDialog.OnTaskDeletedListener() {
                                        @Override
                                        public void onDeleteTask(Task task) {
                                            deleteTask(task.getId());
                                        }
                                    });
                            FA.event(R.string.event_main_list_delete_task);
                            MA.event(R.string.event_main_list_delete_task);
                        } else {
                            toaster.show("존재하지 않는 계획 입니다.");
                        }
                    }
                    // Returns true in every branch, so the long click is always consumed.
                    return true;
                }

                @Override
                public void onStopwatchClick(TaskItemData data) {
                    // Only an existing task opens the stopwatch. A stale id is silently ignored.
                    final Task task = realm.where(Task.class).equalTo(Task.Companion.get_id(), data.getTaskId()).findFirst();
                    if (task != null) {
                        StopwatchActivity.intent(MainActivity.this).taskId(data.getTaskId()).startImmediately(true).start();
                        FA.event(R.string.event_main_list_start_stopwatch_task);
                        MA.event(R.string.event_main_list_start_stopwatch_task);
                    }

                }

                @Override
                public void onPlanFinishConfirmationHeaderClick() {
                    PlanFinishConfirmationCreateActivity_.intent(MainActivity.this).start();
                    studyMateEventTraking.event(R.string.event_main_click_plan_finish);
                }
            });
        }

        return recyclerAdapter;
    }

    @Override
    public void refresh() {
        sync();
    }

    @Override
    public void onCategorySelected(long categoryId) {
        // The selection is persisted before reloading, because loadTasksData reads the category id
        // from prefs.
        taskIndexPrefs.selectedCategoryId().put(categoryId);
        loadTasksData();
        OttoUtil.getInstance().postInMainThread(new CategorySelectedEvent());
        FA.event(R.string.event_main_list_category_list);
        MA.event(R.string.event_main_list_category_list);
    }

    @Override
    public void onNavigationCalendar() {
        CalendarActivity.intent(this).start();
        FA.event(R.string.event_navigation_calendar_menu);
        MA.event(R.string.event_navigation_calendar_menu);
        flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("Calendar").log();
        view.closeDrawerLayoutDelayed();
    }

    @Override
    public void onNavigationStatistics() {
        StatisticsActivity.intent(this).start();
        FA.event(R.string.event_navigation_stat_menu);
        MA.event(R.string.event_navigation_stat_menu);
        flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("Statistics").log();
        view.closeDrawerLayoutDelayed();
    }

    @Override
    public void onNavigationProfile() {
        ProfileActivity.intent(this).start();
        view.closeDrawerLayoutDelayed();
        FA.event(R.string.event_navigation_profile_menu);
        MA.event(R.string.event_navigation_profile_menu);
        flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("Profile").log();
    }

    @Override
    public void onNavigationGroup() {
        view.closeDrawerLayoutDelayed();
        // Uses its own realm, closed below after both branches. The user is dereferenced without a
        // null check.
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        // Only a study mate who is in a study mate group gets the group screen. Everyone else is
        // sent to the external study service page.
        if (user.isStudyMate() && user.isOnStudyMateGroup()) {
            startGroupMainActivity();
            studyMateEventTraking.event(R.string.event_main_click_navigation_group);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://study-service.example/"));
            startActivity(intent);
            studyMateEventTraking.event(R.string.event_main_click_navigation_study_mate);
        }
        realm.close();
        FA.event(R.string.event_navigation_group_menu);
        MA.event(R.string.event_navigation_group_menu);
    }

    void startGroupMainActivity() {
        GroupMainActivity.intent(this).start();
    }

    @Override
    public void onNavigateBriefing() {
        User user = AccountHelper.from(this).getSignedUser(realm);
        loadingDialog.show();
        // Either a study mate, or a user certificated for this email, may open the briefing. The
        // loading dialog is shown and dismissed around the synchronous branch.
        if (user.isStudyMate() || CertificationPreference.getInstance().isCertificated(this, user.getEmail())) {
            view.closeDrawerLayoutDelayed();
            startActivity(new Intent(this, BriefingActivity.class));
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://study-service.example/"));
            startActivity(intent);
            studyMateEventTraking.event(R.string.event_main_click_navigation_study_mate);
        }
        loadingDialog.dismiss();
    }

    @Override
    public void onNavigationReport() {
        User user = AccountHelper.from(this).getSignedUser(realm);
        if (user.isStudyMate()) {
            view.closeDrawerLayoutDelayed();
            DailyReportListActivity_.intent(this).start();
            studyMateEventTraking.event(R.string.event_main_click_navigation_daily_report);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://study-service.example/"));
            startActivity(intent);
            studyMateEventTraking.event(R.string.event_main_click_navigation_study_mate);
        }
    }

    @Override
    public void onNavigationSetting() {
        NewSettingActivity_.intent(this).start();
        view.closeDrawerLayoutDelayed();
        FA.event(R.string.event_navigation_setting_menu);
        MA.event(R.string.event_navigation_setting_menu);
        flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("Setting").log();
    }

    @Override
    public void onNavigationManagerChat() {
        User user = AccountHelper.from(this).getSignedUser(realm);
        if (user.isStudyMate()) {
            Intercom.client().displayMessenger();
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://study-service.example/"));
            startActivity(intent);
            studyMateEventTraking.event(R.string.event_main_click_navigation_study_mate);
        }
    }

    @Override
    public void onStartSync() {
        // A manual sync runs only when online. The analytics events fire either way.
        if (NetworkUtil.isOnline(this)) {
            sync();
        } else {
            toaster.show(R.string.message_connect_network);
        }
        FA.event(R.string.event_navigation_sync_menu);
        MA.event(R.string.event_navigation_sync_menu);
    }
    // endregion

    void startTaskCreateActivity() {
        NewTaskCreateActivity_.intent(this).isDetailType(true).start();
        FA.event(R.string.event_main_list_new_task);
        MA.event(R.string.event_main_list_new_task);
        flurry.event().screen(getClass()).action(Flurry.Action.CLICK).object("CreatePlan").log();
    }

    void sortByDefault(MenuItem item) {
        item.setChecked(true);
        // Default stores toString() while the other sort handlers store getOption().
        // TaskSortOption.from must accept both forms.
        taskIndexPrefs.taskSortOption().put(TaskSortOption.Default.toString());
        loadTasksData();
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
        FA.event(R.string.event_custom_sort_basic_sort_option);
        MA.event(R.string.event_custom_sort_basic_sort_option);
    }

    void sortByName(MenuItem item) {
        item.setChecked(true);
        // Each sort handler persists the option before reloading, then refreshes the home-screen
        // widget so it matches the list order.
        taskIndexPrefs.taskSortOption().put(TaskSortOption.Name.getOption());
        loadTasksData();
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
        FA.event(R.string.event_custom_sort_name_sort_option);
        MA.event(R.string.event_custom_sort_name_sort_option);
    }

    void sortByCategory(MenuItem item) {
        item.setChecked(true);
        taskIndexPrefs.taskSortOption().put(TaskSortOption.Category.getOption());
        loadTasksData();
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
        FA.event(R.string.event_custom_sort_category_sort_option);
        MA.event(R.string.event_custom_sort_category_sort_option);
    }

    void sortByUser(MenuItem item) {
        item.setChecked(true);
        taskIndexPrefs.taskSortOption().put(TaskSortOption.User.getOption());
        loadTasksData();
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
        // After switching to User sort, the custom-order editor opens so the user can set that
        // order.
        CustomTaskSortActivity.start(this);
        FA.event(R.string.event_custom_sort_custom_sort_option);
        MA.event(R.string.event_custom_sort_custom_sort_option);
    }

    void toggleShowTodayOnly(MenuItem item) {
        // The new state is derived from the stored pref rather than from the menu item, which
        // keeps the pref as the source of truth.
        boolean checked = !taskIndexPrefs.showTodayTaskOnly().get();
        taskIndexPrefs.showTodayTaskOnly().put(checked);
        item.setChecked(checked);
        loadTasksData();
        IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
        FA.event(R.string.event_custom_sort_today_task_check);
        MA.event(R.string.event_custom_sort_today_task_check);
    }

    void startCompletedTaskActivity(MenuItem item) {
        CompletedTaskActivity.intent(this).start();
        FA.event(R.string.event_custom_sort_completed_tasks);
        MA.event(R.string.event_custom_sort_completed_tasks);
    }

    void startTaskCategoryActivity(MenuItem item) {
        startActivity(new Intent(this, TaskCategoryActivity.class));
        FA.event(R.string.event_custom_sort_set_category);
        MA.event(R.string.event_custom_sort_set_category);
    }

    void share() {
        // Goes through the permissions dispatcher, which calls doShare once the required
        // permission check passes.
        MainActivityPermissionsDispatcher.doShareWithCheck(this);
    }

    void doShare() {
        loadingDialog.show();

        // Shares the saved main image file. When no file comes back, a failure toast is shown
        // instead. The realm is closed on both paths.
        Realm realm = IxmeroRealm.get().ixmero();
        final User user = AccountHelper.from(this).getSignedUser(realm);
        File mediaFile = imageCaptureDataService.loadMainImage(realm, user);
        String message = "#꿈을향한오늘 #스터디앱 #studyapp #스터디플래너 #공부계획 #공스타그램";
        if (mediaFile != null) {
            postMedia("image/*", mediaFile, message);
        } else {
            toaster.show(R.string.message_fail_to_share);
        }
        realm.close();

        loadingDialog.dismiss();
        FA.event(R.string.event_custom_sort_share);
        MA.event(R.string.event_custom_sort_share);
    }

    // region set view data
    void setDataToView(List<TaskItemData> taskItemDatas, boolean isShowPlanFinishView) {
        recyclerAdapter.setTaskItemDatas(taskItemDatas, isShowPlanFinishView);
    }

    void setCategoriesToView(List<ToolbarSpinnerAdapter.Data> categoryList) {
        getToolbarSpinnerAdapter().setCategoryList(categoryList);
        // The saved category id is mapped to a spinner position after the list is replaced, so the
        // selection survives a category reload.
        int position = getToolbarSpinnerAdapter().getPosition(taskIndexPrefs.selectedCategoryId().get());
        view.setSelectCategoryItem(position);
    }
    // endregion

    void showCompletableTaskDialog(final List<Task> tasks) {
        // The caller must pass a non-empty list: get(0) is read unguarded, and
        // checkCompletableTask only calls this when the size is greater than 0. otherTaskCount is
        // the full size, so the first task is included in it.
        String firstTaskName = tasks.get(0).getName();
        int otherTaskCount = tasks.size();
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_complete_task)
                .setMessage(dataService.getCompletableTaskString(firstTaskName, otherTaskCount))
                .setPositiveButton(R.string.label_convert, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ids are collected so completeTaskAll can look each task up again in
                        // its own realm.
                        List<Long> list = new ArrayList<Long>();
                        for (Task task : tasks) {
                            list.add(task.getId());
                        }
                        completeTaskAll(list);
                    }
                })
                .setNegativeButton(R.string.label_cancel, null)
                .create()
                .show();
    }

    // region share
    void postMedia(String type, File mediaFile, String message) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(type);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mediaFile));
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.label_share)));
    }
    // endregion

    // region load data 및 체크 기능들
    void loadTasksData() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        // A missing or invalidated user closes the realm and finishes the screen instead of
        // showing an empty list.
        if (user != null && user.isValid()) {
            List<Task> taskList = new ArrayList<Task>();
            // The order of steps matters. Sort first. Then filterByCategory, which changes
            // taskList in place. Then filterByTaskState, which splits out the expired tasks it
            // returns. Only then are the item rows built.
            taskList.addAll(dataService.sort(user.getNoArchivedTasks(), TaskSortOption.Companion.from(taskIndexPrefs.taskSortOption().get())));
            dataService.filterByCategory(taskList, taskIndexPrefs.selectedCategoryId().get());
            List<Task> expiredTaskList = dataService.filterByTaskState(taskList, taskIndexPrefs.showTodayTaskOnly().get());
            List<TaskItemData> taskItemDatas = dataService.makeTaskItemDatas(taskList, expiredTaskList);
            setDataToView(taskItemDatas, studyMateConfirmationService.isPlanFinishConfirmationShowing());
            realm.close();
        } else {
            realm.close();
            finish();
        }
    }

    void checkCompletableTask() {
        User user = AccountHelper.from(this).getSignedUser(realm);
        List<Task> taskList = dataService.getNoArchivedTaskList(user);
        List<Task> completableTaskList = dataService.getCompletableTaskList(taskList);
        if (completableTaskList.size() > 0) {
            // BadTokenException is swallowed, because this can run from a migration callback after
            // the window is gone, and in that case the dialog is just skipped.
            try {
                showCompletableTaskDialog(completableTaskList);
            } catch (WindowManager.BadTokenException e) {
            }
        }
    }

    void loadCategoriesData() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        List<ToolbarSpinnerAdapter.Data> categoryList = dataService.getCategoryList(user);
        setCategoriesToView(categoryList);
        realm.close();
    }

    void loadBackgroundImage() {
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);

        File headerBackgroundImage = null;
        if (user.getPreference() != null) {
            Preference preference = user.getPreference();
            String headerBackgroundImagePath = preference.getMainImage();
            // A user with no Preference gets a null image, which the view receives as-is.
            headerBackgroundImage = dataService.getIamgeFileSync(headerBackgroundImagePath);
        }
        view.setHeaderBackgroundImage(headerBackgroundImage);
        realm.close();
    }

    void loadProfileData() {

        final User user = AccountHelper.from(this).getSignedUser(realm);
        if (user != null) {
            String userName;
            // Names longer than 8 characters are cut to 6 plus "...". For example, "Alexandria"
            // becomes "Alexan...". A name of exactly 8 characters is kept whole.
            if (user.getName().length() > 8) {
                userName = user.getName().substring(0, 6) + "...";
            } else {
                userName = user.getName();
            }
            DDay dDay = user.getDDays().size() != 0 ? user.getDDays().first() : null;
            // Only the first D-Day is shown, and only while today's int date is on or before its
            // date. It is appended as " | name dday".
            if (dDay != null && DateProvider.getInstance().getTodayIntDate() <= dDay.getDate()) {
                String name;
                if (dDay.getName().length() > 8) {
                    name = dDay.getName().substring(0, 6) + "...";
                } else {
                    name = dDay.getName();
                }
                String dDayString = String.format(" | %s %s", name, dDay.getDDayString());
                userName += dDayString;
            }
            view.setUserInfo(userName, user.getEmail());
            view.setDrawerBackgroundImage(null);
            view.setUserProfileImage(user.getProfileImage());
            view.setSyncAtString(String.valueOf(user.getSyncAt()));

            view.refreshNavigationView();
        }
    }

    void sync() {

        Realm realm = IxmeroRealm.get().ixmero();
        // The inner try lets a sync failure fall through, so rescheduling and the reloads still
        // run. Only a Conflict error raises the dialog. The outer try logs anything else, and the
        // finally always closes the realm.
        try {
            User user = AccountHelper.from(this).getSignedUser(realm);
            try {
                ISyncDataService syncDataService = new SyncDataService();
                // Sync is skipped when there is no auth token, but the local reload below still
                // runs.
                if (user.getAuthToken() != null) {
                    Throwable syncError = syncDataService.sync(ConflictParam.None).blockingGet();
                    if (syncError instanceof Exception) throw (Exception) syncError;
                }
            } catch (Exception error) {
                if (error instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) error).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }
            // Days are reallocated after the sync attempt, so the schedule reflects any pulled
            // changes before the views reload.
            reallocatedDays(user, realm);
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
            loadCategoriesData();
            loadTasksData();
            loadBackgroundImage();
            loadProfileData();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            realm.close();
        }

        // Runs outside the realm block, so group state is refreshed even when the local sync steps
        // threw. A non-empty id list marks the user as in a group for both push and analytics.
        advancedGroupIdsDataService.callback(new AdvancedGroupIdsDataService.Callback() {
            @Override
            public void onSuccess(List<Long> groupIds) {
                if (!groupIds.isEmpty()) {
                    OneSignalUtil.updateGroupStateProperty(true);
                    MA.updateGroupStateProperty(true);
                } else {
                    OneSignalUtil.updateGroupStateProperty(false);
                    MA.updateGroupStateProperty(false);
                }
            }

            @Override public void onError(Throwable throwable) {

            }
        });
        advancedGroupIdsDataService.exchangeIds();

        // Set after the reloads and the group request, whatever the sync outcome was.
        isSynced = true;

    }

    /**
     * Any Throwable from rescheduling is swallowed, so a failed reallocation never blocks the sync
     * reload.
     */
    private void reallocatedDays(User user, Realm realm) {
        IAutoSchedulingService autoSchedulingService = new AutoSchedulingService(getApplicationContext());
        try {
            autoSchedulingService.reallocateDays(user, realm, true);
        } catch (Throwable throwable) {
        }
    }

    void deleteTask(long id) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        Task task = realm.where(Task.class).equalTo(Task.Companion.get_id(), id).findFirst();
        User user = AccountHelper.from(this).getSignedUser(realm);
        try {
            // A missing task is raised as UnexpectedError, so it skips all the side effects. The
            // finally still closes the realm and the dialog.
            if (task == null) {
                throw new UnexpectedError();
            }

            // The task is archived rather than deleted. The notification is unregistered below
            // only when archived then reads true.
            autoSchedulingService.archive(task, realm);

            try {
                ISyncDataService syncDataService = new SyncDataService();
                if (user.getAuthToken() != null) {
                    Throwable syncError = syncDataService.sync(ConflictParam.None).blockingGet();
                    if (syncError instanceof Exception) throw (Exception) syncError;
                }
            } catch (Exception error) {
                if (error instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) error).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            OneSignalUtil.updateTaskNumber(user);
            MA.updateTaskNumber(user);
            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
            if (task.getArchived()) {
                TaskNotificationSchedulingService.Companion.enqueueUnRegisterNotification(this, task.getId());
            }
            loadTasksData();
        } catch (Exception e) {
            // nothing
        } finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }

    /**
     * Any missing id aborts the whole loop. Tasks already updated before that id keep their
     * change, and the sync and refresh steps are skipped.
     */
    void completeTaskAll(List<Long> taskIds) {
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        User user = AccountHelper.from(this).getSignedUser(realm);
        try {
            for (Long id : taskIds) {
                Task task = realm.where(Task.class).equalTo(Task.Companion.get_id(), id).findFirst();
                if (task == null) {
                    throw new UnexpectedError();
                }
                autoSchedulingService.update(true, task, realm);
            }

            try {
                ISyncDataService syncDataService = new SyncDataService();
                if (user.getAuthToken() != null) {
                    Throwable syncError = syncDataService.sync(ConflictParam.None).blockingGet();
                    if (syncError instanceof Exception) throw (Exception) syncError;
                }
            } catch (Exception error) {
                if (error instanceof SyncError.Conflict) {
                    SyncDialogFragment syncDialogFragment = new SyncDialogFragment();
                    syncDialogFragment.setLasySyncDevice(((SyncError.Conflict) error).getLastSyncDevice());
                    syncDialogFragment.show(getSupportFragmentManager(), "SyncDialogFragment");
                }
            }

            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(this));
            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(this);
            loadTasksData();
        } catch (Exception e) {
            // nothing
        } finally {
            realm.close();
            loadingDialog.dismiss();
        }
    }
    // endregion

    // region Otto Event Handler
    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent event) {
        // The event decides whether this activity must reload, so a RefreshViewEvent posted by
        // this activity can be told apart from one posted by others.
        if (event.isNeedRefresh(this)) {
            loadCategoriesData();
            loadTasksData();
            loadProfileData();
        }
    }

    @Subscribe
    public void onMainImageChangedEvent(MainImageChangedEvent event) {
        loadBackgroundImage();
    }

    @Subscribe
    public void onSyncStartedEvent(SyncStartedEvent event) {
        view.setSyncAtString(getString(R.string.lable_in_sync));
    }

    @Subscribe
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        view.setSyncAtString(event.getSyncAt());
    }

    @Subscribe
    public void finishGoalSelected(GoalSelectedFinishEvent event) {
        saveUserGoal(event.getGoal(), event.getDetail());
    }

    @Subscribe
    public void onCompletePlanFinishConfirmation(SuccessPlanFinishConfirmationEvent event) {
        // Hides the plan-finish header in place, without reloading the task list.
        recyclerAdapter.setPlanFinishShowing(false);
        recyclerAdapter.notifyDataSetChanged();
    }
    // endregion

    void saveUserGoal(Goal goal, Goal.Detail goalDetail){
        loadingDialog.show();
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            // The goal title is written locally only when the server returns a goalship. It is
            // stored as "goal / detail".
            GoalshipJson goalship = goalshipDataService.requestCreateOrUpdateGoalship(realm, goalDetail.getId());

            if (goalship != null) {
                User user = AccountHelper.from(this).getSignedUser(realm);
                String selectedGroupGoal = goal.getTitle() + " / " + goalDetail.getTitle();
                realm.beginTransaction();
                // The titles now live on the user's GoalShip; without one, the next sync brings it.
                if (user.getGoalShip() != null) {
                    user.getGoalShip().setGoalTitle(goal.getTitle());
                    user.getGoalShip().setGoalDetailTitle(goalDetail.getTitle());
                }
                realm.commitTransaction();
            }

            loadingDialog.dismiss();
        } catch (UnexpectedError e) {
            loadingDialog.dismiss();
            toaster.show(R.string.message_unexpected_error_has_occurred);
        } catch (NetworkError e) {
            loadingDialog.dismiss();
        } finally {
            realm.close();
        }
    }

    private void checkStopwatchState() {
        stopwatchServiceHelper = new StopwatchServiceHelper(this);
        stopwatchServiceHelper.bindService(new StopwatchServiceHelper.OnBindingStateChangedListener() {
            @Override
            public void onStopwatchServiceConnected() {
                // Any state other than READY means a stopwatch is running or paused, so its screen
                // is reopened for that task.
                if (!stopwatchServiceHelper.isStateIn(StopwatchState.READY)) {
                    StopwatchActivity.intent(MainActivity.this).taskId(stopwatchServiceHelper.getTaskId()).start();
                }
            }

            @Override
            public void onStopwatchServiceDisconnected() {

            }
        });
    }

    private void updateUserData() {
        User user = AccountHelper.from(this).getSignedUser(realm);
        if (user != null) {
            // Pushes yesterday's achievement rate and done seconds to push and analytics. Nothing
            // is sent when there is no result row for that date.
            int yesterdayDate = DateUtil.getIntDateFrom(DateProvider.getInstance().getTodayDate(), -1);
            DailyTotalResult dailyTotalResult = user.getDailyTotalResults().where().equalTo(DailyTotalResult.Companion.get_date(), yesterdayDate).findFirst();

            if (dailyTotalResult != null) {
                OneSignalUtil.updateDailyTotalResult(dailyTotalResult.getAchievementRate(), dailyTotalResult.getDoneSecond());
                MA.updateDailyTotalResult(dailyTotalResult.getAchievementRate(), dailyTotalResult.getDoneSecond());
            }
        }
    }

    void showDialog() {
        final int today = DateProvider.getInstance().getTodayIntDate();
        // The event dialog shows only to Korean-locale users who are not certificated, at most
        // once per day after "not anymore", and only up to the int date 20160821. Otherwise the
        // share prompt may show in its place.
        if (isKoreanNotCertificatedUser() && tempPrefs.showOffEventDialogDate().get() < today && today <= 20160821) {
            EventDialogFragment.newInstance().showDialog(getSupportFragmentManager(), new EventDialogFragment.OnDialogButtonClickListener() {
                @Override
                public void onClickOffEvent() {
                    Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                    intent.putExtra("WebViewActivity.KEY_URL", "http://community.example/board/5113");
                    startActivity(intent);
                }

                @Override
                public void onNotAnymore() {
                    tempPrefs.showOffEventDialogDate().put(today);
                }
            });
        } else if (checkShare()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.message_want_to_share)
                    .setPositiveButton(R.string.label_share, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            share();
                        }
                    })
                    .setNegativeButton(R.string.label_cancel, null)
                    .create().show();
        }

        // 프로버전 구매 유저 안내
        if (globalPrefs.showFroFreeDialog().get() && isLocaleKorean() && CertificationPreference.getInstance().isCertificated(this)) {
            new AlertDialog.Builder(this)
                    .setMessage("기존 프로버전 유료 구매 유저분들께\n스터디메이트 기능 영구 이용권을 드립니다!")
                    .setPositiveButton(R.string.label_learn_more, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                            intent.putExtra("WebViewActivity.KEY_URL", "https://blog.example/p/notice");
                            startActivity(intent);
                        }
                    })
                    .setNeutralButton("다시보지 않기", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            globalPrefs.showFroFreeDialog().put(false);
                        }
                    })
                    .setNegativeButton(R.string.com_mixpanel_android_close, null)
                    .create().show();
        }
    }

    private boolean isKoreanNotCertificatedUser() {
        return isLocaleKorean() && (!CertificationPreference.getInstance().isCertificated(this));
    }

    private boolean isLocaleKorean() {
        // Requires an exact match with Locale.KOREA, so ko without the KR region does not count.
        return Locale.KOREA.equals(Locale.getDefault());
    }


    private boolean checkShare() {
        boolean out = false;
        User user = AccountHelper.from(this).getSignedUser(realm);
        if (user != null) {
            int todayDate = DateProvider.getInstance().getTodayIntDate();
            double achievement = user.achievementRate(todayDate);
            // The prompt shows the first time in a day that the achievement rate reaches 1.0 or
            // more. Recording the date separately means later checks that day return false.
            if ((1.0 <= achievement) && (globalPrefs.lastShareCheckDate().get() < todayDate)) {
                out = true;
            }
            if (1.0 <= achievement) {
                globalPrefs.lastShareCheckDate().put(todayDate);
            }
        }
        return out;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // The new intent is stored only when a current intent exists, so getIntent() reflects the
        // latest launch.
        if (getIntent() != null) {
            setIntent(intent);
        }

    }

    public static MainActivity_.IntentBuilder_ intent(Context context) {
        return MainActivity_.intent(context);
    }

    public static MainActivity_.IntentBuilder_ intent(Fragment fragment) {
        return MainActivity_.intent(fragment);
    }

    /**
     * Maps each launch source to the string used to identify it.
     */
    public enum EntryPoint {

        SPLASH_ACTIVITY("fromSplash"),
        INTRO_ACTIVITY("fromIntro"),
        GROUP_INVITE("GroupInvite"),

        MANGER_CHAT("Manager_Chat");
        private String entryPointString;

        EntryPoint(String entryPointString) {
            this.entryPointString = entryPointString;
        }

        public String getString() {
            return entryPointString;
        }

        /**
         * Unknown strings fall back to SPLASH_ACTIVITY. "Manager_Chat" also falls back to it,
         * because it has no case. A null typeString throws, since a switch on a String
         * dereferences it.
         */
        public static EntryPoint from(String typeString) {
            EntryPoint type;
            switch (typeString) {
                case "fromIntro":
                    type = INTRO_ACTIVITY;
                    break;
                case "GroupInvite":
                    type = GROUP_INVITE;
                    break;
                case "fromSplash":
                default:
                    type = SPLASH_ACTIVITY;
                    break;
            }
            return type ;
        }
    }
}
