/*
 * Draws an achievement-rate app widget as one bitmap. initViews builds an offscreen view tree: a
 * tinted background under a centered column holding the rate text and a title. drawView draws that
 * tree into an ARGB_8888 bitmap and sets it on R.id.imageView. The widget only receives that
 * bitmap, so each text change must be followed by drawView, as setAchievementRate does.
 */
package com.ixmero.android.application.mvc.helper.appwidget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.draradex.proto.R;
import com.ixnovik.framework.util.ScreenUtil;
import com.ixmero.android.application.widget.AppWidgetFrameLayout;
import com.ixmero.android.application.widget.AppWidgetLinearLayout;

@SuppressLint("ParcelCreator")
public class AchievementRateAppWidgetRemoteView extends RemoteViews {
    private AppWidgetFrameLayout frameLayout;
    private TextView textView_achievementRate;


    /**
     * Black with alpha equal to the opacity. For example, 127 << 24 gives 0x7F000000. Only 0 to
     * 255 fit, because higher bits shift out of the int.
     */
    private int backgroundColor;

    public AchievementRateAppWidgetRemoteView(Context context, int opacity) {
        super(context.getPackageName(), R.layout.appwidget_achievement_rate);
        // This must run before initViews, because initViews tints the background drawable with it.
        backgroundColor = opacity << 24;
        initViews(context);
        // The rate text is still empty at this point, so the first bitmap shows only the title.
        drawView();
    }

    private void drawView() {
        // Any failure while rendering is swallowed, so no new bitmap action is added.
        try {
            // The size is the square pixel length set in initViews. The tree has no parent, so
            // measure and layout are called here by hand before drawing.
            int width = frameLayout.getLayoutParams().width;
            int height = frameLayout.getLayoutParams().height;

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            frameLayout.measure(width, height);
            frameLayout.layout(0, 0, width, height);

            final Canvas canvas = new Canvas(bitmap);
            frameLayout.drawForAppWidget(canvas);

            setImageViewBitmap(R.id.imageView, bitmap);
        } catch (Throwable e) {}
    }

    private void initViews(Context context) {
        Resources res = context.getResources();
        int imageViewLength = (int) ScreenUtil.dipToPixel(context, 198);

        ViewGroup.LayoutParams mp = new ViewGroup.LayoutParams(imageViewLength, imageViewLength);

        LinearLayout.LayoutParams wc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        frameLayout = new AppWidgetFrameLayout(context);
        frameLayout.setLayoutParams(mp);

        ImageView background = new ImageView(context);
        background.setLayoutParams(mp);
        background.setScaleType(ImageView.ScaleType.FIT_CENTER);
        background.setImageResource(R.drawable.shape_background_app_widget);
        {
            Drawable drawable = background.getDrawable();
            // ShapeDrawable and GradientDrawable are recolored by different calls, and any other
            // drawable type keeps its own color.
            if(drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(backgroundColor);

            } else if(drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(backgroundColor);
            }
        }

        AppWidgetLinearLayout linearLayout_contents = new AppWidgetLinearLayout(context);
        linearLayout_contents.setLayoutParams(mp);
        linearLayout_contents.setGravity(Gravity.CENTER);
        linearLayout_contents.setOrientation(LinearLayout.VERTICAL);

            textView_achievementRate = new TextView(context);
            textView_achievementRate.setLayoutParams(wc);
            textView_achievementRate.setTextColor(res.getColor(com.ixnovik.framework.R.color.white));
            textView_achievementRate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);

            TextView textView_title = new TextView(context);
            textView_title.setLayoutParams(wc);
            textView_title.setTextColor(res.getColor(com.ixnovik.framework.R.color.white));
            textView_title.setText(R.string.label_achievement_rate);
            textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);

            linearLayout_contents.addView(textView_achievementRate);
            linearLayout_contents.addView(textView_title);

        frameLayout.addView(background);
        frameLayout.addView(linearLayout_contents);
        // RemoteViews apply actions in the order they are added, so the bitmap set later by
        // drawView replaces this resource.
        setInt(R.id.imageView, "setImageResource", R.drawable.shape_background_app_widget);
    }

    public void setAchievementRate(int achievementRate) {
        // For example, 85 becomes "85%", because the doubled percent sign prints a literal
        // percent.
        textView_achievementRate.setText(String.format("%d%%", achievementRate));
        drawView();
    }


    public void setOnClickListener(PendingIntent pendingIntent) {
        setOnClickPendingIntent(R.id.imageView, pendingIntent);
    }
}
