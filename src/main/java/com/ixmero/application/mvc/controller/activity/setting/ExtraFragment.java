/*
 * Builds the settings screen's list of rows and reacts to taps on those rows. refreshSettingList
 * assembles category headers and detail rows, each detail row tagged with a numeric id, and hands
 * the list to the adapter that getRecyclerAdapter creates once. Four of the rows appear only under
 * the Korea default locale. Tap callbacks either open other screens, or change the user's
 * preference or main picture through editPreference and udpatePicture. Both of those send one
 * batch request, write the server's answer into Realm in a single transaction, and offer a retry
 * snackbar on failure. Realm instances and preference wrappers are opened in onAttach, and the
 * fragment stays on the Otto bus from onCreateView until onDestroyView.
 */
package com.ixmero.application.mvc.controller.activity.setting;

import com.draradex.proto.R;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentTransaction;
import android.support.v4.app.TaskStackBuilder;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.draradex.proto.AnalyticsTrackers;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixnovik.framework.util.KakaoLinkUtil;
import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.util.KakaoParameterException;
import com.squareup.otto.Subscribe;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.database.realm.entity.filequeue.Element;
import com.ixmero.android.application.database.realm.entity.ixmero.Picture;
import com.ixmero.android.application.database.realm.entity.ixmero.Preference;
import com.ixmero.android.application.database.realm.entity.ixmero.User;
import com.ixmero.android.application.event.MainImageChangedEvent;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.account.IntroActivity;
import com.ixmero.android.application.mvc.controller.account.RegistrationActivity_;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.controller.fileupload.FileQueueService;
import com.ixmero.android.application.mvp.setting.view.NewSettingActivity_;
import com.ixmero.android.application.mvp.stopwatch.setting.StopwatchSettingActivity;
import com.ixmero.android.application.mvc.dataservice.group.SignOutUuidDataService;
import com.ixmero.android.application.mvc.dataservice.group.SignOutUuidDataService_;
import com.ixmero.android.application.mvc.helper.global.APIRequest;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.GroupLogic;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.PictureJson;
import com.ixmero.android.application.server.json.model.PreferenceJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.ixmero.v1.batch.PictureCtrl;
import com.ixmero.android.application.server.json.ixmero.v1.batch.PreferencesCtrl;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.FA;
import com.ixmero.android.application.util.Flurry;
import com.ixmero.android.application.util.Flurry_;
import com.ixmero.android.application.util.GA;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;
import com.ixmero.application.mvc.controller.activity.propurchase.CertificationPreference;
import com.ixmero.application.mvc.controller.dialog.TimePickerDialogFragment;
import com.ixmero.application.mvc.controller.receiver.notification.NotificationReceiver;
import com.ixmero.application.mvc.controller.service.appwidget.IxmeroAppWidgetUpdater;
import com.ixmero.application.mvc.controller.service.datechange.DateChangeSchedulingService;
import com.ixmero.application.mvc.controller.service.notification.task.TaskNotificationSchedulingService;
import com.ixmero.application.mvc.view.setting.ExtraFragmentLayout;
import com.ixmero.application.mvc.view.setting.ExtraFragmentLayoutListener;
import com.ixmero.application.mvc.view.setting.SettingRecyclerItemView;

import io.realm.Realm;

import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Settings fragment that acts as the listener for its own layout's row taps and as the
 * image-picker callback for the main picture. Stopwatch background picks use a separate anonymous
 * picker listener.
 */
