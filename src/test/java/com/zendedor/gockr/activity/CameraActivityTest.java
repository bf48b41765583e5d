/*
 * Robolectric tests of CameraActivity's beauty and filter popups, capture, save bar and settings.
 * They check the view binding, the shared QueenParamHolder parameters and the values persisted
 * through SettingUtil. Before each test, setUp grants camera and image permissions, marks external
 * storage mounted and registers AlbumProvider for MediaStore, so saved photos become real files
 * under external storage. start() builds the activity and idles the main looper; several tests
 * destroy it and start again to check what was restored from settings. Private fields such as the
 * binding and the popups are read by reflection, and list items in a popup can be tapped only
 * after the list has been measured and laid out.
 */
package com.zendedor.gockr.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendedor.gockr.R;
import com.zendedor.gockr.TestServer;
import com.zendedor.gockr.camera.param.QueenParamHolder;
import com.zendedor.gockr.databinding.ActivityCameraBinding;
import com.zendedor.gockr.utils.SettingUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The camera screen, started as MainActivity and HomeFragment start it (a plain Intent, no extras). */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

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
        Application app = RuntimeEnvironment.getApplication();
        // Granting both permissions up front keeps the activity from stopping at a permission
        // request during setup.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A new provider is registered for each test, so its file list starts empty and photo
        // inserts from the activity land in it.
        Robolectric.setupContentProvider(AlbumProvider.class, MediaStore.AUTHORITY);
        TestServer.use();
    }

    private ActivityController<CameraActivity> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        // Setup posts work to the main thread; idling runs it, so the screen is in its ready state
        // when the controller is returned.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static Object field(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField searches only the given class, not its superclasses. A missing name
        // throws NoSuchFieldException, and setAccessible opens private fields.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static ActivityCameraBinding binding(CameraActivity activity) throws Exception {
        // mBinding is declared on the activity's direct superclass, so that class is searched
        // instead of CameraActivity itself.
        return (ActivityCameraBinding) field(activity.getClass().getSuperclass(), activity, "mBinding");
    }

    /** Taps the item at position in a list (rcl_beautify or the sub-items' rcl_beautify_item) of the named popup ("beautifyPopupWindow" or "filterPopupWindow"). */
    private static void tapItem(CameraActivity activity, String popupName, int listId, int position) throws Exception {
        PopupWindow popup = (PopupWindow) field(CameraActivity.class, activity, popupName);
        RecyclerView list = popup.getContentView().findViewById(listId);
        // Scrolling first brings the target position into the range that layout binds.
        list.scrollToPosition(position);
        // The popup's list is not laid out by a visible window, so it is measured and laid out
        // here at a fixed 1080 × 300. Without this, findViewHolderForAdapterPosition would return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posts, such as updating the slider or the parameters, before the
        // caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    /** Drags the slider's thumb to progress with one finger, as a user moves it. */
    private static void slide(SeekBar bar, int progress) {
        // x is the left padding plus the track width times the progress fraction. For example,
        // with min 0, max 100, width 1000 and no padding, progress 30 gives x = 300. The division
        // uses a float to avoid integer truncation.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * (progress - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        long t = SystemClock.uptimeMillis();
        // DOWN and UP at the same x, 100 ms apart, act as a tap on the track, which moves the
        // thumb to that point.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        // If rounding lands the thumb on a different step, this fails at once instead of in a
        // later assertion.
        assertEquals(progress, bar.getProgress());
    }

    @Test
    public void presetAppliedFromCachedFormula() throws Exception {
        // Preset data is cached before the activity starts. The assertions expect the first preset
        // to show the name 经典 and to apply progress 40 as 0.4 skin whitening, while the third
        // switches to a LUT.
        SettingUtil.putString("KEY_FORMULA_NAME:5", "经典");
        SettingUtil.putString("KEY_FORMULA:7", "[{\"checked\":true,\"itemType\":11000,\"itemId\":1101,\"progressValue\":40}]");
        SettingUtil.putString("KEY_FORMULA:6", "[{\"checked\":true,\"itemType\":14000,\"itemId\":1401,\"progressValue\":70}]");
        CameraActivity activity = start().get();
        ActivityCameraBinding b = binding(activity);

        assertEquals("经典", b.tvBeautyFirst.getText().toString());
        assertEquals("first", SettingUtil.getString("KEY_BEAUTIFY_TAG"));
        // Progress 40 becomes 0.4, which is progress divided by 100. The same value is also stored
        // as the string "40" under KEY_BEAUTIFY_PROCESS1101.
        assertEquals(0.4f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinWhitingParam, 0.001f);
        assertEquals("40", SettingUtil.getString("KEY_BEAUTIFY_PROCESS1101"));

        b.tvBeautyThird.performClick();
        assertEquals("third", SettingUtil.getString("KEY_BEAUTIFY_TAG"));
        assertEquals("lookups/ly1.png", QueenParamHolder.getQueenParam().lutRecord.lutPath);
        // Choosing the third preset sets whitening back to 0, so values from the previous preset
        // do not carry over.
        assertEquals(0f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinWhitingParam, 0.001f);
    }

    @Test
    public void beautySliderStoredAndRestored() throws Exception {
        ActivityController<CameraActivity> controller = start();
        ActivityCameraBinding b = binding(controller.get());
        // Opens the beauty popup that tapItem looks up as beautifyPopupWindow.
        b.llBeauty.performClick();
        // a sub-item first (唇彩 1113, 样式3 11133), then back to the main list
        tapItem(controller.get(), "beautifyPopupWindow", R.id.rcl_beautify, 12);
        tapItem(controller.get(), "beautifyPopupWindow", R.id.rcl_beautify_item, 3);
        slide(b.sbBeautify, 30);
        ((PopupWindow) field(CameraActivity.class, controller.get(), "beautifyPopupWindow")).getContentView().findViewById(R.id.ll_beauty_return).performClick();
        tapItem(controller.get(), "beautifyPopupWindow", R.id.rcl_beautify, 2); // 磨皮 1103
        slide(b.sbBeautify, 55);
        // Each item keeps its own progress under KEY_BEAUTIFY_PROCESS plus its id. The sub-item's
        // 30 therefore survives both the return to the main list and the 55 set on 磨皮.
        assertEquals("55", SettingUtil.getString("KEY_BEAUTIFY_PROCESS1103"));
        assertEquals("30", SettingUtil.getString("KEY_BEAUTIFY_PROCESS11133"));
        // 美妆 → 眉毛 1304 → 样式3 13043, then back to the 美颜 tab, where 磨皮 is still selected
        View popup = ((PopupWindow) field(CameraActivity.class, controller.get(), "beautifyPopupWindow")).getContentView();
        popup.findViewById(R.id.ll_beauty_makeup).performClick();
        tapItem(controller.get(), "beautifyPopupWindow", R.id.rcl_beautify, 3);
        tapItem(controller.get(), "beautifyPopupWindow", R.id.rcl_beautify_item, 3);
        slide(b.sbBeautify, 40);
        // Back on the 美颜 tab the slider again drives 磨皮, so the drag to 20 below overwrites its
        // stored 55.
        popup.findViewById(R.id.ll_beauty_face).performClick();
        slide(b.sbBeautify, 20);
        assertEquals("20", SettingUtil.getString("KEY_BEAUTIFY_PROCESS1103"));
        assertEquals("40", SettingUtil.getString("KEY_BEAUTIFY_PROCESS13043"));
        // A full teardown means the next start() can rely only on what was persisted.
        controller.pause().stop().destroy();

        ActivityController<CameraActivity> again = start();
        // The stored 20 is already applied as 0.2 at startup, before any popup is opened.
        assertEquals(0.2f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinBuffingParam, 0.001f);
        ActivityCameraBinding b2 = binding(again.get());
        b2.llBeauty.performClick();
        tapItem(again.get(), "beautifyPopupWindow", R.id.rcl_beautify, 2);
        assertEquals(View.VISIBLE, b2.sbBeautify.getVisibility());
        // Reopening 磨皮 puts the slider back at the stored 20.
        assertEquals(20, b2.sbBeautify.getProgress());
        assertEquals(0.2f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinBuffingParam, 0.001f);
    }

    @Test
    public void resetToDefaultClearsTheSliders() throws Exception {
        CameraActivity activity = start().get();
        ActivityCameraBinding b = binding(activity);
        b.llBeauty.performClick();
        tapItem(activity, "beautifyPopupWindow", R.id.rcl_beautify, 1); // 红润 1102
        slide(b.sbBeautify, 65);
        // Progress 65 on 红润 maps to 0.65, again progress divided by 100.
        assertEquals(0.65f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinRedParam, 0.001f);
        ((PopupWindow) field(CameraActivity.class, activity, "beautifyPopupWindow")).getContentView().findViewById(R.id.iv_reset).performClick();
        // The reset asks for confirmation; tv_save confirms it, and idling lets the reset apply.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_save).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinRedParam, 0.001f);

        b.llBeauty.performClick();
        tapItem(activity, "beautifyPopupWindow", R.id.rcl_beautify, 1);
        // Reopening 红润 shows progress 0, so the reset cleared the stored slider value as well as
        // the live parameter.
        assertEquals(0, b.sbBeautify.getProgress());
        assertEquals(0f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinRedParam, 0.001f);
    }

    @Test
    public void chosenFilterComesBackAfterRestart() throws Exception {
        ActivityController<CameraActivity> controller = start();
        binding(controller.get()).llFilter.performClick();
        tapItem(controller.get(), "filterPopupWindow", R.id.rcl_beautify, 3); // 清新3, id 1403
        // The filter's item id, "1403", is stored rather than its list position.
        assertEquals("1403", SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION"));
        controller.pause().stop().destroy();

        ActivityCameraBinding b = binding(start().get());
        b.llFilter.performClick();
        assertEquals(View.VISIBLE, b.sbBeautify.getVisibility());
        // After the restart the filter slider is visible at 80, although no slider was dragged in
        // this test.
        assertEquals(80, b.sbBeautify.getProgress());
    }

    @Test
    public void shotWithoutAutoSaveGoesThroughSaveBarToSavedFile() throws Exception {
        ActivityController<CameraActivity> controller = start();
        ActivityCameraBinding b = binding(controller.get());
        // The delay setting starts at "0", so a capture runs with no countdown, which is why
        // tvTime stays hidden below.
        assertEquals("0", SettingUtil.getString("KEY_PHOTOGRAPHY"));

        // Back on the save bar drops the shot, and a pause doesn't bring it back
        b.btCapture.performClick();
        shadowOf(getMainLooper()).idle();
        // Back while the save bar is up drops the shot; the pause and resume then check that the
        // bar does not come back.
        controller.get().onBackPressed();
        controller.pause().resume();
        assertEquals(View.GONE, b.rlBottomBarSave.getVisibility());

        b.btCapture.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, b.tvTime.getVisibility());
        assertEquals(View.VISIBLE, b.rlBottomBarSave.getVisibility());
        assertNotNull(b.btSaveCapture.getDrawable());
        assertEquals(View.VISIBLE, b.ivSurfaceView.getVisibility());
        // The preview ImageView holds the captured frame while the save bar waits for a choice.
        assertNotNull(b.ivSurfaceView.getDrawable());

        b.btSaveCapture.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, b.rlBottomBarSave.getVisibility());
        // The folder comes from the RELATIVE_PATH that the activity inserts through AlbumProvider.
        // Exactly one file means only the explicit save wrote a photo.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/gockr").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName(), saved[0].getName().startsWith("watermark_camera_") && saved[0].length() > 0);

        // then an auto-saved shot: saved at once, and no save bar after a pause (none over the recycled first photo)
        b.ivCameraSetting.performClick();
        // The settings panel is opened, auto-save is toggled on and the panel is closed again
        // before the second shot.
        b.llAutoSave.performClick();
        b.ivCameraSetting.performClick();
        b.btCapture.performClick();
        shadowOf(getMainLooper()).idle();
        // The auto-saved shot adds a second file without any tap on the save bar.
        assertEquals(2, new File(Environment.getExternalStorageDirectory(), "Pictures/gockr").listFiles().length);
        controller.pause().resume();
        assertEquals(View.GONE, b.rlBottomBarSave.getVisibility());
    }

    @Test
    public void photoGoesFromTheSaveBarToTheChosenAiEffect() throws Exception {
        // A fresh phone number signs in first; the module screens below load their lists from the
        // server.
        TestServer.login("13800000111");
        CameraActivity camera = start().get();
        ActivityCameraBinding b = binding(camera);
        b.btCapture.performClick();
        shadowOf(getMainLooper()).idle();
        // llSaveBiantu hands the photo to ModuleInterestActivity instead of saving it.
        b.llSaveBiantu.performClick();
        Intent ai = shadowOf(camera).getNextStartedActivity();
        assertEquals(ModuleInterestActivity.class.getName(), ai.getComponent().getClassName());
        Uri photo = ai.getParcelableExtra("MY_URI_KEY");

        ModuleInterestActivity modules = Robolectric.buildActivity(ModuleInterestActivity.class, ai).setup().get();
        RecyclerView sections = modules.findViewById(R.id.interest_rcl_banner);
        // Waits for both lists: the outer sections and the module list inside the first section,
        // because the tap below needs a bound child.
        TestServer.waitFor(() -> sections.getChildCount() > 0 && ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rcl_interest_module)).getChildCount() > 0);
        ((RecyclerView) sections.getChildAt(0).findViewById(R.id.rcl_interest_module)).getChildAt(0).performClick(); // 复古胶片 101
        Intent effect = shadowOf(modules).getNextStartedActivity();
        assertEquals(QuWeiNewActivity.class.getName(), effect.getComponent().getClassName());
        // The same photo Uri is passed through from the camera to the chosen effect screen.
        assertEquals(photo, effect.getParcelableExtra("MY_URI_KEY"));
        assertEquals(101L, effect.getLongExtra("moduleId", 0));

        QuWeiNewActivity quwei = Robolectric.buildActivity(QuWeiNewActivity.class, effect).setup().get();
        assertEquals("复古胶片", ((TextView) quwei.findViewById(R.id.tv_quwei_title)).getText().toString());
        assertNotNull(((ImageView) quwei.findViewById(R.id.iv_quwei_pic)).getDrawable());
    }

    @Test
    public void settingToggledAndKeptAfterRestart() throws Exception {
        ActivityController<CameraActivity> controller = start();
        ActivityCameraBinding b = binding(controller.get());
        b.ivCameraSetting.performClick();
        // One tap on the delay option shows "3S"; the auto-save switch is also turned on.
        b.llDelayedPhotography.performClick();
        b.llAutoSave.performClick();
        assertEquals("3S", b.tvDelayedPhotography.getText().toString());
        controller.pause().stop().destroy();

        ActivityCameraBinding b2 = binding(start().get());
        // After the restart the delay is read back as "3", and the text and the switch icon are
        // restored from settings.
        assertEquals("3", SettingUtil.getString("KEY_PHOTOGRAPHY"));
        assertEquals("3S", b2.tvDelayedPhotography.getText().toString());
        assertEquals(View.VISIBLE, b2.tvDelayedPhotography.getVisibility());
        // The switch background is checked by its resource id, because the shadow records which
        // drawable resource it was created from.
        assertEquals(R.mipmap.ic_switch_true, shadowOf(b2.swAutoSave.getBackground()).getCreatedFromResId());
    }

    /** The album for these tests: an insert makes a file under external storage at its relative path. */
    public static class AlbumProvider extends ContentProvider {
        /**
         * Files in insert order; an item's id is its index plus one.
         */
        private final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the path is recorded here: the external storage root, the RELATIVE_PATH, a
            // slash and the DISPLAY_NAME. The file itself is not created yet.
            files.add(new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.Images.Media.RELATIVE_PATH)
                    + "/" + values.getAsString(MediaStore.Images.Media.DISPLAY_NAME)));
            // The id is the list size after the add, so the first insert returns id 1 and openFile
            // maps it back to index 0.
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The directory is made on open. ParcelFileDescriptor.parseMode turns "w" into write
            // with create and truncate, so the file is created when the activity writes to it.
            File file = files.get((int) ContentUris.parseId(uri) - 1);
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // No query is answered here; only insert and openFile are backed by data.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG image.
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // delete and update change nothing and report 0 rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
