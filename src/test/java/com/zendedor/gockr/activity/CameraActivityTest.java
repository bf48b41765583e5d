package com.zendedor.gockr.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zendedor.gockr.R;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import stubserver.ApiServer;

/** The camera screen, started as MainActivity and HomeFragment start it (a plain Intent, no extras). */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = ApiServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Before
    public void setUp() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingUtil.putString(SettingUtil.KEY_API, "http://127.0.0.1:" + port + "/");
    }

    private ActivityController<CameraActivity> start() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CameraActivity.class);
        ActivityController<CameraActivity> controller = Robolectric.buildActivity(CameraActivity.class, intent).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    private static ActivityCameraBinding binding(CameraActivity activity) throws Exception {
        Field field = activity.getClass().getSuperclass().getDeclaredField("mBinding");
        field.setAccessible(true);
        return (ActivityCameraBinding) field.get(activity);
    }

    /** Taps the item at position in the list of the popup that is showing (beauty or filter). */
    private static void tapItem(int position) {
        PopupWindow popup = ShadowPopupWindow.getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.rcl_beautify);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void presetAppliedFromCachedFormula() throws Exception {
        SettingUtil.putString("KEY_FORMULA_NAME:5", "经典");
        SettingUtil.putString("KEY_FORMULA:7", "[{\"checked\":true,\"itemType\":11000,\"itemId\":1101,\"progressValue\":40}]");
        SettingUtil.putString("KEY_FORMULA:6", "[{\"checked\":true,\"itemType\":14000,\"itemId\":1401,\"progressValue\":70}]");
        CameraActivity activity = start().get();
        ActivityCameraBinding b = binding(activity);

        assertEquals("经典", b.tvBeautyFirst.getText().toString());
        assertEquals("first", SettingUtil.getString("KEY_BEAUTIFY_TAG"));
        assertEquals(0.4f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinWhitingParam, 0.001f);
        assertEquals("40", SettingUtil.getString("KEY_BEAUTIFY_PROCESS1101"));

        b.tvBeautyThird.performClick();
        assertEquals("third", SettingUtil.getString("KEY_BEAUTIFY_TAG"));
        assertEquals("lookups/ly1.png", QueenParamHolder.getQueenParam().lutRecord.lutPath);
        assertEquals(0f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinWhitingParam, 0.001f);
    }

    @Test
    public void beautySliderStoredAndRestored() throws Exception {
        ActivityController<CameraActivity> controller = start();
        ActivityCameraBinding b = binding(controller.get());
        b.llBeauty.performClick();
        tapItem(2); // 磨皮 1103
        b.sbBeautify.setProgress(55);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(b.sbBeautify).getOnSeekBarChangeListener();
        listener.onStopTrackingTouch(b.sbBeautify);
        assertEquals("55", SettingUtil.getString("KEY_BEAUTIFY_PROCESS1103"));
        controller.pause().stop().destroy();

        ActivityController<CameraActivity> again = start();
        assertEquals(0.55f, QueenParamHolder.getQueenParam().basicBeautyRecord.skinBuffingParam, 0.001f);
        ActivityCameraBinding b2 = binding(again.get());
        b2.llBeauty.performClick();
        tapItem(2);
        assertEquals(View.VISIBLE, b2.sbBeautify.getVisibility());
        assertEquals(55, b2.sbBeautify.getProgress());
    }

    @Test
    public void chosenFilterComesBackAfterRestart() throws Exception {
        ActivityController<CameraActivity> controller = start();
        binding(controller.get()).llFilter.performClick();
        tapItem(3); // 清新3, id 1403
        assertEquals("1403", SettingUtil.getString("KEY_BEAUTIFY_EDIT_LUT_POSITION"));
        controller.pause().stop().destroy();

        ActivityCameraBinding b = binding(start().get());
        b.llFilter.performClick();
        assertEquals(View.VISIBLE, b.sbBeautify.getVisibility());
        assertEquals(80, b.sbBeautify.getProgress());
    }

    @Test
    public void shotWithoutAutoSaveGoesThroughSaveBarToSavedFile() throws Exception {
        CameraActivity activity = start().get();
        ActivityCameraBinding b = binding(activity);
        assertEquals("0", SettingUtil.getString("KEY_PHOTOGRAPHY"));

        b.btCapture.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, b.tvTime.getVisibility());
        assertEquals(View.VISIBLE, b.rlBottomBarSave.getVisibility());
        assertEquals(View.VISIBLE, b.ivSurfaceView.getVisibility());
        assertNotNull(b.ivSurfaceView.getDrawable());

        b.btSaveCapture.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, b.rlBottomBarSave.getVisibility());
        String toast = ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
        assertTrue(toast, toast.startsWith("照片已保存至："));
        File saved = new File(toast.substring("照片已保存至：".length()));
        assertTrue(saved.getPath(), saved.isFile() && saved.length() > 0);
    }

    @Test
    public void settingToggledAndKeptAfterRestart() throws Exception {
        ActivityController<CameraActivity> controller = start();
        ActivityCameraBinding b = binding(controller.get());
        b.ivCameraSetting.performClick();
        b.llDelayedPhotography.performClick();
        b.llAutoSave.performClick();
        assertEquals("3S", b.tvDelayedPhotography.getText().toString());
        controller.pause().stop().destroy();

        ActivityCameraBinding b2 = binding(start().get());
        assertEquals("3", SettingUtil.getString("KEY_PHOTOGRAPHY"));
        assertEquals("3S", b2.tvDelayedPhotography.getText().toString());
        assertEquals(View.VISIBLE, b2.tvDelayedPhotography.getVisibility());
        assertEquals(R.mipmap.ic_switch_true, shadowOf(b2.swAutoSave.getBackground()).getCreatedFromResId());
    }
}
