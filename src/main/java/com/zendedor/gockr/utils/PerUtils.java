/*
 * Holds three private int request codes, 6, 5 and 3, whose names tie them to storage or
 * media-image permission requests for Android 6–9, 10–12 and 13 onward.
 */
package com.zendedor.gockr.utils;

public class PerUtils {

    /**
     * 动态申请SD卡写权限REQUEST_CODE码
     */
    private static final int REQUEST_CODE_FOR_WRITE_EXTERNAL_STORAGE_PERMISSION_FOR_ANDROID_6_TO_ANDROID_9 = 6;


    //android 10

    /**
     * 动态申请SD卡写权限
     */
    private static final int REQUEST_CODE_FOR_WRITE_EXTERNAL_STORAGE_PERMISSION_FROM_ANDROID_10_TO_ANDROID_12 = 5;


    /**
     *广泛使用的权限
     */
    private static final int REQUEST_CODE_FOR_READ_MEDIA_IMAGES_PERMISSION_FROM_ANDROID_13 = 3;

}
