/*
 * Base class that callers subclass to receive area and coverage events and to supply the wake-up
 * notification. The context field is public and also set through setContext; wakeUpNotification
 * reads it, so it must be set first. Only onEnterBeaconArea is abstract; the other event methods
 * do nothing unless overridden.
 */
package com.telmeno.naosdk.api.external;

import app.resources.ResourceIds;
import app.ui2.NotificationHelper;

import android.app.Notification;
import android.content.Context;

/**
* NavSDK wake up abstract class. Override this class to get notification from sdk
 */
public abstract class NAOWakeUpNotifier {

	public android.content.Context context;
	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}

	public void onExitBeaconArea(){}
	public abstract void onEnterBeaconArea();
	public void onExitCoverage(){}
	public void onEnterGPSArea(){}
	public void onExitGPSArea(){}
	/**
	 * Calls getString on the context, so a null context throws NullPointerException here. The same
	 * string resource is passed twice, and the channel comes from NotificationHelper.createChannel
	 * on each call.
	 */
	public android.app.Notification wakeUpNotification() {
		Context context1 = this.context;
		return NotificationHelper.buildNotification(context1, context1.getString(ResourceIds.pst_notification_name),
				context.getString(ResourceIds.pst_notification_name),
				NotificationHelper.createChannel(this.context));
	}
}
