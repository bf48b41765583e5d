/*
 * Robolectric tests that drive the login, Me tab, profile, logout and account-cancellation screens
 * against the running TestServer. They check what SettingUtil holds afterwards and confirm each
 * result by calling HttpPost directly against the same server. The server starts once for the
 * class. Before each test, useServer calls TestServer.use and deletes the stored user info, id and
 * token, so no test starts signed in. Screen work finishes asynchronously, so tests click views
 * and then poll with waitFor until an activity finishes, a toast appears or a view changes.
 */
package com.zendedor.gockr.activity;

import static com.zendedor.gockr.TestServer.call;
import static com.zendedor.gockr.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.activity.fragment.UserFragment;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.LoginReturnBean;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.bean.param.VerityParam;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.ApiServer;

/** Login, the Me tab, profile, logout and account cancellation against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000). It bounds the token expiry
     * window and is the lifetime given to a token that is put back by hand.
     */
    private static final long DAY = 86_400_000L;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is started once for the class, so its state carries across tests. For that
        // reason each test signs in with its own phone number.
        TestServer.start();
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        // Clears the session keys, so a token saved by an earlier test cannot leave a later test
        // signed in.
        useServer();
    }

    @Test
    public void smsLoginStoresTokenUntilServerExpiry() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_et_phone);
        // Thirteen digits are typed, but the field keeps only eleven: "1380000002199" reads back
        // as "13800000021". That trimmed number is the one used for the code lookup below.
        phone.setText("1380000002199");
        assertEquals("13800000021", phone.getText().toString());
        // The agreement toggle is tapped before the login button; the test depends on this order
        // to move on to CaptureActivity.
        login.findViewById(R.id.login_iv_agree).performClick();
        login.findViewById(R.id.user_tv_login).performClick();
        // The next activity may start only after a request completes, so the test polls for it
        // instead of reading it once.
        Intent next = waitForStart(login);
        assertEquals(CaptureActivity.class.getName(), next.getComponent().getClassName());

        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, next).setup().get();
        ((EditText) capture.findViewById(R.id.capture_et_phone)).setText(ApiServer.lastCode("13800000021"));
        // Only the code is typed, with no button press. The test then waits for CaptureActivity to
        // finish, which marks a completed login. The code is the one the server last issued for
        // that phone.
        waitFor(capture::isFinishing);

        assertNotNull(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"));
        // 过期时间是服务器给的 expiresTime（30 天后），不是“现在 + 一个绝对时间”
        long left = RuntimeEnvironment.getApplication().getSharedPreferences("APP_INFO", Context.MODE_PRIVATE)
                .getLong("expiry_time", 0) - System.currentTimeMillis();
        // left is the time remaining until expiry. Accepting (29 days, 30 days] allows for the
        // time between issue and this read. For example, 30 × DAY is 2,592,000,000 ms, and the
        // value must fall just under it.
        assertTrue(left > 29 * DAY && left <= 30 * DAY);
        // HttpPost uses the stored token, so status 200 shows that the server accepts the token
        // the screen saved.
        assertEquals(200, TestServer.<ApiResult<User>>call(HttpPost::getUserInfo).getStatus());
    }

    @Test
    public void smsLoginWithWrongCodeStaysOnCodeScreen() {
        VerityParam sms = new VerityParam();
        sms.setPhone("13800000022");
        sms.setType("login");
        // The SMS is requested directly, so the server holds a code for this phone without going
        // through LoginActivity.
        TestServer.<ApiResult<String>>call(r -> HttpPost.sendSms(sms, r));
        // Picks a code that cannot match the issued one: if the server issued "000000", "111111"
        // is typed, and "000000" otherwise.
        String wrong = ApiServer.lastCode("13800000022").equals("000000") ? "111111" : "000000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("phone", "13800000022");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();

        ((EditText) capture.findViewById(R.id.capture_et_phone)).setText(wrong);
        // A wrong code produces the "验证码错误" toast instead of finishing the activity, so the test
        // waits for the toast.
        waitFor(() -> "验证码错误".equals(toast()));

        assertFalse(capture.isFinishing());
        assertNull(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"));
    }

    @Test
    public void wechatLoginThroughOnResp() {
        // Only create() is run; the test calls onResp itself, which is how the SDK would deliver
        // the result.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code (ERR_OK), so this response is handled as a completed
        // authorisation.
        resp.errCode = 0;
        resp.code = "wx-code-31";
        resp.state = "wechat_login";

        entry.onResp(resp);
        waitFor(entry::isFinishing);

        assertNotNull(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"));
        ApiResult<User> user = call(HttpPost::getUserInfo);
        assertEquals(200, user.getStatus());
        // The id saved under KEY_USER_ID matches the id the server returns for the token, so both
        // came from the same login.
        assertEquals(SettingUtil.getString("KEY_USER_ID"), user.getData().getUserId());

        // a cancelled authorisation closes quietly, without a login request
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // The same response object is reused; only errCode changes, to the user-cancel code.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Resetting drops the toasts from the first login, so a null toast afterwards means the
        // cancelled path showed none.
        ShadowToast.reset();
        cancelled.onResp(resp);
        // No waitFor is needed here: the cancelled path finishes the activity within onResp.
        assertTrue(cancelled.isFinishing());
        // Runs any pending work first, so a login request or toast that would come later has had
        // its chance to appear.
        TestServer.idle();
        assertNull(toast());
    }

    @Test
    public void meTabShowsNicknameAndBalance() {
        login("13800000041");
        // Gives the new user a balance of 10 before the Me tab loads, so the amount row has a
        // value to show.
        TestServer.coins(SettingUtil.getString("KEY_USER_ID"), 10, "充值");
        View me = host(new UserFragment()).getView();
        TextView nickname = me.findViewById(R.id.user_tv_nickname);
        // Waits until the nickname is no longer "Hello~", meaning the user info from the server
        // has been bound to the view.
        waitFor(() -> !"Hello~".equals(nickname.getText().toString()));

        User user = TestServer.<ApiResult<User>>call(HttpPost::getUserInfo).getData();
        assertEquals(user.getNickname(), nickname.getText().toString());
        assertEquals("ID:" + user.getUserId(), ((TextView) me.findViewById(R.id.user_tv_id)).getText().toString());
        // The 10 coins added above appear as the plain string "10".
        assertEquals("10", ((TextView) me.findViewById(R.id.tv_user_beans_total)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.rl_user_amount).getVisibility());

        // a request that fails on its way keeps the session
        SettingUtil.putString(SettingUtil.KEY_API, "http://127.0.0.1:1/");
        host(new UserFragment());
        // TestServer.call raises AssertionError when the request fails, which confirms the new
        // address really is unreachable.
        assertThrows(AssertionError.class, () -> call(HttpPost::getUserInfo));
        TestServer.idle();
        // After the failed user-info request has run, the token is still stored: a network failure
        // does not sign the user out.
        assertNotNull(SettingUtil.getDataWithExpiry("KEY_USER_TOKEN"));
    }

    @Test
    public void nicknameChanged() {
        UserInfoActivity info = openProfile("13800000051");
        ((EditText) info.findViewById(R.id.info_et_nickname)).setText("新昵称");
        // Tapping info_rl_info submits the typed nickname; the success toast marks the end of the
        // request.
        info.findViewById(R.id.info_rl_info).performClick();
        waitFor(() -> "昵称修改成功".equals(toast()));

        assertEquals("新昵称", TestServer.<ApiResult<User>>call(HttpPost::getUserInfo).getData().getNickname());
    }

    @Test
    public void logoutClearsTokenAndServerForgetsIt() {
        UserInfoActivity info = openProfile("13800000052");
        // The token is read before logout so that it can be restored and tested against the server
        // afterwards.
        String token = SettingUtil.getDataWithExpiry("KEY_USER_TOKEN");
        info.findViewById(R.id.info_tv_login_out).performClick();
        waitFor(info::isFinishing);

        assertEquals("退出成功", toast());
        // Logout clears the stored token, so a plain getString returns an empty value.
        assertTrue(TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN")));
        assertEquals(HomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The old token is put back locally for one day. The 401 that follows then proves the
        // server itself rejects it, not just that the app forgot it.
        SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", token, DAY);
        assertEquals(401, TestServer.<ApiResult<User>>call(HttpPost::getUserInfo).getStatus());
    }

    @Test
    public void accountCancelledAndOldTokenRefused() {
        String token = login("13800000061");
        AccountCancelActivity cancel = Robolectric.buildActivity(AccountCancelActivity.class).setup().get();
        cancel.findViewById(R.id.button_cancel).performClick();
        // Account cancellation asks for confirmation in a dialog; the "yes" button sends the
        // request.
        ShadowDialog.getLatestDialog().findViewById(R.id.xieyi_dialog_yes).performClick();
        waitFor(cancel::isFinishing);

        assertEquals("账号已注销", toast());
        assertTrue(TextUtils.isEmpty(SettingUtil.getString("KEY_USER_TOKEN")));
        // Restoring the token shows the server refuses it after cancellation, as it does after
        // logout.
        SettingUtil.saveDataWithExpiry("KEY_USER_TOKEN", token, DAY);
        assertEquals(401, TestServer.<ApiResult<User>>call(HttpPost::getUserInfo).getStatus());
    }

    /** 先在“我的”页取到资料（它写入 KEY_USER_INFO），再打开个人资料页。 */
    private static UserInfoActivity openProfile(String phone) {
        login(phone);
        View me = host(new UserFragment()).getView();
        // The amount row becomes visible once the Me tab has loaded the user, so its visibility
        // serves as the readiness signal before the profile opens.
        waitFor(() -> me.findViewById(R.id.rl_user_amount).getVisibility() == View.VISIBLE);
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    // ---- shared with VipTest ----

    static void useServer() {
        // Deletes the user info, id and token, so only a later login can make the app signed in.
        TestServer.use();
        SettingUtil.deleteByKey("KEY_USER_INFO");
        SettingUtil.deleteByKey("KEY_USER_ID");
        SettingUtil.deleteByKey("KEY_USER_TOKEN");
    }

    /** Signs in through the server (TestServer.login) and keeps the user id as well. */
    static String login(String phone) {
        // The server creates or signs in the account for this phone. The id is stored for one day
        // because screens read KEY_USER_ID, and the token is returned so callers can restore it
        // after logout or cancellation.
        LoginReturnBean bean = TestServer.login(phone);
        SettingUtil.saveDataWithExpiry("KEY_USER_ID", bean.getUserId(), DAY);
        return bean.getToken();
    }

    /** Shows a fragment in an activity, as a tab of the home screen. */
    static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so getView() is non-null as soon as this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the message from the toast view's R.id.text TextView. It returns null when no
        // toast has been shown since the last reset.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.text)).getText().toString();
    }

    static Intent waitForStart(Activity activity) {
        AtomicReference<Intent> next = new AtomicReference<>();
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        // updateAndGet therefore keeps the first non-null intent, and later polls cannot replace
        // it with null.
        waitFor(() -> next.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        return next.get();
    }
}
