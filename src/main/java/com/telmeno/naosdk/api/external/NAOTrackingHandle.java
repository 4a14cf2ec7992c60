package com.telmeno.naosdk.api.external;

import android.content.Context;

import app.sensors.host.TrackingService;

/**
 * Main entry point for using the positioning engine (NaoSDK).
 *
 * NAOTrackingHandle must usually be associated to a BroadcastReceiver which implements one or more
 * of the listener interfaces proposed by NaoSDK {@link NAOSensorsListener}, {@link NAOTrackingListener}
 */

public final class NAOTrackingHandle extends NAOServiceHandle<TrackingService> {
	
	/**
	 * The handle works through the TrackingService it builds. Both listeners and the receiver
	 * class are passed to it unchanged.
	 */
	public NAOTrackingHandle(Context context, Class<?> broadcastReceiver, String apiKey,
					  NAOTrackingListener trackingListener, NAOSensorsListener sensorListener) {
		provider = new TrackingService(context, broadcastReceiver, apiKey, trackingListener, sensorListener);
	}

}
