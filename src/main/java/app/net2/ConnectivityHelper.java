/*
 * Static helpers for the positioning service: hex encoding of byte arrays, a bounded wait for the
 * NAO service to appear, a check that the geofencing service is declared and resolvable, and a
 * background-location check.
 */
package app.net2;

import android.content.Context;
import android.os.Build;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.controllers.AndroidGeofencingService;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class ConnectivityHelper {
    /**
     * Returns two uppercase hex digits per byte, high nibble first; e.g. {0x0A, (byte)0xFF} gives
     * "0AFF". Empty input gives an empty string and null gives null.
     */
    public static String toHexString(byte[] bytes) {
        if (null != bytes) {
            byte[] hexArray = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
            byte[] hexChars = new byte[(bytes.length * 2)];
            for (int j = 0; j < bytes.length; j++) {
                // Masking with 255 maps a negative byte to 0..255, so both the shift and the
                // low-nibble mask pick a valid digit.
                int v = bytes[j] & 255;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[(j * 2) + 1] = hexArray[v & 15];
            }
            return new String(hexChars, StandardCharsets.UTF_8);
        }
        return null;
    }

    /**
     * Polls every 200 ms and returns false once more than 5000 ms have passed after a sleep, so a
     * call can block for about 5.2 seconds. An interruption is printed and polling continues.
     */
    public static boolean waitForService(){
        long startWaitTime = System.currentTimeMillis();
        while(NaoServiceManager.getService() == null){
            Log.alwaysWarn("NaoUtils", "Waiting for NAO service ...");
            try
            {
                Thread.sleep(200L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            final long MAX_WAIT_TIMEOUT = 5000;
            if((System.currentTimeMillis() - startWaitTime) > MAX_WAIT_TIMEOUT){
                Log.alwaysError("NaoUtils", "timeout waiting for NAO Service");
                return false;
            }
        }
        return true;
    }

    public static boolean hasGeofencingService(Context context) {
        PackageManager pm = context.getPackageManager();
        try{
            // loads and initializes the geofencing service class
            Class.forName(AndroidGeofencingService.class.getName());
            Intent intent = new Intent(context, AndroidGeofencingService.class);
            // An explicit intent with MATCH_DEFAULT_ONLY resolves only if the service is declared
            // for this package; an empty list gives false.
            List<ResolveInfo> list = pm.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list.size() > 0) {
                return true;
            }
        }catch(ClassNotFoundException e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Whether the positioning may run in the background: from Android 10 this needs the
     * background location permission.
     */
    public static boolean isBackgroundEnabled(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                || PermissionUtils.hasPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION");
    }
}
