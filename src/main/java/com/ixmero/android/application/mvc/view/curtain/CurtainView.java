/*
 * Shows a full-screen overlay panel for a task: a title, current and done times as hh:mm:ss, an
 * amount line and a play/pause button, all over a background image. Button taps and configuration
 * changes post events on the shared Otto bus instead of acting directly. Each event hands the view
 * back to subscribers, and the save and back events also let them check attachment and remove it.
 * appear adds the view to the WindowManager and die removes it, while isAlive tells which state it
 * is in. CurtainView_, which build returns, fills the widget and service fields.
 */
package com.ixmero.android.application.mvc.view.curtain;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.Glide;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixmero.android.application.mvc.helper.global.stopwatch.StopwatchState;
import com.ixmero.android.application.util.Fabric;

import java.io.File;

public class CurtainView extends FrameLayout {
    public CurtainView(Context context) {
        super(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    ImageView imageView_curtain_playPause;

    TextView textView_curtain_currentTime;

    TextView textView_curtain_actionbar_title;

    TextView textView_curtain_doneTime;

    TextView textView_curtain_amount;

    ImageView imageView_background;

    /**
     * Used both to add the overlay in appear and to remove it in die, so it must be set before
     * either is called.
     */
    WindowManager windowManager;

    Fabric fabric;

    void onSave() {
        OttoUtil.getInstance().post(new OnSaveEvent());
    }

    void onPlayOrPause() {
        OttoUtil.getInstance().post(new OnPlayOrPauseEvent());
    }

    void onBackpressed() {
        OttoUtil.getInstance().post(new OnBackpressedEvent());
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        OttoUtil.getInstance().post(new OnConfiguartionChangeEvent(newConfig));
    }

    /**
     * Any exception from the image load is reported through fabric instead of being thrown on; a
     * failed load shows the green gradient drawable.
     */
    public void setBackgroundImage(File imageFile){
        try {
            Glide.with(getContext())
               .load(imageFile)
               .centerCrop()
               .error(ContextCompat.getDrawable(getContext(), R.drawable.gradient_green_background))
               .into(imageView_background);
        } catch (Exception e) {
            fabric.logException(e);
        }
    }
    public void setTaskName(String taskName){
        textView_curtain_actionbar_title.setText(taskName);
    }

    public void setCurrentSecond(int stopWatchSecond){
        // For 3725 seconds, hour is 1, the remainder 125 gives minute 2 and second 5, shown as
        // 01:02:05; hours above 99 print more than two digits.
        int hour = stopWatchSecond / 3600;
        int minute = (stopWatchSecond % 3600)/60;
        int second = (stopWatchSecond % 3600)%60;
        textView_curtain_currentTime.setText(String.format("%02d:%02d:%02d",hour,minute,second));
    }

    /**
     * Uses the same split as setCurrentSecond, written to the done-time field.
     */
    public void setDoneSecond(int doneSecond){
        int hour = doneSecond / 3600;
        int minute = (doneSecond % 3600)/60;
        int second = (doneSecond % 3600)%60;
        textView_curtain_doneTime.setText(String.format("%02d:%02d:%02d",hour,minute,second));
    }

    public void setTimeTaskMode(){
        // Hides the amount line, which only setAmount and setAmountWithRange fill.
        textView_curtain_amount.setVisibility(GONE);
    }

    public void setAmount(int checked,int amount, String unit){
        textView_curtain_amount.setText(String.format("%d / %d %s", checked, amount, unit));
    }

    public void setAmountWithRange(int checked,int amount, int startPoint, int endPoint, String unit){
        // Example: arguments 3, 10, 5, 20 and "pages" give "3 / 10 (5 - 20) pages".
        textView_curtain_amount.setText(String.format("%d / %d (%d - %d) %s", checked, amount, startPoint, endPoint, unit));
    }


    public void setPlayPauseButtonState(StopwatchState stopwatchState){
        // Only RUNNING shows the button as selected; every other state shows it as not selected.
        imageView_curtain_playPause.setSelected(StopwatchState.RUNNING == stopwatchState);
    }

    public boolean isAlive(){
        return ViewCompat.isAttachedToWindow(this);
    }

    public void die(){
        try{
            // removeView throws IllegalArgumentException when the view is not attached, so a
            // second die call is simply ignored.
            windowManager.removeView(this);
        }catch (IllegalArgumentException e){
            // view is not attached to the window manager
        }
    }

    /**
     * Puts the curtain over the whole screen as an overlay window; does nothing if it is already
     * up.
     */
    public void appear() {
        if (isAlive()) {
            return;
        }
        // The overlay window type is picked by API level: TYPE_APPLICATION_OVERLAY from Android O
        // on, TYPE_SYSTEM_ERROR below it.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        windowManager.addView(this, new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT));
    }

    public void disappear() {
        die();
    }

    public void onPaused() {
        setPlayPauseButtonState(StopwatchState.PAUSED);
    }

    public void onRunning() {
        setPlayPauseButtonState(StopwatchState.RUNNING);
    }

    /**
     * Returns a CurtainView_ so that the injected fields and click handlers are in place.
     */
    public static CurtainView build(Context context) {
        return CurtainView_.build(context);
    }

    /**
     * Inner, so a subscriber can reach the posting view, check whether the overlay is still up and
     * remove it.
     */
    public class OnSaveEvent implements OttoUtil.Event {
        public boolean isAttached() {
            return isAlive();
        }

        public void destroyView() {
            die();
        }

        public CurtainView getView() {
            return CurtainView.this;
        }
    }

    public class OnPlayOrPauseEvent implements OttoUtil.Event {
        public CurtainView getView() {
            return CurtainView.this;
        }
    }

    /**
     * Carries the new Configuration along with the view that received it.
     */
    public class OnConfiguartionChangeEvent implements OttoUtil.Event{
        public Configuration configuration;
        public OnConfiguartionChangeEvent(Configuration configuration){
            this.configuration = configuration;
        }

        public CurtainView getView() {
            return CurtainView.this;
        }
    }

    public class OnBackpressedEvent implements OttoUtil.Event{
        public boolean isAttached() {
            return isAlive();
        }

        public void destroyView() {
            die();
        }

        public CurtainView getView() {
            return CurtainView.this;
        }
    }
}
