/*
 * Forwards beacon configuration operations (missions, beacon states, BLE settings, synchronization
 * and DFU events) to an IBeaconConfService, and holds the context, main-looper handler and helpers
 * that service reads back. It is built with the site id, cloud URL, cloud token and a listener.
 * registerClient then hands it to the running NAO service manager, and setBeaconConfService
 * attaches the service and pushes the listener, GATT manager, token and site id into it. Every
 * forwarding method dereferences service, so none of them works until setBeaconConfService has
 * run.
 */
package com.telmeno.naosdk.fota.service;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;

import app.sensors.host.NAOSensorsCallback;

import com.telmeno.naosdk.api.ICrashLogHelper;
import com.telmeno.naosdk.api.INAOBeaconConfClient;
import com.telmeno.naosdk.api.IUIHelper;
import com.telmeno.naosdk.api.external.NAOERRORCODE;
import com.telmeno.naosdk.api.external.NAOSensorsListener;
import com.telmeno.naosdk.fota.BLESettings;
import com.telmeno.naosdk.fota.Beacon;
import com.telmeno.naosdk.fota.BeaconConfiguration;
import com.telmeno.naosdk.fota.BeaconState;
import com.telmeno.naosdk.fota.IBeaconConfListener;
import com.telmeno.naosdk.fota.IBeaconConfService;
import com.telmeno.naosdk.fota.MissionState;
import com.telmeno.naosdk.gatt.GattManager;
import com.telmeno.naosdk.gatt.INAOGattListener;
import com.telmeno.naosdk.managers.NaoServiceManager;

import java.util.ArrayList;
import java.util.List;

public class BeaconConfClient extends INAOBeaconConfClient
{
	/**
	 * Wraps the given context. The same wrapper is the context for the sensors callback and for
	 * every GattManager built here.
	 */
	public final ContextWrapper context;
	public final Handler handler;
	/**
	 * Null until setBeaconConfGattListener runs. setBeaconConfService passes its value at that
	 * moment to the service, so the GATT listener must be set first for the service to receive a
	 * manager.
	 */
	public GattManager gattManager;
	public IBeaconConfService service;
	public final int siteId;
	public final String cloudToken;
	public final String cloudUrl;
	public final IUIHelper uiHelper;
	public final ICrashLogHelper crashLogHelper;
	public final IBeaconConfListener confListener;
	public NAOSensorsCallback sensorsCallback;

	public BeaconConfClient(final Context appCtx, final int siteId, final String cloudUrl, final String cloudToken, final IUIHelper uiHelper, final ICrashLogHelper crashLogHelper, final IBeaconConfListener confListener)
	{
		this.context = new ContextWrapper(appCtx);
		this.siteId = siteId;
		this.cloudToken = cloudToken;
		this.cloudUrl = cloudUrl;
		this.uiHelper = uiHelper;
		this.crashLogHelper = crashLogHelper;
		this.confListener = confListener;
		// Bound to the application's main looper. It is handed to the sensors callback built in
		// registerClient.
		this.handler = new Handler(context.getApplicationContext().getMainLooper());
	}

	public void downloadMissions()
	{
		service.downloadMissions();
	}

	public BeaconConfiguration getBeaconConf(final int id, final int missionId)
	{
		return service.getBeaconConfToSynchronize(id, missionId);
	}

	public BeaconState getBeaconState(final int missionId, final int beaconId)
	{
		return service.getBeaconState(missionId, beaconId);
	}

	public List<Beacon> getBeaconsFromMission(int missionId)
	{
		return service.getBeaconsFromMission(missionId);
	}

	public BLESettings getBleSettings()
	{
		return service.getBLESettings();
	}

	@Override
    public String getCloudURL()
	{
	    return cloudUrl;
    }

	@Override
	public ICrashLogHelper getCrashLogHelper()
	{
		return crashLogHelper;
	}

	public MissionState getMissionState(final int missionId)
	{
		return service.getMissionState(missionId);
	}

	@Override
	public IUIHelper getUIHelper()
	{
		return uiHelper;
	}

	public void onDfuComplete(final String deviceName)
	{
		service.onDfuComplete(deviceName);
	}

	public void onDfuError(final String deviceName)
	{
		service.onDfuError(deviceName);
	}

	public void onDfuProgress(final String deviceName, int progress)
	{
		service.onDfuProgress(deviceName, progress);
	}

	@Override
	public void onError(NAOERRORCODE naoerrorcode, String optionnalMessage){
	    
	}

	public void registerClient(final String token, final NAOSensorsListener naoSensorsListener)
	{
		// A new callback is built on each call and replaces any earlier one, even when no NAO
		// service is running and registration is skipped.
		sensorsCallback = new NAOSensorsCallback(handler, naoSensorsListener, context);
		if(NaoServiceManager.getService() != null)
		{
			// Passes the token, this client and the sensors callback to the running service's
			// manager.
			NaoServiceManager.getService().getNaoContext().serviceManager.registerBeaconConfSynchroClient(token, BeaconConfClient.this, sensorsCallback);
		}
	}

	public void sendMissionReports()
	{
		service.sendMissionsReports();
	}

	@Override
	public void setBeaconConfGattListener(INAOGattListener gattListener)
	{
		// Each call makes a fresh GattManager, but a service that is already attached keeps the
		// manager it was given before.
		gattManager = new GattManager(context, gattListener);
	}

	/**
	 * This method needs to be called prior to any other method of {@link BeaconConfClient}
	 */
	@Override
	public void setBeaconConfService(IBeaconConfService service)
	{
		this.service = service;
		this.service.setBeaconConfListener(confListener);
		this.service.setGattInterface(gattManager);
		this.service.setCloudToken(cloudToken);
		this.service.setSiteID(siteId);
	}

	public void setBleSettings(final BLESettings settings)
	{
		service.setBLESettings(settings);
	}

	public void startMission(final int missionId, final boolean standaloneValidation)
	{
		service.startMission(missionId, standaloneValidation);
	}

	public void stopMission()
	{
		service.stopMission();
	}

	public void synchroConfiguration(final Beacon beacon, final BeaconConfiguration conf, final BLESettings settings, boolean standaloneValidation)
	{
		service.synchronizeBeaconWithConf(beacon, conf, settings, standaloneValidation);
	}

	public void unregisterClient()
	{
		// Like registerClient, this only acts if a NAO service is running.
		if(NaoServiceManager.getService() != null)
		{
			NaoServiceManager.getService().getNaoContext().serviceManager.unregisterBeaconConfSynchroClient(BeaconConfClient.this);
		}
	}

	/**
	 * List overload: one configuration and one set of settings are applied to several beacons in a
	 * single call to the service.
	 */
	public void synchroConfiguration(final ArrayList<Beacon> beacon, final BeaconConfiguration conf, final BLESettings settings, boolean standaloneValidation)
	{
		service.synchronizeBeaconListWithConf(beacon, conf, settings, standaloneValidation);
	}
}
