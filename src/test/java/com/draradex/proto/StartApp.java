/*
 * Launches the app's launcher activity under Robolectric as a device would, with StandInServer
 * running, then saves a PNG of the first screen and prints the texts it shows. main() starts the
 * server, runs this class through JUnitCore and turns the result into the exit code; the static
 * block covers runs that skip main(). start() resolves the launcher activity through the package
 * manager, runs two seconds of main-looper work so queued loads can land, draws the decor view
 * into a bitmap and walks the view tree with printTexts.
 */
package com.draradex.proto;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmero.server.StandInServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: plays the host's part under Robolectric. The application comes from the
 * manifest, then the activity of the launcher intent starts, with the server stand-in up and the
 * endpoint setting pointing at it. Saves the first screen as a PNG (system property "screenshot",
 * default target/start-screen.png) and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static {
        // main() starts it before Robolectric makes the application; this covers a plain JUnit run.
        if (System.getProperty(StandInServer.ENDPOINT_PROPERTY) == null) StandInServer.start();
    }

    @Test
    public void start() throws Exception {
        // Robolectric builds this application from the manifest, so its package manager knows the
        // launcher intent.
        Application application = RuntimeEnvironment.getApplication();
        // The manifest must declare a launcher activity; otherwise this is null and the
        // getComponent call below throws.
        Intent launcher = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());

        // setup() runs create, start, post-create, resume and visible, so the decor view is laid
        // out and has a size before it is drawn.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Advances virtual time by two seconds and runs the main-looper tasks that fall due, so
        // posts delayed up to that long show on the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View decor = activity.getWindow().getDecorView();
        // Sized from the laid-out decor; a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // A relative path resolves against the working directory, and its parent directory must
        // already exist or FileOutputStream throws.
        String file = System.getProperty("screenshot", "target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("Application: " + application.getClass().getName());
        System.out.println("Screen: " + activity.getClass().getName() + " (saved to " + file + ")");
        printTexts(decor);
    }

    /**
     * Depth-first in child order; a view that is not shown ends the walk for its whole subtree,
     * and empty texts are skipped, so only visible words are printed, each indented two spaces.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }

    public static void main(String[] args) {
        // The server stand-in, and the "endpoint.url" property that EndPoint reads.
        StandInServer.start();
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTestHeader() + ": " + failure.getTrace());
        }
        // Exits 0 only when every test passed, so a calling script can tell whether the start
        // worked.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
