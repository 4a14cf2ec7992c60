package com.telmeno.naosdk.api.external;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.telmeno.helpers.FileHelper;
import com.telmeno.helpers.LocalPathHelper;
import com.telmeno.helpers.Log;
import com.telmeno.helpers.PrefHelper;
import com.telmeno.models.BackgroundScanReceiver;
import com.telmeno.naosdk.api.ICallback;
import com.telmeno.naosdk.api.LocationFix;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.controllers.AndroidCoverageService;
import com.telmeno.naosdk.controllers.WakeUpReceiver;
import com.telmeno.naosdk.managers.NaoContext;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.location2.BluetoothListenerRegistry;
import app.location2.GeofencingManager;
import app.location2.GpsLocationListener;
import app.location2.LocationRequester;
import app.location2.WakeUpRegistrationAdapter;

import app.net2.ConnectivityHelper;

/**
 * This class groups all the static methods dedicated to services configuration.
 * In general one can:
 * - get general information :
 *   - about the SDK `getSoftwareVersion()`.
 *   - about the platform `getRootURL()`
 * - modifiy the service's network parameters :
 *   - to interact with a proxy `setProxy()`
 *   - to set the NAO platform address `setRootURL()`
 * 
 */
public final class NAOServicesConfig {
	
	/**
	 * Caps the text returned by getNAOLog: a larger log file yields only its last 64 * 1000 =
	 * 64000 bytes, never the whole file.
	 */
	private static final long CONST_MAX_LOG_FILE_SIZE = 64 * 1000;
	/**
	 * One worker thread, so deferred tasks queued after the service becomes ready run one at a
	 * time, in the order they were submitted.
	 */
	public static final ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
     * The permissions required for basic use of the SDK, the location permission.
     */
	public static final String[] BASIC_PERMISSIONS = new String[] {
            Manifest.permission.ACCESS_FINE_LOCATION
    };

	/**
	 * Disable on-site detection for notifier. Do not call this method if you did
	 * not call {@link #enableOnSiteWakeUp(Context, String, Class, NAOWakeUpRegistrationListener)}
	 * before.
	 * 
	 * @param ctx
	 */
	public static void disableOnSiteWakeUp(final Context ctx, String refPointIdentifier, NAOWakeUpRegistrationListener listener) {
		// Clearing the notifier name makes isWakeUpNotifierRegistered return false from here on.
		PrefHelper.put(ctx, "[naosdk]wake_up_notifier", null);
		PrefHelper.put(ctx, "inside_geofence_area", false);
		BluetoothListenerRegistry registry = new BluetoothListenerRegistry(ctx);
		Log.restricted(registry.tag, ">> stopMonitoringForOnSiteWakeUp");
		Context registryContext = registry.context;
		registryContext.stopService(new Intent(registryContext, AndroidCoverageService.class));
		registry.stopBackgroundScan(false);
		GeofencingManager geofencingManager = new GeofencingManager(ctx);
		geofencingManager.listener = listener;
		// A null list resets the geofences kept under "geofences_provider", and the result is
		// reported to the caller's listener.
		geofencingManager.resetRegisteredGeofences(null, "geofences_provider");
	}
	
