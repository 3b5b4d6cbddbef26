/*
 * A vertical card built in code. The constructor creates the two pictures and three texts and adds
 * them in display order, background first. Each setter posts its change to the view's queue, so
 * calls from any thread reach the views in the order made. The image setters decode the file on
 * the calling thread and post only the finished bitmap.
 */
package com.ixmero.android.application.mvc.view.profile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

/**
 * The profile screen's card: background and profile pictures, name, email and points. The setters
 * may be called from any thread; they post to the view's own.
 */
public class ProfileActivityView extends LinearLayout {

    private ImageView imageView_background;
    private ImageView imageView_profile;
    private TextView textView_name;
    private TextView textView_email;
    private TextView textView_point;

    public ProfileActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView_background = new ImageView(context);
        imageView_profile = new ImageView(context);
        textView_name = new TextView(context);
        textView_email = new TextView(context);
        textView_point = new TextView(context);
        addView(imageView_background);
        addView(imageView_profile);
        addView(textView_name);
        addView(textView_email);
        addView(textView_point);
    }

    public void setName(final String name) {
        post(() -> textView_name.setText(name));
    }

    public void setEmail(final String email) {
        post(() -> textView_email.setText(email));
    }

    public void setPoint(final long point) {
        // Shown as a plain decimal without grouping: 1200 reads "1200".
        post(() -> textView_point.setText(String.valueOf(point)));
    }

    public void setProfileImage(File file) {
        setImage(imageView_profile, file);
    }

    public void setBackgroundImage(File file) {
        setImage(imageView_background, file);
    }

    /** A missing file clears the picture. */
    private void setImage(final ImageView imageView, File file) {
        // Decoding happens before the post, on the caller's thread, so a worker thread bears the
        // cost and not the UI thread. A file that fails to decode yields null and empties the
        // picture.
        final Bitmap bitmap = file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        post(() -> imageView.setImageBitmap(bitmap));
    }
}
