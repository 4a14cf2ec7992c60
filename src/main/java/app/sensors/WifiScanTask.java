package app.sensors;

import app.sensing.WifiData;

import android.net.wifi.WifiInfo;

public final class WifiScanTask implements Runnable {

    public final WifiCellIdSensor owner;

    public WifiScanTask(WifiCellIdSensor o) {
        owner = o;
    }

    @Override
    public void run() {
        WifiData measurer = this.owner.measurer;

        // Record the access point of the current connection, if any
        {
            WifiInfo us = this.owner.wifiManager.getConnectionInfo();

            // Only a connected access point with a BSSID gets a reading recorded;
            // the task is rescheduled either way.
            if (us != null && us.getBSSID() != null) {
                measurer.timestamp = System.currentTimeMillis();
                measurer.type = 1;
                measurer.ssid = us.getSSID();
                // The colons are removed, so the BSSID is stored as 12 hex characters.
                measurer.bssid = us.getBSSID().replace(":", "");
                measurer.rssi = us.getRssi();
            }
        }
        WifiCellIdSensor.measureAndReschedule(this.owner);
    }
}
