package com.telmeno.naosdk.api.external;

/** Receives the alerts fired by the geofencing service. */
public interface NAOGeofencingListener extends NAOErrorListener {
    void onFireNaoAlert(NaoAlert alert);
}
