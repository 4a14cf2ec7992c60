package com.telmeno.naosdk.api.external;

/** Told when the tracking service has delivered its data. */
public interface NAOTrackingListener extends NAOErrorListener {
    void onDeliveryCompleted();
}
