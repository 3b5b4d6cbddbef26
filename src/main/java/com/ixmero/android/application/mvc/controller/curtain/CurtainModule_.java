/*
 * Generated subclass that wires dependencies and moves work between threads. Each getInstance_
 * call returns a new instance whose fields are filled from the given context, and rebind refills
 * every field for another context. Loading the image file blocks a background executor thread, and
 * the base method's later call to setBackgroundImage is posted back to the UI thread, where the
 * view is updated. The event handlers forward to the base class unchanged.
 */
package com.ixmero.android.application.mvc.controller.curtain;

import android.content.Context;
import android.media.AudioManager;
import android.view.WindowManager;

import com.squareup.otto.Subscribe;
import com.ixmero.android.application.event.WindowChangedEvent;
import com.ixmero.android.application.mvc.dataservice.curtain.CurtainModuleDataService_;
import com.ixmero.android.application.mvc.view.curtain.CurtainView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.preference.LockPrefs_;
import com.ixmero.android.application.util.Flurry_;

import java.io.File;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;

public final class CurtainModule_
    extends CurtainModule
{

    private Context context_;

    private CurtainModule_(Context context) {
        context_ = context;
        init_();
    }

    public static CurtainModule_ getInstance_(Context context) {
        return new CurtainModule_(context);
    }

    private void init_() {
        globalPrefs = new GlobalPrefs_(context_);
        lockPrefs = new LockPrefs_(context_);
        windowManager = ((WindowManager) context_.getSystemService(Context.WINDOW_SERVICE));
        // The audio manager comes from the application context, while the window manager uses the
        // context that was passed in.
        audioManager = ((AudioManager) context_.getApplicationContext().getSystemService(Context.AUDIO_SERVICE));
        flurry = Flurry_.getInstance_(context_);
        dataService = CurtainModuleDataService_.getInstance_(context_);
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Setting the background is routed through UiThreadExecutor.runTask, while loading the file goes through
     * BackgroundExecutor, so the file load and the view update can run in different places.
     */
    @Override
    void setBackgroundImage(final File imageFile) {
        UiThreadExecutor.runTask(
            "",
            new Runnable() {


                @Override
                public void run() {
                    CurtainModule_.super.setBackgroundImage(imageFile);
                }

            }
            , 0L);
    }

    @Override
    void initBackgroundImage(final String image, final boolean custombackground) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    CurtainModule_.super.initBackgroundImage(image, custombackground);
                } catch (final Throwable e) {
                    // Errors from the load go to the default uncaught-exception handler instead of
                    // being lost on the executor thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Subscribe
    @Override
    public void onCurtainBackpressed(final CurtainView.OnBackpressedEvent e) {
        super.onCurtainBackpressed(e);
    }

    @Subscribe
    @Override
    public void onCurtainSave(final CurtainView.OnSaveEvent e) {
        super.onCurtainSave(e);
    }

    @Subscribe
    @Override
    public void onCurtainPlayOrPause(final CurtainView.OnPlayOrPauseEvent e) {
        super.onCurtainPlayOrPause(e);
    }

    @Subscribe
    @Override
    public void onConfigurationChange(final CurtainView.OnConfiguartionChangeEvent e) {
        super.onConfigurationChange(e);
    }

    @Subscribe
    @Override
    public void onWindowChanged(final WindowChangedEvent ev) {
        super.onWindowChanged(ev);
    }

}
