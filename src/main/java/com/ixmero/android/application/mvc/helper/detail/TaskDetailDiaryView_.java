/*
 * Subclass of TaskDetailDiaryView that inflates view_task_detail_diary into itself, binds the text
 * and image fields, and then runs the parent's initAfterViews. Instances come from the build
 * methods or from XML inflation, and in both cases onFinishInflate does the one-time inflation.
 * The call path for a picture is setDiaryPictures, then this loadDiaryPicture on a
 * BackgroundExecutor, then the parent's fetch, then this applyDiaryPictures, which posts the
 * parent's Glide load to the UI thread.
 */
package com.ixmero.android.application.mvc.helper.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draradex.proto.R;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TaskDetailDiaryView_ extends TaskDetailDiaryView
        implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public TaskDetailDiaryView_(Context context) {
        super(context);
        init_();
    }

    public TaskDetailDiaryView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    private void init_() {
        // The static notifier is swapped in only while registering. This view's listener therefore
        // goes to its own notifier, and whatever notifier was current before is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and field binding happen only once, even if this method runs
        // more than once.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_task_detail_diary, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static TaskDetailDiaryView build(Context context, AttributeSet attrs) {
        TaskDetailDiaryView_ instance = new TaskDetailDiaryView_(context, attrs);
        // Views created in code do not get onFinishInflate from the framework, so it is called
        // here to inflate the layout and bind fields before the view is returned.
        instance.onFinishInflate();
        return instance;
    }

    public static TaskDetailDiaryView build(Context context) {
        TaskDetailDiaryView_ instance = new TaskDetailDiaryView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        textView_diaryBody = ((TextView) hasViews.internalFindViewById(R.id.textView_diaryBody));
        imageView_picture = ((ImageView) hasViews.internalFindViewById(R.id.imageView_picture));
        initAfterViews();
    }

    @Override
    void applyDiaryPictures(final File file) {
        // Hops back to the UI thread with zero delay, because the parent's method touches the
        // ImageView and Glide.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                TaskDetailDiaryView_.super.applyDiaryPictures(file);
            }
        }, 0L);
    }

    @Override
    void loadDiaryPicture(final String remoteUrl) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {
            @Override
            public void execute() {
                try {
                    TaskDetailDiaryView_.super.loadDiaryPicture(remoteUrl);
                } catch (Throwable e) {
                    // Any Throwable from the fetch or from the display step is passed to the
                    // process's default uncaught exception handler.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
