/*
 * Reports whether an active, connected network exists, using the connectivity system service.
 */
package com.zendedor.gockr.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means there is no default network at all; both that case and a
        // network that is not yet connected give false.
        return networkInfo != null && networkInfo.isConnected();
    }
}
