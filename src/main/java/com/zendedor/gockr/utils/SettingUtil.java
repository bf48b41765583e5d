/*
 * Gives the app static key/value storage. Most string reads, writes and deletes go to the private
 * SharedPreferences file named by APP_INFO. A second file, "NO_APP_INFO", is reached only through
 * putStringNo and getStringNo, and clear does not touch it. One read path goes to the default MMKV
 * instance instead. init must run before anything else, because it stores the Context and creates
 * the MMKV instance that every other method dereferences; any earlier call throws
 * NullPointerException. The expiry pair stores a value next to one shared expiry timestamp and
 * drops the value once that time has passed.
 */
package com.zendedor.gockr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.mmkv.MMKV;

import java.util.Map;

public final class SettingUtil {
    private static final String PREFS_NAME = "ExpiringPrefs"; // 自定义的文件名
    /**
     * Holds the absolute expiry time in milliseconds that saveDataWithExpiry writes. The APP_INFO
     * file has only this one slot, so each save with expiry resets the deadline for every key that
     * was saved that way.
     */
    private static final String KEY_EXPIRY_TIME = "expiry_time";
    /**
     * Name of the private SharedPreferences file used by putString, getString, clear, the expiry
     * pair and all three delete helpers.
     */
    public static final String APP_INFO = "APP_INFO";
    public static final String KEY_VERSION_REMIND = "KEY_VERSION_REMIND";
    public static final String KEY_AUTO_SAVE = "KEY_AUTO_SAVE";
    public static final String KEY_AUTO_SAVE_BITMAP = "KEY_AUTO_SAVE_BITMAP";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_API = "KEY_API";
    public static final String KEY_USER_INFO = "KEY_USER_INFO";
    public static final String KEY_BANNER = "KEY_BANNER";
    public static final String KEY_BANNER_VIP_TOP = "KEY_BANNER_VIP_TOP";
    public static final String KEY_BANNER_VIP_MIDDLE = "KEY_BANNER_VIP_MIDDLE";
    public static final String KEY_BANNER_VIP_DETAIL_TOP = "KEY_BANNER_VIP_DETAIL_TOP";
    public static final String KEY_USER_AGENT = "KEY_USER_AGENT";
    public static final String KEY_OAID = "KEY_OAID";
    public static final String KEY_IMEI = "KEY_IMEI";
    public static final String KEY_FENSHU = "KEY_FENSHU";
    public static final String KEY_FENSHUFIST = "KEY_FENSHUFIST";
    public static final String KEY_FENSHUSECOND = "KEY_FENSHUSECOND";
    public static final String KEY_CAMERA_ID = "KEY_CAMERA_ID";
    public static final String KEY_WATER_POSITION = "KEY_WATER_POSITION";
    public static final String KEY_WATER_POSITION_IMG = "KEY_WATER_POSITION_IMG";
    public static final String KEY_RESOLUTION = "KEY_RESOLUTION";
    public static final String KEY_VERSION_REMIND_CYCLE = "KEY_VERSION_REMIND_CYCLE";
    public static final String KEY_VERSION_NAME = "KEY_VERSION_NAME";
    public static final String KEY_VERSION_NAME_NEW = "KEY_VERSION_NAME_NEW";
    public static final String KEY_GOID = "KEY_GOID";

    public static final String KEY_PHOTOGRAPHY = "KEY_PHOTOGRAPHY";
    public static final String KEY_PHOTOGRAPHY_TIME = "KEY_PHOTOGRAPHY_TIME";
    public static final String KEY_TOUCH_CAPTURE = "KEY_TOUCH_CAPTURE";


    public static final String KEY_VIP_MODULE = "KEY_VIP_MODULE";
    public static final String KEY_INTEREST_MODULE = "KEY_INTEREST_MODULE";
    public static final String KEY_HOME_MODULE = "KEY_HOME_MODULE";
    /**
     * Ends in a colon, so as a prefix for deleteKeysWithPrefix it matches "KEY_FORMULA:abc" but
     * not "KEY_FORMULA_NAME:abc", where the twelfth character is '_' rather than ':'.
     */
    public static final String KEY_FORMULA = "KEY_FORMULA:";
    public static final String KEY_FORMULA_NAME = "KEY_FORMULA_NAME:";


