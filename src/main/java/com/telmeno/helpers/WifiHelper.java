package com.telmeno.helpers;

import android.content.Context;
import android.net.wifi.WifiManager;

/** Switches Wi-Fi off and on, to reset a stuck Wi-Fi connection. */
public final class WifiHelper {
    private static WifiManager wifiManager(Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static boolean turnWifiOff(Context context) {
        WifiManager manager = wifiManager(context);
        return manager != null && manager.setWifiEnabled(false);
    }

    @SuppressWarnings("deprecation")
    public static boolean turnWifiOn(Context context) {
        WifiManager manager = wifiManager(context);
        return manager != null && manager.setWifiEnabled(true);
    }
}
