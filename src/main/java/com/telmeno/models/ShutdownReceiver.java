package com.telmeno.models;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.managers.NaoServiceManager;

/** On device shutdown, releases the positioning service's wake lock and unbinds the service. */
public class ShutdownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.alwaysWarn("ShutdownReceiver", "device shutdown: stopping the positioning service");
        NaoServiceManager.releaseWakeLock();
        NaoServiceManager.stopService();
    }
}
