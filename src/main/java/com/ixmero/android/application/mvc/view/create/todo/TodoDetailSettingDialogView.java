/*
 * Builds the detail-settings dialog for end date, repetition and notification. Each row opens its
 * own setting dialog and a small clear icon resets it, and all of these are routed through one
 * onClick to the Listener. The controller writes current values back through setEndDate,
 * setRepetition and setNotification, which also show each clear icon only while its value is set.
 * As with the create dialog, onStart must run after the dialog is shown to take over the confirm
 * button.
 */
package com.ixmero.android.application.mvc.view.create.todo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import androidx.fragment.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmero.android.application.R;
import com.ixmero.android.application.database.realm.entity.ixmero.Task;
import com.ixmero.application.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Serves as the single click handler for the three rows and three clear icons, dispatching on view
 * id.
 */
public class TodoDetailSettingDialogView implements View.OnClickListener {

    /**
     * Both fields are package-private. context must be set before getDialog inflates the layout,
     * and listener before any click arrives.
     */
    Listener listener;
    Context context;

    private LinearLayout linearLayout_endDate;
    private LinearLayout linearLayout_repetition;
    private LinearLayout linearLayout_notification;
    private TextView textView_endDate;
    private TextView textView_repetition;
    private TextView textView_notification;
    private ImageView imageView_endDateClear;
    private ImageView imageView_repetitionClear;
    private ImageView imageView_notificationClear;

    public Dialog getDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(bindViews());
        // Only a confirm button is added. Its null handler is replaced in onStart so saving goes
        // through onClickSaveButton.
        builder.setPositiveButton(R.string.label_confirm, null);
        return builder.create();
    }

    @SuppressLint("InflateParams")
    private View bindViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_todo_detail_setting, null);
        linearLayout_endDate = (LinearLayout) view.findViewById(R.id.linearLayout_endDate);
        linearLayout_endDate.setOnClickListener(this);
        textView_endDate = (TextView) view.findViewById(R.id.textView_endDate);
        imageView_endDateClear = (ImageView) view.findViewById(R.id.imageView_endDateClear);
        imageView_endDateClear.setOnClickListener(this);
        linearLayout_repetition = (LinearLayout) view.findViewById(R.id.linearLayout_repetition);
        linearLayout_repetition.setOnClickListener(this);
        textView_repetition = (TextView) view.findViewById(R.id.textView_repetition);
        imageView_repetitionClear = (ImageView) view.findViewById(R.id.imageView_repetitionClear);
        imageView_repetitionClear.setOnClickListener(this);
        linearLayout_notification = (LinearLayout) view.findViewById(R.id.linearLayout_notification);
        linearLayout_notification.setOnClickListener(this);
        textView_notification = (TextView) view.findViewById(R.id.textView_notification);
        imageView_notificationClear = (ImageView) view.findViewById(R.id.imageView_notificationClear);
        imageView_notificationClear.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through without action. Only the six views bound in bindViews
        // register this handler.
        int id = v.getId();
        switch (id) {
            case R.id.linearLayout_endDate:
                    listener.onShowEndDateSettingDialog();
                break;
            case R.id.imageView_endDateClear:
                    listener.onClearEndDate();
                break;
            case R.id.linearLayout_repetition:
                    listener.onShowRepetitionSettingDialog();
                break;
            case R.id.imageView_repetitionClear:
                    listener.onClearRepeatDialog();
                break;
            case R.id.linearLayout_notification:
                    listener.onShowNotificationSettingDialog();
                    break;
            case R.id.imageView_notificationClear:
                    listener.onClearNotification();
                    break;
        }
    }

    /**
     * Called from the fragment's onStart, after AlertDialog has created its buttons. Replacing the
     * click handler stops the automatic dismiss and leaves the outcome to the listener.
     */
    public void onStart(DialogFragment dialogFragment) {
        AlertDialog dialog = (AlertDialog) dialogFragment.getDialog();
        if (dialog != null) {
            Button dialogPositiveBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            dialogPositiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClickSaveButton();
                }
            });
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * 0 means no end date, so the none label is shown and the clear icon is hidden because there
     * is nothing to clear. Set dates use the format_year_month_day pattern, which is a different
     * resource from the create dialog's.
     */
    public void setEndDate(int endDate) {
        if (endDate == 0) {
            textView_endDate.setText(R.string.label_null_end_date);
            if (imageView_endDateClear.getVisibility() == View.VISIBLE) {
                imageView_endDateClear.setVisibility(View.GONE);
            }
        } else {
            SimpleDateFormat format = new SimpleDateFormat(context.getString(R.string.format_year_month_day), Locale.getDefault());
            String endDateStr = format.format(DateUtil.parseDate(endDate));
            textView_endDate.setText(endDateStr);
            if (View.GONE == imageView_endDateClear.getVisibility()) {
                imageView_endDateClear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same text rules as the create dialog. NONE hides the clear icon, WEEK shows the formatted
     * weekday text, and any other type shows repeatDay as an every-n-days interval with the icon
     * visible.
     */
    public void setRepetition(Task.RepeatType repeatType, int repeatDay, String repetitionWeek) {
        if (Task.RepeatType.NONE == repeatType) {
            textView_repetition.setText(R.string.label_repeat_type_none);
            if (imageView_repetitionClear.getVisibility() == View.VISIBLE) {
                imageView_repetitionClear.setVisibility(View.GONE);
            }
        } else if (Task.RepeatType.WEEK == repeatType) {
            String selected_repeat = context.getString(R.string.format_every_week, repetitionWeek);
            textView_repetition.setText(selected_repeat);
            if (View.GONE == imageView_repetitionClear.getVisibility()) {
                imageView_repetitionClear.setVisibility(View.VISIBLE);
            }
        } else {
            String selected_repeat = context.getString(R.string.format_every_n_day, repeatDay);
            textView_repetition.setText(selected_repeat);
            if (View.GONE == imageView_repetitionClear.getVisibility()) {
                imageView_repetitionClear.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When on, shows the alarm time from DateUtil.getAlarmTime with the clear icon visible. When
     * off, shows the off label and hides the icon.
     */
    public void setNotification(boolean notiMode, int notiDate, int notiHourOfDay, int notiMinute) {
        if (notiMode) {
            textView_notification.setText(DateUtil.getAlarmTime(notiHourOfDay, notiMinute));
            if (View.GONE == imageView_notificationClear.getVisibility()) {
                imageView_notificationClear.setVisibility(View.VISIBLE);
            }
        } else {
            textView_notification.setText(R.string.setting_item_notification_title_off);
            if (imageView_notificationClear.getVisibility() == View.VISIBLE) {
                imageView_notificationClear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Implemented by the controller. Each show/clear pair belongs to one row and its icon, and
     * onClickSaveButton fires from the confirm button once onStart has hooked it.
     */
    public interface Listener {
        void onShowEndDateSettingDialog();

        void onClearEndDate();

        void onShowRepetitionSettingDialog();

        void onClearRepeatDialog();

        void onShowNotificationSettingDialog();

        void onClearNotification();

        void onClickSaveButton();
    }
}
