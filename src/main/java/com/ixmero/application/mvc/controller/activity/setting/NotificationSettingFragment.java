/*
 * Drives the notification settings list. It has an optional motivation-mode section, shown only in
 * the Korean locale, an on/off radio pair for notifications, and a notification-time row. Rows are
 * built from the signed-in user's Preference, read through a Realm opened in onCreateView and
 * closed in onDestroyView; the motivation flag comes from local GlobalPrefs. Notification changes
 * go through editPreference, which sends the update to the server on a background thread and
 * writes the returned preference into Realm inside a transaction. Only on success does the
 * caller's listener reschedule or cancel the notification, rebuild the affected rows from the
 * updated Preference, and post a NotificationSettingChangeEvent.
 */
package com.ixmero.application.mvc.controller.activity.setting;

import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.widget.adapterview.ManjongAdapter;
import com.onesignal.OneSignal;
import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Preference;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.event.RefreshViewEvent;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.global.APIRequest;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvc.helper.group.GroupLogic;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.error.NetworkError;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.PreferenceJson;
import com.ixmero.android.application.server.json.ixmero.Batch;
import com.ixmero.android.application.server.json.ixmero.v1.batch.PreferencesCtrl;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.application.event.NotificationSettingChangeEvent;
import com.ixmero.application.mvc.controller.dialog.TimePickerDialogFragment;
import com.ixmero.application.mvc.controller.receiver.notification.NotificationReceiver;
import com.ixmero.application.mvc.view.setting.NotificationSettingFragmentLayout;
import com.ixmero.application.mvc.view.setting.NotificationSettingFragmentLayoutListener;
import com.ixmero.application.mvc.view.setting.SettingListItemView;
import com.ixmero.application.util.IxmeroLocalytics;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

