/*
 * Checks the settings, about, feedback, permission, web page and share screens under Robolectric
 * with native graphics, against a local test API server. The server is started once per class.
 * Before each test, setUp keeps the application, points the app at the server, stores a version
 * name of 1.4.3 that the settings and about screens display, and clears the login token. Tests
 * click views directly and read the results from shadows, such as started intents, requested
 * permissions, dialogs, toasts and logs, and from the server's recorded feedback list.
 */
package com.zendedor.gockr.activity;

import static com.zendedor.gockr.TestServer.idle;
import static com.zendedor.gockr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.base.TopTitleBar;
import com.zendedor.gockr.popwindow.SharePopWindow;
import com.zendedor.gockr.utils.SettingUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.ApiServer;

/** Settings, about, feedback, web page, permissions and the poster share sheet, with the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MiscTest {

    /**
     * Application from RuntimeEnvironment, refreshed in setUp; used for files, system services and
     * intents started outside an activity.
     */
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestServer.use();
        SettingUtil.putString("KEY_VERSION_NAME", "1.4.3");
        SettingUtil.deleteByKey(SettingUtil.KEY_USER_TOKEN);
    }

    @Test
    public void settingsShowVersionAndOpenTheirScreens() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("1.4.3", ((TextView) settings.findViewById(R.id.tv_version)).getText().toString());

        settings.findViewById(R.id.iv_setting_fk).performClick();
        // Each click is checked right away, because getNextStartedActivity removes the intent it
        // returns from the shadow's queue.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.iv_setting_xtqx).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.iv_setting_gywm).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(GuanYuActivity.class.getName(), about.getComponent().getClassName());

        // the policy pages are started from the application, in a new task
        settings.findViewById(R.id.iv_privacy_policy).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("H5Url").endsWith("/privacy_policy"));
        assertEquals("果壳相机隐私政策", web.getStringExtra("title"));
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-activity
        // context.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        settings.findViewById(R.id.iv_user_agreement).performClick();
        assertEquals("果壳相机用户协议", shadowOf(app).getNextStartedActivity().getStringExtra("title"));

        // account cancellation asks to log in first
        settings.findViewById(R.id.iv_setting_cancel).performClick();
        assertEquals("您还未登录，请登录后重试！！！", toast());
        // Logged out, no screen is started.
        assertNull(shadowOf(settings).getNextStartedActivity());

        // The about intent captured above launches the screen, which shows the stored version with
        // a V prefix.
        GuanYuActivity guanyu = Robolectric.buildActivity(GuanYuActivity.class, about).setup().get();
        assertEquals("V1.4.3", ((TextView) guanyu.findViewById(R.id.about_tv_version)).getText().toString());
    }

    @Test
    public void feedbackWithTextAndImageReachesServer() throws Exception {
        File shot = new File(app.getFilesDir(), "picked/shot.jpg");
        shot.getParentFile().mkdirs();
        // A 40x30 red JPEG written under the app's files directory serves as the picked image.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // as the picker hands the form back: the texts and a JSON list of picked paths
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra("content", "保存后找不到图片")
                .putExtra("contract", "13800000006").putExtra("uris", "[\"" + shot.getPath() + "\"]");
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals("保存后找不到图片", ((EditText) feedback.findViewById(R.id.et_feedback_nr)).getText().toString());
        assertEquals(2, ((RecyclerView) feedback.findViewById(R.id.rcl_feedback_pic)).getAdapter().getItemCount()); // image + add tile
        // Counted before submitting, so the check below still holds if other tests added feedback
        // to the shared list.
        int sent = ApiServer.feedback.size();

        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        // The test takes the submit button being enabled again as the sign that the request has
        // finished.
        waitFor(() -> feedback.findViewById(R.id.tv_feedback_submit).isEnabled());

        assertEquals(sent + 1, ApiServer.feedback.size());
        JsonObject stored = ApiServer.feedback.get(sent);
        assertEquals("保存后找不到图片", stored.get("content").getAsString());
        assertEquals("13800000006", stored.get("contactInfo").getAsString());
        assertEquals("android", stored.get("platform").getAsString());
        // The image field holds the URL the upload returned, under the server's own address.
        assertTrue(stored.get("image").getAsString().startsWith(TestServer.url()));

        // the thank-you dialog's button closes it and the screen
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        // The dialog's tv_cancel button both dismisses the dialog and finishes the activity.
        thanks.findViewById(R.id.tv_cancel).performClick();
        assertFalse(thanks.isShowing());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackRefusedWithoutTextAndUnlockedOffline() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        int sent = ApiServer.feedback.size();
        // With the content field empty, the submit is rejected with a toast before any request.
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请输入反馈内容，以便我们快速定位您的问题", toast());

        // fault: offline, the form stayed locked behind the progress dialog
        ((EditText) feedback.findViewById(R.id.et_feedback_nr)).setText("闪退");
        ((EditText) feedback.findViewById(R.id.et_feedback_lx)).setText("13800000007");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        feedback.findViewById(R.id.tv_feedback_submit).performClick();
        assertEquals("请检查网络是否可用", toast());
        // After the no-network toast the submit button and the text field stay enabled, and no
        // progress dialog is left open.
        assertTrue(feedback.findViewById(R.id.tv_feedback_submit).isEnabled());
        assertTrue(feedback.findViewById(R.id.et_feedback_nr).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Idling lets any queued request run; the unchanged count shows nothing reached the
        // server.
        idle();
        assertEquals(sent, ApiServer.feedback.size());
    }

    /** Fault: the location row requested FINE but read COARSE, so granting it never turned the row on. */
    @Test
    public void locationRowOnAfterFineGranted() {
        PermissionActivity permissions = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        TextView location = permissions.findViewById(R.id.tv_permission_location);
        // Before any grant, the row shows its not-granted label.
        assertEquals("去设置", location.getText().toString());

        permissions.findViewById(R.id.rl_permission_location).performClick();
        // The row asks for fine location with request code 10, the code the callback below passes
        // back.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(permissions).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(10, shadowOf(permissions).getLastRequestedPermission().requestCode);
        // Robolectric does not deliver permission results by itself, so the grant is set on the
        // app and the callback is called directly.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.onRequestPermissionsResult(10, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已开启", location.getText().toString());

        // a granted row opens the app's settings page instead of asking again
        permissions.findViewById(R.id.rl_permission_location).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(permissions).getNextStartedActivity().getAction());

        // the storage row follows the media permissions that this SDK grants
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Request code 1 with empty arrays is enough to make the rows read the granted state
        // again.
        permissions.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals("已开启", ((TextView) permissions.findViewById(R.id.tv_permission_save)).getText().toString());
    }

    @Test
    public void webPageLoadsItsUrlWithTitle() {
        // Built from the server's base URL.
        String url = TestServer.url() + "privacy_policy";
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("H5Url", url).putExtra("title", "果壳相机隐私政策");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.webview);
        // The WebView shadow records the last URL passed to loadUrl.
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        TopTitleBar bar = web.findViewById(R.id.topbar_fk);
        // The title bar's second child is its title TextView.
        assertEquals("果壳相机隐私政策", ((TextView) bar.getChildAt(1)).getText().toString());
    }

    @Test
    public void posterSharedToWeChatReachesTheShareListener() {
        Activity host = Robolectric.buildActivity(GuanYuActivity.class).setup().get();
        // Shows the sheet over the decor view, with a poster URL on the server and a description
        // text.
        PopupWindow sheet = new SharePopWindow(host).initShareWindow(host.getWindow().getDecorView(),
                TestServer.url() + "files/poster.png", "邀请好友一起拍", true);
        assertTrue(sheet.isShowing());
        assertEquals("邀请好友一起拍", ((TextView) sheet.getContentView().findViewById(R.id.share_tv_desc)).getText().toString());

        // Clears earlier logs so the count below reflects only this click.
        ShadowLog.clear();
        sheet.getContentView().findViewById(R.id.share_ll_wechat).performClick();
        idle();
        // the share stand-in starts the share and then reports that no client is installed
        assertEquals(2, ShadowLog.getLogsForTag("QuWei1Activity").size());
        assertEquals("onResult: WEIXIN", ShadowLog.getLogsForTag("QuWei1Activity").get(0).msg);

        sheet.getContentView().findViewById(R.id.share_ll_red_book).performClick();
        // The red book target only shows a toast and starts no share.
        assertEquals("功能开发中，敬请关注", ShadowToast.getTextOfLatestToast());
        sheet.getContentView().findViewById(R.id.share_close).performClick();
        // Closing the sheet must leave the window's alpha at 1 and the dim-behind flag cleared.
        assertFalse(sheet.isShowing());
        assertEquals(1.0f, host.getWindow().getAttributes().alpha, 0f);
        assertEquals(0, host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    // ---- helpers ----

    /** Text of the latest toast: BaseActivity shows its own view with the text in R.id.text. */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
