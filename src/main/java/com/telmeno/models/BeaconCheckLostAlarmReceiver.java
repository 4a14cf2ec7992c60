package com.telmeno.models;

import android.content.Context;
import android.content.Intent;

import com.telmeno.naosdk.controllers.WakeUpReceiver;

/**
 * Receives the beacon check alarm up to Android 11, and Bluetooth state changes: each one runs
 * WakeUpReceiver's check for lost beacons.
 */
public class BeaconCheckLostAlarmReceiver extends WakeUpReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, new Intent(intent).setAction("beacon_check_lost"));
    }
}
