/*
 * Keeps two static contexts and loads the beauty menu. getAppContext prefers the application
 * context and falls back to the last attached view context; ResoureUtils reads colors through it,
 * so one of the two setters must run first.
 */
package com.zendedor.gockr.camera.menu.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zendedor.gockr.camera.menu.model.bean.TabInfo;
import com.zendedor.gockr.camera.menu.model.bean.TabItemInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 美颜菜单：随应用发布在 assets/beauty_menu.json，按分类 id 给出各项。
 */
public class BeautyContextUtils {
    private static final String MENU_FILE = "beauty_menu.json";
    private static Context sCurAttachedViewContext;
    private static Context sAppContext;

    public interface BeautyCallback {
        void callback(Map<Integer, TabInfo> map);
    }

    public static void setCurAttachedViewContext(Context context) {
        sCurAttachedViewContext = context;
    }

    public static void setAppContext(Context context) {
        sAppContext = context;
    }

    static Context getAppContext() {
        return sAppContext != null ? sAppContext : sCurAttachedViewContext;
    }

    /**
     * 读取菜单并在当前线程回调；每次都返回新的对象，选中状态互不影响。
     */
    public static void getBeautyBeautyMapFromURL(Context context, BeautyCallback callback) {
        Map<Integer, TabInfo> map = new HashMap<>();
        // The whole asset is read into memory in 8 KB chunks, then decoded as UTF-8 before
        // parsing.
        try (InputStream in = context.getAssets().open(MENU_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            JSONObject menu = JSONObject.parseObject(out.toString("UTF-8"));
            // Each top-level key must be an integer string such as 11000 and its value an array of
            // items; otherwise parsing fails.
            for (String key : menu.keySet()) {
                TabInfo tabInfo = new TabInfo();
                tabInfo.tabItemInfoList = JSONArray.parseArray(menu.getJSONArray(key).toJSONString(), TabItemInfo.class);
                map.put(Integer.parseInt(key), tabInfo);
            }
        } catch (Exception e) {
            // Any read or parse failure is rethrown unchecked, and the callback is then not
            // called.
            throw new RuntimeException(e);
        }
        callback.callback(map);
    }
}
