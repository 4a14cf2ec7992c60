package com.telmeno.naosdk.gatt;

import android.app.Activity;
import android.content.Intent;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * Nordic DFU service that flashes one beacon. DfuService1..4 are the same service under other
 * names, so up to five beacons can be updated at once (one IntentService each).
 */
public class DfuService extends DfuBaseService
{
	/** The DFU notification opens the app's launcher activity. */
	@Override
	@SuppressWarnings("unchecked")
	protected Class<? extends Activity> getNotificationTarget()
	{
		final Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
		if (launch == null || launch.getComponent() == null)
		{
			return null;
		}
		try
		{
			return (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}
}
