/*
 * Robolectric tests of the history tab, record detail and favourites, run against TestServer in
 * native graphics mode. The server starts with four extra modules added to its seed. Each test
 * signs in a new user with the next phone number and stores that token with putString. Records are
 * made by uploading PHOTO through HttpPost.submitData and completed by finish, which polls
 * getModuleData. Outcomes are checked both on screen and on the server through records(), and
 * timed polling and scrolling are driven by idling the main looper inside waitFor loops.
 */
package com.zendedor.gockr.activity;

import static com.zendedor.gockr.TestServer.call;
import static com.zendedor.gockr.TestServer.idle;
import static com.zendedor.gockr.TestServer.login;
import static com.zendedor.gockr.TestServer.waitFor;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.activity.fragment.HistoryFragment;
import com.zendedor.gockr.adapter.MultiTypeItemAdapter;
import com.zendedor.gockr.base.ApiResult;
import com.zendedor.gockr.bean.ModuleRequestRecord;
import com.zendedor.gockr.bean.UserCollectModule;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** History tab, record detail and favourites against the API server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {

    /**
     * Incremented before each login in setUp, so every test gets a new account with no earlier
     * records or favourites; the first test uses 13900000001.
     */
    private static long phone = 13900000000L;
    /**
     * A path relative to the working directory of the test run.
     */
    private static final File PHOTO = new File("stubs/server/images/red.png");

    /** The stand-in's seed plus modules 301..304, so that 12 favourites fill more than a page of 10. */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.startWithSeed(seed -> {
            for (int id = 301; id <= 304; id++) {
                // deepCopy keeps the original first module unchanged; only the copy gets the new
                // id before it is appended.
                JsonObject module = seed.getAsJsonArray("modules").get(0).getAsJsonObject().deepCopy();
                module.addProperty("id", id);
                seed.getAsJsonArray("modules").add(module);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        TestServer.stop();
    }

    @Before
    public void setUp() {
        TestServer.use();
        SettingUtil.putString("KEY_VERSION_NAME", "1.4.3");
        PhotoTest.storage();
        // the detail sheet reads the token with getString
        SettingUtil.putString(SettingUtil.KEY_USER_TOKEN, login(String.valueOf(++phone)).getToken());
    }

    @Test
    public void historyTabListsRecordsAndLoadsTheSecondPage() {
        // Twelve finished records, so the first page of 10 leaves 2 for a second page.
        for (int i = 0; i < 12; i++) {
            finish(submit(201L));
        }
        RecyclerView list = historyTab().getView().findViewById(R.id.history_rcl_history);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling to the last loaded row asks for the next page. Each poll idles the looper for
        // 100 ms so the smooth scroll can progress.
        list.smoothScrollToPosition(9);
        waitFor(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return list.getAdapter().getItemCount() == 12;
        });

        // the user page lists them too, without its empty state
        UserActivity user = Robolectric.buildActivity(UserActivity.class).setup().get();
        RecyclerView records = user.findViewById(R.id.user_rcl_history);
        waitFor(() -> records.getAdapter().getItemCount() == 10);
        // isShown is false for the empty-state text once records are listed.
        assertFalse(user.findViewById(R.id.user_tv_history_toast).isShown());
    }

    @Test
    public void generatingRecordTurnsFinishedAfterPolls() {
        // Left unpolled, so the record is still generating when the tab opens.
        submit(201L);
        RecyclerView list = historyTab().getView().findViewById(R.id.history_rcl_history);
        // A holder exists only after the row has been laid out, which the assertions on its views
        // need.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.rvImageViewGif).getVisibility());
        assertEquals("AI正在努力生成中，请耐心等待", ((TextView) row.findViewById(R.id.tv_friendly)).getText().toString());

        // polled every 3 s; the server finishes the record on the third poll, then page 1 is reloaded
        waitFor(() -> {
            // Each pass moves the clock on by one 3-second poll interval, so the screen's next
            // poll runs.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
            return holder != null && holder.itemView.findViewById(R.id.rvImageViewGif).getVisibility() == View.GONE;
        });
        View done = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, done.findViewById(R.id.rvImageView).getVisibility());
        // The server now reports responseStatus 1 for the record.
        assertEquals(Integer.valueOf(1), records().get(0).getResponseStatus());
    }

    @Test
    public void recordDeletedFromTheTab() {
        // Record 101 is submitted first and 201 second. Deleting row 0 leaves 101, so the list
        // shows the newest record first.
        String keep = finish(submit(101L));
        finish(submit(201L));
        RecyclerView list = historyTab().getView().findViewById(R.id.history_rcl_history);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);

        // rvImageMore opens the delete dialog, and remove_tv_sure confirms it.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvImageMore).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.remove_tv_sure).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        List<ModuleRequestRecord> left = records();
        assertEquals(1, left.size());
        assertEquals(keep, left.get(0).getModuleDataId());

        // the row left was bound at position 1; it is deleted too
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rvImageMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove_tv_sure).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(records().isEmpty());
    }

    @Test
    public void failedRecordResubmittedWithAnotherPhoto() {
        String id = submit(201L);
        TestServer.<ApiResult<String>>call(r -> HttpPost.cancelModuleRequest(id, r)); // the record fails (5007)
        // The failed record is kept so its image URL can be compared after the resubmission.
        ModuleRequestRecord failed = records().get(0);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class)
                .putExtra("moduleDataId", id).putExtra("moduleName", failed.getModuleName())
                .putExtra("imageUrl", failed.getImageUrl()).putExtra("reSubmit", false);
        HistoryActivity detail = Robolectric.buildActivity(HistoryActivity.class, open).setup().get();
        // Lets the detail screen's request finish, after which it shows the failure dialog for the
        // failed record.
        idle();
        Dialog fail = ShadowDialog.getLatestDialog();
        assertTrue(fail.isShowing());
        fail.findViewById(R.id.history_dialog_select).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoSelectActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is started with module "history", so it knows to return to the history
        // detail.
        assertEquals("history", pick.getStringExtra("module"));

        // what the picker sends back for the chosen photo
        File photo = PhotoTest.photo("DCIM/Camera/again.jpg", Color.GREEN, 100);
        // The photo is shared as a content Uri through the app's FileProvider authority, as a
        // picker result would be.
        Uri uri = FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.zendedor.gockr.provider", photo);
        // The original extras are kept and the Uri and reSubmit true are added, which starts the
        // resubmission instead of showing the dialog.
        Intent back = new Intent(open).putExtra("MY_URI_KEY", uri).putExtra("reSubmit", true);
        HistoryActivity resubmit = Robolectric.buildActivity(HistoryActivity.class, back).setup().get();
        waitFor(resubmit::isFinishing);

        ModuleRequestRecord again = records().get(0);
        assertEquals(id, again.getModuleDataId());
        assertEquals(Integer.valueOf(0), again.getResponseStatus());
        // The record keeps its id, goes back to status 0 and now points to a different image than
        // before.
        assertTrue(again.getImageUrl(), !again.getImageUrl().equals(failed.getImageUrl()));
    }

    @Test
    public void favouritesPagedAndFirstOneUncollected() {
        // Twelve favourites, two more than a page of 10, so the list needs a second load.
        long[] modules = {301, 302, 303, 304, 101, 102, 103, 104, 105, 106, 201, 202};
        for (long m : modules) {
            TestServer.<ApiResult>call(r -> HttpPost.userCollect(m, null, r));
        }
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = collect.findViewById(R.id.collect_rcl_collect);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // a finger drags the list up to its end: the second page is appended
        View refresh = collect.findViewById(R.id.collect_smL);
        waitFor(() -> {
            // The drag is repeated until the second page arrives, because a single drag may not
            // yet reach the end of the list.
            HomeModulesTest.drag(refresh);
            return list.getAdapter().getItemCount() == 12;
        });
        list.scrollToPosition(0);
        // After scrolling back, the test waits for row 0 to be bound again before reading it.
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("AI美白", ((TextView) first.findViewById(R.id.tv_module_name)).getText().toString());

        // fault: uncollecting the first favourite (row 0) left its tile on screen
        first.performClick();
        // The module sheet opens as a PopupWindow, found as the latest popup the application has
        // shown.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View collectButton = sheet.getContentView().findViewById(R.id.ll_collect);
        // Waits until the sheet shows its collected icon, meaning its state has loaded, so the
        // next tap removes the favourite.
        waitFor(() -> shadowOf(((android.widget.ImageView) sheet.getContentView().findViewById(R.id.iv_module_collect)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_module_collect_true);
        collectButton.performClick();
        // Eleven rows remain, and the next favourite moves up to row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("AI精修", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_module_name)).getText().toString());
        // The server is asked for a page of 20 so that all remaining favourites come back in one
        // call.
        assertEquals(11, TestServer.<ApiResult<List<UserCollectModule>>>call(r -> HttpPost.userCollectList(1, 20, r)).getData().size());

        // a row bound before that removal (at 3, now at 2) takes its own tile away
        List<UserCollectModule> shown = ((MultiTypeItemAdapter<UserCollectModule>) list.getAdapter()).getDataList();
        UserCollectModule target = shown.get(2);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        PopupWindow next = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> shadowOf(((android.widget.ImageView) next.getContentView().findViewById(R.id.iv_module_collect)).getDrawable())
                .getCreatedFromResId() == R.mipmap.icon_module_collect_true);
        next.getContentView().findViewById(R.id.ll_collect).performClick();
        // The removal must shrink this same list to 10, and the row's own item must be the one
        // gone.
        waitFor(() -> shown.size() == 10);
        assertFalse(shown.contains(target));
    }

    // ---- helpers ----

    private HistoryFragment historyTab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HistoryFragment fragment = new HistoryFragment();
        // commitNow attaches the fragment at once, so getView() is non-null when it returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private String submit(long moduleId) {
        ApiResult<String> r = call(c -> HttpPost.submitData(PHOTO, moduleId, 120, 160, "device", c));
        // Any status other than 200 fails the calling test here, before an id is used.
        assertEquals(200, r.getStatus());
        return r.getData();
    }

    /** Polls until the server has made the result (it does so on the third poll). */
    private String finish(String id) {
        // Three polls, because the server completes the record on the third. The id is returned so
        // calls can be chained as finish(submit(...)).
        for (int i = 0; i < 3; i++) {
            TestServer.<ApiResult<String>>call(r -> HttpPost.getModuleData(id, r));
        }
        return id;
    }

    private List<ModuleRequestRecord> records() {
        // Only the first page of 10 is read, which covers every test here (at most 2 records).
        return TestServer.<ApiResult<List<ModuleRequestRecord>>>call(r -> HttpPost.moduleDataRecords(1, 10, r)).getData();
    }
}
