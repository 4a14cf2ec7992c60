/*
 * Bound Android service that lets an app drive beacon configuration missions and firmware updates
 * and observe their progress. A caller binds, receives BeaconConfigBinder and adds
 * BeaconConfServiceListener observers. It then calls one of the resgisterNativeClient methods to
 * create the BeaconConfClient that every later operation is forwarded to. Mission download, start
 * and stop each run on a new thread, and the other calls run on the caller's thread. Events
 * reaching NativeConfListener, the listener handed to the client, are reposted to a main-looper
 * handler created in onCreate and fanned out to the observers; the same listener also schedules or
 * cancels DFU firmware uploads through DfuServiceController2.
 */
package com.telmeno.naosdk.fota.service;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import app.location2.DfuServiceController2;
import app.ui2.MainThreadUiHelper;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.IUIHelper;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.fota.BLESettings;
import com.telmeno.naosdk.fota.Beacon;
import com.telmeno.naosdk.fota.BeaconConfMission;
import com.telmeno.naosdk.fota.BeaconConfiguration;
import com.telmeno.naosdk.fota.BeaconState;
import com.telmeno.naosdk.fota.BluespotVersion;
import com.telmeno.naosdk.fota.IBeaconConfListener;
import com.telmeno.naosdk.fota.MissionState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

public class NAOBeaconConfService extends Service
{
	/**
	 * Null until a resgisterNativeClient method runs. Every forwarding method below dereferences
	 * it, and isClientInitialized reports whether it is set.
	 */
	public BeaconConfClient client;
	private final String TAG = "[GATT]" + getClass().getSimpleName();
	/**
	 * Crash logging is discarded here, because every client this service creates receives this
	 * no-op helper.
	 */
	public final NoOpCrashLogHelper crashLogHelper = new NoOpCrashLogHelper();
	public Context appContext;
	/**
	 * Created in onCreate. All NativeConfListener callbacks post through it, so observers are
	 * called on the UI thread.
	 */
	public android.os.Handler handler;
	/**
	 * Holds the observers added and removed through the binder. It is iterated on the handler
	 * thread for each event.
	 */
	public final ArrayList<BeaconConfServiceListener> listeners = new ArrayList<>();
	/**
	 * Maps a device id to its delayed DFU start runnable that has not run yet, so that an abort
	 * can still cancel it.
	 */
	private final ConcurrentHashMap<String, Runnable> pendingDfuStarts = new ConcurrentHashMap<>();
	private final IBeaconConfListener nativeConfListener = new NativeConfListener();
	private final IBinder mBinder = new BeaconConfigBinder();

	public static String getTag(NAOBeaconConfService service)
	{
		return service.TAG;
	}

	public void downloadMissions()
	{
		// Runs on a new thread, so this method returns at once and the caller sees no outcome of
		// the download here.
		new Thread(() -> client.downloadMissions()).start();
	}

	public BLESettings getBLESettings()
	{
		return client.getBleSettings();
	}

	public BeaconState getBeaconState(final int missionId, final int beaconId)
	{
		return client.getBeaconState(missionId, beaconId);
	}

	public List<Beacon> getBeaconsFromMission(int missionId)
	{
		return client.getBeaconsFromMission(missionId);
	}

	public BeaconConfiguration getConfigurationFromBeacon(final int id, final int missionId)
	{
		return client.getBeaconConf(missionId, id);
	}

	public MissionState getMissionState(final int missionId)
	{
		return client.getMissionState(missionId);
	}

	public boolean isClientInitialized()
	{
		return client != null;
	}

    @Override
	public IBinder onBind(final Intent intent)
	{
		return mBinder;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		appContext = this.getApplicationContext();
		handler = new android.os.Handler(appContext.getMainLooper());
	}

	@Override
	public void onDestroy()
	{
		// Covers the case where the service is destroyed before any client was registered.
		if (client != null)
		{
			client.unregisterClient();
		}
		Log.alwaysWarn(TAG, "Service stopped");
	}

	public void resgisterNativeClient(final Activity activity, final String nativeKey, final String mobileRegistrationKey, final int siteId, final String mcmURL, final NAOSensorsListener listener)
	{
		IUIHelper uiHelper = new MainThreadUiHelper();
		// Builds the UI helper by hand: an inner ActivityUiHelper bound to the given activity,
		// plus a main-looper handler, both attached to the MainThreadUiHelper.
		MainThreadUiHelper.ActivityUiHelper uiHelperImplem = ((MainThreadUiHelper) uiHelper).new ActivityUiHelper();
		uiHelperImplem.activity = activity;
		((MainThreadUiHelper) uiHelper).handler = new android.os.Handler(Looper.getMainLooper());
		((MainThreadUiHelper) uiHelper).activityUi = uiHelperImplem;
		// The service itself is the context. The mobile registration key becomes the client's
		// cloud token and mcmURL becomes its cloud URL.
		client = new BeaconConfClient(this, siteId, mcmURL, mobileRegistrationKey, uiHelper, crashLogHelper, nativeConfListener);
		client.registerClient(nativeKey, listener);
		//The Beacon client has been initialized and needs to be referenced for DFU
		DfuServiceController2.getInstance().beaconClient = client;
	}

