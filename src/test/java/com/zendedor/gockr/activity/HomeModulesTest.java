/*
 * Drives the home feed, the paged section list, the AI module screen and the generation screen
 * under Robolectric against a local test API server, asserting on what the views show once replies
 * arrive. Each test builds real activities, or a HomeFragment inside a bare FragmentActivity, then
 * pumps the main looper through waitFor until a condition on the views holds, because server
 * replies come back asynchronously. The class setup seeds the server with one extra section and
 * copies a photo that the tests share through the static photo field. setUp points the app at this
 * server and clears the stored token, so each test starts logged out unless it calls login or
 * stores a token itself.
 */
package com.zendedor.gockr.activity;

import static android.os.Looper.getMainLooper;
import static com.zendedor.gockr.TestServer.call;
import static com.zendedor.gockr.TestServer.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.activity.fragment.HomeFragment;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.ModuleToastBean;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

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

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Home feed and AI modules, from a tile to a generated result, against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeModulesTest {

    /**
     * Copy of the server's orange.png, written once per class in startServer; the gate test
     * uploads it and the generation test passes it as the picked image.
     */
    private static File photo;

    /** The stand-in's seed plus one section of 12 modules, long enough for a second page of 10. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Appends one section of type section_more to the seed's sections array; its module list
        // repeats ids 101..106 twice, so it holds 12 entries: the paged list first shows 10, then
        // the remaining 2.
        File dir = TestServer.startWithSeed(seed -> seed.getAsJsonArray("sections").add(JsonParser.parseString(
                "{\"dictType\":\"section_more\",\"dictLabel\":\"全部特效\",\"dictValue\":\"all\","
                + "\"icon\":\"\",\"layoutStyle\":\"\",\"modules\":[101,102,103,104,105,106,101,102,103,104,105,106]}")));
        // The returned directory holds the server's files, including the images folder the photo
        // is copied from.
        File images = new File(dir, "images");
        photo = new File(dir, "photo.png");
        // REPLACE_EXISTING keeps the copy from failing if photo.png already exists in that
        // directory.
        Files.copy(new File(images, "orange.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @AfterClass
    public static void stopServer() {
        // Shuts the server down once, after every test of the class has run.
        TestServer.stop();
    }

    @Before
    public void setUp() {
        // Points the app at the running server before each test.
        TestServer.use();
        // Without a token each test starts logged out; tests that need a user call login
        // themselves.
        SettingUtil.deleteByKey(SettingUtil.KEY_USER_TOKEN);
    }

    @Test
    public void homeFeedShowsTheServersSectionsAndBanner() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist for the findViewById
        // on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        RecyclerView sections = host.findViewById(R.id.rcl_main_entrance);
        // Both parts are needed: the adapter must hold three sections and at least one row must be
        // laid out, since getChildAt(0) is read next.
        waitFor(() -> sections.getAdapter().getItemCount() == 3 && sections.getChildCount() > 0);
        assertEquals("热门推荐", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_home_module_name)).getText().toString());
        // The first section's inner tile list, expected to hold 4 items.
        RecyclerView tiles = sections.getChildAt(0).findViewById(R.id.rcl_home_module);
        assertEquals(4, tiles.getAdapter().getItemCount());
        // The banner fills from its own request, so it gets its own wait until it reports 3 items.
        waitFor(() -> ((com.youth.banner.Banner) host.findViewById(R.id.rcl_main_banner)).getRealCount() == 3);
        // a finger drags the page (HomeFragment's ScrollView) up until the last section shows
        android.widget.ScrollView page = host.findViewById(R.id.slMain);
        // Each pass drags once and then checks; waitFor repeats the pass with the clock advanced
        // until row 2's title is visible, so the number of drags follows the layout height.
        waitFor(() -> {
            drag(page);
            return onScreen(sections, 2, R.id.tv_home_module_name);
        });
        // findViewByPosition is used instead of getChildAt because after scrolling, child 2 is not
        // necessarily adapter position 2.
        assertEquals("趣味玩法", ((TextView) sections.getLayoutManager().findViewByPosition(2).findViewById(R.id.tv_home_module_name)).getText().toString());
    }

    @Test
    public void sectionListAppendsItsSecondPageAtTheEnd() {
        // The extras select the section added in startServer, whose type is section_more.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryModuleActivity.class)
                .putExtra("sectionType", "section_more").putExtra("sectionLabel", "all").putExtra("sectionName", "全部特效");
        CategoryModuleActivity activity = Robolectric.buildActivity(CategoryModuleActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.module_rcl_category);
        // The first page holds 10 of the section's 12 modules.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Rows must be laid out before the list can be resized and scrolled.
        waitFor(() -> list.getChildCount() > 0);
        list.getLayoutParams().height = 300; // shorter than its content, so only the end is reached
        // requestLayout plus a 200 ms idle lets the new height take effect before the scroll.
        list.requestLayout();
        idle(Duration.ofMillis(200));
        // Scrolling far past the end, then a still drag, leaves the list at its end, which
        // requests the second page.
        list.scrollBy(0, 100000);
        drag(list);
        // A count of 12 shows the 2 remaining modules were appended to the first 10.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void categoryChipFiltersTheSections() {
        ModuleInterestActivity activity = Robolectric.buildActivity(ModuleInterestActivity.class).setup().get();
        RecyclerView chips = activity.findViewById(R.id.interest_rcl_category);
        RecyclerView sections = activity.findViewById(R.id.interest_rcl_banner);
        // Four chips and two sections are expected; the null check keeps the condition from
        // throwing before the chip list gets its adapter.
        waitFor(() -> chips.getAdapter() != null && chips.getChildCount() == 4 && sections.getAdapter().getItemCount() == 2);
        assertEquals("全部", ((TextView) chips.getChildAt(0).findViewById(R.id.rvTextView)).getText().toString());
        // Row 1 may start below the visible area; waitFor keeps the looper running until it is
        // laid out and visible.
        waitFor(() -> onScreen(sections, 1, R.id.tv_interest_module_name));
        assertEquals("风格", ((TextView) sections.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_interest_module_name)).getText().toString());
        chips.getChildAt(2).performClick(); // 色彩: only 冷色调 and 暖阳, both in the first section
        // After filtering, only the section that still holds a matching module remains.
        waitFor(() -> sections.getAdapter().getItemCount() == 1);
    }

    @Test
    public void detailSheetCollectsAndUncollects() {
        // Collecting needs a logged-in user.
        login("13800000101");
        PopupWindow sheet = openSheet(102L);
        View content = sheet.getContentView();
        // The same button toggles: the first tap collects and the second removes, and waiting on
        // each toast keeps the two requests in order.
        content.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已加入到我的收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        content.findViewById(R.id.ll_collect).performClick();
        waitFor(() -> "已取消收藏".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void gateSendsATrialUserToThePickerAndAUserWithoutTrialsToTheVipSheet() {
        login("13800000102");
        // 黑白艺术 (vip, 2 trials): the photo button opens the picker with the module's extras
        ModuleInterestActivity activity = Robolectric.buildActivity(ModuleInterestActivity.class).setup().get();
        PopupWindow sheet = openSheet(activity, 102L);
        sheet.getContentView().findViewById(R.id.ll_photo).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so the first non-null
        // result is kept here and later polls do not overwrite it with null.
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> started.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(PhotoSelectActivity.class.getName(), started.get().getComponent().getClassName());
        assertEquals(102L, started.get().getLongExtra("moduleId", 0));
        assertEquals("interestModule", started.get().getStringExtra("module"));

        // 反转片 (vip_and_coin, 1 trial) once its trial is used: the VIP sheet opens instead
        ApiResult<String> upload = call(r -> HttpPost.uploadFileV1(photo, r));
        assertEquals(200, TestServer.<ApiResult<ModuleToastBean>>call(r -> HttpPost.submitDataV5(upload.getData(), 105L, 1, 1, "", 1005L, r)).getStatus());
        PopupWindow sheet2 = openSheet(activity, 105L);
        sheet2.getContentView().findViewById(R.id.ll_photo).performClick();
        // The tap must open a new popup rather than leave the module sheet on top.
        waitFor(() -> latestPopup() != sheet2);
        // The new popup has no collect button, which tells it apart from a module sheet, and no
        // activity is started.
        assertEquals(null, latestPopup().getContentView().findViewById(R.id.ll_collect)); // not a module sheet
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void photoGeneratedToAShownResultThatIsThenRemoved() {
        login("13800000103");
        // The extras match what the picker passes: the photo's file Uri, module 101, its section
        // id and its name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuWeiNewActivity.class)
                .putExtra("MY_URI_KEY", Uri.fromFile(photo)).putExtra("moduleId", 101L)
                .putExtra("moduleSectionId", 4001L).putExtra("moduleName", "复古胶片");
        QuWeiNewActivity activity = Robolectric.buildActivity(QuWeiNewActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.iv_quwei_pic);
        // The bitmap shown before generation; the wait below ends once the ImageView holds a
        // different bitmap object.
        Bitmap original = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        // upload, submit, then a poll every 10 s until the stand-in finishes (third poll)
        waitFor(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap() != original);
        // The progress dialog must be closed once the result is shown.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Removal asks for confirmation in a dialog; its confirm button deletes the result and
        // finishes the screen.
        activity.findViewById(R.id.iv_quwei_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_tv_sure).performClick();
        waitFor(activity::isFinishing);
        assertEquals("删除成功", toastText());
        // The result's id is read from the activity's private moduleDataId; the server answering
        // 404 for it shows the record is gone.
        assertEquals(404, TestServer.<ApiResult<ModuleToastBean>>call(r -> HttpPost.getModuleDataV1(moduleDataIdOf(activity), r)).getStatus());
    }

    @Test
    public void sheetFallsBackToTheCachedUserWhenUserInfoIsRefused() {
        SettingUtil.saveDataWithExpiry(SettingUtil.KEY_USER_TOKEN, "expired", 3600_000L); // the server answers 401
        // Cached user info with VIP status 1 and zero currency, which the sheet falls back to
        // after the user-info request is refused.
        SettingUtil.putString(SettingUtil.KEY_USER_INFO, "{\"vipStatus\":1,\"userCurrency\":0}");
        ModuleInterestActivity activity = Robolectric.buildActivity(ModuleInterestActivity.class).setup().get();
        openSheet(activity, 102L).getContentView().findViewById(R.id.ll_photo).performClick();
        AtomicReference<Intent> started = new AtomicReference<>();
        waitFor(() -> started.updateAndGet(i -> i != null ? i : shadowOf(activity).getNextStartedActivity()) != null);
        // The cached VIP status alone is enough for the photo button to open the picker.
        assertEquals(PhotoSelectActivity.class.getName(), started.get().getComponent().getClassName());
    }

    @Test
    public void oldHomeKeepsTheHotAndBannerListsInSeparateCaches() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity writes both lists to settings; waiting until both keys are non-empty covers
        // the two requests finishing in either order.
        waitFor(() -> !SettingUtil.getString(SettingUtil.KEY_BANNER).isEmpty() && !SettingUtil.getString("KEY_BANNER_LIST").isEmpty());
        // KEY_BANNER holds 3 entries and KEY_BANNER_LIST 2, so neither list overwrote the other.
        assertEquals(3, JsonParser.parseString(SettingUtil.getString(SettingUtil.KEY_BANNER)).getAsJsonArray().size());
        assertEquals(2, JsonParser.parseString(SettingUtil.getString("KEY_BANNER_LIST")).getAsJsonArray().size());
    }

    @Test
    public void moreOnTheAiScreenListsTheChosenChipsModulesAndTheBalance() {
        // Credits 37 coins to the logged-in user so the balance on the list screen can be checked.
        TestServer.coins(login("13800000104").getUserId(), 37, "充值");
        ModuleInterestActivity activity = Robolectric.buildActivity(ModuleInterestActivity.class).setup().get();
        RecyclerView chips = activity.findViewById(R.id.interest_rcl_category);
        RecyclerView sections = activity.findViewById(R.id.interest_rcl_banner);
        waitFor(() -> chips.getChildCount() == 4 && sections.getAdapter().getItemCount() == 2);
        chips.getChildAt(2).performClick(); // 色彩
        waitFor(() -> sections.getAdapter().getItemCount() == 1 && sections.getChildCount() == 1);
        sections.getChildAt(0).findViewById(R.id.ll_interest_module_more).performClick();
        // Robolectric records the started intent without launching it, so the list screen is built
        // by hand from that intent.
        CategoryModuleActivity more = Robolectric.buildActivity(CategoryModuleActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView list = more.findViewById(R.id.module_rcl_category);
        TextView balance = more.findViewById(R.id.interest_tv_head_toast_num);
        // The list must show the chip's 2 modules and the header must read the 37 coins credited
        // above.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && "37".equals(balance.getText().toString()));
    }

    @Test
    public void offlineHomeShowsItsOwnSectionsAfterTheAiScreen() {
        // Each get builds a fresh host with a new HomeFragment, so the second call loads its data
        // anew.
        Supplier<FragmentActivity> home = () -> {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
            return host;
        };
        home.get(); // online: the home's sections are cached
        // The online load writes KEY_HOME_MODULE, the cache the offline run reads.
        waitFor(() -> !SettingUtil.getString(SettingUtil.KEY_HOME_MODULE).isEmpty());
        // Opening the AI screen in between checks that loading its sections does not replace the
        // home cache.
        RecyclerView interest = Robolectric.buildActivity(ModuleInterestActivity.class).setup().get().findViewById(R.id.interest_rcl_banner);
        waitFor(() -> interest.getAdapter().getItemCount() == 2);
        SettingUtil.putString(SettingUtil.KEY_API, "http://127.0.0.1:1/"); // nothing listens there
        RecyclerView sections = home.get().findViewById(R.id.rcl_main_entrance);
        waitFor(() -> sections.getChildCount() > 0);
        // Offline, the home still shows the 3 cached sections, with the same first title as
        // online.
        assertEquals(3, sections.getAdapter().getItemCount());
        assertEquals("热门推荐", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_home_module_name)).getText().toString());
    }

    // ---- helpers ----

    private PopupWindow openSheet(long moduleId) {
        // Opens the sheet on a freshly built AI screen.
        return openSheet(Robolectric.buildActivity(ModuleInterestActivity.class).setup().get(), moduleId);
    }

    /** Taps the tile of the given module on the AI 变图 screen and waits for the sheet's detail and trial count. */
    private PopupWindow openSheet(ModuleInterestActivity activity, long moduleId) {
        RecyclerView sections = activity.findViewById(R.id.interest_rcl_banner);
        // Waits until the first section and its inner tile list both have laid-out rows.
        waitFor(() -> sections.getChildCount() > 0 && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rcl_interest_module)).getChildCount() > 0);
        RecyclerView tiles = sections.getChildAt(0).findViewById(R.id.rcl_interest_module);
        // Remembered so the wait below notices a new popup rather than one shown earlier.
        PopupWindow before = latestPopup();
        // the first section holds 101..106: tile 0 is 101, then pairs (102, 103), (104, 105), 106
        int index = (int) (moduleId - 101);
        // For 105: index 4, tile (4+1)/2 = 2; for 102: index 1, tile (1+1)/2 = 1; for 101: tile 0.
        int tile = index == 0 ? 0 : (index + 1) / 2;
        RecyclerView.ViewHolder holder = tiles.findViewHolderForAdapterPosition(tile);
        // A tile off screen has no bound holder; scrolling to it and waiting gets one.
        if (holder == null) {
            tiles.scrollToPosition(tile);
            waitFor(() -> tiles.findViewHolderForAdapterPosition(tile) != null);
            holder = tiles.findViewHolderForAdapterPosition(tile);
        }
        // An odd index is the first image of a pair and an even one the second: 102 gives index 1,
        // so rvImageViewOne; 105 gives 4, so rvImageViewTwo.
        int view = index == 0 ? R.id.rvImageView_big : index % 2 == 1 ? R.id.rvImageViewOne : R.id.rvImageViewTwo;
        holder.itemView.findViewById(view).performClick();
        waitFor(() -> latestPopup() != before);
        PopupWindow sheet = latestPopup();
        TextView price = sheet.getContentView().findViewById(R.id.tv_module_pay_price);
        // The price text fills from the module detail reply; the extra 500 ms idle gives the trial
        // count time to load as well.
        waitFor(() -> price.getText().length() > 0);
        idle(Duration.ofMillis(500));
        return sheet;
    }

    /** The text of the app's custom-view toast (BaseActivity.showToastCustom). */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }

    private static PopupWindow latestPopup() {
        // Robolectric's application shadow tracks the most recently shown PopupWindow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String moduleDataIdOf(QuWeiNewActivity activity) {
        try {
            // moduleDataId is private, so reflection reads it; a missing field fails the test as
            // an AssertionError.
            java.lang.reflect.Field f = QuWeiNewActivity.class.getDeclaredField("moduleDataId");
            f.setAccessible(true);
            return (String) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view id in the list's row at position is laid out and at least partly on screen. */
    static boolean onScreen(RecyclerView list, int position, int id) {
        View row = list.getLayoutManager().findViewByPosition(position);
        // getGlobalVisibleRect returns false when no part of the view is visible, so a row that is
        // laid out but off screen does not count.
        return row != null && row.findViewById(id).getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** A slow finger drag upwards on the view, ending still (no fling), as at the end of a scroll. */
    static void drag(View view) {
        // Every event shares the down time t; each event comes 500 ms after the one before.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The moves go 100 px and then just 1 px, so the final velocity is tiny and no fling
        // starts when the finger lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 101, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, y - 101, 0));
    }

    /** Runs the main looper, its clock 200 ms a step so 10 s polls come round, until the condition holds. */
    private static void waitFor(BooleanSupplier condition) {
        // Delegates to TestServer.waitFor with a 200 ms step.
        TestServer.waitFor(Duration.ofMillis(200), condition);
    }

    private static void idle(Duration step) {
        // Advances the main looper's clock by the step, then sleeps 20 ms so work on other
        // threads, such as server replies, can progress.
        shadowOf(getMainLooper()).idleFor(step);
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
