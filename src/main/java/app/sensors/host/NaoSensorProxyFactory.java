/*
 * Builds and caches one sensor proxy per sensor type, returning the cached instance with its
 * observer replaced on later requests, so each type keeps a single live object across create
 * calls. It also relays Wi-Fi and BLE scan counts to an optional location listener, forwards
 * wakelock requests to the service manager, and passes BLE scan filters and UUID maps to the BLE
 * sensor once it exists. Order of create calls matters: the magneto sensor captures whatever MEMS
 * sensor is cached when it is built, and a BLE request also builds the cell info sensor without an
 * observer.
 */
package app.sensors.host;

import app.net2.MotionTimeout;
import app.sensing.BaseCodec;
import app.sensing.BleAdvertisementWriter;
import app.location2.BluetoothListenerRegistry;
import app.sensors.CellInfoSensor;
import app.sensors.LocationSensor;
import app.sensors.MagnetoSensor;
import app.sensors.MemsSensor;
import app.sensors.SignificantMotionSensor;
import app.sensors.WifiCellIdSensor;
import app.sensors.WifiSensor;

import android.Manifest;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telmeno.helpers.Log;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.ISensorProxy;
import com.telmeno.naosdk.api.ISensorProxyFactory;
import com.telmeno.naosdk.api.LoggerNaoLocationListener;
import com.telmeno.naosdk.api.TSENSORTYPE;
import com.telmeno.naosdk.api.UuidMap;
import com.telmeno.naosdk.managers.NaoContext;
import com.telmeno.naosdk.managers.NaoServiceManager;

import ble.SensorHub;

import wifi.ScanSnapshot;

import java.util.ArrayList;

/**
 * <b>Nao Sensor Proxy Factory </b> <br>
 */
public final class NaoSensorProxyFactory extends ISensorProxyFactory {

	public ContextWrapper mContext;
	public MemsSensor memsSensor;
	public WifiSensor wifiSensor;
	public SensorHub bleSensor;
	public WifiCellIdSensor cellIdSensor;
	public MagnetoSensor memsMagnetoSensor;
	public LocationSensor osLocationSensor;
	public CellInfoSensor cellInfoSensor;
	public SignificantMotionSensor otherSensor;

	/**
	 * NAOSENSOR listener
	 */
	public LoggerNaoLocationListener listener;

	/**
	 * Monitor for notifyScanCount; it must be assigned before the first call, since synchronizing
	 * on null throws NullPointerException.
	 */
	public Object lock;

	public MotionTimeout helper;

	/**
	 * Dispatches on the exact runtime class, so subclasses of either codec type and any other
	 * codec are ignored; counts reach the listener only when one is set.
	 */
	public void notifyScanCount(BaseCodec scanResult) {
		synchronized (lock) {
			if (scanResult.getClass() == ScanSnapshot.class) {
				ScanSnapshot apRes = (ScanSnapshot) scanResult;
				int apCount = apRes.entries.size();
				if (listener != null) {
					listener.NotifyWifiAPsNumberUpdate(apCount);
				}
			} else if (scanResult.getClass() == BleAdvertisementWriter.class) {
				BleAdvertisementWriter bleAPRes = (BleAdvertisementWriter) scanResult;
				int bleCount = 0;
				// A missing device list is reported as zero beacons rather than skipped.
				if (bleAPRes.devices == null) {
					bleCount = 0;
				} else {
					bleCount = bleAPRes.devices.size();
				}
				if (listener != null) {
					listener.NotifyBleBeaconsNumberUpdate(bleCount);
				}
			}

		}
	}

	@Override
	public void bleResetEnabled(boolean enabled) {
		// Has no effect until a BLE request has created the BLE sensor.
		if (bleSensor != null) {
			bleSensor.resetEnabled = enabled;
		}
	}