	public void resgisterNativeClientWithoutDfu(final String nativeKey, final String mobileRegistrationKey, final int siteId, final String mcmURL, final NAOSensorsListener listener)
	{
		// Same as resgisterNativeClient, except that no UI helper is given and
		// DfuServiceController2's beaconClient is not set to this client.
		client = new BeaconConfClient(this, siteId, mcmURL, mobileRegistrationKey, null, crashLogHelper, nativeConfListener);
		client.registerClient(nativeKey, listener);
	}

	public void sendReports()
	{
		client.sendMissionReports();
	}

	public void setBLESettings(final BLESettings settings)
	{
		client.setBleSettings(settings);
	}

	public void startMission(final int missionId, final boolean standAloneValidation)
	{
		// Each call starts its own thread, so two quick calls may reach the client in either
		// order.
		new Thread(() -> client.startMission(missionId, standAloneValidation)).start();
	}

	public void stopMission()
	{
		new Thread(() -> client.stopMission()).start();
	}

	public void synchronizeConfiguration(final Beacon beacon, final BeaconConfiguration configuration, final BLESettings settings, boolean inStandAloneValidation)
	{
		client.synchroConfiguration(beacon, configuration, settings, inStandAloneValidation);
	}

	public void synchronizeConfiguration(final ArrayList<Beacon> beacons, final BeaconConfiguration conf, final BLESettings settings, boolean inStandAloneValidation)
	{
		client.synchroConfiguration(beacons, conf, settings, inStandAloneValidation);
	}

	public interface BeaconConfServiceListener
	{
		void onBeaconDfuProgress(int id, int percentage);

		void onBeaconFlashLost(int id);

		void onBeaconVersion(int id, BluespotVersion version);

		void onMissionChanges(int id, HashMap<String, String> beacons);

		void onBeaconRssiChanged(int id, int rssi);

		void onBeaconsSeen(int nbBeacons);

		void onMissionsFound(List<BeaconConfMission> missions);

		void onMissionStateChanged(int missionId, MissionState state);

		void onBeaconStateChanged(int missionId, BeaconState state);
	}

	/**
	 * This is the listener given to every client this service creates. Each callback reposts its
	 * work to handler before it touches the observers or the DFU controller.
	 */
	class NativeConfListener extends IBeaconConfListener
	{
		NAOBeaconConfService getService()
		{
			return NAOBeaconConfService.this;
		}

