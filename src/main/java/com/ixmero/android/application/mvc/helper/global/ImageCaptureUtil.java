/*
 * Renders today's summary card for the given user into an 800 by 800 bitmap and writes it as an
 * image file in an Ixmero folder under the public Pictures directory. Seconds done today, the
 * achievement rate and the date come from the User and DateProvider and are written into an
 * inflated view_today_card layout. The layout is then measured, laid out and drawn off screen. The
 * context field must be assigned before loadMainImage is called, since every resource, inflation
 * and image call uses it.
 */
package com.ixmero.android.application.mvc.helper.global;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.entity.realm.model.User;
import com.ixmero.android.application.util.DateProvider;
import com.ixmero.android.application.widget.AppWidgetRelativeLayout;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.image.SaveImageUtil;

import io.realm.Realm;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ImageCaptureUtil {

    Context context;

    @SuppressLint("InflateParams")
    public File loadMainImage(Realm realm,User user) {
        DateProvider dateProvider = DateProvider.getInstance();
        int todayIntDate =dateProvider.getTodayIntDate();
        long todayDoneSecond = user.doneSecond(todayIntDate);
        // Capped at one day of seconds, so the hours shown are at most 24 and the int cast cannot
        // overflow; 5400 seconds shows as 01:30.
        int todayDoneTime = (int) Math.min(24 * 60 * 60, todayDoneSecond);
        int todayRate = (int) user.intAchievementRate(todayIntDate);

        AppWidgetRelativeLayout content = (AppWidgetRelativeLayout) LayoutInflater.from(context).
                inflate(R.layout.view_today_card, null);


        ImageView iv = (ImageView) content.findViewById(R.id.iv);
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            iv.setColorFilter(context.getResources().getColor(R.color.image_tint));
        } else {
            iv.setColorFilter(context.getResources().getColor(R.color.image_tint));
        }
        // Image fetching and Glide's get() both block until they finish, so this method belongs on
        // a background thread. Any exception here is swallowed and the card is still drawn without
        // the main image.
        try {
            if (user.getPreference() != null &&
                    !TextUtils.isEmpty(user.getPreference().getMainImage())) {
                File image =
                        ImageFetcher.getInstance(context).fetchImageSync(user.getPreference().getMainImage());
                iv.setImageDrawable((Drawable) Glide.with(context)
                        .fromFile()
                        .load(image)
                        .centerCrop()
                        .into(800,800)
                        .get());
            } else {
                iv.setBackgroundColor(context.getResources().getColor(R.color.ixmero_green));
            }
        } catch (Exception e) {

        }


        TextView date = (TextView) content.findViewById(R.id.textView_todayDate);
        date.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(dateProvider.getTodayDate()));
        TextView rate = (TextView) content.findViewById(R.id.textView_todayAchievementRate);
        // A rate of 87 is shown as 87%.
        rate.setText(String.format("%d%%", todayRate));
        TextView time = (TextView) content.findViewById(R.id.textView_todayDoneTime);
        time.setText(String.format("%02d:%02d", todayDoneTime / 3600, (todayDoneTime / 60) % 60));
        Log.e("Stst",String.format("%02d:%02d", todayDoneTime / 3600, todayDoneTime % 60));


        Bitmap bmp = Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888);

        // A view inflated without a parent has no size, so it is measured and laid out at exactly
        // 800 by 800 to match the bitmap before drawing.
        content.measure(View.MeasureSpec.makeMeasureSpec(800,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 800, 800);
        content.drawForAppWidget(new Canvas(bmp));

        File file = SaveImageUtil.storeEditedImage(bmp, Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Ixmero", ImageFileUtil.from(context).generateFileName());
        return file;
    }

}
