package com.telmeno.naosdk.api.external;

import android.location.Location;

/** Receives location fixes, fix status and site entrances and exits. */
public interface NAOLocationListener extends NAOErrorListener {
    void onLocationChanged(Location location);

    void onLocationStatusChanged(TNAOFIXSTATUS status);

    void onEnterSite(String name);

    void onExitSite(String name);
}