		@Override
		public final void onBeaconDfuAbort(final String deviceId)
		{
			final Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					Log.alwaysWarn(getTag(NAOBeaconConfService.this), "onBeaconDfuAbort :" + deviceId);
					// Drops the delayed start for this device if it has not run yet and removes it
					// from the handler queue. The DFU for the device is stopped in either case.
					final Runnable pendingStart = pendingDfuStarts.remove(deviceId);
					if (pendingStart != null)
					{
						handler.removeCallbacks(pendingStart);
					}
					DfuServiceController2.getInstance().stopExecution(deviceId, true);
				}
			};
			handler.post(runnable);
		}

		@Override
		public final void onBeaconDfuExecute(final String deviceId, final String name, final String filePath)
		{
			final Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					Log.alwaysWarn(getTag(NAOBeaconConfService.this), "MAC_onBeaconDfuExecute :" + deviceId+ " {" + filePath + "}");
					// The two-argument remove clears the entry only if it still maps to this
					// runnable, so a newer start scheduled for the same device stays cancellable.
					pendingDfuStarts.remove(deviceId, this);
					// The controller receives the application context, and its progress listener
					// is registered before any upload starts.
					DfuServiceController2.getInstance().context = appContext;
					final DfuServiceController2 listenerController = DfuServiceController2.getInstance();
					DfuServiceListenerHelper.registerProgressListener(listenerController.context, listenerController.listener);
					final DfuServiceController2 controller = DfuServiceController2.getInstance();
					// Holding the controller's lock makes choosing a free service class and
					// recording it in dfuControllers one step for code that also synchronizes on
					// the controller.
					synchronized (controller)
					{
						// a DFU service class that is not busy yet, null when all of them are in use
						final Class serviceClass = controller.getUnusedServiceClass();
						if (serviceClass != null)
						{
							Log.alwaysWarn("DfuServiceController", "updateZipFW - device: " + deviceId);
							// Upload settings: no resume, bond not kept, two retries, packet
							// receipt notifications off, and the buttonless switch into secure DFU
							// allowed.
							final DfuServiceInitiator initiator = new DfuServiceInitiator(deviceId).disableResume().setDeviceName(name)
									.setKeepBond(false).setForceDfu(false).setNumberOfRetries(2)
									.setPacketsReceiptNotificationsEnabled(false)
									.setPacketsReceiptNotificationsValue(12)
									.setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true);
							// Runs without a foreground notification. The firmware is read from
							// the zip file at filePath.
							initiator.setForeground(false);
							initiator.setDisableNotification(true);
							initiator.setZip(null, filePath);
							// dfuControllers maps each service class to a map from device id to
							// the controller returned by start. The inner map is created the first
							// time a class is used.
							if (controller.dfuControllers.containsKey(serviceClass))
							{
								Log.restricted("DfuServiceController", "updateZipFW - class: " + serviceClass);
								((HashMap) controller.dfuControllers.get(serviceClass)).put(deviceId, initiator.start(controller.context, serviceClass));
							}
							else
							{
								Log.restricted("DfuServiceController", "updateZipFW - class init: " + serviceClass);
								final HashMap deviceControllers = new HashMap<>();
								deviceControllers.put(deviceId, initiator.start(controller.context, serviceClass));
								controller.dfuControllers.put(serviceClass, deviceControllers);
							}
						}
						else
						{
							Log.restricted("DfuServiceController", "updateZipFW - all classes are used");
							// When every service class is busy, no upload starts and the client
							// referenced for DFU is told the update failed.
							controller.beaconClient.onDfuError(deviceId);
						}
					}
				}
			};
			// The DFU start is delayed by 2000 ms, while abort is posted at once, so an abort that
			// arrives within that window cancels the pending start.
			pendingDfuStarts.put(deviceId, runnable);
			handler.postDelayed(runnable, 2000);
		}

		@Override
		public final void onBeaconFlashLostDetected(final int beaconId)
		{
			// Each event callback follows the same pattern: capture the arguments, post to
			// handler, then notify every observer in registration order.
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onBeaconFlashLost(beaconId);
					}
				}
			});
		}

		@Override
		public final void onBeaconDfuProgress(final int beaconId, final int percentage)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onBeaconDfuProgress(beaconId, percentage);
					}
				}
			});
		}

		@Override
		public final void onBeaconRSSIChanged(final int id, final int rssilevel)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onBeaconRssiChanged(id, rssilevel);
					}
				}
			});
		}

		@Override
		public final void onBeaconStateChanged(final int missionId, final BeaconState beaconState)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onBeaconStateChanged(missionId, beaconState);
					}
				}
			});
		}

		@Override
		public final void onBeaconVersionFound(final int beaconId, final BluespotVersion bluespotVersion)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onBeaconVersion(beaconId, bluespotVersion);
					}
				}
			});
		}

		@Override
		public final void onBeaconsSeen(final int nbBeacons)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onBeaconsSeen(nbBeacons);
					}
				}
			});
		}

		/**
		 * Callback's context is the UI thread
		 */
		@Override
		public final void onMissionChanges(final int missionId, final HashMap changes)
		{
			// Uses the named MissionChangesTask in place of an inline runnable, and that task
			// reaches the observers through getService().
			handler.post(new MissionChangesTask(this, missionId, changes));
		}

		@Override
		public final void onMissionStateChanged(final int missionId, final MissionState missionState)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						beaconConfServiceListener.onMissionStateChanged(missionId, missionState);
					}
				}
			});
		}

		@Override
		public final void onMissionsFound(final ArrayList missions)
		{
			handler.post(new Runnable()
			{
				@Override
				public void run()
				{
					for (final BeaconConfServiceListener beaconConfServiceListener : listeners)
					{
						// The raw list is handed to observers that expect List<BeaconConfMission>,
						// with no check of its element types.
						beaconConfServiceListener.onMissionsFound(missions);
					}
				}
			});
		}
	}

	/**
	 * Returned from onBind. It gives bound callers the service instance and lets them register
	 * observers.
	 */
	public class BeaconConfigBinder extends android.os.Binder
	{
		public void addObserver(final BeaconConfServiceListener listener)
		{
			listeners.add(listener);
		}

		public NAOBeaconConfService getService()
		{
			return NAOBeaconConfService.this;
		}

		/**
		 * Removing a listener that was never added leaves the list unchanged. A listener added
		 * twice is notified twice and needs two removals.
		 */
		public void removerObserver(final BeaconConfServiceListener listener)
		{
			listeners.remove(listener);
		}
	}
}
