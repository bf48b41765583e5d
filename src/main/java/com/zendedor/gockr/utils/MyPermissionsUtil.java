/*
 * Holds one lazily created instance with the permission names this app requests for the running
 * Android version. The holder class builds the instance on the first getInstance() call, and the
 * constructor fills the list once. getPermissionList hands that list out.
 */
package com.zendedor.gockr.utils;

import android.Manifest;
import android.app.Activity;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class MyPermissionsUtil {

    private Activity context;
    private List<String> permissionList; // 权限列表
    private IPermissionsResult mPermissionsResult;

    public interface IPermissionsResult {
        void permitPermissions();

        void refusePermissions();
    }

    private MyPermissionsUtil() {
        initPermissionList();
    }

    public static MyPermissionsUtil getInstance() {
        return PermissionsUtilHolder.instance;
    }

    // 初始化需要权限列表
    private void initPermissionList() {

        // On API 33 and above both of the first two blocks run, so CAMERA and
        // MANAGE_EXTERNAL_STORAGE each appear twice; API 30 to 32 gets only the second block, and
        // API 29 and below gets only the third.
        permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //安卓 13 以上需要增加读取图片和视频权限
            permissionList.add(Manifest.permission.CAMERA);
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //安卓 11 以上需要所有文件的访问权限
            permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.CAMERA);

        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            //存储权限读取及照相权限
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.CAMERA);

        }
    }

    /**
     * Returns the held list itself rather than a copy, so a caller that changes it changes it for
     * every other caller.
     */
    public List<String> getPermissionList() {
        return permissionList;
    }

    /**
     * The holder is loaded only when getInstance() first reads it, and class initialization runs
     * once, so only one instance is ever built.
     */
    private static class PermissionsUtilHolder {
        static MyPermissionsUtil instance = new MyPermissionsUtil();
    }
}