public class ExtraFragment extends BaseFragment implements ImagePickerDialogFragment.OnImagePickedListener,
        ExtraFragmentLayoutListener {

    /**
     * Callback that udpatePicture and editPreference run only after both the server result and the
     * Realm commit succeed. Error paths never call it, and a retry started from the snackbar
     * carries the same listener along.
     */
    interface Listener {
        void success();
    }

    /**
     * Bound to the main looper, so refresh runs refreshSettingList on the main thread after the
     * current call returns, whichever thread asked for it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Request code for the app invite screen. onActivityResult consumes only a successful result
     * that carries this code.
     */
    private static final int REQUEST_APP_INVITE = 1;

    /**
     * Cache of the current finish time as numbers. getFinishTimeSettingItem fills it on every
     * rebuild, and applyFinishTime's success callback fills it too. The time picker starts from
     * these values, and they also decide whether a picked time counts as a change.
     */
    int dailyFinishHourOfDay, dailyFinishMinute;
    /**
     * Created lazily in getFinishTimeSettingItem from a resource pattern. getNotiTimeSettingItem
     * reads it without creating it, so the finish time row must be built before the notification
     * row.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Holds the stopwatch background image name. That setting lives only in these preferences and
     * is never sent to the server.
     */
    GlobalPrefs_ globalPrefs;
    /**
     * Opened in onAttach and closed in onDetach, and used for reads on the calling thread. The
     * update workers open their own instances instead of using these.
     */
    private Realm ixmeroRealm, groupRealm;
    /**
     * useLockScreen is read as a number: any value above zero shows the row as enabled, and zero
     * or less shows it as disabled.
     */
    private LockPrefs_ lockPrefs;
    /**
     * Created on the first call to getRecyclerAdapter. refreshSettingList calls setItems on it, so
     * it must already exist whenever a posted refresh runs.
     */
    private SettingHeaderRecyclerAdapter settingRecyclerAdapter;

    /**
     * Built in onCreateView. Used here only to show the toast when the messenger app cannot be
     * opened.
     */
    private ExtraFragmentLayout fragmentLayout;

    /**
     * Shown at the start of each server update and dismissed when the result arrives.
     * onRefreshViewEvent dismisses it as well.
     */
    LoadingDialog loadingDialog;

    /**
     * Shows error messages, some with a retry action that reruns the failed update with the same
     * arguments.
     */
    Snacker snacker;

    @Override
    public void onAttach(Activity activity) {
        // Everything the list builders read is set up here, before onCreateView can trigger the
        // first refresh.
        super.onAttach(activity);
        ixmeroRealm = IxmeroRealm.get().ixmero();
        groupRealm = IxmeroRealm.get().group();
        lockPrefs = new LockPrefs_(activity);
        globalPrefs = new GlobalPrefs_(activity);
        loadingDialog = LoadingDialog_.getInstance_(activity);
        snacker = Snacker_.getInstance_(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new ExtraFragmentLayout(this, this, inflater, container);
        // Registration here is paired with unregister in onDestroyView, so onRefreshViewEvent
        // fires only while this view exists.
        OttoUtil.getInstance().register(this);

        // Only posts the rebuild, so the rows are filled in after onCreateView has returned the
        // root view.
        refresh();
        return fragmentLayout.getRootView();
    }

    /**
     * Every list rebuild in this class goes through this method. Callers on other threads, such as
     * the Otto handler, get the work moved onto the main looper.
     */
    void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be detached by the time the post runs. getString and the closed
                // Realm instances would then fail, so the rebuild is skipped.
                if (isAdded()) {
                    refreshSettingList();
                }
            }
        });
    }

    /**
     * The order of the adds is the row order on screen. Under the ko_KR default locale the list
     * has 21 entries: 17 common entries plus blog, photo account, messenger channel and messenger
     * invite. Under any other locale it has 17.
     */
    final void refreshSettingList() {
        final List<SettingListItemData> datas = new ArrayList<>();

        // 카테고리 : 설정
        datas.add(getCategorySetting());
        datas.add(getMainImageSettingItem());
        // Must stay before getNotiTimeSettingItem, because this builder is the one that creates
        // dateFormat.
        datas.add(getFinishTimeSettingItem());
        datas.add(getNotiTimeSettingItem());
        datas.add(getStopwatchScreenDimSettingItem());
        datas.add(getStopwatchBackgroundSettingItem());
        datas.add(getLockSetting());
        datas.add(getDDaySettingItem());

        // 카테고리 : 개발자에게
        datas.add(getCategoryExtra());
        datas.add(getFAQ());
        // With the default locale ko_KR this is true; with plain "ko" or "en_KR" it is false, and
        // the row is left out.
        if (isLocaleKorean()) {
            datas.add(getBlogItem());
        }
        if (isLocaleKorean()) {
            datas.add(getIxmeroInstagram());
        }
        datas.add(getIxmeroInfo());

        // 카테고리 : 칭찬과 격려
        datas.add(getCategoryRecommendation());
        if (isLocaleKorean()) {
            datas.add(getKakaoYelloId());
        }
        datas.add(getFeedbackItem());

        datas.add(getGooglePlayAppInvite());

        if (isLocaleKorean()) {
            datas.add(getKaKaoRecommendation());
        }

        // 카테고리 : 계정
        datas.add(getAccountData());
        datas.add(getSignOutItem());

        // 빈카테고리
        datas.add(getEmptyCategory());

        // Replaces the whole item list on every rebuild rather than patching single rows.
        settingRecyclerAdapter.setItems(datas);
    }

    /**
     * Locale.equals compares language, country and variant. Only an exact ko_KR default passes, so
     * a Korean-language device set to another region sees the shorter list.
     */
    private boolean isLocaleKorean() {
        return Locale.KOREA.equals(Locale.getDefault());
    }

    /**
     * Reads certification state through the shared CertificationPreference instance, using the
     * fragment's current context.
     */
    private boolean isCertificated() {
        return CertificationPreference.getInstance().isCertificated(getContext());
    }

    private SettingListItemData getCategorySetting() {
        return new SettingListItemData(new SettingListItemData.CategoryBuilder()
                .setCategoryTitle(getString(R.string.text_setting_category)));
    }

    private SettingListItemData getMainImageSettingItem() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.btn_maincard)
                .setDetailTitle(getString(R.string.text_setting_category_main_image));

        SettingListItemData settingListItemData = new SettingListItemData(builder);
        // Each detail row gets an id through setDetailId. The ids used in this class (12, 2, 1, 8,
        // 25, 27, 32, 13, 9, 24, 23, 15, 11, 26, 4, 16) are all distinct, so no two rows share
        // one.
        settingListItemData.setDetailId(12);
        return settingListItemData;
    }

    /**
     * Expects a signed-in user. The shown time comes from the user's group when there is one,
     * otherwise from the user's preference, and otherwise stays at "00:00".
     */
    private SettingListItemData getFinishTimeSettingItem() {
        String dailyFinishTimeString = "00:00";

        User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);
        // A null result means the user has no group. In that case the personal preference decides
        // the finish time.
        Long groupId = GroupLogic.loadMyGroupId(groupRealm, user.getServerId());

        Preference preference = user.getPreference();
        // The group finish time takes precedence even when the personal preference has its own
        // value.
        if (groupId != null) {
            dailyFinishTimeString = GroupLogic.getFinishTime(groupRealm, groupId);
        } else if (preference != null) {
            dailyFinishTimeString = preference.getFinishTime();
        }

        // The text must have the form "HH:mm". For example, "23:30" gives hour 23 and minute 30. A
        // string without a colon throws ArrayIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        String[] array = dailyFinishTimeString.split(":");
        dailyFinishHourOfDay = Integer.parseInt(array[0]);
        dailyFinishMinute = Integer.parseInt(array[1]);

        // Only hour and minute are set, on a calendar for today, so the formatter sees the right
        // time of day and the date part does not matter.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, dailyFinishHourOfDay);
        calendar.set(Calendar.MINUTE, dailyFinishMinute);

        if (dateFormat == null) {
            // The pattern comes from resources and uses the default locale. It is built once per
            // fragment instance and reused by the notification row.
            dateFormat = new SimpleDateFormat(getString(R.string.format_text_default_time), Locale.getDefault());
        }

        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_08_common_time_24dp)
                .setDetailTitle(getString(R.string.text_finish_time_setting))
                .setDetailSubTitle(dateFormat.format(calendar.getTime()))
                .setDetailSubIcon(R.drawable.arrow_01);
        SettingListItemData finishTimeSettingData = new SettingListItemData(builder);
        // Besides returning the row, this builder also stores the parsed hour and minute in
        // dailyFinishHourOfDay and dailyFinishMinute as a side effect.
        finishTimeSettingData.setDetailId(2);
        return finishTimeSettingData;
    }

    /**
     * Shows the notification time when notification mode is on, and the disabled label when it is
     * off. The preference is used without a null check, unlike in getFinishTimeSettingItem.
     */
    private SettingListItemData getNotiTimeSettingItem() {
        SettingListItemData.DetailBuilder notiTimeSettingDetailBuilder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_06_setting_alarm_24dp)
                .setDetailTitle(getString(R.string.text_notification_setting))
                .setDetailSubIcon(R.drawable.arrow_01);
        Preference preference = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();
        boolean alarmMode = preference.isNotificationMode();
        if (alarmMode) {
            // Same "HH:mm" parsing as the finish time. For example, "07:05" is formatted with the
            // shared dateFormat pattern.
            String[] array = preference.getNotificationTime().split(":");
            int hourOfDay = Integer.parseInt(array[0]);
            int minute = Integer.parseInt(array[1]);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);

            // dateFormat is non-null here only because refreshSettingList builds the finish time
            // row first.
            notiTimeSettingDetailBuilder.setDetailSubTitle(dateFormat.format(calendar.getTime()));
        } else {
            notiTimeSettingDetailBuilder.setDetailSubTitle(getString(R.string.text_disabled));
        }
        SettingListItemData notiTimeSettingData = new SettingListItemData(notiTimeSettingDetailBuilder);
        notiTimeSettingData.setDetailId(1);
        return notiTimeSettingData;
    }

    /**
     * The trailing icon reflects the stored dim flag: the on icon when it is true, the off icon
     * when it is false.
     */
    private SettingListItemData getStopwatchScreenDimSettingItem() {
        Preference preference = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();
        boolean stopwatchScreenDim = preference.isStopwatchScreenDim();

        SettingListItemData.DetailBuilder stopwatchScreenDimSettingDetailBuilder = new SettingListItemData.DetailBuilder();
        stopwatchScreenDimSettingDetailBuilder.setDetailIcon(R.drawable.btn_stopwatch_dim);
        stopwatchScreenDimSettingDetailBuilder.setDetailTitle(getString(R.string.text_setting_stopwatch_screen_dim));

        if (stopwatchScreenDim) {
            stopwatchScreenDimSettingDetailBuilder.setDetailSubIcon(R.drawable.btn_l_on);
        } else {
            stopwatchScreenDimSettingDetailBuilder.setDetailSubIcon(R.drawable.btn_l_off);
        }

        SettingListItemData stopwatchScreenDimSettingData = new SettingListItemData(stopwatchScreenDimSettingDetailBuilder);
        stopwatchScreenDimSettingData.setDetailId(8);
        return stopwatchScreenDimSettingData;
    }

    private SettingListItemData getStopwatchBackgroundSettingItem() {
        SettingListItemData.DetailBuilder detailBuilder = new SettingListItemData.DetailBuilder();
        detailBuilder.setDetailIcon(R.drawable.ic_24dp_setting_stopwatch_background);
        detailBuilder.setDetailTitle(getString(R.string.text_setting_stopwatch_background));

        // TextUtils.isEmpty treats both null and "" as no image. Any stored name, whether or not
        // the file exists, turns the switch icon on.
        if (!TextUtils.isEmpty(globalPrefs.stopwatchBackgroundImage().get())) {
            detailBuilder.setDetailSubIcon(R.drawable.btn_l_on);
        } else {
            detailBuilder.setDetailSubIcon(R.drawable.btn_l_off);
        }

        SettingListItemData settingListItemData = new SettingListItemData(detailBuilder);
        settingListItemData.setDetailId(25);
        return settingListItemData;
    }

    private SettingListItemData getLockSetting() {
        SettingListItemData.DetailBuilder lockSettingDetailBuilder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_09_setting_lock_24dp)
                .setDetailTitle(getString(R.string.text_lock_setting))
                .setDetailSubIcon(R.drawable.arrow_01);

        // Both zero and negative stored values show as disabled.
        if (lockPrefs.useLockScreen().get() > 0) {
            lockSettingDetailBuilder.setDetailSubTitle(getString(R.string.text_enabled));
        } else {
            lockSettingDetailBuilder.setDetailSubTitle(getString(R.string.text_disabled));
        }

        SettingListItemData lockSettingData = new SettingListItemData(lockSettingDetailBuilder);
        lockSettingData.setDetailId(27);
        return lockSettingData;
    }

    private SettingListItemData getDDaySettingItem() {
        SettingListItemData.DetailBuilder initDataDetailBuilder = new SettingListItemData.DetailBuilder()
                .setDetailTitle(getString(R.string.text_initialize_data));

        // Row with a title and no icon, id 32. Its tap is handled by onShowDDaySettingDialog,
        // which opens another activity.
        SettingListItemData itemData = new SettingListItemData(initDataDetailBuilder);
        itemData.setDetailId(32);
        return itemData;
    }

    private SettingListItemData getCategoryExtra() {
        return new SettingListItemData(new SettingListItemData.CategoryBuilder()
                .setCategoryTitle(getString(R.string.text_extra_category)));
    }

    /**
     * Help row; tapping it opens the help page in the in-app web view through onStartFAQ.
     */
    private SettingListItemData getFAQ() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_10_setting_alarmicon)
                .setDetailTitle(getString(R.string.text_faq));


        SettingListItemData settingListItemData = new SettingListItemData(builder);
        settingListItemData.setDetailId(13);
        return settingListItemData;
    }

    private SettingListItemData getBlogItem() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_07_device_etc_24dp)
                .setDetailTitle(getString(R.string.text_ixmero_blog));

        SettingListItemData settingListItemData = new SettingListItemData(builder);
        settingListItemData.setDetailId(9);
        return settingListItemData;
    }

    private SettingListItemData getIxmeroInstagram() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_03_research_instagram_24dp)
                .setDetailTitle(getString(R.string.text_visit_instagram));

        SettingListItemData settingListItemData = new SettingListItemData(builder);
        settingListItemData.setDetailId(24);
        return settingListItemData;
    }

    private SettingListItemData getIxmeroInfo() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_01_ixmero_info_24dp)
                .setDetailTitle(getString(R.string.text_ixmero_info))
                .setDetailSubIcon(R.drawable.arrow_01);

        SettingListItemData settingListItemData = new SettingListItemData(builder);
        settingListItemData.setDetailId(23);
        return settingListItemData;
    }

    private SettingListItemData getCategoryRecommendation() {
        return new SettingListItemData(new SettingListItemData.CategoryBuilder()
                .setCategoryTitle(getString(R.string.text_recommendation_category)));
    }

    private SettingListItemData getKakaoYelloId() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_11_setting_yellow_id)
                .setDetailTitle(getString(R.string.text_ixmero_yellow_id));

        SettingListItemData settingListItemData = new SettingListItemData(builder);
        settingListItemData.setDetailId(15);
        return settingListItemData;
    }

    private SettingListItemData getFeedbackItem() {
        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_01_help_24dp)
                .setDetailTitle(getString(R.string.text_feedback_to_google_play));

        SettingListItemData settingListItemData = new SettingListItemData(builder);
        settingListItemData.setDetailId(11);
        return settingListItemData;
    }

    /**
     * Invite row without an icon, id 26. Its tap goes to onInviteByGooglePlayAppInvite, which
     * needs a signed-in user.
     */
    private SettingListItemData getGooglePlayAppInvite() {
        SettingListItemData.DetailBuilder detailBuilder = new SettingListItemData.DetailBuilder()
                .setDetailTitle(getString(R.string.text_invite_by_google_play_app_invite));

        SettingListItemData kakaoRecommendation = new SettingListItemData(detailBuilder);
        kakaoRecommendation.setDetailId(26);
        return kakaoRecommendation;
    }

    /**
     * Messenger invite row, id 4, added only for the Korean locale. Its tap goes to
     * onRecommendToKakaoTalk.
     */
    private SettingListItemData getKaKaoRecommendation() {
        SettingListItemData.DetailBuilder kakaoDetailBuilder = new SettingListItemData.DetailBuilder()
                .setDetailIcon(R.drawable.ic_12_setting_kakao)
                .setDetailTitle(getString(R.string.text_invitate_friends));

        SettingListItemData kakaoRecommendation = new SettingListItemData(kakaoDetailBuilder);
        kakaoRecommendation.setDetailId(4);
        return kakaoRecommendation;
    }

    private SettingListItemData getAccountData() {
        return new SettingListItemData(new SettingListItemData.CategoryBuilder()
                .setCategoryTitle(getString(R.string.text_setting_category_account)));
    }

    /**
     * Sign-out row, id 16; the sign-out steps live in onSignOut.
     */
    private SettingListItemData getSignOutItem() {
        SettingListItemData.DetailBuilder initDataDetailBuilder = new SettingListItemData.DetailBuilder()
                .setDetailTitle(getString(R.string.text_log_out));

        SettingListItemData signout = new SettingListItemData(initDataDetailBuilder);
        signout.setDetailId(16);
        return signout;
    }

    private SettingListItemData getEmptyCategory() {
        // Last header in the list; its title is an empty string.
        return new SettingListItemData(new SettingListItemData.CategoryBuilder()
                .setCategoryTitle(""));
    }

    /**
     * Returns the same adapter on every call. The click listener and header view passed after the
     * first call are ignored.
     */
    @Override
    public RecyclerView.Adapter getRecyclerAdapter(SettingRecyclerItemView.OnItemClickListener onItemClickListener, View headerView) {
        if (settingRecyclerAdapter == null) {
            settingRecyclerAdapter = new SettingHeaderRecyclerAdapter(getActivity());
            settingRecyclerAdapter.setOnItemClickListener(onItemClickListener);

            // Certification is checked only when the adapter is created. Becoming certified later
            // does not add the header until a new fragment instance builds a new adapter.
            if (CertificationPreference.getInstance().isCertificated(getActivity())) {
                settingRecyclerAdapter.setHeaderView(headerView);
            }
        }
        return settingRecyclerAdapter;
    }

    @Override
    public void onSettingMainImageEvent() {
        // Does not call onSettingMainImage directly; the call goes through
        // ExtraFragmentPermissionsDispatcher.
        ExtraFragmentPermissionsDispatcher.onSettingMainImageWithCheck(ExtraFragment.this);
    }

    /**
     * Opens the picker for one image, with cropping at a 4:3 aspect. The existing-image flag is
     * true only when the first stored picture has a non-empty image name. This fragment receives
     * the result through onImagePicked or onDeleteImage.
     */
    public void onSettingMainImage() {
        try {
            Preference preference = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();

            ImagePickerDialogFragment.newInstance()
                    .setExistImage(preference.getPictures().size() > 0 && !TextUtils.isEmpty(preference.getPictures().get(0).getImage()))
                    .setMaxImageCount(1)
                    .setCropEnable(true)
                    .setAspect(4, 3)
                    .showDialog(getFragmentManager(), this);

            FA.event(R.string.category_analytics_event__mainimage_selected);

            Flurry_.getInstance_(getActivity()).event()
                    .screen(getClass())
                    .action(Flurry.Action.CLICK)
                    .object("MainPicture")
                    .log();

        } catch (IllegalStateException e) {
        }
    }

    /**
     * Only the first picked name is used. An empty list does nothing, so no request is made and
     * the activity stays open.
     */
    @Override
    public void onImagePicked(ArrayList<String> imageNames) {
        User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);
        Preference preference = user.getPreference();
        // Takes the first stored picture, if any, so that its server id decides between an update
        // and a create in udpatePicture.
        Picture picture = preference.getPictures().size() > 0 ? preference.getPictures().first() : null;
        if (imageNames.size() > 0) {
            PictureJson pictureJson = new PictureJson();
            pictureJson.image = imageNames.get(0);
            // Ties the picture to the user's preference record on the server through the imageable
            // id and type.
            pictureJson.imageableId = preference.getServerId();
            pictureJson.imageableType = "Preference";
            if (picture != null) {
                pictureJson.serverId = picture.getServerId();
            }

            // On success this posts MainImageChangedEvent and then finishes the hosting activity.
            // Any exception from finish, for example when the fragment is already detached and
            // getActivity returns null, is ignored.
            udpatePicture(pictureJson, new Listener() {
                @Override
                public void success() {
                    OttoUtil.getInstance().postInMainThread(new MainImageChangedEvent());

                    try {
                        getActivity().finish();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * With no stored picture there is nothing to delete, so no request is sent.
     */
    @Override
    public void onDeleteImage() {
        User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);
        Preference preference = user.getPreference();
        Picture picture = preference.getPictures().size() > 0 ? preference.getPictures().first() : null;


        if (picture != null) {
            // The existing server id is always set here, so udpatePicture takes the update branch
            // with the same preference link.
            PictureJson pictureJson = new PictureJson("");
            pictureJson.serverId = picture.getServerId();
            pictureJson.imageableId = preference.getServerId();
            pictureJson.imageableType = "Preference";

            udpatePicture(pictureJson, new Listener() {
                @Override
                public void success() {
                    OttoUtil.getInstance().postInMainThread(new MainImageChangedEvent());

                    try {
                        getActivity().finish();
                    } catch (Exception e) {

                    }
                }
            });
        }
    }

    /**
     * Sends a create request when pictureJson.serverId is null and an update request otherwise.
     * For example, a serverId of null creates, while 57 updates picture 57. The server's answer is
     * then written to Realm. Errors come back as a return value, not as a thrown exception, so the
     * listener below can offer a retry.
     */
    final void udpatePicture(final PictureJson pictureJson, final Listener listener) {
        AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<Object, Object>() {
            @Override
            public Object process(Object o) {
                loadingDialog.show();

                Realm realm = IxmeroRealm.get().ixmero();
                // All local changes for this update happen inside this one transaction, so either
                // the commit or the cancel below decides whether any of them are kept.
                realm.beginTransaction();

                User user = AccountHelper.from(getActivity()).getSignedUser(realm);
                Preference preference = user.getPreference();

                int todayDate = DateProvider.getInstance().getTodayIntDate();
                try {

                    Batch.Response response;

                    // 새 이미지가 있으면 파일 업로드 큐에 넣는다.
                    if (!TextUtils.isEmpty(pictureJson.image)) {
                        String filePath = ImageFileUtil.from(getActivity()).getFilePath(pictureJson.image);
                        FileQueueService.enqueue(getActivity(), Element.image(pictureJson.image, filePath));
                    }

                    if (pictureJson.serverId == null) {
                        response = APIRequest.builder(realm)
                                .setUser(user)
                                .setTodayDate(todayDate)
                                .addOperation(PictureCtrl.Create.Request.build(pictureJson))
                                .build()
                                .request();
                    } else {
                        response = APIRequest.builder(realm)
                                .setUser(user)
                                .setTodayDate(todayDate)
                                .addOperation(PictureCtrl.Update.Request.build(pictureJson.serverId, pictureJson))
                                .build()
                                .request();
                    }

                    // Only the first batch result is checked, because exactly one operation was
                    // added above.
                    Batch.Result taskResult = response.results.get(0);
                    if (!taskResult.isSucceed()) {
                        throw new UnexpectedError();
                    }
                    PictureCtrl.Response pictureResponse = taskResult.getBodyAs(PictureCtrl.Response.class);

                    // The preference's picture list is emptied and then refilled from the server's
                    // returned picture, so it ends up holding the server's copy rather than a
                    // merge with the old list.
                    preference.getPictures().clear();
                    pictureResponse.picture.toRealm(realm, false);

                    realm.commitTransaction();
                } catch (UnexpectedError error) {
                    // Cancelling drops any Realm changes made before the failure, and the error
                    // object becomes the processor's result.
                    realm.cancelTransaction();
                    return error;

                } catch (NetworkError error) {
                    realm.cancelTransaction();
                    return error;

                } finally {
                    // Runs on every path, including the early returns, so the worker's Realm
                    // instance is always closed.
                    realm.close();
                }
                return null;
            }
        })
                .setListener(new AsyncProcessor.Listener<Object>() {
                    @Override
                    public void onProcessed(Object o) {
                        // A null result means success; an UnexpectedError or NetworkError instance
                        // means the matching failure message is shown.
                        loadingDialog.dismiss();

                        if (o != null) {
                            if (o instanceof UnexpectedError) {
                                snacker.show(R.string.notification_unexpected_error_save, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The retry is posted to a Handler on the click's thread,
                                        // so it starts after the click handling returns. It reuses
                                        // the same pictureJson and listener.
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                udpatePicture(pictureJson, listener);
                                            }
                                        });
                                    }
                                });
                            } else if (o instanceof NetworkError) {
                                snacker.show(R.string.notification_error_network, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                udpatePicture(pictureJson, listener);
                                            }
                                        });
                                    }
                                });
                            }

                        } else {
                            // The listener may be null; success then needs no further action here.
                            if (listener != null) {
                                listener.success();
                            }
                        }
                    }
                })
                .process();
    }

    /**
     * Does nothing beyond analytics for a signed-out user. A user in a group cannot pick a time:
     * the group's finish time is applied again and a toast says so.
     */
    @Override
    public void onSetFinishTimeSetting() {
        FA.event(R.string.category_analytics_event__finishing_point_clicked);

        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("FinishTime")
                .log();

        if (AccountHelper.from(getContext()).isSignedIn()) {
            final User user = AccountHelper.from(getContext()).getSignedUser(ixmeroRealm);
            Long groupId = GroupLogic.loadMyGroupId(groupRealm, user.getServerId());
            if (groupId != null) {
                String finishTime = GroupLogic.getFinishTime(groupRealm, groupId);
                // Sends the group's time through the normal preference update, so the local copy
                // and DateProvider match the group.
                applyFinishTime(finishTime);
                Toast.makeText(getContext(), "그룹의 마무리 시간이 적용되고 있습니다", Toast.LENGTH_SHORT).show();
            } else {
                // The picker starts at the cached hour and minute and follows the system 12 or 24
                // hour setting.
                TimePickerDialogFragment.newInstance()
                        .setHourOfDay(dailyFinishHourOfDay)
                        .setMinute(dailyFinishMinute)
                        .setIs24HourFormat(DateFormat.is24HourFormat(getActivity()))
                        .showDialog(getFragmentManager(), new TimePickerDialogFragment.OnTimeChangedListener() {
                            @Override
                            public void onTimeChanged(int hourOfDay, int minute) {
                                // Picking the time that is already set does nothing. Any other
                                // value is zero-padded, so hour 7 and minute 5 become "07:05".
                                if (dailyFinishHourOfDay != hourOfDay || dailyFinishMinute != minute) {
                                    applyFinishTime(String.format("%02d:%02d", hourOfDay, minute));
                                }
                            }
                        });
            }
        }

    }

    /**
     * DateProvider gets the new time before the request is sent. If editPreference fails, it
     * resets DateProvider from the stored preference or the group's time.
     */
    final void applyFinishTime(final String finishTimeString) {
        DateProvider.getInstance().setFinishTime(finishTimeString);

        final PreferenceJson preferenceJson = new PreferenceJson();
        preferenceJson.finishTime = finishTimeString;

        Preference preference = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();

        // When a picture exists, its image name is sent along with the finish time change in
        // picturesAttrs.
        if (preference.getPictures().size() > 0) {
            preferenceJson.picturesAttrs = new ArrayList<>();

            PictureJson pictureJson = new PictureJson(preference.getPictures().get(0).getImage());
            preferenceJson.picturesAttrs.add(pictureJson);
        }

        editPreference(preferenceJson, new Listener() {
            @Override
            public void success() {
                // The cache is updated only after success, so a failed update keeps the picker on
                // the old time.
                String[] array = finishTimeString.split(":");
                dailyFinishHourOfDay = Integer.parseInt(array[0]);
                dailyFinishMinute = Integer.parseInt(array[1]);
            }
        });
    }

    @Override
    public void onSetNotiTimeSetting() {
        FA.event(R.string.category_analytics_event__notifications_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Notification")
                .log();

        // The notification screen is added on top of R.id.content and put on the back stack, so
        // Back returns to this list. Add rather than replace keeps this fragment's view
        // underneath.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(
                R.anim.activity_replace_enter_from_right
                , R.anim.activity_replace_exit_to_left
                , R.anim.activity_replace_enter_from_right
                , R.anim.activity_replace_exit_to_left
        );

        transaction.add(R.id.content, new NotificationSettingFragment());
        transaction.addToBackStack("NotificationSettingFragment");
        transaction.commit();
    }

    @Override
    public void onSetLockSetting() {
        // startActivity needs an attached fragment, so a late callback after detach is ignored.
        if (!isAdded()) {
            return;
        }

        // The lock settings now live in the stopwatch settings screen.
        startActivity(new Intent(getActivity(), StopwatchSettingActivity.class));
        FA.event(R.string.category_analytics_event__lock_clicked);
    }

    @Override
    public void onShowDDaySettingDialog() {
        FA.event(R.string.category_analytics_event__dday_clicked);
        // The boolean extra selects which setting screen the new activity opens.
        NewSettingActivity_.intent(getActivity()).isShowDDaySettingFragment(true).start();
    }

    /**
     * 스톱워치 화면 흐리게 OnOff
     */
    @Override
    public void onToggleStopwatchScreenDim() {
        // Reads the current flag and sends its negation. The local value changes only after the
        // server update commits.
        Preference preference = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();
        boolean stopwatchScreenDim = preference.isStopwatchScreenDim();

        final PreferenceJson preferenceJson = new PreferenceJson();
        preferenceJson.stopwatchScreenDim = !stopwatchScreenDim;

        // As in applyFinishTime, the first picture's image name is sent along with the changed
        // flag.
        if (preference.getPictures().size() > 0) {
            preferenceJson.picturesAttrs = new ArrayList<>();

            PictureJson pictureJson = new PictureJson(preference.getPictures().get(0).getImage());
            preferenceJson.picturesAttrs.add(pictureJson);
        }

        // No listener is needed, because editPreference's own success path already refreshes the
        // list and posts RefreshViewEvent.
        editPreference(preferenceJson, null);

        // The value is read from the preference right after the update was started, so it reflects
        // whatever the preference holds at that moment.
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("stopwatch-screen-dim").value(preference.isStopwatchScreenDim() ? 1L : 0L).send();


        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("StopwatchScreenDim")
                .log();

        // Redraws at once from the current stored state; editPreference refreshes again after its
        // commit.
        refresh();
    }

    @Override
    public void onStopwatchBackground() {
        // Goes through ExtraFragmentPermissionsDispatcher instead of calling
        // onSettingStopwatchBackground directly.
        ExtraFragmentPermissionsDispatcher.onSettingStopwatchBackgroundWithCheck(ExtraFragment.this);
    }

    /**
     * The background image is kept only in globalPrefs, with no server round trip. The
     * existing-image flag follows whether a non-empty name is stored.
     */
    public void onSettingStopwatchBackground() {
        String backgroundImageFilePath = globalPrefs.stopwatchBackgroundImage().get();
        boolean hasBackgroundImage = !TextUtils.isEmpty(backgroundImageFilePath);

        ImagePickerDialogFragment.newInstance()
                .setExistImage(hasBackgroundImage)
                .setMaxImageCount(1)
                .setCropEnable(true)
                .setAspect(4, 3)
                .showDialog(getFragmentManager(), new ImagePickerDialogFragment.OnImagePickedListener() {
                    @Override
                    public void onImagePicked(ArrayList<String> imageNames) {
                        // An empty pick leaves the stored name unchanged, but the list is still
                        // refreshed.
                        if (!imageNames.isEmpty()) {
                            globalPrefs.stopwatchBackgroundImage().put(imageNames.get(0));
                        }
                        refresh();
                    }

                    @Override
                    public void onDeleteImage() {
                        // Removing the key makes the stored value read as empty, so the background
                        // row switches its icon to off.
                        globalPrefs.stopwatchBackgroundImage().remove();
                        refresh();
                    }
                });
        FA.event(R.string.category_analytics_event__custom_stopwatch_background_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("CustomStopwatchBackground")
                .log();
    }

    /**
     * 자주 묻는 질문
     */
    @Override
    public void onStartFAQ() {
        FA.event(R.string.category_analytics_event__manual_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Manual")
                .log();
        // The URL is passed under the literal key "WebViewActivity.KEY_URL". Every web view launch
        // in this class uses that same string, and it must match what WebViewActivity reads.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", getString(R.string.url_faq));
        startActivity(intent);
    }

    @Override
    public void onStartBlogActivity() {
        FA.event(R.string.category_analytics_event__blog_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Blog")
                .log();
        // Opens a fixed address in the in-app web view, not in an external browser.
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("WebViewActivity.KEY_URL", "http://community.example/studyclub");
        startActivity(intent);

    }

    @Override
    public void onStartIxmeroInstagram() {
        FA.event(R.string.category_analytics_event__instagram_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("Instagram")
                .log();
        Uri uri = Uri.parse("http://instagram.com/_u/sample_account");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Limiting the intent to the photo app's package lets isIntentAvailable tell whether that
        // app is installed. If it is not, the profile opens in the in-app web view instead.
        intent.setPackage("com.instagram.android");

        if (isIntentAvailable(getActivity(), intent)) {
            startActivity(intent);
        } else {
            Intent intent2 = new Intent(getActivity(), WebViewActivity.class);
            String googlePlayWebUri = "http://instagram.com/sample_account";
            intent2.putExtra("WebViewActivity.KEY_URL", googlePlayWebUri);
            startActivity(intent2);
        }
    }

    /**
     * True when at least one activity matches with MATCH_DEFAULT_ONLY, which is the flag
     * startActivity uses for implicit intents.
     */
    private boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    @Override
    public void onShowIxmeroInfo() {
        FA.event(R.string.category_analytics_event__ixmero_info_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("IxmeroInfo")
                .log();
        // Opens the info screen the same way as the notification screen: it is added over
        // R.id.content with a back stack entry.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        transaction.setCustomAnimations(
                R.anim.activity_replace_enter_from_right
                , R.anim.activity_replace_exit_to_left
                , R.anim.activity_replace_enter_from_right
                , R.anim.activity_replace_exit_to_left
        );

        transaction.add(R.id.content, new IxmeroInfoSettingFragment());
        transaction.addToBackStack("IxmeroInfoSettingFragment");
        transaction.commit();
    }

    @Override
    public void onStartKakaoYellowId() {
        FA.event(R.string.category_analytics_event__ixmero_yellow_id_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("IxmeroYellowId")
                .log();
        try {
            // The messenger channel opens through an intent: URI that names the app's package. A
            // parse failure, or the app being missing, leads to the catch block.
            Intent intent = Intent.parseUri("intent://plusfriend/friend/@examplefriend#Intent;scheme=kakaoplus;package=com.kakao.talk;end", Intent.URI_INTENT_SCHEME);
            startActivity(intent);
        } catch (ActivityNotFoundException | URISyntaxException e) {
            // Tells the user the messenger app is missing and then sends them to its store page.
            fragmentLayout.showToast(R.string.popup_kakaotalk_uninstalled);
            startGooglePlayKakaoPage();
        }
    }

    /**
     * Tries the store app first. If no activity handles the market: URI, the same app page opens
     * in the in-app web view.
     */
    private void startGooglePlayKakaoPage() {
        GA.event(AnalyticsTrackers.Target.APP).category("ux").action("click").label("google-play-review").send();
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("GoolgePlayReview")
                .log();

        try {
            final String googlePlayAppUri = "market://details?id=com.kakao.talk";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlayAppUri)));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            final String googlePlayWebUri = "http://play.google.com/store/apps/details?id=com.kakao.talk";
            intent.putExtra("WebViewActivity.KEY_URL", googlePlayWebUri);
            startActivity(intent);
        }
    }

    @Override
    public void onStartFeedbackActivity() {
        // Same store-first, web-view-fallback order as startGooglePlayKakaoPage, but for this
        // app's own package name. The analytics event is sent on both paths.
        final String appPackageName = getActivity().getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("WebViewActivity.KEY_URL", "http://play.google.com/store/apps/details?id=" + appPackageName);
            startActivity(intent);
        }
        FA.event(R.string.category_analytics_event__goolge_play_review_clicked);

    }

    @Override
    public void onInviteByGooglePlayAppInvite() {
        // Invites need the user's invitation code, so a signed-out user is sent to the intro
        // screen. That screen also finishes the current activity.
        if (AccountHelper.from(getActivity()).isSignedIn()) {
            User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);
            String invitationCode = user.getInvitationCode();

            // The deep link carries the invitation code as a query value. For example, a code of
            // "AB12" ends with "invitation_code=AB12".
            final Uri uri = Uri.parse(String.format("ixmero://invite?invitation_code=%s", invitationCode));
            Intent intent = new AppInviteInvitation.IntentBuilder(getString(R.string.text_invite_by_google_play_app_invite))
                    .setMessage(getString(R.string.format_recommendation_message, invitationCode))
                    .setDeepLink(uri)
                    .build();
            // The result comes back to onActivityResult with REQUEST_APP_INVITE.
            startActivityForResult(intent, REQUEST_APP_INVITE);
        } else {
            snacker.show("친구초대를 보내기 위해서는 로그인을 해야합니다");
            startIntroActivity();
        }
        // The event is sent whether or not the user was signed in.
        FA.event(R.string.category_analytics_event__goolge_play_recommendation_clicked);
    }

    @Override
    public void onRecommendToKakaoTalk() {
        FA.event(R.string.category_analytics_event__invitate_friend_clicked);
        Flurry_.getInstance_(getActivity()).event()
                .screen(getClass())
                .action(Flurry.Action.CLICK)
                .object("InvitateFriend")
                .log();

        try {
            if (AccountHelper.from(getActivity()).isSignedIn()) {
                User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);
                final String invitationCode = user.getInvitationCode();

                // Both the Android and iOS actions carry the same invitation code, as the execute
                // parameter and inside the market referrer.
                final AppActionBuilder appActionBuilder = new AppActionBuilder()
                        .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
                                .setExecuteParam(String.format("invitation_code=%s", invitationCode))
                                .setMarketParam(String.format("referrer=ixmero://invite?invitation_code=%s", invitationCode))
                                .build())
                        .addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder()
                                .setExecuteParam(String.format("invitation_code=%s", invitationCode))
                                .setMarketParam(String.format("referrer=ixmero://invite?invitation_code=%s", invitationCode))
                                .build());

                final String linkMessage = KakaoLinkUtil.getKakaoLink(getActivity())
                        .createKakaoTalkLinkMessageBuilder()
                        .addText(getString(R.string.format_recommendation_message, invitationCode))
                        .addWebLink(getString(R.string.message_kaka_link_web_link))
                        .addAppButton(getString(R.string.text_kakao_link_browse), appActionBuilder.build())
                        .build();

                // The message is built and sent only for a signed-in user; otherwise the intro
                // screen is opened.
                KakaoLinkUtil.sendMessage(linkMessage, getActivity());

            } else {
                snacker.show("친구초대를 보내기 위해서는 로그인을 해야합니다");
                startIntroActivity();
            }

        } catch (KakaoParameterException exception) {
            // A parameter error from the messaging library is only reported to Crashlytics; the
            // user sees nothing.
            Crashlytics.getInstance().core.logException(exception);
        }
    }

    @Override
    public void onSignOut() {
        // The local sign-out steps run only while attached, because each one needs getActivity.
        if (isAdded()) {
            AccountHelper.from(getActivity()).removeAccount();

            // After the account is removed, pending notifications, scheduled task notifications
            // and the date-change alarm are cleared, and the widget is redrawn.
            NotificationReceiver.cancelNotification(getActivity());
            TaskNotificationSchedulingService.Companion.enqueueUnregisterAllNotification(getActivity());
            DateChangeSchedulingService.Companion.enqueueWorkWithUnRegisterAlarm(getActivity());

            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());

            // Opens the intro screen and finishes this activity.
            startIntroActivity();

            FA.event(R.string.category_analytics_event__signout_clicked);
        }

        // Runs whether or not the fragment was attached. The server-side sign-out is
        // fire-and-forget.
        signOutUuid();
    }

    /**
     * Builds a back stack made of RegistrationActivity_'s declared parent chain with the intro
     * screen on top, and launches it through a PendingIntent.
     */
    private void startIntroActivity() {
        if (isAdded()) {
            try {
                Intent resultIntent = IntroActivity.intent(getActivity()).get();

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getActivity());
                stackBuilder.addParentStack(RegistrationActivity_.class);
                stackBuilder.addNextIntent(resultIntent);
                // Request code 3 with FLAG_CANCEL_CURRENT replaces any earlier pending intent
                // built with the same code before this one is sent.
                PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(3, PendingIntent.FLAG_CANCEL_CURRENT);

                resultPendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
            }
            // The hosting activity is finished even if sending the PendingIntent failed.
            getActivity().finish();
        }
    }

    private void signOutUuid() {
        // Every callback is empty, so success and both error kinds are ignored alike.
        SignOutUuidDataService dataService = SignOutUuidDataService_.getInstance_(getContext());
        dataService.signOutUuid(new SignOutUuidDataService.OnSignOutUuidListener() {
            @Override
            public void onSuccessSignOutUuid(String data) {
            }

            @Override
            public void onUnexpectError() {
            }

            @Override
            public void onNetworkError() {
            }
        });
    }

    /**
     * Sends a single preferences update, fills in the preference's server id, and on success
     * writes the returned preference and pictures into Realm. On failure it cancels the
     * transaction and returns DateProvider's finish time to the stored or group value, undoing
     * applyFinishTime's early change. The snackbar retry reuses the same preferenceJson and
     * listener.
     */
    final void editPreference(final PreferenceJson preferenceJson, final Listener listener) {
        AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<Object, Object>() {
            @Override
            public Object process(Object o) {
                loadingDialog.show();

                // The worker opens its own realm instances rather than using the fragment's
                // fields. Both are closed in finally on every path.
                final Realm realm = IxmeroRealm.get().ixmero();
                final Realm groupRealm = IxmeroRealm.get().group();

                realm.beginTransaction();

                User user = AccountHelper.from(getActivity()).getSignedUser(realm);
                Preference preference = user.getPreference();

                final int todayDate = DateProvider.getInstance().getTodayIntDate();
                try {
                    // Sets the server id on the shared preferenceJson object, so a retry sends it
                    // already filled in.
                    preferenceJson.serverId = preference.getServerId();

                    Batch.Response response = APIRequest.builder(realm)
                            .setUser(user)
                            .setTodayDate(todayDate)
                            .addOperation(PreferencesCtrl.Update.Request.build(preferenceJson))
                            .build()
                            .request();

                    Batch.Result preferenceResult = response.results.get(0);
                    if (!preferenceResult.isSucceed()) {
                        throw new UnexpectedError();
                    }
                    PreferencesCtrl.Update.Response preferenceResponse = preferenceResult.getBodyAs(PreferencesCtrl.Update.Response.class);
                    // Switches to the Realm object returned by toRealm. Its picture list is
                    // cleared and then refilled from the response's pictures.
                    preference = preferenceResponse.preference.toRealm(realm, false);
                    preference.getPictures().clear();
                    PictureJson.toRealm(realm, preferenceResponse.preference.pictures);
                    realm.commitTransaction();
                } catch (UnexpectedError error) {
                    realm.cancelTransaction();
                    // Since the transaction was cancelled, the preference still holds its old
                    // finish time. The group's time wins if the user is in a group.
                    Long groupId = GroupLogic.loadMyGroupId(groupRealm, user.getServerId());
                    if ( groupId == null) {
                        DateProvider.getInstance().setFinishTime(preference.getFinishTime());
                    } else {
                        DateProvider.getInstance().setFinishTime(GroupLogic.getFinishTime(groupRealm, groupId));
                    }
                    return error;

                } catch (NetworkError error) {
                    realm.cancelTransaction();
                    Long groupId = GroupLogic.loadMyGroupId(groupRealm, user.getServerId());
                    if ( groupId == null) {
                        DateProvider.getInstance().setFinishTime(preference.getFinishTime());
                    } else {
                        DateProvider.getInstance().setFinishTime(GroupLogic.getFinishTime(groupRealm, groupId));
                    }
                    return error;

                } finally {
                    realm.close();
                    // The group Realm is opened only for this error-path lookup, and it is closed
                    // together with the main one.
                    groupRealm.close();
                }
                return null;
            }
        })
                .setListener(new AsyncProcessor.Listener<Object>() {
                    @Override
                    public void onProcessed(Object o) {
                        loadingDialog.dismiss();

                        if (o != null) {
                            if (o instanceof UnexpectedError) {
                                snacker.show(R.string.notification_unexpected_error_save, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                editPreference(preferenceJson, listener);
                                            }
                                        });
                                    }
                                });
                            } else if (o instanceof NetworkError) {
                                snacker.show(R.string.notification_error_network, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Handler().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                editPreference(preferenceJson, listener);
                                            }
                                        });
                                    }
                                });
                            }

                        } else {
                            // Runs the caller's listener first, then re-registers the date-change
                            // alarm, rebuilds the list, notifies other views and redraws the
                            // widget.
                            if (listener != null) {
                                listener.success();
                            }

                            DateChangeSchedulingService.Companion.enqueueWorkWithRegisterAlarm(getActivity());
                            refresh();
                            // This fragment is itself subscribed to this event while its view
                            // exists, so the list is refreshed a second time and the loading
                            // dialog is dismissed again.
                            OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(ExtraFragment.this));
                            IxmeroAppWidgetUpdater.getInstance().updateTaskIndexAppWidget(getActivity());
                        }
                    }
                })
                .process();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 앱 초대가 성공한 결과는 여기서 소비한다.
        if (requestCode != REQUEST_APP_INVITE || Activity.RESULT_OK != resultCode) {
            // For example, request code 1 with RESULT_OK stops here, while request code 1 with
            // RESULT_CANCELED, or any other code, goes to the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super keeps bus events from reaching a fragment whose view is gone.
        OttoUtil.getInstance().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Closes the instances opened in onAttach. refresh's isAdded check keeps posted rebuilds
        // from using them afterwards.
        ixmeroRealm.close();
        groupRealm.close();
        super.onDetach();
    }

    @Subscribe
    public void onRefreshViewEvent(RefreshViewEvent refreshViewEvent) {
        // Rebuilds the list on the main looper, and dismisses the loading dialog in case an update
        // left it showing.
        refresh();
        loadingDialog.dismiss();
    }

    public static ExtraFragment newInstance() {
        // Takes no arguments; all state is loaded in onAttach and on each refresh.
        return new ExtraFragment();
    }
}
