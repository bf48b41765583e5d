/*
 * Shows the grant state of five permission groups (storage, camera, location, notifications and
 * network) as a text label on each row, and lets each row either request the missing permissions
 * or open a system settings screen. initView sets every label from the current grant state, wires
 * the row click handlers and posts a PERMISSION user action each time it runs. The storage,
 * location, camera and network rows call requestPermissions with distinct request codes (1, 10,
 * 500 and 100). onRequestPermissionsResult maps each code back to its row and switches that label
 * to the granted text. The notification row goes straight to the system notification settings, and
 * onResume and onPause bracket the page for MobclickAgent.
 */
package com.zendedor.gockr.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;
import com.zendedor.gockr.R;
import com.zendedor.gockr.base.BaseActivity;
import com.zendedor.gockr.bean.UserAction;
import com.zendedor.gockr.databinding.ActivityPermissionBinding;
import com.zendedor.gockr.enums.UmengEventEnum;
import com.zendedor.gockr.enums.UserActionEnum;
import com.zendedor.gockr.url.HttpPost;
import com.zendedor.gockr.utils.SettingUtil;

public class PermissionActivity extends BaseActivity<ActivityPermissionBinding> {

    /**
     * Registered in onCreate with a StartActivityForResult contract; its callback reads the fine
     * location grant state when a launched activity returns.
     */
    private ActivityResultLauncher<Intent> permissionSettingLauncher;

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it runs in onCreate rather than in a click handler.
        permissionSettingLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int permissionResult = ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
                }
        );

    }

    /**
     * Requires API 33 because it uses POST_NOTIFICATIONS and the READ_MEDIA_* constants, which
     * first exist at that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void initView() {
        super.initView();

        //储存
        if (isStorageGranted()) {
            // The storage row counts as on only when both media permissions are granted on API 33
            // and newer, or both read and write below it; otherwise it shows "去设置".
            mBinding.tvPermissionSave.setText("已开启");
        }else{
            mBinding.tvPermissionSave.setText("去设置");
        }

        //照相机
        if (isPermissionGranted(this, Manifest.permission.CAMERA)){
            mBinding.tvPermissionCamera.setText("已开启");
        }else{
            mBinding.tvPermissionCamera.setText("去设置");
        }

        //定位
        if (isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)){
            mBinding.tvPermissionLocation.setText("已开启");
        }else{
            mBinding.tvPermissionLocation.setText("去设置");
        }


        //通知
        if (isPermissionGranted(this, Manifest.permission.POST_NOTIFICATIONS)){
            mBinding.tvPermissionNotify.setText("已开启");
        }else{
            mBinding.tvPermissionNotify.setText("去设置");
        }

        //网络权限
        if (isPermissionGranted(this, Manifest.permission.ACCESS_WIFI_STATE)
                && isPermissionGranted(this, Manifest.permission.CHANGE_WIFI_STATE)
                && isPermissionGranted(this, Manifest.permission.ACCESS_NETWORK_STATE)){
            mBinding.tvPermissionInternet.setText("已开启");
        }else{
            mBinding.tvPermissionInternet.setText("去设置");
        }


        // When storage is already granted, the click keeps the granted label and sends the user to
        // the app details screen through openSettings instead of requesting again.
        mBinding.rlPermissionSave.setOnClickListener(view -> {
            if (isStorageGranted()){
                mBinding.tvPermissionSave.setText("已开启");
                openSettings();
            }else{
                // Request code 1 must match the branch in onRequestPermissionsResult. All four
                // permissions are asked for in the same call; the label follows isStorageGranted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}, 1);
            }
        });

        //通知
        mBinding.rlPermissionNotify.setOnClickListener(view -> {
            if (isPermissionGranted(this, Manifest.permission.POST_NOTIFICATIONS)){
                mBinding.tvPermissionNotify.setText("已开启");
                openSettings();
            }else{
                // Notifications are not requested at runtime here. The intent opens this app's
                // notification settings page, naming the app by package through EXTRA_APP_PACKAGE
                // and also by uid in the "app_uid" extra.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);
            }
        });

        //定位
        mBinding.rlPermissionLocation.setOnClickListener(view -> {
            if (isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                mBinding.tvPermissionLocation.setText("已开启");
                openSettings();
            }else{
                // onRequestPermissionsResult matches request code 10 and updates the location
                // label.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10);
            }
        });

        //照相机
        mBinding.rlPermissionCamera.setOnClickListener(view -> {
            // Unlike the other rows, a granted camera only refreshes the label and does not open
            // settings.
            if (isPermissionGranted(this, Manifest.permission.CAMERA)){
                mBinding.tvPermissionCamera.setText("已开启");
            }else{
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 500);
            }
        });


        //网络权限
        mBinding.rlPermissionInternet.setOnClickListener(view -> {
            if (isPermissionGranted(this, Manifest.permission.ACCESS_WIFI_STATE)
                    && isPermissionGranted(this, Manifest.permission.CHANGE_WIFI_STATE)
                    && isPermissionGranted(this, Manifest.permission.ACCESS_NETWORK_STATE)){
                mBinding.tvPermissionInternet.setText("已开启");
                openSettings();
            }else{
                // Request code 100 is handled in onRequestPermissionsResult, where the label
                // depends only on the three network permissions. The result for
                // READ_EXTERNAL_STORAGE in this array therefore does not change it.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_WIFI_STATE,
                                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE}, 100);
            }
        });

        // Posts a PERMISSION user action built from device identifiers stored in SettingUtil. The
        // settings screen uses the same field order for its SETTING and VERSION actions, with
        // KEY_ANDID passed in two positions.
        HttpPost.userActionSave(new UserAction(SettingUtil.getString("KEY_IMEI"),
                SettingUtil.getString(null),
                SettingUtil.getString("KEY_OAID"),
                SettingUtil.getString("KEY_ANDID"),
                SettingUtil.getString("KEY_GOID"),
                SettingUtil.getString("KEY_ANDID"),
                null, UserActionEnum.PERMISSION.getValue(),
                null,
                SettingUtil.getString("KEY_BRAND"),
                SettingUtil.getString("KEY_MODEL"), "安卓",
                SettingUtil.getString("KEY_VERSION_NAME"),
                SettingUtil.getString("KEY_USER_ID")));
    }

    /**
     * Re-reads the grant state through checkSelfPermission instead of reading grantResults, so a
     * label can only change to the granted text. A denial leaves the earlier not-granted text in
     * place, and an unknown request code does nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1){
            if (isStorageGranted()){
                mBinding.tvPermissionSave.setText("已开启");
            }
        }else if (requestCode == 10){
            if (isPermissionGranted(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                mBinding.tvPermissionLocation.setText("已开启");
            }
        }else if (requestCode == 500){
            if (isPermissionGranted(this, android.Manifest.permission.CAMERA)){
                mBinding.tvPermissionCamera.setText("已开启");
            }
        }else if (requestCode == 100){
            if (isPermissionGranted(this, Manifest.permission.ACCESS_WIFI_STATE)
                    && isPermissionGranted(this, Manifest.permission.CHANGE_WIFI_STATE)
                    && isPermissionGranted(this, Manifest.permission.ACCESS_NETWORK_STATE)){
               mBinding.tvPermissionInternet.setText("已开启");
            }
        }
    }

    /**
     * Opens the system app details screen; the "package" scheme URI built from getPackageName is
     * what selects this app.
     */
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * Public and static so that any Context can be checked. It returns true only for
     * PERMISSION_GRANTED, so a denied permission gives false.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Splits at API 33 because the media permissions replace the legacy external storage pair from
     * that level on. For example, on API 34 only READ_MEDIA_IMAGES and READ_MEDIA_VIDEO are
     * checked, and both must be granted.
     */
    private boolean isStorageGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return isPermissionGranted(this, Manifest.permission.READ_MEDIA_IMAGES)
                    && isPermissionGranted(this, Manifest.permission.READ_MEDIA_VIDEO);
        }
        return isPermissionGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                && isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds a non-cancelable dialog. The negative button shows a toast and dismisses it; the
     * positive button opens the system location source settings with request code 1000.
     */
    private void openGPSSEtting(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("open GPS")
                .setMessage("go to open")
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(PermissionActivity.this, "close", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).setPositiveButton("setting", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 1000);
                    }
                }).setCancelable(false)
                .show();
    }

    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so MobclickAgent times how long this screen is in the
        // foreground.
        MobclickAgent.onPageStart(UmengEventEnum.PERMISSION_ACTIVITY.getValue());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(UmengEventEnum.PERMISSION_ACTIVITY.getValue());
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_permission;
    }
}
