/*
 * Compound view for a task's diary entry: a text abstract plus an optional picture, with a click
 * on the whole view forwarded to an OnDiaryClickListener. TaskDetailDiaryView_ binds its fields
 * and runs initAfterViews. That subclass also moves loadDiaryPicture onto a background thread and
 * applyDiaryPictures back onto the UI thread. As a result, setDiaryPictures returns at once, and
 * the image appears later once the file has been fetched.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.draradex.proto.R;
import com.ixmero.application.aws.s3.download.ImageFetcher;

import java.io.File;
import java.util.List;

public class TaskDetailDiaryView extends LinearLayout {
    Context context;
    TextView textView_diaryBody;
    ImageView imageView_picture;

    RequestManager requestManager;

    //region listeners
    OnDiaryClickListener listener;

    public interface OnDiaryClickListener {
        public void onDiaryClick();
    }
    //endregion

    public TaskDetailDiaryView(Context context) {
        super(context);
        this.context = context;
    }

    public TaskDetailDiaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // runs on a background thread in the generated subclass
    void loadDiaryPicture(String remoteUrl) {
        // This fetch blocks. The applyDiaryPictures call below dispatches to the subclass
        // override, which posts the display to the UI thread.
        File file = ImageFetcher.getInstance(getContext()).fetchImageSync(remoteUrl);
        applyDiaryPictures(file);
    }

    // runs on the UI thread in the generated subclass
    void applyDiaryPictures(File file) {
        imageView_picture.setVisibility(VISIBLE);
        requestManager.load(file).into(imageView_picture);
    }

    void initAfterViews() {
        requestManager = Glide.with(getContext());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after initAfterViews still
                // receives clicks.
                if (listener != null) {
                    listener.onDiaryClick();
                }
            }
        });
    }

    public void setDefaultPictures() {
        imageView_picture.setImageDrawable(null);
        imageView_picture.setVisibility(View.GONE);
    }

    public void setDefaultAbstract() {
        textView_diaryBody.setText(R.string.message_write_memo);
    }

    public void setDiaryAbstract(String abstractText) {
        textView_diaryBody.setText(abstractText);
    }

    public void setDiaryPictures(List<String> pictureUrls) {
        // Only the first URL is shown. An empty list or a null first URL leaves the current
        // picture as it is, so callers use setDefaultPictures to clear it.
        if (!pictureUrls.isEmpty()) {
            String url = pictureUrls.get(0);
            if (url != null) {
                loadDiaryPicture(url);
            }
        }
    }

    public void setOnDiaryClickListener(OnDiaryClickListener listener) {
        this.listener = listener;
    }
}
