/*
 * Robolectric tests of the startup flow: privacy consent, refusal, the update dialog with its
 * download, the notification permission prompt and tab switching on the home screen. Each test
 * starts the local HTTP server and points the app at it, then launches the splash and advances the
 * main looper past its 3 s. Dialogs are driven by clicking views by id. awaitHome turns the
 * splash's started intent into a real HomeActivity so that the home-screen state can be checked.
 */
package com.zendedor.gockr;

import static android.os.Looper.getMainLooper;
import static com.zendedor.gockr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendedor.gockr.activity.HomeActivity;
import com.zendedor.gockr.activity.fragment.HomeFragment;
import com.zendedor.gockr.activity.fragment.VipNewFragment;
import com.zendedor.gockr.app.MyPreferences;
import com.zendedor.gockr.dialog.NewVesionDiaLog;
import com.zendedor.gockr.dialog.PermissionDialog;
import com.zendedor.gockr.dialog.XieYiCancelDialog;
import com.zendedor.gockr.dialog.XieYiDialog;
import com.zendedor.gockr.event.MainEvent;
import com.zendedor.gockr.utils.DateUtils;
import com.zendedor.gockr.utils.SettingUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** The start of the app, launched from the manifest's launcher entry, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Most tests grant this runtime permission; notNowInTheNotificationDialogGoesHome leaves it
     * out so that the prompt appears.
     */
    private static final String NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.start();
        // The API base URL is stored after the server has chosen its port, so each test talks to
        // the server it just started.
        TestServer.use();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void agreeingToThePrivacyDialogOpensHomeOnTheHomeTab() {
        shadowOf(app).grantPermissions(NOTIFICATIONS);
        SplashActivity splash = launch();
        XieYiDialog privacy = (XieYiDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());

        // Agreeing closes the dialog and lets the splash continue to the home screen.
        click(privacy, R.id.xieyi_dialog_yes);
        HomeActivity home = awaitHome(splash);

        // Consent is persisted and the device model is saved under KEY_MODEL;
        // theSameVersionGoesHome relies on that key staying empty when a splash is left early.
        assertTrue(MyPreferences.getInstance(app).hasAgreePrivacyAgreement());
        assertEquals(Build.MODEL, SettingUtil.getString("KEY_MODEL"));
        assertFalse(privacy.isShowing());
        assertTrue(shownFragment(home) instanceof HomeFragment);
        // The selected tab's label turns white.
        assertEquals(app.getColor(R.color.white), ((TextView) home.findViewById(R.id.home_tv_home)).getCurrentTextColor());
    }

    @Test
    public void refusingTwiceFinishesWithoutConsentAndAsksAgainNextLaunch() {
        SplashActivity splash = launch();
        // Declining opens a second confirmation dialog, and declining that one as well ends the
        // app.
        click(ShadowDialog.getLatestDialog(), R.id.xieyi_dialog_no);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof XieYiCancelDialog);

        click(confirm, R.id.xieyi_dialog_no);

        assertTrue(splash.isFinishing());
        // Nothing is started and consent stays false, so the next launch shows the privacy dialog
        // again.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(MyPreferences.getInstance(app).hasAgreePrivacyAgreement());
        launch();
        assertTrue(ShadowDialog.getLatestDialog() instanceof XieYiDialog);
    }

    @Test
    public void aNewerVersionOnTheServerShowsTheUpdateDialogDownloadsItAndLaterGoesHome() throws Exception {
        // the server's seed with a newer version offered once a day
        TestServer.stop();
        TestServer.startWithSeed(seed -> {
            // The version and the remind value are what the dialog title and the
            // KEY_VERSION_REMIND_1 date check below expect.
            seed.getAsJsonObject("appVersion").addProperty("version", "1.5.0");
            seed.getAsJsonObject("appVersion").addProperty("remind", 1);
        });
        TestServer.use();
        agreed();
        shadowOf(app).grantPermissions(NOTIFICATIONS);

        SplashActivity splash = launch();
        // The update check goes through the server asynchronously, so the test polls for the
        // dialog instead of idling once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewVesionDiaLog);
        Dialog update = ShadowDialog.getLatestDialog();

        assertTrue(update.isShowing());
        assertEquals("发现新版本V1.5.0", ((TextView) update.findViewById(R.id.tv_title)).getText().toString());
        // Showing the dialog stores today's date under this key.
        assertEquals(DateUtils.getYearMonthDay(), SettingUtil.getString("KEY_VERSION_REMIND_1"));

        // The right-hand button starts the download, and the test waits until an install intent is
        // started.
        click(update, R.id.tv_rightBtn);
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent install = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The package-archive MIME type marks the intent as an install view of the downloaded
        // file.
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The served file is 256 KiB and lands as gockr.apk in the external pictures directory,
        // where NetworkTool.download2File writes.
        assertEquals(256 * 1024, new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "gockr.apk").length());
        // The left button shows only after the download ends, by which time the progress text
        // reads 100%.
        waitFor(() -> update.findViewById(R.id.tv_leftBtn).isShown());
        assertEquals("100%", ((TextView) update.findViewById(R.id.txtProgress)).getText().toString());
        // Tapping it closes the dialog, and the splash then goes on to the home screen.
        click(update, R.id.tv_leftBtn);
        awaitHome(splash);
    }

    @Test
    public void theSameVersionGoesHome() {
        agreed();
        shadowOf(app).grantPermissions(NOTIFICATIONS);
        // a splash left within its 3 s starts nothing
        SplashActivity left = Robolectric.buildActivity(SplashActivity.class).setup().get();
        left.finish();
        // Once 3 s of looper time has passed after finish, an empty KEY_MODEL shows that the
        // finished splash ran none of its delayed work.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(TextUtils.isEmpty(SettingUtil.getString("KEY_MODEL")));

        awaitHome(launch());

        // The latest dialog may be null or some other dialog here; the test only requires that it
        // is not the update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof NewVesionDiaLog);
    }

    @Test
    public void notNowInTheNotificationDialogGoesHome() {
        agreed();
        SplashActivity splash = launch();
        // Without the notification grant the splash asks for the permission and starts nothing
        // until the prompt is answered.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("通知权限", ((TextView) dialog.findViewById(R.id.tv_permission_name)).getText().toString());
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Not now dismisses the prompt, and the splash carries on without the permission.
        click(dialog, R.id.tv_permission_no);

        assertFalse(dialog.isShowing());
        awaitHome(splash);
    }

    @Test
    public void aMainEventSwitchesTheTab() {
        agreed();
        shadowOf(app).grantPermissions(NOTIFICATIONS);
        HomeActivity home = awaitHome(launch());

        // EventBus delivers the event, and index 2 selects the VIP tab.
        EventBus.getDefault().post(new MainEvent(2));
        // Idling runs any main-thread delivery and fragment transaction that the event causes.
        shadowOf(getMainLooper()).idle();

        assertTrue(shownFragment(home) instanceof VipNewFragment);
        assertEquals(app.getColor(R.color.white), ((TextView) home.findViewById(R.id.home_tv_vip)).getCurrentTextColor());
        // The previously selected tab's label goes back to grey.
        assertEquals(app.getColor(R.color.grey_99), ((TextView) home.findViewById(R.id.home_tv_home)).getCurrentTextColor());
    }

    private void agreed() {
        // Sets the stored consent directly, so the test starts past the privacy dialog.
        MyPreferences.getInstance(app).setAgreePrivacyAgreement(true);
    }

    /** Starts the launcher activity of the manifest and lets the 3 s splash pass. */
    private SplashActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    /** Waits for the splash to start HomeActivity, then starts it as the system would. */
    private HomeActivity awaitHome(SplashActivity splash) {
        // Polls because the splash may start the home screen only after server replies arrive.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash must also finish itself as it hands over.
        assertTrue(splash.isFinishing());
        // Built from the splash's own intent, so any extras the splash put on it reach
        // HomeActivity.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Idles so that fragments committed during setup are attached before they are inspected.
        shadowOf(getMainLooper()).idle();
        return home;
    }

    private static Fragment shownFragment(HomeActivity home) {
        Fragment shown = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Tabs are hidden rather than removed, so at most one fragment may be visible and a
            // second one fails the assertion.
            if (!f.isHidden()) {
                assertNull("one tab at a time", shown);
                shown = f;
            }
        }
        return shown;
    }

    private static void click(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        // Fails straight away if the view is hidden, since a user could not tap it.
        assertTrue(view.isShown());
        view.performClick();
        // Runs the work the click posted, such as dismissing a dialog or starting an activity,
        // before the next assertion.
        shadowOf(getMainLooper()).idle();
    }
}
