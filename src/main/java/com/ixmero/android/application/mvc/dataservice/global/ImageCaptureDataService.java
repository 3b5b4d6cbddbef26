/*
 * Renders today's summary card for a user off-screen into an 800 by 800 bitmap, saves it under the
 * public Pictures directory and returns the file. loadMainImage reads today's done seconds and
 * achievement rate from the User and inflates view_today_card. It then loads a tinted background
 * image through ImageFetcher and Glide and fills in the date, rate and done time. Finally it
 * measures, lays out and draws the card onto a canvas before saving it. The wait on Glide's
 * FutureTarget with get() makes the call block until the image has loaded.
 */
package com.ixmero.android.application.mvc.dataservice.global;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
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

@EBean
public class ImageCaptureDataService {
    @RootContext
    Context context;

    @SuppressLint("InflateParams")
    @TargetApi(Build.VERSION_CODES.M)
    public File loadMainImage(Realm realm, User user) {
        int todayDate = DateProvider.getInstance().getTodayIntDate();
        int layoutWidth = 800;
        int layoutHeight = 800;
        long secondForToday = user.doneSecond(todayDate);
        // capped at one day
        int doneSecond = (int) Math.min(86400L, secondForToday);
        int achievementRate = user.intAchievementRate(todayDate);

        AppWidgetRelativeLayout mainCardLayout = (AppWidgetRelativeLayout)LayoutInflater.from(context).inflate(R.layout.view_today_card, null);

        ImageView imageView_background = (ImageView)mainCardLayout.findViewById(R.id.imageView_background);
        // Context.getColor(int) exists only from API 23, so older versions read the tint through
        // Resources.getColor.
        if (23 <= Build.VERSION.SDK_INT) {
            imageView_background.setColorFilter(context.getColor(R.color.image_tint));
        } else {
            imageView_background.setColorFilter(context.getResources().getColor(R.color.image_tint));
        }

        // Any failure while fetching or decoding is swallowed here, and the card is still drawn
        // and saved without a background image.
        try {
            FutureTarget<GlideDrawable> target;
            // Uses the user's chosen main image when the preference has a non-empty name, else the
            // default base header background; both are decoded centre-cropped to the card's 800 by
            // 800 size.
            if (user.getPreference() != null && !TextUtils.isEmpty(user.getPreference().getMainImage())) {
                target = Glide.with(context)
                        .fromFile()
                        .load(ImageFetcher.getInstance(context).fetchImageSync(user.getPreference().getMainImage()))
                .centerCrop().into(layoutWidth, layoutHeight);
            } else {
                target = Glide.with(context)
                        .fromFile()
                        .load(ImageFetcher.getInstance(context).fetchImageSync("base", "ic_drawer_header_background.png"))
                        .centerCrop().into(layoutWidth, layoutHeight);
            }

            imageView_background.setImageDrawable(target.get());
        } catch (Exception e) {
        }


        TextView textView_todayDate = (TextView)mainCardLayout.findViewById(R.id.textView_todayDate);
        textView_todayDate.setText(new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(DateProvider.getInstance().getTodayDate()));

        TextView textView_todayAchievementRate = (TextView)mainCardLayout.findViewById(R.id.textView_todayAchievementRate);
        // %d%% prints the rate followed by a literal percent sign, so 75 is shown as 75%.
        textView_todayAchievementRate.setText(String.format("%d%%", achievementRate));

        TextView textView_todayDoneTime = (TextView)mainCardLayout.findViewById(R.id.textView_todayDoneTime);
        // Shows hours and minutes: 3725 seconds gives 3725/3600 = 1 and 3725/60 % 60 = 2, printed
        // as 01:02, and the one-day cap makes 24:00 the largest value.
        textView_todayDoneTime.setText(String.format("%02d:%02d", doneSecond / 3600, doneSecond / 60 % 60));
        Log.e("Stst", String.format("%02d:%02d", doneSecond / 3600, doneSecond % 60));
        Bitmap bitmap = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);

        // The card is never attached to a window, so it is measured with EXACTLY specs and laid
        // out at 0,0 by hand; without these steps its views would have zero size and draw nothing.
        mainCardLayout.measure(View.MeasureSpec.makeMeasureSpec(layoutWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(layoutHeight, View.MeasureSpec.EXACTLY));
        mainCardLayout.layout(0, 0, layoutWidth, layoutHeight);

        Canvas canvas = new Canvas(bitmap);
        mainCardLayout.drawForAppWidget(canvas);

        // Files go to a Ixmero folder inside the shared Pictures directory.
        String parent = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/Ixmero";
        String fileName = ImageFileUtil.from(context).generateFileName();
        // The bitmap is written under the Ixmero folder with a name from ImageFileUtil, and
        // SaveImageUtil's result is returned as it is.
        return SaveImageUtil.storeEditedImage(bitmap, parent, fileName);
    }
}
