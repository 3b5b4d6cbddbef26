/*
 * Holds the data for one local notification, which is built elsewhere. The data covers the texts,
 * icons, an optional picture given as a file or a resource id, and what to open: an activity
 * class, a service class, an action string or a ready PendingIntent. The flag int packs alert
 * options in its low bits and the target kind in its high 16 bits. Only setAction and
 * setPictureResId return this for chaining; the other setters return nothing.
 */
package com.ixmero.android.application.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.graphics.Bitmap;

import com.draradex.proto.R;

import java.io.File;

public class IxmeroNotification {
    private static final int FLAG_NONE = 0;
    /**
     * Alert bits sit in the low half: vibrate is 1, sound 2, all-alarm 4 and cooltime 8, so they
     * combine with OR, e.g. FLAG_SOUND | FLAG_VIBRATE is 3.
     */
    public static final int FLAG_SOUND = 1 << 1;
    public static final int FLAG_VIBRATE = 1;
    public static final int FLAG_ALL_ALARM = 1 << 2;
    public static final int FLAG_COOLTIME = 1 << 3;

    public static final int FLAG_SERVICE = 1 << 17;
    public static final int FLAG_ACTIVITY = 1 << 16;
    /**
     * Masking with this keeps only the high 16 target bits, e.g. (FLAG_ACTIVITY | FLAG_SOUND) &
     * FLAG_ACTION gives 65536, which is FLAG_ACTIVITY.
     */
    public static final int FLAG_ACTION = 0xffff0000;

    private String title = "";
    private String content = "";
    /**
     * Default small icon used when setSmallIcon is never called.
     */
    private int smallIcon = R.drawable.ic_notification_app_icon;
    private File pictue = null;
    private Bitmap largeIcon = null;
    private String action;
    private Class<? extends Activity> activityClazz = null;
    private Class<? extends Service> serviceClazz = null;
    private int flag = FLAG_NONE;
    private PendingIntent pendingIntent;
    /**
     * -1 marks that no picture resource was set.
     */
    private int pictureResId = -1;
    private long cooltime = 0;

    public String getAction() {
        return action;
    }

    public Class<? extends Activity> getActivity() {
        return activityClazz;
    }

    public String getContent() {
        return content;
    }

    public long getCooltime() {
        return cooltime;
    }

    public int getFlag() {
        return flag;
    }

    public Bitmap getLargeIcon() {
        return largeIcon;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public File getPicture() {
        return pictue;
    }

    public int getPictureResId() {
        return pictureResId;
    }

    public Class<? extends Service> getService() {
        return serviceClazz;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public IxmeroNotification setAction(String action) {
        this.action = action;
        return this;
    }

    public void setActivity(Class<? extends Activity> activity) {
        this.activityClazz = activity;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCooltime(long cooltime) {
        this.cooltime = cooltime;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setLargeIcon(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setPicture(File picture) {
        this.pictue = picture;
    }

    public IxmeroNotification setPictureResId(int pictureResId) {
        this.pictureResId = pictureResId;
        return this;
    }

    public void setService(Class<? extends Service> service) {
        this.serviceClazz = service;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
