/*
 * A vertical stack built in code for the stopwatch figures. Each setter formats its value and
 * posts the change, so any thread may call it. Times pass through formatSecond as
 * hours:minutes:seconds, and amounts read done over expected with the unit. The play/pause and
 * edit buttons are not children of this view, so their setters look them up from the root view
 * when the posted change runs.
 */
package com.ixmero.android.application.mvc.view.stopwatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;

import java.io.File;
import java.util.Locale;

/**
 * The stopwatch screen: task name, the running session's time, the day's total, the amount and the
 * background picture. The play/pause and edit buttons stand beside it in the activity's layout.
 * The setters may be called from any thread; they post to the view's own.
 */
public class StopwatchActivityView extends LinearLayout {

    private ImageView imageView_background;
    private TextView textView_taskName;
    private TextView textView_currentSecond;
    private TextView textView_doneSecond;
    private TextView textView_amount;

    public StopwatchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView_background = new ImageView(context);
        textView_taskName = new TextView(context);
        textView_currentSecond = new TextView(context);
        textView_doneSecond = new TextView(context);
        textView_amount = new TextView(context);
        addView(imageView_background);
        addView(textView_taskName);
        addView(textView_currentSecond);
        addView(textView_doneSecond);
        addView(textView_amount);
    }

    public void setTaskName(final String name) {
        post(() -> textView_taskName.setText(name));
    }

    public void setCurrentSecond(final long second) {
        post(() -> textView_currentSecond.setText(formatSecond(second)));
    }

    public void setDoneSecond(final long second) {
        post(() -> textView_doneSecond.setText(formatSecond(second)));
    }

    /** A time task has no amount to show. */
    public void setTimeTaskMode() {
        // No setter here makes the amount row visible again.
        post(() -> textView_amount.setVisibility(View.GONE));
    }

    public void setAmount(final long doneAmount, final long expectAmount, final String unit) {
        // Formatted in the default locale: 30, 50 and "pages" read "30 / 50 pages".
        post(() -> textView_amount.setText(String.format(Locale.getDefault(), "%d / %d %s", doneAmount, expectAmount, unit)));
    }

    public void setAmountWithRange(final long doneAmount, final long expectAmount, final long startPoint, final long endPoint, final String unit) {
        // The range follows the amounts: 30, 50, 1, 50 and "p" read "30 / 50 p (1 ~ 50)".
        post(() -> textView_amount.setText(String.format(Locale.getDefault(), "%d / %d %s (%d ~ %d)",
                doneAmount, expectAmount, unit, startPoint, endPoint)));
    }

    /** A missing file clears the picture. */
    public void setBackgroundImage(File file) {
        final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        post(() -> imageView_background.setImageBitmap(bitmap));
    }

    /** The play/pause button shows selected while the stopwatch runs. */
    public void setPlayPauseButtonState(final StopwatchState state) {
        post(() -> {
            // Looked up from the root at run time, since the button sits outside this view; a
            // layout without it is passed over.
            View playPause = getRootView().findViewById(R.id.playPause);
            if (playPause != null) playPause.setSelected(state == StopwatchState.RUNNING);
        });
    }

    /** The amount can be edited only while the stopwatch does not run. */
    public void setEditButtonVisible(final StopwatchState state) {
        post(() -> {
            View edit = getRootView().findViewById(R.id.edit_amount);
            // Hidden only while RUNNING, shown for every other state.
            if (edit != null) edit.setVisibility(state == StopwatchState.RUNNING ? View.GONE : View.VISIBLE);
        });
    }

    private static String formatSecond(long second) {
        // Hours are not wrapped, so 3725 s reads "1:02:05" and 90000 s reads "25:00:00". A
        // negative count signs each field, as in -65 reading "0:-1:-5".
        return String.format(Locale.getDefault(), "%d:%02d:%02d", second / 3600, second / 60 % 60, second % 60);
    }
}
