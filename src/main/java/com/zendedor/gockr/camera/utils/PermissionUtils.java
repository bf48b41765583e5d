/*
 * Builds two permission lists, camera (CAMERA plus storage) and album (storage only), and checks
 * whether every entry is granted. It requests each list with its own request code and checks the
 * result callback. Because the storage part depends on the SDK level, check, request and result
 * all use the same list on a given device. onHandlePermissionRequest pairs "camera" with
 * REQUEST_CODE_CAMERA and any other type, null included, with REQUEST_CODE_PHOTO.
 */
package com.zendedor.gockr.camera.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 相机（相机+存储）与相册（存储）权限的检查和申请。
 */
public class PermissionUtils {
    /**
     * These codes come back in the permission result callback, where onHandlePermissionRequest
     * compares against them to tell the two requests apart.
     */
    private static final int REQUEST_CODE_CAMERA = 1001;
    private static final int REQUEST_CODE_PHOTO = 1002;

    // Android 13 起读图片用 READ_MEDIA_IMAGES，之前用存储读写权限
    private static String[] storagePermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    private static String[] cameraPermissions() {
        String[] storage = storagePermissions();
        // CAMERA goes first, then the storage entries: below Android 13 that makes three
        // permissions, and from 13 on it makes two.
        String[] permissions = new String[storage.length + 1];
        permissions[0] = Manifest.permission.CAMERA;
        System.arraycopy(storage, 0, permissions, 1, storage.length);
        return permissions;
    }

    /**
     * Stops at the first permission not granted; an empty array counts as granted.
     */
    private static boolean isGranted(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkAndRunPermissionsCamera(Activity activity) {
        return isGranted(activity, cameraPermissions());
    }

    public static void requestAndRunPermissionsGroup(Activity activity) {
        ActivityCompat.requestPermissions(activity, cameraPermissions(), REQUEST_CODE_CAMERA);
    }

    public static boolean checkAndRunPermissionsPhotoV2(Activity activity) {
        return isGranted(activity, storagePermissions());
    }

    public static void requestAndRunPermissionsPhotoV2(Activity activity) {
        ActivityCompat.requestPermissions(activity, storagePermissions(), REQUEST_CODE_PHOTO);
    }

    /**
     * type 为 "camera" 或 "photo"；请求码相符且全部授予时返回 true。
     */
    public static boolean onHandlePermissionRequest(Activity activity, int requestCode, int[] grantResults, String type) {
        int expected = "camera".equals(type) ? REQUEST_CODE_CAMERA : REQUEST_CODE_PHOTO;
        // An empty grantResults, which Android delivers when the request is cancelled, counts as
        // refused.
        if (requestCode != expected || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
