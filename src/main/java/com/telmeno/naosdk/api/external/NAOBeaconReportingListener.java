package com.telmeno.naosdk.api.external;

/** Listener of the beacon reporting service: errors only. */
public interface NAOBeaconReportingListener extends NAOErrorListener {
}