	/**
	 *
	 * @param ctx Context of the application
	 * @param refPointIdentifier Refpoint Identifier corresponding to site
	 * @param notifier NAOWakeUpNotifier class which will define the notifications to be used after SDK wakeup on the site
	 * @param registrationListener listener to register the wake up on site status
	 * Call this method to register a site identifier to geofences monitoring.<br>
	 * Be able to call this method, you will need to register {@link NAOWakeUpNotifier}.
	 */
	public static void enableOnSiteWakeUp(final Context ctx, String refPointIdentifier, Class<? extends NAOWakeUpNotifier> notifier, final NAOWakeUpRegistrationListener registrationListener)  {
		// Stored first, so the notifier counts as registered even if the geofence setup below
		// fails or returns early.
		PrefHelper.put(ctx, "[naosdk]wake_up_notifier", notifier.getName());

		BluetoothListenerRegistry registry = new BluetoothListenerRegistry(ctx);
		Context registryContext = registry.context;
		String tag = registry.tag;
		// Up to Android R, Bluetooth state changes reach a receiver registered at runtime on the
		// application context. A failure here is only logged and does not stop the setup.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R){
			try {
				registryContext.getApplicationContext().registerReceiver(BluetoothListenerRegistry.bluetoothStateReceiver,
						new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED"), 2);
			} catch (Exception e) {
				Log.alwaysWarn(tag, e.getMessage());
			}
		}

		// After Android R, the manifest receivers for background scan and wake-up are switched on
		// instead. DONT_KILL_APP keeps the running process alive while the component state
		// changes.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
			Log.logDebugLine(registryContext, tag.concat(" registerBackgroundScanReceiver"));
			ComponentName name = new ComponentName(registryContext, BackgroundScanReceiver.class);
			PackageManager packageManager = registryContext.getPackageManager();
			packageManager.setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
			packageManager.setComponentEnabledSetting(new ComponentName(registryContext, WakeUpReceiver.class),
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
		}
		registry.siteKey = "";
		WakeUpRegistrationAdapter adapter = new WakeUpRegistrationAdapter(registry, registrationListener);
		GeofencingManager geofencingManager = new GeofencingManager(registryContext);
		geofencingManager.listener = adapter;
		// Identifiers of two characters or fewer register nothing and report no status to the
		// listener.
		if (refPointIdentifier != null && refPointIdentifier.length() > 2) {
			Context managerContext = geofencingManager.context;
			String managerTag = geofencingManager.tag;
			Log.restricted(managerTag, "getAndMonitorGeofencesListFromKey");
			ArrayList geofences = new ArrayList<>();
			if (refPointIdentifier.length() > 2) {
				String warning;
				try {
					if (managerContext.getExternalFilesDir(".nao") != null) {
						// Without the overload flag for this identifier, every GPS geofence is
						// loaded around a zero fix and monitored straight away.
						if (!PrefHelper.get(managerContext, "geofences_number_overload", refPointIdentifier, false)) {
							geofences.addAll(NaoContext.getGeofenceGPS(managerContext.getExternalFilesDir(".nao").getAbsolutePath(), refPointIdentifier,
									new LocationFix(0L, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, false, false)));
							geofencingManager.registerGeofences(geofences, "geofences_provider");
							return;
						}
						// too many geofences: select them around the current GPS location
						new LocationRequester(managerContext).requestLocation(new GpsLocationListener(refPointIdentifier, geofences, geofencingManager));
						return;
					}
					// Reached only when the external ".nao" directory is unavailable.
					geofencingManager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR,
							"No GPS geofences to add found, app.json might be missing");
					Log.alwaysWarn(managerTag, "No GPS geofences to add found, app.json might be missing");
					return;
				} catch (UnsatisfiedLinkError e) {
					geofencingManager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, e.toString());
					warning = "UnsatisfiedLinkError getGeofenceGPS";
				} catch (Exception e) {
					geofencingManager.notifyStatus(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR, e.toString());
					warning = e.toString();
				}
				Log.alwaysWarn(managerTag, warning);
			}
		}
	}

	public static String getAppJsonStringByApikey( String jsonAppName) throws NAOException {

		return getNaoContextOrThrow().serviceManager
				.getAppJsonStringByApikey(jsonAppName);
	}

	/**
	 * get site Id from current service
	 */
	public static String getCurrentSiteId() {
		// Returns an empty string, not null, when no service or context exists, because the value
		// is stored in the location extras below.
		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			return NaoServiceManager.getService().getNaoContext().serviceManager.getCurrentSiteId();
		} else {
			return "";
		}
	}

	/**
	 * This method provides an estimation of the last position computed by the positioning engine.
	 * 
	 * @return A position or null.
	 */
	public static Location getLastKnownLocation() {

		LocationFix internalLoc = null;
		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			 // Returns null both when no service is running and when the engine has no fix yet.
			 internalLoc = NaoServiceManager.getService().getNaoContext().serviceManager.getLastKnownLocation();
			if (internalLoc == null) {
				return null;
			}
		} else {
			return null;
		}

		Location loc = new Location("NAOSDK");
		loc.setTime(internalLoc.getTime());
		// The elapsed time is taken when this Location is built, not when the engine computed the
		// fix.
		loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		loc.setLongitude(internalLoc.getX());
		loc.setLatitude(internalLoc.getY());

		// negative vertical accuracy marks positions on the graph or outdoor
		float verticalAccuracy = 0;
		loc.setAltitude(internalLoc.getZ());
		// Vertical accuracy is 0 indoors, -500 on the graph and -1000 outdoors. Outdoor positions
		// also drop their altitude.
		if(internalLoc.getIsIndoor()) {
			verticalAccuracy = 0;
		} else if (internalLoc.getIsOnGraph()) {
			verticalAccuracy = -500;
		} else {
			verticalAccuracy = -1000;
			loc.removeAltitude();
		}

		double nHzAccuracy = internalLoc.getHrzAccuracy();
		if(nHzAccuracy > 0) {
			// Values above 1000 carry an offset of 1000: 1012.5 becomes an accuracy of 12.5. A
			// zero or negative accuracy leaves the accuracy unset.
			if(nHzAccuracy > 1000) {
				nHzAccuracy = nHzAccuracy - 1000;
			}
			loc.setAccuracy((float) nHzAccuracy);
		}
		float heading = (float) internalLoc.getHeading();
		// Brings headings in [-720, 720) into [0, 360). For example, -90 becomes 270, -450 becomes
		// 270, and 400 becomes 40. Values outside that range leave the bearing unset.
		if(heading >= 0 && heading < 360) {
			loc.setBearing(heading);
		}else if(heading < 0 && heading >= -360) {
			loc.setBearing(360+heading);
		}else if(heading < -360 && heading >= -720) {
			loc.setBearing(720+heading);
		}else if(heading < 720 && heading >= 360) {
			loc.setBearing(heading - 360);
		}
		Bundle extras = new Bundle();
		// The raw, unnormalised heading is stored under "heading_accuracy".
		extras.putFloat("heading_accuracy", heading);
		loc.setExtras(extras);
		loc.setVerticalAccuracyMeters(verticalAccuracy);

		//additional data
		extras.putFloat("vertical_accuracy", verticalAccuracy);
		extras.putString("site_code", getCurrentSiteId());
		loc.setExtras(extras);
		return loc;
	}
	/**
	 * return as String the Nao log txt file as a limited file size CONST_MAX_LOG_FILE_SIZE.
	 */
	public static String getNAOLog(Context ctx){
		// Stays empty when the file is missing or reading fails.
		String myLog = new String("");
		LocalPathHelper pathHander = new LocalPathHelper(ctx);
		try {
			if( FileHelper.exist(pathHander.getNaoLogFilePath())) {

				// The negative size asks for the end of the file rather than its start.
				if(new File(pathHander.getNaoLogFilePath()).length() > CONST_MAX_LOG_FILE_SIZE) {
					//reading only last CONST_MAX_LOG_FILE_SIZE * Byte in file and converting it to String to be sent.
					myLog += FileHelper.readTextFileForSize(new File(pathHander.getNaoLogFilePath()), -Math.toIntExact(CONST_MAX_LOG_FILE_SIZE),
							" ");
				}else{
					myLog += FileHelper.readTextFileAsString(pathHander.getNaoLogFilePath());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			Log.alwaysWarn("NAOServicesConfig", "error while reading naolog file. " + e.getMessage());
		} catch (Throwable e) {
			// any other failure yields an empty log
		}

		return myLog;
	}

	/**
	 * @return The current instance of {@link NaoContext} on which SDK methods should be called.
	 * @throws NAOException when no service has been created and/or the context is null
	 */
	public static NaoContext getNaoContextOrThrow() throws NAOException {
		// Throws when no service exists or when the service exists but its context is not ready
		// yet.
		if(NaoServiceManager.getService() == null || NaoServiceManager.getService().getNaoContext() == null) {
			throw new NAOException("No NaoContext instance: you must first instantiate a service handle.");
		}
		return NaoServiceManager.getService().getNaoContext();
	}


	/**
	 * Returns current power mode.
	 */
	public static TPOWERMODE getPowerMode() {
		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			return NaoServiceManager.getService().getNaoContext().getPowerMode();
		} else {
			// Reports LOW when no service is running.
			return TPOWERMODE.LOW;
		}
	}
	
	/**
	 * Returns the url where all calls to NAO APIs are sent.
	 */
	public static String getRootURL() {
		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			return NaoServiceManager.getService().getNaoContext().serviceManager.getRootURL();
		} else {
			// Without a running service, the static root URL is returned, which setRootURL also
			// updates.
			return NaoContext.getRootURL();
		}
	}
	
	/**
	 * Returns the currently running version of NaoSDK.
	 */
	public static String getSoftwareVersion(){
		return NaoContext.getSoftwareVersion();
	}
	

	/**
	 * Indicates if the NAO sensor is currently storing measurements locally.
	 */
	public static boolean isLoggingMeasurements() throws NAOException {
		return getNaoContextOrThrow().serviceManager.getMeasureLogger().isLoggingMeasurements();
	}

	/**
	 * returns whether a notifier is currently registered
	 * @param ctx
	 * @return
	 */
	public static boolean isWakeUpNotifierRegistered(Context ctx) {
		// True once enableOnSiteWakeUp has stored a notifier name, until disableOnSiteWakeUp
		// clears it.
		return PrefHelper.get(ctx, "[naosdk]wake_up_notifier", null)!= null;
	}
	
	/**
	 * Enables the 'Advanced BLE Control feature'.
	 */
	public static void setAdvancedBLESensorControlEnabled(boolean enabled) {
		// Also turns on debug logging globally, even when no service is running.
		NaoContext.debugLogging = enabled;
		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			NaoServiceManager.getService().getNaoContext().getSensorsManager().bleSensor.advancedBLEControl = enabled;
		}
	}
	
	/**
	 * Sets the identifier associated with the current instance of the NAOTrackService.
	 * If the service is already running, this value will be updated immediately,
	 * otherwise the service is started and the value is set once it is ready.
	 * return true if the identifier was set immediately, false otherwise.
	 * @param identifier the new value of the instance identifier
	 */
	public static boolean setIdentifier(final Context ctx, final String identifier, Boolean wakeUpEnabled) throws NAOException{
		// Null, empty or wake-up-disabled calls do nothing and return false. Unboxing a null
		// wakeUpEnabled throws NullPointerException.
		if( identifier != null && !identifier.isEmpty() && wakeUpEnabled ) {
			if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
				getNaoContextOrThrow().serviceManager.setInstanceID(identifier);
				return true;
			} else {
				try {
					// A false return here means the identifier is only applied later, after
					// awaitServiceReady reports success. If the service never gets ready, the
					// identifier is silently dropped.
					startNaoService(ctx);
					new Thread(new Runnable() {
						@Override
						public void run() {
							if(ConnectivityHelper.waitForService()) {
								// The work runs on the shared executor, not on the waiting thread.
								executor.execute(new Runnable() {
									@Override
									public void run() {
										NaoServiceManager.getService().getNaoContext().serviceManager
												.setInstanceID(identifier);
									}
								});
							}
						}
					}).start();
				} catch (NAOException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Sets the proxy configuration.
	 */
	public static void setProxy(String proxyHost, int proxyPort, String user, String password) {

		// The settings object is replaced before the service is touched, so a service started
		// later picks up these values.
		NaoContext.proxyConfig = new NaoContext.ProxySettings();
		NaoContext.proxyConfig.proxyHost = proxyHost;
		NaoContext.proxyConfig.proxyPort = proxyPort;
		NaoContext.proxyConfig.proxyUser = user;
		NaoContext.proxyConfig.proxyPassword = password;

		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			NaoServiceManager.getService().getNaoContext().setProxy(proxyHost, proxyPort, user, password);
		}
	}
	
	/**
	 * Sets the url root where all calls to NAO APIs with a new base url.
	 * @param nextRootURL a String representing the new NAO SDK root URL
	 */
	public static void setRootURL(String nextRootURL) {
		// The static value is set first, so services started later use the new URL as well.
		NaoContext.rootURL = nextRootURL;

		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			NaoServiceManager.getService().getNaoContext().setRootURL(nextRootURL);
		}
	}
	
	/**
	 * Disable or enable a specific sensor.
	 * @param sensorName name of the sensor to disable/enable.
	 * @param shouldBypass true if the sensor must not be taken into account for positioning, false otherwise.
	 * @throws NAOException
	 */
	public static void setSensorBypass(String sensorName, boolean shouldBypass) throws NAOException {
		// Throws IllegalArgumentException for names that are not TSENSORTYPE constants, before any
		// context check.
		TSENSORTYPE sensor = TSENSORTYPE.valueOf(sensorName);
		getNaoContextOrThrow().serviceManager.setSensorBypass(sensor, shouldBypass);
	}

	
	/**
	 * Starts logging measurements.
	 * @throws NAOException
	 */
	public static void startLoggingMeasurements() throws NAOException {
		getNaoContextOrThrow().serviceManager.getMeasureLogger().startLoggingMeasurements("", true);
	}
	

	/**
	 * Stops measurement logging if it was started.
	 * @throws NAOException
	 */
	public static void stopLoggingMeasurements() throws NAOException {
		getNaoContextOrThrow().serviceManager.getMeasureLogger().stopLoggingMeasurements();
	}

	/**
	 * Upload NAO Log files of a directory, filtered by name.
	 * @param filterName optional filter
	 */
	public static void uploadNAOLogInfo(Context ctx, String directory, String filterName, ICallback cb) {
		// Fails early, through the callback, when no logs key has been stored.
		if(PrefHelper.getSecure(ctx.getApplicationContext(), "[naosdk]logs_app_key", null) == null) {
			cb.onFailure("NaoContext instance is not initialized");
			return ;
		}
		// A null filter is replaced with an empty one.
		String filter = filterName == null? new String(""): filterName;

		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			NaoServiceManager.getService().getNaoContext().serviceManager.uploadNAOLogDirectory(directory, filter, cb);
		} else {
			try {
				startNaoService(ctx);
				// The upload waits for the service on its own thread, so this method returns at
				// once.
				Thread thread = new Thread(new UploadNaoLogRunnable(directory, filter, cb));
				thread.start();
			} catch (NAOException e) {
				cb.onFailure("UploadNAOLogInfo failed: cannot create NaoContext instance");
				e.printStackTrace();
			}
		}
	}

	/**
	 * Upload a NaoLog file.
	 * @param filterName prefix or suffix to filter file name
	 */
	public static void uploadNAOLogInfo(String filterName) throws NAOException {
		String filter = filterName == null? new String(""): filterName;
		getNaoContextOrThrow().serviceManager.uploadNAOLogInfo(filter);
	}

	public static void startNaoService(Context context) throws NAOException {
		// The service class name must have been saved earlier. Without it, a NAOException is
		// thrown and the caller falls back to its error path.
		String serviceName = PrefHelper.get(context, "[naosdk]service_name", null);
		Log.restricted("NAOServicesConfig", "createNaoServiceManager >> " + serviceName);
		if(serviceName == null) {
			throw new NAOException("NaoContext instance has not been initialized");
		}
		try {
			Class<?> clazz = Class.forName(serviceName);
			// Starts the service only if none exists yet. A class-loading failure is only printed,
			// not rethrown.
			if(NaoServiceManager.getService() == null ) {
				NaoServiceManager.startService(context, clazz);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * starts naoService and wait for it to be ready
	 * starts an other thread to do the operation once the service is started
	 */
	public static boolean fireButtonPressedAlert(Context context, String alertId, TALERTLEVEL level) {

		// Returns true or false only when the context is ready. Otherwise the alert is deferred
		// and false is returned.
		if(NaoServiceManager.getService() != null && NaoServiceManager.getService().getNaoContext() != null) {
			return NaoServiceManager.getService().getNaoContext().fireButtonPressedAlert(alertId, level);
		} else {
			try {
				startNaoService(context);
				Thread thread = new Thread(new FireButtonAlertRunnable(alertId, level));
				thread.start();
			} catch (NAOException e) {
				e.printStackTrace();
			}
		}
		return false;
	}



	/**
	 * Waits for the service on its own thread, then hands the upload to the shared executor. A
	 * timeout is reported through the callback.
	 */
	public static final class UploadNaoLogRunnable implements Runnable {
		private final String directory;
		private final String filterName;
		private final ICallback cb;
		UploadNaoLogRunnable(String directory, String filter, ICallback cb) {
			this.directory = directory;
			this.filterName = filter;
			this.cb = cb;
		}
		@Override
		public final void run() {
			if(ConnectivityHelper.waitForService()) {
				executor.execute(new UploadNaoLogTask(this));
			} else {
				cb.onFailure("Cannot create NaoContext");
			}
		}
	}
	/**
	 * Assumes the service and its context exist, since it is only queued after awaitServiceReady
	 * has succeeded.
	 */
	public static final class UploadNaoLogTask implements Runnable {
		private final UploadNaoLogRunnable runnable;
		UploadNaoLogTask(UploadNaoLogRunnable runnable) {
			this.runnable = runnable;
		}
		@Override
		public void run() {
			NaoServiceManager.getService().getNaoContext().serviceManager
					.uploadNAOLogDirectory(runnable.directory, runnable.filterName, runnable.cb);
		}
	}

	/**
	 * Unlike the upload, a failed wait drops the alert without notifying anyone.
	 */
	public static final class FireButtonAlertRunnable implements Runnable {

		private final String alertId;
		private final TALERTLEVEL level;
		FireButtonAlertRunnable(String alertId, TALERTLEVEL level) {
			this.alertId = alertId;
			this.level = level;
		}
		@Override
		public final void run() {
			if(ConnectivityHelper.waitForService()) {
				executor.execute(new FireButtonAlertTask(this));
			}
		}
	}
	/**
	 * Only queued after a successful readiness wait, so the service is assumed to be present.
	 */
	public static final class FireButtonAlertTask implements Runnable {
		private final FireButtonAlertRunnable runnable;
		FireButtonAlertTask(FireButtonAlertRunnable runnable) {
			this.runnable = runnable;
		}
		@Override
		public void run() {
			NaoServiceManager.getService().getNaoContext()
					.fireButtonPressedAlert(runnable.alertId, runnable.level);
		}
	}
}
