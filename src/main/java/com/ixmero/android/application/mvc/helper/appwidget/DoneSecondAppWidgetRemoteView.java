/*
 * Draws a studied-time app widget as one bitmap. initViews builds an offscreen view tree: a tinted
 * background under a centered column with the time text and a fixed title. drawView renders it
 * into an ARGB_8888 bitmap for R.id.imageView. setDoneSecond formats seconds as hours and minutes
 * and redraws, because the widget only ever receives that bitmap.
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
public class DoneSecondAppWidgetRemoteView extends RemoteViews {
    private AppWidgetFrameLayout frameLayout;
    private TextView textView_doneSecond;


    /**
     * Black with alpha equal to the opacity. For example, 127 << 24 gives 0x7F000000. Only 0 to
     * 255 fit.
     */
    private int backgroundColor;

    public DoneSecondAppWidgetRemoteView(Context context, int opacity) {
        super(context.getPackageName(), R.layout.appwidget_done_second);
        // This must be set before initViews, which tints the background with it.
        backgroundColor = opacity << 24;
        initViews(context);
        // The time text is empty on this first render, so it shows only the title.
        drawView();
    }

    /**
     * Nothing is caught here, so a rendering failure reaches the constructor or setDoneSecond
     * caller.
     */
    private void drawView() {

        // The tree has no parent, so its square pixel size from initViews is measured and laid out
        // by hand before drawing.
        int width = frameLayout.getLayoutParams().width;
        int height = frameLayout.getLayoutParams().height;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        frameLayout.measure(width, height);
        frameLayout.layout(0, 0, width, height);

        final Canvas canvas = new Canvas(bitmap);
        frameLayout.drawForAppWidget(canvas);

        setImageViewBitmap(R.id.imageView, bitmap);
    }

    /**
     * Builds hours and zero-padded minutes and drops leftover seconds. For example, 3725 gives
     * hour 1 and remainder 125, so minute is 2 and the text is "1:02".
     */
    private String getTimeString(int intervalSecond) {

        // -1 is the only value given special treatment, and it shows as "0:00".
        if(-1 == intervalSecond) {
            return "0:00";
        }

        int hour = intervalSecond / 3600;

        intervalSecond %= 3600;

        int minute = intervalSecond / 60;

        return String.format("%d:%02d", hour, minute);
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

        textView_doneSecond = new TextView(context);
        textView_doneSecond.setLayoutParams(wc);
        textView_doneSecond.setTextColor(res.getColor(com.ixnovik.framework.R.color.white));
        textView_doneSecond.setTextSize(TypedValue.COMPLEX_UNIT_SP, 56);

        TextView textView_title = new TextView(context);
        textView_title.setLayoutParams(wc);
        textView_title.setTextColor(res.getColor(com.ixnovik.framework.R.color.white));
        textView_title.setText(R.string.label_today_studied_time);
        textView_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

        linearLayout_contents.addView(textView_doneSecond);
        linearLayout_contents.addView(textView_title);

        frameLayout.addView(background);
        frameLayout.addView(linearLayout_contents);
        // This action is added before drawView's bitmap action, and RemoteViews apply actions in
        // order, so the bitmap replaces this resource.
        setInt(R.id.imageView, "setImageResource", R.drawable.shape_background_app_widget);
    }

    public void setDoneSecond(int doneSecond) {
        textView_doneSecond.setText(getTimeString(doneSecond));
        // The new text only reaches the widget through the fresh bitmap drawn here.
        drawView();
    }

    public void setOnClickListener(PendingIntent pendingIntent) {
        setOnClickPendingIntent(R.id.imageView, pendingIntent);
    }
}
