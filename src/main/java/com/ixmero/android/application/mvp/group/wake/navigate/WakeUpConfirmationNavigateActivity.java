/*
 * A full-screen prompt that sends the user on to create a wake-up confirmation or lets them mark
 * today as an off day. onAfterView hides the status bar, builds the off-day service and shows or
 * hides the off-day notice. Tapping the off-day action shows a loading dialog and runs the change
 * on a background thread against its own Realm. It then returns to the UI thread to dismiss the
 * dialog, post a ManualOffDayChangeEvent and report the result. Back presses ask for confirmation
 * instead of closing at once.
 */
package com.ixmero.android.application.mvp.group.wake.navigate;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.draradex.proto.R;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.dataservice.OffDayService;
import com.ixmero.android.application.event.ManualOffDayChangeEvent;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvp.group.wake.create.WakeUpConfirmationCreateActivity_;
import com.ixmero.android.application.util.EventTracker;

import io.realm.Realm;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wake_up_confirmation_navigate)
public class WakeUpConfirmationNavigateActivity extends BaseActivity {


    @ViewById TextView textView_wakeUpConfirmationButton;
    @ViewById TextView textView_todayIsOffDay;

    /**
     * Created in onAfterView rather than injected, so it is null until views are bound, and the
     * off-day handlers depend on that order.
     */
    OffDayService offDayService;
    @Bean EventTracker eventTracker;
    @Bean LoadingDialog loadingDialog;


    public static WakeUpConfirmationNavigateActivity_.IntentBuilder_ intent(Context context) {
        return WakeUpConfirmationNavigateActivity_.intent(context);
    }

    @Click(R.id.textView_wakeUpConfirmationButton)
    void onClickWakeUpConfirmationButtonTextView() {
        eventTracker.event(R.string.event_wake_up_navigate_click_create);
        // Finishing here removes this screen from the back stack, so leaving the create screen
        // does not return here.
        WakeUpConfirmationCreateActivity_.intent(this).start();
        this.finish();
    }

    @AfterViews
    public void onAfterView() {
        this.onHideStatusBar();
        // Must be assigned before showTodayIsOffDay, which reads it.
        offDayService = new OffDayService(this);
        showTodayIsOffDay();
        eventTracker.event(R.string.wake_up_navigate_screen);
    }

    private void showTodayIsOffDay() {
        if (offDayService.isShowTodayIsOffDay()) {
            textView_todayIsOffDay.setVisibility(View.VISIBLE);
        } else {
            textView_todayIsOffDay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour; the screen closes only if the user confirms with
        // the positive button.
        showWakeUpConfirmationAdviceDialog();
    }

    private void showWakeUpConfirmationAdviceDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.label_group_wake_up_confirmation_navigation_cancel_dialog_title)
                .setMessage(R.string.message_group_wake_up_confirmation_navigation_cancel_dialog_message)
                .setNegativeButton(R.string.label_group_wake_up_confirmation_navigation_cancel_dialog_negative,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                        // The negative button keeps the user on this screen.
                        dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.label_group_wake_up_confirmation_navigation_cancel_dialog_positive,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                .show();
    }

    @Click(R.id.textView_todayOffDay)
    void onClickTodayOffDay() {
        eventTracker.event(R.string.event_wake_up_navigate_click_today_is_off_day);
        loadingDialog.show();
        onTodayOffDay();
    }

    /**
     * Runs off the main thread, opening and closing the Realm on that same thread and handing
     * either outcome to responseOnTodayOffDay.
     */
    @Background
    public void onTodayOffDay() {
        Realm realm = IxmeroRealm.get().ixmero();
        try {
            offDayService.changeTodayAllPlanToOffDay(realm);

            responseOnTodayOffDay(null);
        } catch (Throwable e) {
            // Catches Throwable rather than Exception, so errors are also reported and the loading
            // dialog is still dismissed.
            responseOnTodayOffDay(e);
        } finally {
            realm.close();
        }
    }

    @UiThread
    public void responseOnTodayOffDay(Throwable throwable) {
        loadingDialog.dismiss();
        // Posted on both success and failure, so listeners refresh even when the change did not
        // complete.
        OttoUtil.getInstance().postInMainThread(new ManualOffDayChangeEvent(true));
        if (throwable == null) {
            toaster.show(this.getString(R.string.message_success_today_off_day));
            // Only success closes the screen; on failure the user stays here and can try again.
            finish();
        } else {
            toaster.show(this.getString(R.string.message_unexpected_error_has_occurred));
        }

    }

    public void onHideStatusBar() {
        // Passing FLAG_FULLSCREEN as both value and mask sets that flag and leaves the other
        // window flags untouched.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