    public static final String KEY_BEAUTIFY_THIN_FACE = "KEY_BEAUTIFY_THIN_FACE";
    public static final String KEY_BEAUTIFY = "KEY_BEAUTIFY";
    public static final String KEY_BEAUTIFY_FILTER = "KEY_BEAUTIFY_FILTER";
    public static final String KEY_BEAUTIFY_BUFFING = "KEY_BEAUTIFY_BUFFING";
    public static final String KEY_BEAUTIFY_WRINKLE = "KEY_BEAUTIFY_WRINKLE";
    public static final String KEY_BEAUTIFY_WHITE = "KEY_BEAUTIFY_WHITE";
    public static final String KEY_BEAUTIFY_WHITE_TEETH = "KEY_BEAUTIFY_WHITE_TEETH";
    public static final String KEY_CAMERA_BEAUTIFY_PROCESS = "KEY_CAMERA_BEAUTIFY_PROCESS";
    public static final String KEY_BEAUTIFY_PROCESS = "KEY_BEAUTIFY_PROCESS";
    public static final String KEY_BEAUTIFY_ITEM_TYPE = "KEY_BEAUTIFY_ITEM_TYPE";

    public static final String KEY_BEAUTIFY_EDIT_ITEM_TYPE = "KEY_BEAUTIFY_EDIT_ITEM_TYPE";
    public static final String KEY_BEAUTIFY_EDIT_LUT_POSITION = "KEY_BEAUTIFY_EDIT_LUT_POSITION";
    public static final String KEY_BEAUTIFY_EDIT_PROCESS = "KEY_BEAUTIFY_EDIT_PROCESS";
    public static final String KEY_BEAUTIFY_TAG = "KEY_BEAUTIFY_TAG";

    public static final String KEY_JINGXIUTO_EDIT_BITMAP = "KEY_JINGXIUTO_EDIT_BITMAP";

    public static final String KEY_MAC_IP = "KEY_MAC_IP";

    public static final String KEY_ISPIPEI = "KEY_ISPIPEI";

    public static  final  String KEY_ENTRANCE = "KEY_ENTRANCE";
    /**
     * Set only by init. Every SharedPreferences method reads through it, so a call made before
     * init throws NullPointerException.
     */
    private static Context context;
    /**
     * Default MMKV instance created by init. Only getMmkvString reads it, and no method in this
     * class writes to it.
     */
    private static MMKV mmkv;

    public static final String KEY_FIRST = "KEY_FIRST";
    public static final String KEY_ZHINFO = "KEY_ZHINFO";
    public static final String KEY_PHON = "KEY_PHON";
    public static final String KEY_CITY = "KEY_CITY";
    public static final String KEY_ADDRESSFIRST = "KEY_ADDRESSFIRST";

    public static final String KEY_ZCXY = "KEY_ZCXY";
    public static final String KEY_YSZC = "KEY_YSZC";
    public static final String KEY_TIJIAOTIEM = "KEY_TIJIAOTIEM";
    public static final String KEY_ANDID = "KEY_ANDID";
    public static final String KEY_ISH5 = "KEY_ISH5";

    public static final String KEY_USER_TOKEN = "KEY_USER_TOKEN";
    public static final String KEY_BRAND = "KEY_BRAND";
    public static final String KEY_MODEL = "KEY_MODEL";

    public static final String KEY_TRUING_MODULE = "KEY_TRUING_MODULE";

    public static final String KEY_TRUING_MODULE_SELECTION = "KEY_TRUING_MODULE_SELECTION";

    public static final String KEY_TAKEPHONE = "KEY_TAKEPHONE";

    /**
     * Static-only holder; the private constructor blocks instantiation.
     */
    private SettingUtil() {
    }

