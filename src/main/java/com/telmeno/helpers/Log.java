/*
 * Logging facade over android.util.Log and the service's own log, plus an opt-in debug file that
 * records messages with a timestamp and a snapshot of power, network, Bluetooth and service state.
 * A lazily created singleton exists but holds no per-instance state; the restricted-log flag is a
 * constant false and restricted only ensures the instance exists. writeToLog routes to the running
 * service's context when there is one and otherwise falls back to an Android warning.
 */
package com.telmeno.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.telmeno.naosdk.managers.NaoServiceManager;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Log {

    private final static boolean restrictedLogActive = false;
    /**
     * Static switch checked by logDebugLine and set through setLogDebugLines.
     */
    public static boolean debugLinesEnabled = false;
    public static Log instance;

    public static void alwaysError(String tag, String messageToLogging) {
        android.util.Log.e(tag, messageToLogging);
    }

    public static void alwaysWarn(String tag, String messageToLogging) {
        android.util.Log.w(tag, messageToLogging);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers get one instance.
     */
    public static Log getInstance() {
        if (instance == null) {
            synchronized (Log.class) {
                if (instance == null) {
                    instance = new Log();
                }
            }
        }
        return instance;
    }

    public static boolean getIsRestrictedLogActive() {
        return getInstance().restrictedLogActive;
    }

    public static boolean isLogDebugLines() {
        return debugLinesEnabled;
    }

    /**
     * Builds a single-quoted JSON-like string such as
     * {'SCREEN':'ON','DOZE':'OFF',...,'BATT':85,...}; BATT is a bare number and every other value
     * is a quoted ON/OFF or network label.
     */
    public static String getDeviceState(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);

        SystemChecks.BleCheck _BleCheck = new SystemChecks.BleCheck(context);

        String network;
        NetworkInfo activeNetwork = ((ConnectivityManager) _BleCheck.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // WIFI if the active connection is Wi-Fi, else MOBILE if it is cellular, else OFF; both
        // branches query the same active network.
        if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            network = "WIFI";
        } else {
            NetworkInfo activeMobileNetwork = ((ConnectivityManager) _BleCheck.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            network = activeMobileNetwork != null && activeMobileNetwork.isConnected() && activeMobileNetwork.getType() == ConnectivityManager.TYPE_MOBILE
                    ? "MOBILE" : "OFF";
        }

        String state = "{'SCREEN':'" +
                (pm.isScreenOn() ? "ON" : "OFF") +
                "','DOZE':'" +
                (pm.isDeviceIdleMode() ? "ON" : "OFF") +
                "','INTERACTIVE':'" +
                (pm.isInteractive() ? "ON" : "OFF") +
                "','WIFI':'" + network +
                "','BATT':" + bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) +
                ",'POWER_SAVE':'" +
                (pm.isPowerSaveMode() ? "ON" : "OFF") +
                "','BATT_OPTIM':'" +
                (pm.isIgnoringBatteryOptimizations(context.getPackageName()) ? "ON" : "OFF") +
                "','BLE':'" +
                (_BleCheck.isBleON() ? "ON" : "OFF") +
                "','CHARGING':'" +
                (bm.isCharging() ? "ON" : "OFF") + "'";
        // Service state lines are joined with commas and the first and last characters are
        // stripped, so "[a\nb]" becomes "a,b". A state shorter than two characters adds no
        // SERVICES_STATE key.
        if (NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
            String domains = NaoServiceManager.getService().getNaoContext().serviceManager.getServiceState();
            domains = domains.replaceAll("\n", ",");
            if (domains.length() >= 2) {
                domains = domains.substring(1, domains.length() - 1);
                state += ",'SERVICES_STATE':'" +
                        domains + "'";
            }
        }
        state += "}";

        Log.restricted("DBG_BACK_PROC", state);
        return state;
    }

    /**
     * Synchronized, so concurrent callers append whole lines to the shared file. Past the
     * restricted call it does nothing unless debug lines are enabled. Each line holds a
     * "yyyy-MM-dd HH:mm:ss.S" timestamp, " /", the message, the device-state string and a line
     * separator.
     */
    public synchronized static void logDebugLine(Context context, String messageToLogging) {
        restricted("LOGDEBUGLINE", messageToLogging);
        if (!debugLinesEnabled)
            return;

        LocalPathHelper localPathHelper = new LocalPathHelper(context);
        File myFilePath = new File(localPathHelper.getAppDirectory(), "debug_processing.naolog");

        // A creation failure is only printed and the write is still attempted, since FileWriter in
        // append mode also creates the file.
        if (!myFilePath.exists()) {
            try {
                myFilePath.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            Writer out = new FileWriter(myFilePath, true);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S");
            String string = simpleDateFormat.format(Calendar.getInstance().getTime());
            String toLog = messageToLogging + " - idle state: " + getDeviceState(context) + System.getProperty("line.separator");
            Log.restricted("/*DBG_LOGLINE*/", toLog);
            string += " /" + toLog;
            out.append(string);

            out.close();
        } catch (Exception e) {
            Log.alwaysError("Log", "logDebugLine >>" + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void restricted(String tag, String messageToLogging) {
        getInstance();
    }

    public static void setLogDebugLines(boolean enabled) {
        debugLinesEnabled = enabled;
    }

    /**
     * Without a running service and context, the message goes to Android's warning log under the
     * same tag.
     */
    public static void writeToLog(String tag, String messageToLogging) {
        if (NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
            NaoServiceManager.getService().getNaoContext().writeToLog(tag, messageToLogging);
        } else {
            alwaysWarn(tag, messageToLogging);
        }
    }
}
