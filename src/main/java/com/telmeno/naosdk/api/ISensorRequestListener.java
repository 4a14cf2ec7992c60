package com.telmeno.naosdk.api;

/** The engine's requests to switch sensors on, and its notices that they are. */
public abstract class ISensorRequestListener {
    public abstract void onLocationActivated();

    public abstract void onWifiActivated();

    public abstract void onBleActivated();

    public abstract void onCompassCalibrated();

    public abstract void onRequestedLocation(String activity);

    public abstract void onRequestedWifi(String activity);

    public abstract void onRequestedBle(String activity);

    public abstract void onRequestedCompassCalibration(String activity);
}