	@Override
	public ISensorProxy create(TSENSORTYPE sensorType,
			final ISensorObserver observer) {

		Log.restricted(NaoSensorProxyFactory.class.getName(),
				"Create ISensorProxy from native : " + sensorType);

		ISensorProxy sensorProxy = null;

		// Each case builds its sensor on the first request and afterwards only swaps the observer,
		// so the same instance is returned every time.
		switch (sensorType) {
		case LOCOS:
			if (osLocationSensor == null) {
				osLocationSensor = new LocationSensor(mContext, observer);
			} else {
				osLocationSensor.setObserver(observer);
			}

			sensorProxy = osLocationSensor;
			break;
		case MEMS_MAGNETO:
			// Receives the MEMS sensor cached at this moment, which is null if MEMS was not
			// requested first; a later MEMS creation does not update it.
			if (memsMagnetoSensor == null) {
				memsMagnetoSensor = new MagnetoSensor(mContext, observer,
						(ISensorProxy) memsSensor);

			} else {
				memsMagnetoSensor.setObserver(observer);

			}
			sensorProxy = memsMagnetoSensor;
			break;
		case CELLID:
			if (cellIdSensor == null) {
				cellIdSensor = new WifiCellIdSensor(mContext, observer);
			} else {
				cellIdSensor.setObserver(observer);
			}
			sensorProxy = cellIdSensor;
			break;
		case MEMS:

			if (memsSensor == null) {
				memsSensor = new MemsSensor(mContext, observer);
			} else {
				memsSensor.setObserver(observer);
			}
			sensorProxy = memsSensor;
			break;
		case WIFI:
			if (wifiSensor == null) {
				wifiSensor = new WifiSensor(mContext, this, observer);
			} else {
				wifiSensor.setObserver(observer);
			}
			// Reassigned on every request, so the Wi-Fi sensor's listener points at this factory
			// even when it was built earlier.
			wifiSensor.listener = this;
			sensorProxy = wifiSensor;
			break;
		case BLE: {
			if (bleSensor == null) {
				boolean bluetoothPermissionGranted = true;
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

					// Both check results are summed; since granted is 0 and denied is -1, the sum
					// equals granted only when both are granted, e.g. 0 + (-1) = -1 gives false.
					bluetoothPermissionGranted =
							mContext.getApplicationContext()
									.checkCallingOrSelfPermission(
											Manifest.permission.BLUETOOTH)
									+ mContext.getApplicationContext()
											.checkCallingOrSelfPermission(
													Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
					if (bluetoothPermissionGranted == false) {
						Log.alwaysWarn(NaoSensorProxyFactory.class.getName(),
								"BLUETOOTH permission not granted to the given package ...");
					}
				} else /* Android 12 */{
					// On Android 12 and later a missing BLUETOOTH_SCAN permission is only logged;
					// the flag stays true and the sensor is still created.
					int bleScanPermissionStatus = mContext
							.getApplicationContext()
							.checkCallingOrSelfPermission(Manifest.permission.BLUETOOTH_SCAN);
					if (bleScanPermissionStatus != PackageManager.PERMISSION_GRANTED) { 
						Log.writeToLog(
								NaoSensorProxyFactory.class.getSimpleName(),
								"Android12 BLUETOOTH_SCAN permission not granted");
					}
				}

				// without the legacy bluetooth permissions no BLE sensor is created
				if (bluetoothPermissionGranted) {
					Log.alwaysWarn(NaoSensorProxyFactory.class.getName(),
							"Device on version >= 4.3  -> Create BleSensor43");
					// The sensor exists before the capability check; on devices without BLE it is
					// kept but gets neither debug logging nor the factory link.
					bleSensor = new SensorHub(mContext, observer);

					if (mContext == null
							|| mContext.getSystemService(Context.BLUETOOTH_SERVICE) == null
							|| !mContext.getPackageManager().hasSystemFeature(
									PackageManager.FEATURE_BLUETOOTH_LE)) {
						// Bluetooth Low Energy not supported
						Log.alwaysWarn(NaoSensorProxyFactory.class.getName(),
								"BlueTooth LE not suported for this device: " + Build.MODEL);
					} else {
						
						bleSensor.setDebugLogging(NaoContext.debugLogging);
						bleSensor.setSensorProxyFactory(this);
					}
				}

			} else {
				bleSensor.setObserver(observer);
				bleSensor.setSensorProxyFactory(this);
			}

			// cell info sensor, created without observer
			if (cellInfoSensor == null) {
				// When built here, the cell info sensor has no observer and polling is not
				// started; a later CELLINFO request finds it non-null, sets the observer and
				// starts polling then.
				cellInfoSensor = new CellInfoSensor(mContext, null);
			}

			// Can be null on a first request when the legacy permissions were denied; the next BLE
			// request retries creation.
			sensorProxy = bleSensor;
		}
			break;

		case CELLINFO: {
			if (cellInfoSensor == null) {
				cellInfoSensor = new CellInfoSensor(mContext, observer);
				// Polling state is set on both paths, so a sensor first built by a BLE request
				// starts only here.
				cellInfoSensor.changeState(0);
			} else {
				cellInfoSensor.setObserver(observer);
				cellInfoSensor.changeState(0);
			}
			sensorProxy = cellInfoSensor;
		}
			break;

		default:
			Log.alwaysWarn(NaoSensorProxyFactory.class.getName(),
					"sensorType problem ...");
			// Unhandled sensor types yield a null proxy.
			sensorProxy = null;
		}

		return sensorProxy;
	}

	@Override
	public void releaseWakelock(boolean flag) {
		// The flag is ignored; the service manager wakelock is released unconditionally.
		NaoServiceManager.releaseWakeLock();
	}

	@Override
	public void requestWakelock(boolean flag) {
		// A true flag acquires the wakelock only inside a beacon region; false always acquires it.
		if (flag == true && !BluetoothListenerRegistry.isInsideBeaconRegion(mContext)) {
			return;
		}
		NaoServiceManager.acquireWakeLock(mContext
				.getApplicationContext());
	}

	/**
	 * Set BLE scanner devices Id filters
	 * 
	 * @param devicesIds
	 *            List of devices ids to be scanned for detection
	 */
	@Override
	public void setBLEDevicesScanFilter(ArrayList devicesIds) {

		if (bleSensor != null) {
			Log.alwaysWarn("SCANFILTER", "size: " + devicesIds.size());

			// The raw list is cast unchecked, so its elements are expected to be strings; nothing
			// happens before a BLE sensor exists.
			bleSensor.setDevicesScanFilter((ArrayList<String>) devicesIds);
		}
	}

	/**
	 * Set BLE scanner UUID filters
	 *
	 * @param uuidMap
	 *            BLE UUID MAP
	 */
	@Override
	public void setUuidMap(UuidMap uuidMap) {

		if (bleSensor != null) {
			// The UUID map is applied only when background mode is not allowed; otherwise it is
			// dropped.
			if (bleSensor.getBleBKGModeAllowed() == false) {
				bleSensor.setUuidMap((UuidMap) uuidMap);
			}
		}

	}

}