public class NotificationSettingFragment extends BaseFragment
  implements NotificationSettingFragmentLayoutListener {

    /**
     * Created in onCreateView with this fragment as its listener. It receives every rebuilt row
     * list and shows the toasts.
     */
    NotificationSettingFragmentLayout fragmentLayout;

    Snacker snacker;

    LoadingDialog loadingDialog;

    /**
     * Main-thread Realm used for all reads in this fragment. editPreference opens its own
     * instances on the worker thread instead, because Realm instances are confined to the thread
     * that opened them.
     */
    private Realm ixmeroRealm;

    /**
     * Formats only the time row's subtitle. The update toast builds its own formatter from a
     * different pattern.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Each row object is replaced by its init method whenever the underlying setting changes.
     * getSettingListItemDatas then reassembles the list from the current fields.
     */
    private SettingListItemData category_notificationMode;
    private SettingListItemData category_enhanceMotivationMode;
    private SettingListItemData category_empty;
    private SettingListItemData detail_notificationOn;
    private SettingListItemData detail_notificationOff;
    private SettingListItemData detail_notificationTime;
    private SettingListItemData detail_enhanceMotivationOn;
    private SettingListItemData detail_enhanceMotivationOff;

    private ManjongAdapter<SettingListItemData> manjongAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be opened before the init calls below, because they read the Preference through it.
        ixmeroRealm = IxmeroRealm.get().ixmero();
        
        fragmentLayout = new NotificationSettingFragmentLayout(this, this, inflater, container);
        snacker = Snacker_.getInstance_(getActivity());
        loadingDialog = LoadingDialog_.getInstance_(getActivity());

        // Must exist before initNotificationTimeListItemData runs, since that method formats the
        // subtitle with it.
        dateFormat = new SimpleDateFormat(getString(R.string.common_formatter_local_time), Locale.getDefault());

        // All four init calls must finish before getSettingListItemDatas runs. Otherwise the list
        // would receive null rows.
        initCategoryListItemData();
        initEnhanceMotivationModeItemData();
        initNotificationModeListItemData();
        initNotificationTimeListItemData();

        fragmentLayout.setSettingListItems(getSettingListItemDatas());
        return fragmentLayout.getRootView();
    }

    private void initCategoryListItemData() {
        category_notificationMode = new SettingListItemData(
                new SettingListItemData.CategoryBuilder().setCategoryTitle(
                        getString(R.string.setting_item_notification_title)));

        // A category with no title. It sits between the on/off pair and the time row.
        category_empty = new SettingListItemData(
                new SettingListItemData.CategoryBuilder());

        category_enhanceMotivationMode = new SettingListItemData(
                new SettingListItemData.CategoryBuilder().setCategoryTitle(
                        getString(R.string.setting_item_motivation_mode_title)));
    }

    /**
     * Builds the motivation radio pair from the local GlobalPrefs flag, with no server call.
     * Exactly one row gets the checked drawable and the other gets -1.
     */
    private void initEnhanceMotivationModeItemData() {
        SettingListItemData.DetailBuilder builderEnhanceMotivationModeOn =
                new SettingListItemData.DetailBuilder();
        builderEnhanceMotivationModeOn.setDetailTitle(getString(R.string.setting_item_motivation_mode_on));

        SettingListItemData.DetailBuilder builderEnhanceMotivationModeOff =
                new SettingListItemData.DetailBuilder();
        builderEnhanceMotivationModeOff.setDetailTitle(getString(R.string.setting_item_motivation_mode_off));
        GlobalPrefs_ globalPrefs = new GlobalPrefs_(getActivity());
        if (globalPrefs.enhanceMotivationMode().get()) {
            builderEnhanceMotivationModeOn.setDetailSubIcon(R.drawable.selectorlist_radiochecked);
            builderEnhanceMotivationModeOff.setDetailSubIcon(-1);
        } else {
            builderEnhanceMotivationModeOn.setDetailSubIcon(-1);
            builderEnhanceMotivationModeOff.setDetailSubIcon(R.drawable.selectorlist_radiochecked);
        }

        detail_enhanceMotivationOn = new SettingListItemData(builderEnhanceMotivationModeOn);
        // Each row built in this fragment gets its own detail id: 20, 21 and 22 for notifications,
        // and 30 and 31 for motivation mode.
        detail_enhanceMotivationOn.setDetailId(30);

        detail_enhanceMotivationOff = new SettingListItemData(
                builderEnhanceMotivationModeOff);
        detail_enhanceMotivationOff.setDetailId(31);
    }

    /**
     * Same radio-pair scheme as the motivation rows, but the state comes from the Realm
     * Preference. After a successful edit, that Preference already holds the server's response.
     */
    final void initNotificationModeListItemData() {
        SettingListItemData.DetailBuilder builderNotificationOn =
                new SettingListItemData.DetailBuilder();
        builderNotificationOn.setDetailTitle(getString(R.string.setting_item_notification_title_on));

        SettingListItemData.DetailBuilder builderNotificationOff =
                new SettingListItemData.DetailBuilder();
        builderNotificationOff.setDetailTitle(getString(R.string.setting_item_notification_title_off));

        // Expects a signed-in user that has a Preference. Neither value is checked for null here.
        Preference pref = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();

        boolean isNotificationOn = pref.getNotificationMode();
        if (isNotificationOn) {
            builderNotificationOn.setDetailSubIcon(R.drawable.selectorlist_radiochecked);
            builderNotificationOff.setDetailSubIcon(-1);
        } else {
            builderNotificationOn.setDetailSubIcon(-1);
            builderNotificationOff.setDetailSubIcon(R.drawable.selectorlist_radiochecked);
        }

        detail_notificationOn = new SettingListItemData(builderNotificationOn);
        detail_notificationOn.setDetailId(20);

        detail_notificationOff = new SettingListItemData(builderNotificationOff);
        detail_notificationOff.setDetailId(21);
    }

    final void initNotificationTimeListItemData() {

        Preference pref = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();
        // The stored time is an "HH:MM" string. For example, "07:30" splits into hour 7 and minute
        // 30, and the Calendar becomes today at 07:30 before it is formatted. A string without a
        // colon or with non-numeric parts makes parseInt or the index throw.
        String notiTimeString = pref.getNotificationTime();
        String[] notificationTime = notiTimeString.split(":");
        int hour = Integer.parseInt(notificationTime[0]);
        int min = Integer.parseInt(notificationTime[1]);

        // Only hour and minute are overwritten. The date and seconds stay at the current moment,
        // which does not affect a time-only subtitle.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);

        SettingListItemData.DetailBuilder builder = new SettingListItemData.DetailBuilder();
        builder.setDetailTitle(getString(R.string.setting_item_notification_time_title));
        builder.setDetailSubTitle(dateFormat.format(cal.getTime()));
        builder.setDetailSubIcon(R.drawable.selectorlist_time);
        detail_notificationTime = new SettingListItemData(builder);
        detail_notificationTime.setDetailId(22);
    }

    /**
     * The list order is: the motivation category and its on/off rows (Korean locale only), then
     * the notification category, the on/off pair, the blank category and the time row. That gives
     * 8 rows in the Korean locale and 5 otherwise.
     */
    final ArrayList<SettingListItemData> getSettingListItemDatas() {
        final ArrayList<SettingListItemData> settingListItemDatas = new ArrayList<SettingListItemData>();
        if (isLocaleKorean()) {
            settingListItemDatas.add(category_enhanceMotivationMode);
        }
        if (isLocaleKorean()) {
            settingListItemDatas.add(detail_enhanceMotivationOn);
        }
        if (isLocaleKorean()) {
            settingListItemDatas.add(detail_enhanceMotivationOff);
        }
        settingListItemDatas.add(category_notificationMode);
        settingListItemDatas.add(detail_notificationOn);
        settingListItemDatas.add(detail_notificationOff);

        settingListItemDatas.add(category_empty);
        settingListItemDatas.add(detail_notificationTime);

        return settingListItemDatas;
    }

    private boolean isLocaleKorean() {
      // Equality needs the full language and country pair. A default locale of plain "ko" with no
      // region does not match, so the motivation section stays hidden.
      return Locale.KOREA.equals(Locale.getDefault());
    }

    @Override
    public ManjongAdapter<SettingListItemData> getSettingListAdapter() {
        manjongAdapter = new ManjongAdapter<SettingListItemData>(getActivity(),
        SettingListItemView.class);
        return manjongAdapter;
    }

    @Override
    public void onNotificationModeChanged(final boolean isNotificationMode) {

        final Preference pref = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();
        String notiTimeString = pref.getNotificationTime();
        // The time is captured now, before the request, so the success callback schedules the time
        // stored when the row was tapped.
        final String[] notificationTime = notiTimeString.split(":");

        // Tapping the row that is already checked sends nothing and shows no dialog.
        if(pref.getNotificationMode() == isNotificationMode) return;

        PreferenceJson prefJson = new PreferenceJson();
        prefJson.notificationMode = isNotificationMode;
        // All side effects below wait for the server to accept the change. A failed request leaves
        // the alarm, rows and events untouched and offers a retry.
        editPreference(prefJson, new Listener() {
            @Override
            public void success() {
                if (isNotificationMode) {
                    // Parsing happens only in the "on" branch. Turning notifications off never
                    // reads the time string.
                    int hour = Integer.parseInt(notificationTime[0]);
                    int min = Integer.parseInt(notificationTime[1]);

                    NotificationReceiver.setNotification(
                            getActivity(), hour, min);

                    fragmentLayout.showToast(R.string.setting_item_notification_toast_text_on);

                    HashMap<String, String> eventMap = new HashMap<>();
                    // The analytics attribute is derived from the hour alone; the minute is not
                    // sent.
                    eventMap.put("Alarm-Time",
                            IxmeroLocalytics.Event.getAlarmHourOfDay(hour));
                    tagEvent("Alarm-On", eventMap);

                } else {
                    NotificationReceiver.cancelNotification(getActivity());

                    fragmentLayout.showToast(R.string.setting_item_notification_toast_text_off);
                    tagEvent("Alarm-Off");
                }
                // Re-reads the Preference, which editPreference has just overwritten with the
                // server's copy. This moves the checked icon to the new selection.
                initNotificationModeListItemData();
                fragmentLayout.setSettingListItems(getSettingListItemDatas());

                // Posted after the rows are refreshed, with the mode the user picked.
                OttoUtil.getInstance().post(new NotificationSettingChangeEvent(isNotificationMode));
            }
        });
    }

    @Override
    public void onSetNotificationTime() {

        // Captured once here and reused inside the success callback below.
        final Preference pref = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm).getPreference();
        String notiTimeString = pref.getNotificationTime();
        String[] notificationTime = notiTimeString.split(":");
        int PREVIOUS_HOUR_OF_DAY = Integer.parseInt(notificationTime[0]);
        int PREVIOUS_MINUTE = Integer.parseInt(notificationTime[1]);
        // The picker opens on the stored time. It follows the device's 12/24-hour setting.
        TimePickerDialogFragment.newInstance()
                .setHourOfDay(PREVIOUS_HOUR_OF_DAY)
                .setMinute(PREVIOUS_MINUTE)
                .setIs24HourFormat(DateFormat.is24HourFormat(getActivity()))
                .showDialog(getFragmentManager(), new TimePickerDialogFragment.OnTimeChangedListener() {
                    @Override
                    public void onTimeChanged(final int hourOfDay, final int minute) {

                        // Zero-padded to the same "HH:MM" shape the rest of this class parses. For
                        // example, hour 9 and minute 5 become "09:05".
                        String notiTimeString = String.format("%02d:%02d", hourOfDay, minute);

                        PreferenceJson prefJson = new PreferenceJson();
                        prefJson.notificationTime = notiTimeString;
                        editPreference(prefJson, new Listener() {
                            @Override
                            public void success() {
                                // A time change while notifications are off is only stored; no
                                // notification is scheduled until the mode is turned on.
                                if (pref.getNotificationMode()) {
                                    NotificationReceiver.setNotification(
                                            getActivity(), hourOfDay, minute);
                                }

                                // Rebuilds only the time row. The on/off pair is unchanged by this
                                // edit.
                                initNotificationTimeListItemData();
                                fragmentLayout.setSettingListItems(getSettingListItemDatas());

                                // The change event is posted whether the mode is on or off. The
                                // toast and analytics below happen only when it is on.
                                final boolean isNotificationModeOn = pref.getNotificationMode();
                                OttoUtil.getInstance().post(new NotificationSettingChangeEvent(isNotificationModeOn));
                                if (isNotificationModeOn) {
                                    Calendar cal = Calendar.getInstance();
                                    cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                                    cal.set(Calendar.MINUTE, minute);

                                    // This local formatter hides the field of the same name and
                                    // uses the toast's own pattern.
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.setting_item_notification_toast_formatter), Locale.getDefault());

                                    fragmentLayout
                                            .showToast(String.format(getString(R.string.setting_item_notification_toast_text_modify), dateFormat.format(cal.getTime())));

                                    HashMap<String, String> eventMap = new HashMap<>();
                                    eventMap.put("Alarm-Time",
                                            IxmeroLocalytics.Event.getAlarmHourOfDay(hourOfDay));
                                    tagEvent("Alarm-On", eventMap);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Applied locally and immediately: there is no server request, no loading dialog and no check
     * for an unchanged value. The stored flag, the OneSignal subscription and the rows all follow
     * the new value.
     */
    @Override
    public void onMotivationMode(boolean isMotivationMode) {

        GlobalPrefs_ globalPrefs = new GlobalPrefs_(getActivity());
        globalPrefs.enhanceMotivationMode().put(isMotivationMode);
        OneSignal.setSubscription(isMotivationMode);
        initEnhanceMotivationModeItemData();
        fragmentLayout.setSettingListItems(getSettingListItemDatas());
    }

    /**
     * Called only when the edit succeeds. Failures are handled inside editPreference with a retry
     * snackbar.
     */
    interface Listener {

        public void success();
    }
    
    /**
     * Shows the loading dialog, then runs the request on a worker. The worker returns null on
     * success or the caught error object. The completion listener then either calls
     * listener.success() or offers a retry.
     */
    final void editPreference(final PreferenceJson preferenceJson, final Listener listener) {

        loadingDialog.show();
        AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<Object, Object>() {
            @Override
            public Object process(Object data) {

                Realm ixmeroRealm = IxmeroRealm.get().ixmero();
                Realm groupRealm = IxmeroRealm.get().group();

                // The transaction is opened before the request and committed only after the
                // server's preference is written. Either error path cancels it, so no partial
                // write is kept.
                ixmeroRealm.beginTransaction();
                final User user = AccountHelper.from(getActivity()).getSignedUser(ixmeroRealm);
                final Preference pref = user.getPreference();
                final int todayDate = DateProvider.getInstance().getTodayIntDate();

                try {
                    final Batch.Response responseBatch
                            = APIRequest.builder(ixmeroRealm)
                            .setUser(user)
                            .setTodayDate(todayDate)
                            .addOperation(PreferencesCtrl.Update.Request.build(preferenceJson))
                            .build()
                            .request();

                    // Only one operation is added to the batch, so the first result is its result.
                    Batch.Result result = responseBatch.results.get(0);
                    if(result.isSucceed()) {
                        PreferencesCtrl.Update.Response preferenceResponse =
                                result.getBodyAs(PreferencesCtrl.Update.Response.class);
                        preferenceResponse.preference.toRealm(ixmeroRealm, false);

                        ixmeroRealm.commitTransaction();
                        return null;

                    } else {
                        // A result that did not succeed is turned into UnexpectedError. That way
                        // it shares the catch path of an error thrown by the request itself.
                        throw new UnexpectedError();
                    }
                } catch (UnexpectedError unexpectedError) {
                    ixmeroRealm.cancelTransaction();
                    
                    // On failure, DateProvider's finish time is set from the group's finish time
                    // when the user belongs to a group. Otherwise it comes from the user's own
                    // Preference.
                    Long myGroupId = GroupLogic.loadMyGroupId(groupRealm, user.getServerId());
                    if(myGroupId == null) {
                        DateProvider.getInstance().setFinishTime(pref.getFinishTime());
                    } else {
                        DateProvider.getInstance().setFinishTime(GroupLogic.getFinishTime(groupRealm, myGroupId));
                    }
                    // Errors are returned rather than thrown so they reach onProcessed as the
                    // result value.
                    return unexpectedError;

                } catch (NetworkError networkError) {
                    ixmeroRealm.cancelTransaction();
                    
                    Long myGroupId = GroupLogic.loadMyGroupId(groupRealm, user.getServerId());
                    if(myGroupId == null) {
                        DateProvider.getInstance().setFinishTime(pref.getFinishTime());
                    } else {
                        DateProvider.getInstance().setFinishTime(GroupLogic.getFinishTime(groupRealm, myGroupId));
                    }
                    return networkError;
                } finally {
                    // Both worker Realms are closed on every path, after the commit or after the
                    // cancel.
                    ixmeroRealm.close();
                    groupRealm.close();
                }
            }
        }).setListener(new AsyncProcessor.Listener<Object>() {
            @Override
            public void onProcessed(Object result) {
                // A null result means success; any non-null value is one of the two returned
                // errors.
                if (result != null) {
                    if (result instanceof UnexpectedError) {
                        // The snackbar's action retries with the same JSON and listener. The
                        // Handler post defers the retry until the click handling has returned, and
                        // the retry shows the loading dialog again.
                        snacker.show(R.string.error_api_unexpected, new View.OnClickListener() {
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
                    } else if (result instanceof NetworkError) {
                        snacker.show(R.string.error_api_network, new View.OnClickListener() {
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
                    // Skipped once the view is gone: onDestroyView has closed the Realm the items
                    // are rebuilt from, and the activity may be gone too.
                    if (listener != null && getView() != null) {
                        listener.success();
                    }
                }

                // The dialog is dismissed on every outcome, including errors that leave a retry
                // snackbar on screen.
                loadingDialog.dismiss();
            }
        }).process();
    }

    @Override
    public void onDestroyView() {
        // Closing the fragment's Realm here means the row init methods cannot run again until
        // onCreateView reopens it.
        super.onDestroyView();
        OttoUtil.getInstance().postInMainThread(new RefreshViewEvent(null));
        ixmeroRealm.close();
    }
}
