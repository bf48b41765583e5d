// Stand-in for the OAID device-id library (com.github.gzuliyujiang.oaid.DeviceIdentifier), which
// no registry serves. Ids come from this device's own Settings.Secure.ANDROID_ID and Build values.
// There is no vendor OAID service here, so the OAID and GUID are derived from those values.
package com.github.gzuliyujiang.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.UUID;

public class DeviceIdentifier {

    public static void register(Application application) {
    }

    /**
     * Apps cannot read the IMEI since Android 10, so it is empty, as the library returns there.
     */
    public static String getIMEI(Context context) {
        return "";
    }

    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getOAID(Context context) {
        return UUID.nameUUIDFromBytes((getAndroidID(context) + Build.BRAND + Build.MODEL).getBytes()).toString();
    }

    public static String getGUID(Context context) {
        return UUID.nameUUIDFromBytes((getAndroidID(context) + Build.FINGERPRINT).getBytes()).toString();
    }
}
