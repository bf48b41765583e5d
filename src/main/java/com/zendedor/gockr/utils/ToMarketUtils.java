package com.zendedor.gockr.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public class ToMarketUtils {


    public static final String ANDROID_PACKAGE_NAME = "com.hiapk.marketpho";
    public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";//VIVO
    public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";//华为商城 "com.huawei.appmarket"
    public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";//百度
    public static final String C360_PACKAGE_NAME = "com.qihoo.appstore";//360
    public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";//腾讯
    public static final String ANZHI_PACKAGE_NAME = "cn.goapk.market"; // 安智
    public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2"; // 豌豆荚
    public static final String TAOBAO_PACKAGE_NAME = "com.taobao.appcenter"; // 淘宝手机助手
    public static final String OPPO_PACKAGE_NAME = "com.oppo.market";
    public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";


    /**
     * The app id placed in the details URI by jumpMarket and the one-argument startMarket. Inside
     * startMarket a local with the same name shadows it, which is why that method writes
     * ToMarketUtils.packageName.
     */
    public static final String packageName="com.zendedor.gockr";
    /**
     * Lazily created by getTools. The class has no instance fields, so any instance behaves the
     * same.
     */
    private static ToMarketUtils tools;
    /**
     * 直接跳转到市场
     */
    public static boolean jumpMarket(Context context,String pkg) {
        // Here pkg is the store package and the details id is always this app. setPackage limits
        // resolution to that store, so a store that is not installed makes startActivity throw and
        // the method return false. A null pkg leaves the intent unrestricted.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            String path = pkg;
            intent.setPackage(path);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * Creates the shared instance on first use and returns it after that.
     */
    public static ToMarketUtils getTools(){
        if(tools==null)
            tools=new ToMarketUtils();
        return tools;
    }
    // 判断手机的厂商
    public boolean startMarket(Context appContext){
        try {
            // 获取当前手机的生产厂商
            String brand = getDeviceBrand().toUpperCase();
            // This runs after upper-casing, so it only catches an empty brand string.
            if (TextUtils.isEmpty(brand)) {
                Log.e("utils","没有读取到手机厂商~~");
                return false;
            }
            // This local shadows the static packageName and holds the store package, not the app
            // id.
            String packageName = getBrandName(brand);

            if (packageName != null && !"".equals(packageName)) {
                // Passes this app's id as the details id and the resolved store as the target
                // package.
                boolean openMarket = startMarket(appContext, ToMarketUtils.packageName, packageName);
                return openMarket;
            }
            return false;

        } catch (ActivityNotFoundException e) {
            Log.e("utils","要跳转的应用市场不存在!" + e.getMessage());
        } catch (Exception e) {
            Log.e("utils","其他错误：" + e.getMessage());
        }
        return false;
    }
    /**
     * The parameter named brand receives a store package name, as startMarket(Context) passes it,
     * and openMarket uses it as the target package.
     */
    public boolean startMarket(Context appContext, String pkg, String brand) {
        try {
            return openMarket(appContext, pkg, brand);

        } catch (ActivityNotFoundException e) {
            Log.e("utils","要跳转的应用市场不存在!" + e.getMessage());
            return false;

        } catch (Exception e) {
            Log.e("utils","其他错误：" + e.getMessage());
            return false;
        }
    }


    private boolean openMarket(Context appContext, String pkg, String brand) {
        try {
            Uri uri = Uri.parse("market://details?id=" + pkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            /**
             * 跳转到应用市场----包名
             */
            String path = brand;
            // Limits the intent to the given store, so no chooser appears; if that store cannot
            // handle the URI, the catch below returns false.
            intent.setPackage(path);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.e("utils","要跳转的应用市场不存在!" + e.getMessage());
            return false;
        } catch (Exception e) {
            Log.e("utils","其他错误：" + e.getMessage());
            return false;
        }
    }
    /**
     * Gives the same answer as isInstalled(pkgName, appContext).
     */
    private boolean isCheckBaiduOrYYB(Context appContext, String pkgName) {
        boolean hasInstall;
        hasInstall = isInstalled(pkgName, appContext);
        if (hasInstall) {
            return true;
        }
        return false;
    }
    private boolean isInstalled(String packageName,Context context) {
        // Both tests reject only the empty string. A null name passes the first test and then
        // throws NullPointerException at length().
        if (!"".equals(packageName) && packageName.length() > 0) {
            PackageInfo packageInfo = null;
            try {
                PackageManager packageManager = context.getPackageManager();
                // NameNotFoundException leaves packageInfo null, and that null is what produces
                // false.
                packageInfo = packageManager.getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {

            }
            return packageInfo != null;
        } else {
            return false;
        }
    }
    /**
     * Expects an upper-cased brand. REALME shares the OPPO store and REDMI shares the Xiaomi
     * store.
     */
    private String getBrandName(String brand) {
        String ret = "";
        if (BRAND.HUAWEI_BRAND.equals(brand)) {
            ret = PACKAGE_NAME.HUAWEI_PACKAGE_NAME;
        } else if (BRAND.OPPO_BRAND.equals(brand)) {
            ret = PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.REALME_BRAND.equals(brand)) {
            ret = PACKAGE_NAME.OPPO_PACKAGE_NAME;
        } else if (BRAND.VIVO_BRAND.equals(brand)) {
            ret = PACKAGE_NAME.VIVO_PACKAGE_NAME;
        } else if (BRAND.XIAOMI_BRAND.equals(brand)) {
            ret = PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else if (BRAND.REDMI_BRAND.equals(brand)) {
            ret = PACKAGE_NAME.XIAOMI_PACKAGE_NAME;
        } else {
            // Every other brand, including HONOR and SAMSUNG, falls back to the Tencent store, so
            // getBrandName never returns an empty string.
            ret = PACKAGE_NAME.TENCENT_PACKAGE_NAME;
        }
        return ret;
    }
    /**
     * Returns Build.BRAND unchanged; startMarket upper-cases it before the lookup.
     */
    private String getDeviceBrand() {
        String brand = Build.BRAND;
        return brand;
    }
    /**
     * The only store table getBrandName reads. Its OPPO entry differs from the top-level
     * OPPO_PACKAGE_NAME.
     */
    public static class PACKAGE_NAME {
        public final static String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";  // 百度
        public final static String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader"; // 腾讯
        public final static String C360_PACKAGE_NAME = "com.qihoo.appstore";  // 360
        public final static String VIVO_PACKAGE_NAME = "com.bbk.appstore";  // VIVO
        public final static String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket"; // 华为商城
        public final static String OPPO_PACKAGE_NAME = "com.heytap.market";
        public final static String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
    }
    /**
     * Values are upper case because they are compared with the upper-cased Build.BRAND.
     * getBrandName checks six of them: HUAWEI, OPPO, REALME, VIVO, XIAOMI and REDMI.
     */
    public static class BRAND {
        public static final String GOOGLE_BRAND = "GOOGLE"; // 谷歌
        public static final String SAMSUNG_BRAND = "SAMSUNG"; // 三星
        public static final String HTC_BRAND = "HTC"; // HTC
        public static final String MEIZU_BRAND = "MEIZU"; // 魅族
        public static final String XIAOMI_BRAND = "XIAOMI"; // 小米
        public static final String SONY_BRAND = "SONY"; // 索尼
        public static final String OPPO_BRAND = "OPPO"; // OPPO
        public static final String LENOVO_BRAND = "LENOVO"; // 联想
        public static final String ZTE_BRAND = "ZTE"; // 中兴
        public static final String ZUK_BRAND = "ZUK";
        public static final String HONOR_BRAND = "HONOR"; // 荣耀
        public static final String HUAWEI_BRAND = "HUAWEI"; // 华为
        public static final String NIUBIA_BRAND = "NUBIA"; // 努比亚
        public static final String QH360_BRAND = "360"; // 奇虎360
        public static final String VIVO_BRAND = "VIVO"; // VIVO
        public static final String MEITU_BRAND = "MEITU"; // 美图
        public static final String ONE_PLUS_BRAND = "ONEPLUS"; // 一加
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO"; // 小辣椒
        public static final String REDMI_BRAND = "REDMI"; // 红米
        public static final String REALME_BRAND = "REALME"; // 真我
    }
    /**
     * 跳转到应用市场的应用详情页
     * @param context
     * @param appPkg 应用包名
     * @param marketPkg 应用市场包名，为空时由系统选择
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        try {
            // A null or empty app id returns quietly without starting anything.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
