/*
 * Walks through app startup in a Robolectric run, with at most ten stops, and follows the launcher
 * activity into any same-package activity it starts. At each stop it waits on the main looper and
 * the local API server started through TestServer. It prints the visible texts and saves a PNG of
 * the screen, with any showing dialog drawn over a dimmed backdrop. It then clicks the first
 * visible known button in that dialog. The walk ends when no dialog is showing or none of the
 * known buttons is visible.
 */
package com.zendedor.gockr;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app as a user would (README: mvn -q test -Dtest=AppLauncher): the API server stand-in, then
 * the manifest's launcher activity in the manifest's Application, with the main looper running. At each
 * stop it prints the current activity and its visible texts (and a dialog's, if one shows) and writes
 * the screen to target/launch/N-Name.png; in a dialog it taps what a user starting the app taps
 * (agree, not now, later, close). Not a test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppLauncher {

    /**
     * Checked in this order, and the first one visible in the dialog is clicked, so earlier
     * entries win when a dialog shows several.
     */
    private static final int[] USER_TAPS = {R.id.xieyi_dialog_yes, R.id.tv_permission_no, R.id.tv_leftBtn, R.id.module_dialog_no};

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server starts before the activity so that requests made during startup reach it, and
        // it is stopped in finally even when a step throws.
        TestServer.start();
        TestServer.use();
        try {
            Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // At most ten stops, so a dialog that reappears after every tap cannot keep the walk
            // going forever.
            for (int step = 1; step <= 10; step++) {
                settle();
                Intent next = shadowOf(activity).getNextStartedActivity();
                // Only activities of this app are built; a started activity of another package is
                // ignored, and the current activity stays.
                if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    // The new activity is created and resumed, then given its own settle before
                    // its screen is captured.
                    activity = start(next);
                    settle();
                }
                Dialog dialog = showingDialog();
                show(step, activity, dialog);
                // No dialog, or a dialog with none of the known buttons showing, ends the walk
                // after this stop's capture.
                View tap = dialog == null ? null : userTap(dialog);
                if (tap == null) {
                    break;
                }
                // Each id in USER_TAPS is read as a TextView so that its label can be logged.
                System.out.println("tap: " + ((TextView) tap).getText());
                tap.performClick();
            }
        } finally {
            TestServer.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class is resolved from the intent's component name, so the same path serves the
        // launcher and any later activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible, as a user launch would.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets 5 s pass on the main looper, giving the server stand-in time to answer. */
    private static void settle() throws InterruptedException {
        // Each round moves looper time 100 ms and then sleeps 30 ms of real time, so background
        // threads and the server can deliver replies between rounds.
        for (int i = 0; i < 50; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    private static Dialog showingDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searched newest first, because dismissed dialogs stay in the shown list.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static View userTap(Dialog dialog) {
        for (int id : USER_TAPS) {
            View view = dialog.findViewById(id);
            // isShown also requires every ancestor to be visible, so a button inside a hidden
            // branch of the layout is skipped.
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    private static void show(int step, Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + step + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, so the capture follows the configured
        // w360dp-h720dp screen at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            System.out.println("-- dialog " + dialog.getClass().getName());
            printTexts(window);
            // Translucent black is painted over the captured activity like a dialog's dimmed
            // backdrop, and then the dialog is drawn centred on top.
            canvas.drawColor(0x99000000);
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // Named by step and activity, e.g. 3-HomeActivity.png, and a rerun overwrites files of the
        // same name.
        File png = new File("target/launch/" + step + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/launch when it is absent.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getPath());
    }

    private static void printTexts(View view) {
        // Stops at hidden views, so the texts of gone or invisible subtrees are not printed.
        if (!view.isShown()) {
            return;
        }
        // Only non-empty texts are printed, and buttons are included because Button extends
        // TextView.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