    /**
     * MMKV.initialize has to run before defaultMMKV so that MMKV has a storage root; the root path
     * it returns is only logged.
     */
    public static  void init(Context mContext){
        context = mContext;
        String init = MMKV.initialize(mContext);
        Log.i("ContentValues", "init: "+init);
        mmkv =  MMKV.defaultMMKV();
    }
    /**
     * Reads MMKV, not APP_INFO, so a value stored with putString is not visible here. A missing
     * key gives "".
     */
    public static String getMmkvString(String key){
        return mmkv.getString(key,"");
    }
    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getString right after this call already sees the new value.
     */
    public static void putString(String key, String value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }
    /**
     * A missing key returns "" rather than null, so callers cannot tell an unset key from one set
     * to the empty string.
     */
    public static String getString(String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key, "");
        return string;
    }

    /**
     * Reads the separate "NO_APP_INFO" file, whose values survive clear because clear only empties
     * APP_INFO.
     */
    public static String getStringNo(String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences("NO_APP_INFO", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString(key, "");
        return string;
    }
    public static void putStringNo(String key, String value){
        SharedPreferences sharedPreferences = context.getSharedPreferences("NO_APP_INFO", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }
    /**
     * Removes every key in APP_INFO, including the shared expiry timestamp. "NO_APP_INFO" and MMKV
     * are left as they are.
     */
    public static void clear(){
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        sharedPreferences.edit().clear().apply();
    }
    /**
     * 保存数据到 SharedPreferences，并设置过期时间
     *
     * @param key 键
     * @param value 值（String类型）
     * @param durationMillis 过期时间（毫秒）
     */
    public static void saveDataWithExpiry(String key, String value, long durationMillis) {
        // Stores an absolute deadline. For example, now = 1,000,000 and durationMillis = 60,000
        // give 1,060,000. A durationMillis near Long.MAX_VALUE overflows to a negative sum, so the
        // value reads as expired at once. The value and the timestamp go in one edit, so they are
        // applied together.
        long expiryTime = System.currentTimeMillis() + durationMillis;

        // 获取 SharedPreferences 实例
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);

        // 使用 SharedPreferences.Editor 来编辑并保存数据
        sharedPreferences.edit()
                .putString(key, value)
                .putLong(KEY_EXPIRY_TIME, expiryTime)
                .apply();  // 使用 apply() 以异步方式保存
    }

    /**
     * 获取数据，如果数据没有过期返回值
     *
     * @param key 键
     * @return 如果数据有效返回对应的值（String），否则返回 null
     */
    public static String getDataWithExpiry(String key) {
        // A missing timestamp reads as 0, so any key never saved through saveDataWithExpiry, or
        // read after clear, counts as expired and gets removed.
        long expiryTime = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE).getLong(KEY_EXPIRY_TIME, 0);
        // The comparison is strict, so at exactly the expiry millisecond the value is still
        // returned. Removing KEY_EXPIRY_TIME here also makes every other expiring key read as
        // expired on its next lookup.
        if (System.currentTimeMillis() > expiryTime) {
            // 如果时间过期，清除数据
            context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE).edit().remove(key).remove(KEY_EXPIRY_TIME).apply();
            return null;
        }
        // Within the deadline this returns the stored value, or null if the key is absent (unlike
        // getString, which returns "").
        return context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * 根据前缀删除 SharedPreferences 中的键
     *
     * @param prefix 要删除的键前缀
     */
    public static void deleteKeysWithPrefix(String prefix) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 获取所有键，遍历并删除以指定前缀开头的键
        Map<String, ?> allEntries = sharedPreferences.getAll();
        // Removals are only queued in the editor until apply after the loop, so the map being
        // iterated does not change during the loop.
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            // String.startsWith("") is true, so an empty prefix removes every key in APP_INFO.
            if (entry.getKey().startsWith(prefix)) {
                editor.remove(entry.getKey());
            }
        }

        // One apply commits all the queued removals together.
        editor.apply();  // 使用 apply() 异步保存修改
    }
    /**
     * 根据给定的 key 删除 SharedPreferences 中对应的数据
     *
     * @param key 要删除的键
     */
    public static void deleteKey(String key) {
        // Ends in the same state as deleteByKey, but first scans getAll for the exact key; a key
        // that is absent leaves the file unchanged.
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 遍历所有键，查找是否有匹配的键，删除匹配的键
        Map<String, ?> allEntries = sharedPreferences.getAll();
        for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
            if (entry.getKey().equals(key)) {
                editor.remove(entry.getKey());
                // Map keys are unique, so there can be no second match and the scan stops at the
                // first.
                break; // 找到后退出循环
            }
        }

        editor.apply();  // 使用 apply() 异步保存修改
    }

    /**
     * 根据 key 删除 SharedPreferences 中对应的数据
     *
     * @param key 要删除的键
     */
    public static void deleteByKey(String key) {
        // Removes the key without scanning; removing a key that does not exist has no effect.
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_INFO, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // 直接通过 key 删除数据
        editor.remove(key);
        editor.apply(); // 使用 apply() 异步保存修改
    }
}
