/*
 * Tests the VIP tab, the VIP purchase sheet, the coin sheet, paged coin records and the WeChat pay
 * result screen under Robolectric against a local API server. Its seed is widened once for the
 * class with extra VIP sections so the tab must scroll. Login, fragment hosting and toast reading
 * come from AccountTest, and page dragging from HomeModulesTest. Outcomes are checked on screen
 * and also on the server through TestServer.call with HttpPost requests, such as the order list
 * and user info.
 */
package com.zendedor.gockr.activity;

import static android.os.Looper.getMainLooper;
import static com.zendedor.gockr.TestServer.waitFor;
import static com.zendedor.gockr.activity.AccountTest.host;
import static com.zendedor.gockr.activity.AccountTest.login;
import static com.zendedor.gockr.activity.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.youth.banner.Banner;
import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.activity.fragment.UserFragment;
import com.zendedor.gockr.activity.fragment.VipNewFragment;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.Order;
import com.zendedor.gockr.bean.User;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;
import com.zendedor.gockr.wxapi.WXPayEntryActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.ApiServer;

/** The VIP tab, the purchase and coin sheets, coin records and the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    /** The stand-in's seed with three VIP sections, more than the tab shows at once. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The section at index 5 of the seed is copied twice under new labels; deepCopy keeps the
        // original unchanged while each copy's label and value are set.
        TestServer.startWithSeed(seed -> {
            JsonObject vip = seed.getAsJsonArray("sections").get(5).getAsJsonObject();
            for (String label : new String[]{"会员新品", "会员精选"}) {
                JsonObject section = vip.deepCopy();
                section.addProperty("dictLabel", label);
                section.addProperty("dictValue", label);
                seed.getAsJsonArray("sections").add(section);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        // Runs per test, so each test starts against the server prepared by AccountTest.
        AccountTest.useServer();
    }

    /** On a phone's screen, where the page is taller than the default one. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void vipTabShowsServerBannerAndSections() {
        // host() attaches the fragment so its views exist and its requests start.
        View vip = host(new VipNewFragment()).getView();
        RecyclerView middle = vip.findViewById(R.id.vip_rcl_banner_middle);
        RecyclerView sections = vip.findViewById(R.id.vip_rcl_module);
        Banner banner = vip.findViewById(R.id.vip_banner);
        // Waits for the server data: one middle banner item, all three sections and the top
        // banner's adapter.
        waitFor(() -> middle.getAdapter().getItemCount() == 1 && sections.getAdapter().getItemCount() == 3
                && banner.getAdapter() != null);
        // A short clock advance lets the banner and lists settle before reading them.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(2, banner.getRealCount());
        assertEquals("AI精修", text(middle, 0, R.id.rvTextView));
        assertEquals("会员专享", text(sections, 0, R.id.tv_home_module_name));
        // a finger drags the page up until the third section's title shows
        waitFor(() -> {
            // Each check drags once more until the third section's title is on screen.
            HomeModulesTest.drag(vip.findViewById(R.id.scl_vip));
            return HomeModulesTest.onScreen(sections, 2, R.id.tv_home_module_name);
        });
        assertEquals("会员精选", text(sections, 2, R.id.tv_home_module_name));
    }

    @Test
    public void vipPurchaseByAlipayEndsUnpaid() {
        // Each test logs in with its own number, so orders and coins of one test don't show up in
        // another on the shared server.
        login("13800000071");
        View vip = host(new VipNewFragment()).getView();
        // Opens the purchase sheet as a PopupWindow.
        vip.findViewById(R.id.vip_tv_submit).performClick();
        View sheet = latestPopup().getContentView();
        RecyclerView products = sheet.findViewById(R.id.pay_rcl_product);
        // The product list loads from the server; three products are expected.
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);

        sheet.findViewById(R.id.pay_rl_ali).performClick();
        sheet.findViewById(R.id.pay_tv_sure).performClick();
        // 未勾选协议：先弹会员协议确认框，同意后下单
        ShadowDialog.getLatestDialog().findViewById(R.id.member_dialog_yes).performClick();
        // Under Robolectric the Alipay step ends in this cancelled-payment toast.
        waitFor(() -> "取消支付".equals(toast()));

        // One order exists on the server, yet the user's VIP status stays 0 because the order was
        // never paid.
        assertEquals(1, orders().size());
        assertEquals(Integer.valueOf(0), TestServer.<ApiResult<User>>call(HttpPost::getUserInfo).getData().getVipStatus());
    }

    @Test
    public void coinRechargeWithoutVipOpensVipSheet() {
        login("13800000081");
        // Gives the user a balance of 10 coins before the profile tab loads.
        TestServer.coins(SettingUtil.getString("KEY_USER_ID"), 10, "充值");
        View me = host(new UserFragment()).getView();
        // The balance row appears only once the user data has arrived.
        waitFor(() -> me.findViewById(R.id.rl_user_amount).getVisibility() == View.VISIBLE);
        me.findViewById(R.id.rl_user_amount).performClick();
        View sheet = latestPopup().getContentView();
        TextView balance = sheet.findViewById(R.id.beans_tv_beans_account);
        RecyclerView products = sheet.findViewById(R.id.beans_rcl_product);
        waitFor(() -> "10".equals(balance.getText().toString())
                && products.getAdapter() != null && products.getAdapter().getItemCount() == 3);

        // Confirming a coin purchase as a non-VIP user opens the VIP sheet instead of ordering.
        sheet.findViewById(R.id.beans_tv_sure).performClick();

        View vipSheet = latestPopup().getContentView();
        assertNotSame(sheet, vipSheet);
        assertNotNull(vipSheet.findViewById(R.id.pay_rcl_product));
        // No order is created on the way to the VIP sheet.
        assertTrue(orders().isEmpty());
    }

    @Test
    public void coinRecordsPaged() throws Exception {
        login("13800000091");
        TestServer.coins(SettingUtil.getString("KEY_USER_ID"), 10, "充值");
        // 24 records plus the recharge above make 25 in all.
        addCoinRecords(SettingUtil.getString("KEY_USER_ID"), 24);
        AmountDetailActivity records = Robolectric.buildActivity(AmountDetailActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.amount_rcl_amount);
        // The first page holds 20 records.
        waitFor(() -> list.getAdapter().getItemCount() == 20);

        // A hard downward fling reaches the list's end; five simulated seconds let it finish and
        // the next page load.
        list.fling(0, 50_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // 20 from the first page plus the remaining 5.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.scrollToPosition(24);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView number = list.getChildAt(i).findViewById(R.id.tv_amount_number);
            // Amounts starting with '-' must be grey, all others red.
            int colour = records.getResources().getColor(number.getText().charAt(0) == '-' ? R.color.grey_99 : R.color.red);
            assertEquals(colour, number.getCurrentTextColor());
            numbers.add(number.getText().toString());
        }
        assertTrue(numbers.contains("-1") && numbers.contains("+2") && numbers.contains("+10"));

        // Flinging back to the top reloads from the first page, so the count drops back to 20.
        list.fling(0, -50_000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void wechatPayResultToasts() {
        // errCode 0, -1 and -2 are WeChat's success, error and user-cancel codes.
        assertEquals("支付成功", payResult(0));
        assertEquals("支付失败", payResult(-1));
        assertEquals("取消支付", payResult(-2));
    }

    private static String payResult(int errCode) {
        // Only created, then given a response directly, without a real WeChat callback.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        // The screen closes itself after showing the result toast.
        assertTrue(entry.isFinishing());
        return toast();
    }

    private static PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static List<Order> orders() {
        // First page of 10 orders with no filters.
        return TestServer.<ApiResult<List<Order>>>call(r -> HttpPost.getOrders(1, 10, null, null, r)).getData();
    }

    private static String text(RecyclerView list, int position, int id) {
        // The row must already be bound, otherwise the view holder lookup returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** Fills the stand-in's coin records of a user: spending (-1) and income (+2) in turn. */
    private static void addCoinRecords(String userId, int count) {
        for (int i = 0; i < count; i++) {
            // Even i adds -1 under "使用特效", odd i adds +2 under "邀请奖励"; 24 records give 12 of each.
            TestServer.coins(userId, i % 2 == 0 ? -1 : 2, i % 2 == 0 ? "使用特效" : "邀请奖励");
        }
    }
}
