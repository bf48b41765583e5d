/*
 * Keeps decoded Bitmaps in an in-memory LruCache keyed by string, normally reached through the
 * lazily created getInstance singleton. Capacity and entry sizes are both counted in kilobytes,
 * with the budget set to one eighth of the VM's maximum heap. For example, a 256 MB heap gives
 * 262144 KB and a cacheSize of 32768 KB, and a 1080x1920 ARGB_8888 bitmap weighs 8294400 / 1024 =
 * 8100 KB, so four such bitmaps fit before the least recently used one is evicted.
 */
package com.zendedor.gockr.utils;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

public class BitmapCacheUtil {
    private LruCache<String, Bitmap> mMemoryCache;

    /**
     * volatile makes a fully constructed instance visible to other threads in the double-checked
     * locking of getInstance.
     */
    private volatile static BitmapCacheUtil instance;

    public static BitmapCacheUtil getInstance() {
        if (instance == null) {
            synchronized (BitmapCacheUtil.class) {
                if (instance == null) {
                    Log.i("BitmapCacheUtil", "getInstance: 1");
                    instance = new BitmapCacheUtil();
                }
            }
        }
        return instance;
    }

    public BitmapCacheUtil() {
        // 获取最大的可用内存
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存的1/8作为缓存的大小
        final int cacheSize = maxMemory / 8;
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Integer division means a bitmap smaller than 1 KB is counted as 0 and does not
                // use up the budget.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        mMemoryCache.put(key, bitmap);
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache.get(key);
    }

    /**
     * Replaces the cache with a fresh, empty one instead of evicting entries; bitmaps already
     * handed out stay referenced by their holders.
     */
    public void clearCache() {
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 使用最大可用内存的1/8作为缓存的大小
        final int cacheSize = maxMemory / 8;
        mMemoryCache =  new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024;
            }
        };
    }
}
