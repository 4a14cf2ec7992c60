/*
 * Runs Android wifi scans on a dedicated looper thread and forwards each scan as WIFI data to the
 * observer and to a proxy listener. MSG_START takes a wifi lock, registers receivers for scan
 * results, supplicant state and network state (at most once per process through static flags), and
 * launches a scan. Each launch pairs wifiManager.startScan with a delayed MSG_LAUNCH_SCAN, which
 * sets dataPending. A scan is delivered only when that flag is set and results are present,
 * whether they come from the broadcast or are already collected. Delivery may trigger a forced
 * reconnect before the next scan. MSG_STOP tears everything down, and MSG_RESET, posted by
 * reset(), restarts scanning and may toggle wifi.
 */
package app.sensors;

import app.sensing.SensorBase;
import app.sensors.host.NaoSensorProxyFactory;
import wifi.ScanSnapshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telmeno.helpers.Log;
import com.telmeno.helpers.WifiHelper;
import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.SensorConfigParam;
import com.telmeno.naosdk.api.TSENSORPOWERMODE;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class WifiSensor extends SensorBase
{

    // Message sent to trigger creation/restart of the listener .
    private static final int MSG_START = 2;

    // Message sent to trigger the deletion of the listener.
    private static final int MSG_STOP = 3;

    // Message sent to trigger the reset of the listener .
    private static final int MSG_RESET = 4;

    // Message sent to process the results of a launched wifi scan.
    private static final int MSG_LAUNCH_SCAN = 1;

    // Time elapsed since the last forced reconnect.
    public long timeSinceReconnect = -1;

    // Force a reconnect if above this threshold.
    private static final long RECONNECT_THRESHOLD_IN_MS = 10000;

    // Forced reconnect: skip the next scan
    public boolean doNotScan = false;

    // Forced reconnect: stores scan results as soon as they are available.
    public ScanSnapshot mWifiCollector;

    // Forced reconnect: last connected BSSID.
    public String lastBSSID = null;

    // Last time the reconnect method has been executed. Stop it from executing
    // too frequently.
    public long lastReconnectTime = 0;

    // Time stamp of the scan measurement.
    public long scanTime;

    /**
     * restoreSavedNetworks casts each element to WifiConfiguration, re-adds it to the wifi
     * configuration, and then sets this list to null.
     */
    public ArrayList mSavedNetworks = null;

    /**
     * restoreSavedNetworks acts only while this is true, and sets it back to false afterwards.
     */
    public boolean mWSOptimDisabled = false;

    // Handler to load wifi scans.
    public static WifiHandler handler;

    /**
     * This is set by MSG_LAUNCH_SCAN and cleared after a delivery or by MSG_STOP.
     * handleScanResults delivers nothing while it is false.
     */
    public boolean dataPending;

    /**
     * This keeps reset() from queueing a second MSG_RESET. It is cleared when a non-empty scan
     * arrives or when MSG_RESET completes in the running state.
     */
    public boolean resetPending;

    /**
     * Wall-clock time of the last launchScan2 call. It is passed to the collector with each scan
     * and lets reset() wait until 5 s after a scan start.
     */
    public long lastScanStartTime;

    // ----------------------------------------------------------------

    // wifi manager
    public WifiManager wifiManager;

    // wifi lock
    public WifiManager.WifiLock wifiLock;

    /**
     * This receives notifyScanCount with the collector on every delivery, before the collector is
     * reset.
     */
    public NaoSensorProxyFactory listener;

    // scan result receiver stuff
    public ScanResultsReceiver scanResultsReceiver;

    public IntentFilter scanResultsFilter;

    /**
     * These registration flags are static and therefore shared by all instances. They keep a
     * receiver from being registered twice and gate unregistration in MSG_STOP.
     */
    public static boolean scanReceiverRegistered = false;

    // supplicant state receiver stuff
    public SupplicantStateReceiver supplicantReceiver;

    public IntentFilter supplicantStateFilter;

    public static boolean supplicantReceiverRegistered = false;

    // network state receiver stuff
    public NetworkStateReceiver networkReceiver;

    public IntentFilter networkStateFilter;

    public static boolean networkReceiverRegistered = false;

    // ----------------------------------------------------------------

    public WifiSensor(ContextWrapper context, NaoSensorProxyFactory listener, ISensorObserver msg)
    {
        this.observer = msg;
        // Set up the initial state.
        state = 1;

        this.listener = listener;

        thread = new Thread(this);
        thread.setName("Android_WIFI_Scan_Thread");
        // The thread starts before context and wifiManager are set. Because state is already 1,
        // the state-0 branch in run() does not touch wifiManager.
        thread.start();

        // Continue to set-up the wifi.
        this.context = context;

        // Without a context, wifiManager and mWifiCollector stay null; isActive checks for the
        // null manager.
        if (this.context != null)
        {
            wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            mWifiCollector = new ScanSnapshot();
            mWifiCollector.reset();

        }

    }

    @Override
    public final void setPowerMode(TSENSORPOWERMODE mode)
    {
    }

    @Override
    public final void reset()
    {
        super.reset();

        /*
         * Post MSG_RESET, at most once while a reset is pending
         */
        if (phase == 0 && !resetPending)
        {

            // The flag is set before the message is posted, so further resets are ignored until it
            // is cleared. If the last scan started 1,800 ms ago, MSG_RESET is delayed by 5000 −
            // 1800 = 3,200 ms, so a reset never lands within 5 s of a scan start.
            resetPending = true;
            /*
             * Check whether 5 s have passed since the last scan start
             */
            long currentTime = System.currentTimeMillis();
            long timeDifference = currentTime - lastScanStartTime;

            if (timeDifference >= 5000)
            {
                Log.restricted(WifiSensor.class.getName(), "MSG_RESET message posted");
                handler.sendEmptyMessage(MSG_RESET);
            }
            else
            {
                long delta = 5000 - timeDifference;
                Log.restricted(WifiSensor.class.getName(), "MSG_RESET message posted with a " + delta + "ms delay");
                handler.sendEmptyMessageDelayed(MSG_RESET, delta);
            }
        }
    }

    @Override
    public final void setConfigParam(SensorConfigParam config)
    {
    }

    @Override
    public final void run()
    {
        Looper.prepare();

        /*  Allocate the handler. */
        looper = Looper.myLooper();
        // The handler is created after Looper.prepare so that it binds to this thread. Until this
        // assignment, startSensor returns false.
        WifiHandler wifiHandler = new WifiHandler();
        wifiHandler.owner = new WeakReference<>(this);
        handler = wifiHandler;

        /*  At this point, we consider the scanner ready. */
        phase = 1;

        // Locking on the sensor serializes this check with the synchronized scan methods. A state
        // of 0 is moved to 1, and the wifi-enabled test has no effect.
        synchronized (this)
        {

            if (state == 0)
            {
                if (wifiManager != null)
                {
                    if (wifiManager.isWifiEnabled())
                    {

                    }
                    else
                    {
                    }
                }

                state = 1;
            }

        }

        Looper.loop();
    }

    @Override
    public final void start()
    {
        super.start();

        Log.alwaysWarn(WifiSensor.class.getName(), "Starting Wifi sensors from native .....");

        // The base class's stopping flag makes both start and stop return without calling
        // changeState.
        if (stopping)
        {
            return;
        }

        changeState(0);
    }

    @Override
    public final void stop()
    {
        super.stop();

        Log.alwaysWarn(WifiSensor.class.getName(), "Stoping Wifi sensors from native .....");

        if (stopping)
        {
            return;
        }

        changeState(1);
    }

    @Override
    public final void pause()
    {
    }

    @Override
    public final void resume()
    {
    }

    @Override
    public final boolean isActive()
    {
        if (wifiManager == null)
        {
            return false;
        }
        return wifiManager.isWifiEnabled();
    }

    @Override
    public final boolean isRunning()
    {
        // State 2 is set only at the end of MSG_START handling, after the receivers are registered
        // and the first scans are attempted.
        return state == 2;
    }

    @Override
    public final boolean startSensor()
    {
        boolean ret = false;
        if (handler != null)
        {
            ret = true;
            handler.sendEmptyMessage(MSG_START);
        }

        return ret;
    }

    @Override
    public final void stopSensor()
    {
        // MSG_STOP is not deduplicated here, but handling it removes any other queued MSG_STOP.
        if (handler != null)
        {
            handler.sendEmptyMessage(MSG_STOP);
        }

        // This waits at most 10 × 20 ms = 200 ms for state to leave 2, and stops early if
        // interrupted.
        for (int cnt = 0; cnt < 10; cnt++)
        {
            try
            {
                if (state == 2)
                {
                    Thread.sleep(20);
                }
                else
                {
                    break;
                }
            }
            catch (InterruptedException e)
            {
                break;
            }
        }
    }

    @Override
    public final void finalize()
    {
        listener = null;
        context = null;
        wifiManager = null;
    }

    /*
     * Parses the scanResults and stores and saves it into mWifiCollector.
     */
    public final synchronized void handleScanResults(boolean newResultsAvailable)
    {
        // Broadcasts and messages that arrive outside the running state are ignored. The method is
        // synchronized with launchScan2, so collector resets and updates do not interleave.
        if (state == 2)
        {

            if (newResultsAvailable)
            {
                scanTime = System.currentTimeMillis();
                List<ScanResult> scanResults = null;
                if (mWifiCollector != null)
                {
                    scanResults = wifiManager.getScanResults();
                    // The collector stores the results together with both the scan start time and
                    // the arrival time.
                    mWifiCollector.update(scanResults, lastScanStartTime, scanTime);
                }

                // A scan that produced entries shows that wifi is working, so any queued MSG_RESET
                // is withdrawn and reset() may post again.
                if (resetPending && mWifiCollector != null && mWifiCollector.entries.size() > 0)
                {
                    if (handler != null)
                    {
                        handler.removeMessages(MSG_RESET);
                    }
                    resetPending = false;
                    Log.restricted(WifiSensor.class.getName(), "Removing pending MSG_RESET messages from the queue");
                }
            }

            // Only the delayed MSG_LAUNCH_SCAN sets dataPending. Results that arrive earlier are
            // stored, and delivery waits for that message.
            if (dataPending)
            {
                // Before the first forced reconnect, lastReconnectTime is 0, so this difference
                // equals the current epoch time and never hits the 10 s throttle.
                timeSinceReconnect = System.currentTimeMillis() - lastReconnectTime;

                ScanSnapshot tempCollector = mWifiCollector;

                if (listener != null)
                {
                    listener.notifyScanCount(tempCollector);
                }

                /* Tell broadcaster there is a new scan */
                if (observer != null)
                {
                    // The observer receives the collector's bytes before the collector is reset
                    // below.
                    observer.notifyOfNewData(TSENSORTYPE.WIFI, mWifiCollector.toBytes());
                    synchronized (measurements)
                    {
                        Log.restricted(tag, "*************** wifiMeas");

                        long now = System.currentTimeMillis();
                        // Records the interval between successive deliveries. An issue is reported
                        // if more than 30 s passed since the previous delivery, or if the queue of
                        // intervals has grown past sampleLimit.
                        if (lastTime == 0)
                        {
                            lastTime = now;
                        }
                        else
                        {
                            // Each delivery adds the gap since the previous one, in milliseconds.
                            // With a previous delivery at t and this one at t + 1,250, the value
                            // 1250 is added.
                            measurements.add((int) (now - lastTime));
                        }
                        if (lastTime != 0)
                        {
                            if (now > lastTime + 30000L)
                            {
                                logStatusSummary("No WifiInfo delivery completed since " + (now - lastTime) + "ms");

                            }
                            else if (measurements.size() > sampleLimit)
                            {
                                logStatusSummary("More than " + sampleLimit + " WifiInfo delivery completed");
                            }
                        }
                        lastTime = now;
                    }
                }

                long currTimeMs = System.currentTimeMillis();

                // Clearing the flag here means the next delivery needs a fresh MSG_LAUNCH_SCAN.
                dataPending = false;

                // We can discard the wifi measurement.
                mWifiCollector.reset();

                try
                {
                    // A forced reconnect passes state 1 and then 0 to changeState with a 2.5 s
                    // sleep between them. Because this method is synchronized, the sleep holds the
                    // sensor lock on the calling thread.
                    if (shouldForceReconnect())
                    {
                        try
                        {
                            // Skip the next scan.
                            doNotScan = true;

                            changeState(1);

                            // Wait before resuming the scans.
                            Thread.sleep(2500);

                            changeState(0);

                            lastReconnectTime = System.currentTimeMillis();
                        }

                        catch (InterruptedException e)
                        {
                            Log.alwaysError(WifiSensor.class.getName(), e.toString());
                        }
                    }
                    // lastBSSID starts empty, so the first connected BSSID always differs, is
                    // logged, and is stored.
                    if (lastBSSID == null)
                    {
                        lastBSSID = new String();
                    }
                    if (lastBSSID != null)
                    {
                        // The BSSID is compared only while the supplicant is associated or
                        // completed.
                        if (wifiManager != null && wifiManager.getConnectionInfo() != null
                            && wifiManager.getConnectionInfo().getSupplicantState() != null && (wifiManager.getConnectionInfo().getSupplicantState()
                            .equals(SupplicantState.ASSOCIATED)
                            || wifiManager.getConnectionInfo().getSupplicantState().equals(SupplicantState.COMPLETED)))
                        {
                            if (wifiManager.getConnectionInfo().getBSSID() != null)
                            {
                                if (!lastBSSID.equalsIgnoreCase(wifiManager.getConnectionInfo().getBSSID()))
                                {
                                    Log.alwaysWarn(WifiSensor.class.getName(),
                                        lastBSSID
                                            + " - [ " + wifiManager.getConnectionInfo().getBSSID() + " ]");

                                    lastBSSID = wifiManager.getConnectionInfo().getBSSID();
                                }
                            }
                        }
                    }
                }
                catch (NullPointerException npe)
                {
                    Log.alwaysError(WifiSensor.class.getName(), npe.toString());
                }

                // After a forced reconnect the launch is skipped once, and the flag is cleared
                // just below either way.
                if (!doNotScan)
                {
                    // Now, we can start another scan to get ready for the next
                    // interval
                    launchScan2();
                }
                /*
            * Reset the doNotScan flag.
            */
                doNotScan = false;
            }
        }
    }

    /**
     * It is registered without a Handler argument, so Android runs onReceive on the main thread;
     * handleScanResults is synchronized, so these calls are serialized with the scan methods.
     */
    public final class ScanResultsReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            handleScanResults(true);
        }
    }

    /**
     * reset() is called only on a transition from COMPLETED to DISCONNECTED; the first broadcast
     * received only records the state.
     */
    public final class SupplicantStateReceiver extends BroadcastReceiver
    {
        public SupplicantState lastSupplicantState = null;

        @Override
        public final void onReceive(Context context, Intent intent)
        {
            SupplicantState state =
                (SupplicantState) intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);

            if (lastSupplicantState != null)
            {
                if (lastSupplicantState == SupplicantState.COMPLETED && state == SupplicantState.DISCONNECTED)
                {
                    reset();
                }
            }

            lastSupplicantState = state;
        }
    }

    public final class NetworkStateReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            NetworkInfo mi = (NetworkInfo) intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

            // This receiver only logs the network state name and has no effect on scanning.
            Log.restricted(NetworkStateReceiver.class.getName(), "Net state --> " + mi.getState().name());

        }
    }

    public static final class WifiHandler extends Handler
    {
        public WeakReference owner;

        @Override
        public final void handleMessage(Message msg)
        {
            if (msg != null)
            {
                WifiSensor sensor = (WifiSensor) owner.get();
                if (sensor != null)
                {
                    switch (msg.what)
                    {
                        // A completed wait for scan results sets dataPending. If the collector
                        // already holds entries, delivery happens now; otherwise the next scan
                        // results broadcast delivers.
                        case MSG_LAUNCH_SCAN:
                            sensor.dataPending = true;
                            if (sensor.mWifiCollector != null && sensor.mWifiCollector.entries.size() > 0)
                            {
                                sensor.handleScanResults(false);

                            }
                            break;

                        case MSG_START:

                            if (sensor.wifiManager != null)
                            {
                                // The return value is discarded, so this call does not change what
                                // follows.
                                sensor.wifiManager.isWifiEnabled();
                            }

                            // Setup happens only from state 1.
                            if (sensor.state == 1)
                            {

                                // The lock is not reference-counted, so a single release in
                                // MSG_STOP frees it however many times it was acquired.
                                sensor.wifiLock =
                                    sensor.wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,
                                        "com.example.positioning");
                                sensor.wifiLock.setReferenceCounted(false);

                                // A fresh collector replaces any previous one, including the
                                // collector that MSG_STOP set to null.
                                sensor.mWifiCollector = new ScanSnapshot();

                                sensor.restoreIfActive();

                                if (sensor.wifiLock != null)
                                {
                                    if (!sensor.wifiLock.isHeld())
                                    {
                                        try
                                        {
                                            sensor.wifiLock.acquire();
                                        }
                                        catch (Exception e)
                                        {
                                            Log.alwaysWarn(WifiSensor.class.getName(), "cannot acquire Wifi Lock : " + e);
                                        }
                                    }
                                }

                                sensor.scanResultsFilter = new IntentFilter();
                                sensor.scanResultsFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);

                                sensor.supplicantStateFilter = new IntentFilter();
                                sensor.supplicantStateFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);

                                sensor.networkStateFilter = new IntentFilter();
                                sensor.networkStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

                                sensor.scanResultsReceiver = sensor.new ScanResultsReceiver();
                                sensor.supplicantReceiver = sensor.new SupplicantStateReceiver();
                                sensor.networkReceiver = sensor.new NetworkStateReceiver();

                                // Each receiver is registered only if its static flag is clear, so
                                // a second instance or a second start does not register a receiver
                                // twice.
                                if ((sensor.scanResultsReceiver != null) && (sensor.context != null))
                                {
                                    if ((sensor.scanResultsFilter != null) && (scanReceiverRegistered == false))
                                    {
                                        sensor.context.registerReceiver(sensor.scanResultsReceiver, sensor.scanResultsFilter, Context.RECEIVER_NOT_EXPORTED);
                                        scanReceiverRegistered = true;
                                    }
                                }

                                if ((sensor.supplicantReceiver != null) && (sensor.context != null))
                                {
                                    if ((sensor.supplicantStateFilter != null) && (supplicantReceiverRegistered == false))
                                    {
                                        sensor.context.registerReceiver(sensor.supplicantReceiver, sensor.supplicantStateFilter, Context.RECEIVER_NOT_EXPORTED);
                                        supplicantReceiverRegistered = true;
                                    }
                                }

                                if ((sensor.networkReceiver != null) && (sensor.context != null))
                                {
                                    if ((sensor.networkStateFilter != null) && (networkReceiverRegistered == false))
                                    {
                                        sensor.context.registerReceiver(sensor.networkReceiver, sensor.networkStateFilter, Context.RECEIVER_NOT_EXPORTED);
                                        networkReceiverRegistered = true;
                                    }
                                }

                                // When startScan is refused, this retries up to nine more times
                                // one second apart, blocking this thread for up to about 9 s.
                                // State becomes 2 whether or not any attempt succeeded.
                                boolean bSuccess = sensor.launchScan2();

                                for (int i = 0; i < 9 && !bSuccess; ++i)
                                {
                                    try
                                    {
                                        Thread.sleep(1000);
                                    }
                                    catch (InterruptedException e)
                                    {
                                    }
                                    bSuccess = sensor.launchScan2();
                                }

                                sensor.state = 2;

                                sensor.phase = 0;
                            }
                            else if (sensor.state == 2)
                            {
                                /*
                     * Remove previous Msg and avoid having multiple
                     * scanners running
                     */
                                handler.removeMessages(MSG_START);
                            }
                            else
                            {
                                // MSG_START arrives here in any state other than 1 or 2, for
                                // example -1 or 0; it is logged and nothing is set up.
                                Log.alwaysWarn(WifiSensor.class.getName(), "cannot start Wifi scanner (not ready)");
                            }
                            break;

                        case MSG_STOP:
                            // Clearing the queue, including any duplicate MSG_STOP, and
                            // dataPending keeps a queued scan or reset from running after the
                            // stop.
                            if (sensor.handler != null)
                            {
                                sensor.handler.removeMessages(MSG_LAUNCH_SCAN);
                                sensor.handler.removeMessages(MSG_RESET);
                                sensor.handler.removeMessages(MSG_START);
                                sensor.handler.removeMessages(MSG_STOP);

                                sensor.dataPending = false;
                            }

                            // Teardown happens only from state 2; in other states the stop is
                            // logged and has no other effect.
                            if (sensor.state == 2)
                            {
                                // Unregistering a receiver that is not registered throws
                                // IllegalArgumentException, which is logged; the static flag then
                                // stays set.
                                if (sensor.scanResultsReceiver != null && scanReceiverRegistered == true)
                                {
                                    if (sensor.context != null)
                                    {
                                        try
                                        {
                                            sensor.context.unregisterReceiver(sensor.scanResultsReceiver);
                                            scanReceiverRegistered = false;
                                        }
                                        catch (IllegalArgumentException iae)
                                        {
                                            Log.alwaysError(ScanResultsReceiver.class.getName(), iae.toString());
                                        }
                                    }
                                }

                                if (sensor.supplicantReceiver != null && supplicantReceiverRegistered == true)
                                {
                                    if (sensor.context != null)
                                    {
                                        try
                                        {
                                            sensor.context.unregisterReceiver(sensor.supplicantReceiver);
                                            supplicantReceiverRegistered = false;
                                        }
                                        catch (IllegalArgumentException iae)
                                        {
                                            Log.alwaysError(SupplicantStateReceiver.class.getName(), iae.toString());
                                        }
                                    }
                                }

                                if ((sensor.networkReceiver != null) && (networkReceiverRegistered == true))
                                {
                                    try
                                    {
                                        sensor.context.unregisterReceiver(sensor.networkReceiver);
                                        networkReceiverRegistered = false;
                                    }
                                    catch (IllegalArgumentException iae)
                                    {
                                        Log.alwaysError(NetworkStateReceiver.class.getName(), iae.toString());
                                    }
                                }

                                if ((sensor.wifiLock != null) && (sensor.wifiLock.isHeld()))
                                {
                                    sensor.wifiLock.release();
                                }

                                // State is still 2 here, so restoreIfActive reaches
                                // restoreSavedNetworks before the state is lowered below.
                                sensor.restoreIfActive();

                                // Release the object.
                                sensor.mWifiCollector = null;

                                sensor.scanResultsReceiver = null;
                                sensor.supplicantReceiver = null;
                                sensor.networkReceiver = null;

                                sensor.scanResultsFilter = null;
                                sensor.supplicantStateFilter = null;
                                sensor.networkStateFilter = null;

                                sensor.wifiLock = null;

                                // State 1 and phase 1 let a later MSG_START run the full setup
                                // again.
                                sensor.state = 1;

                                sensor.phase = 1;
                            }
                            else
                            {
                                Log.alwaysWarn(WifiSensor.class.getName(), "cannot stop Wifi scanner (not running)");
                            }
                            break;

                        case MSG_RESET:
                            // When wifi is disabled, the reset is dropped and resetPending stays
                            // true.
                            if (sensor.wifiManager != null)
                            {
                                WifiManager wifiManager = sensor.wifiManager;

                                if (!wifiManager.isWifiEnabled())
                                {
                                    break;
                                }
                            }

                            Log.restricted(WifiSensor.class.getName(), "reset lvl1");

                            // The state is captured before changeState(1), so the later restart
                            // depends on the state at entry.
                            int state1 = sensor.state;

                            if (state1 == 2)
                            {
                                sensor.changeState(1);
                                // Wifi is switched off and on only when the supplicant has not
                                // reached COMPLETED; a completed connection gets just the state
                                // cycle.
                                if (sensor.wifiManager.getConnectionInfo() != null && (sensor.wifiManager.getConnectionInfo().getSupplicantState() != SupplicantState.COMPLETED))
                                {
                                    Log.restricted(WifiSensor.class.getName(), "reset lvl2");

                                    // turnWifiOff
                                    synchronized (sensor.wifiManager)
                                    {
                                        WifiHelper.turnWifiOff(sensor.context);
                                    }

                                    // turnWifiOn

                                    if (sensor.context != null)
                                    {

                                        synchronized (sensor.wifiManager)
                                        {
                                            WifiHelper.turnWifiOn(sensor.context);
                                        }

                                    }
                                    else
                                    {
                                        Log.alwaysError(WifiSensor.class.getName(), "Error turnWifiOn : ContextWrapper is null!");
                                    }
                                }
                                if (state1 == 2)
                                {
                                    sensor.changeState(0);
                                }

                                // resetPending is cleared only on this path, which allows reset()
                                // to post MSG_RESET again.
                                sensor.resetPending = false;
                            }
                            break;

                        default:
                            Log.alwaysError(WifiHandler.class.getName(), "Unexpected message!");
                            break;
                    }
                }
            }
        }
    }

    /**
     * Returns true only if startScan accepted the request and the MSG_LAUNCH_SCAN follow-up was
     * queued. For a scan started at T, that message is due around T + 1,100 ms: a 100 ms sleep,
     * then a 1 s delay.
     */
    public final synchronized boolean launchScan2()
    {
        boolean scanLaunched = false;

        if (mWifiCollector != null)
        {
            mWifiCollector.reset();
        }

        lastScanStartTime = System.currentTimeMillis();

        if (wifiManager != null)
        {
            if (wifiManager.startScan())
            {
                scanLaunched = true;
            }
            else
            {
                Log.restricted(WifiSensor.class.getName(), "Error in launchScan(): mWifiMng.startScan() failed!");
            }
        }

        if (handler != null)
        {
            if (scanLaunched == true)
            {
                try
                {
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                }

                Message msg = Message.obtain(handler, MSG_LAUNCH_SCAN);
                // The flag is cleared before sending, so it reflects whether the follow-up message
                // was actually queued.
                scanLaunched = false;
                if (msg != null)
                {
                    scanLaunched = handler.sendMessageDelayed(msg, 1000);
                }
            }
        }
        else
        {
            scanLaunched = false;
            Log.restricted(WifiSensor.class.getName(), "Error in launchScan(): mWifiCollectorHandler is null!");
        }

        if (scanLaunched == false)
        {
            Log.alwaysError(WifiSensor.class.getName(), "Error: cannot start a new wifi scan!");
        }

        return scanLaunched;
    }

    public final synchronized void restoreIfActive()
    {

        // Saved networks are restored only in state 1 or 2.
        if (state == 1 || state == 2)
        {
            restoreSavedNetworks();
        }

        Log.restricted(WifiSensor.class.getName(), "ws_optim=false disabled=" + mWSOptimDisabled);
    }

    public final void restoreSavedNetworks()
    {
        // enableNetwork is called with false, so re-enabling one network does not disable the
        // others. The configuration is saved and reassociate is called even when the list was
        // null.
        if (wifiManager != null && mWSOptimDisabled == true)
        {
            if (mSavedNetworks != null)
            {
                Iterator iter = mSavedNetworks.iterator();
                while (iter.hasNext())
                {
                    WifiConfiguration config = (WifiConfiguration) iter.next();
                    int res = wifiManager.addNetwork(config);
                    Log.alwaysWarn(WifiSensor.class.getName(), "DBG: add network :" + config.SSID + "  id:" + res);
                    // addNetwork returns a negative id on failure, and such networks are skipped.
                    if (res >= 0)
                    {
                        wifiManager.enableNetwork(res, false);
                    }
                }
            }
            wifiManager.saveConfiguration();
            mSavedNetworks = null;
            mWSOptimDisabled = false;
            wifiManager.reassociate();
        }
    }

    public final boolean shouldForceReconnect()
    {
        if (wifiManager == null || wifiManager.getConnectionInfo() == null)
        {
            return false;
        }

        SupplicantState ss = wifiManager.getConnectionInfo().getSupplicantState();

        if (ss == null)
        {
            return false;
        }

        if (ss.equals(SupplicantState.ASSOCIATED) && ss.equals(SupplicantState.COMPLETED))
        {
            return false;
        }

        // A connection stronger than −70 dBm never triggers a reconnect. For example, −65 returns
        // false here, while −75 goes on to the scan check.
        if (wifiManager.getConnectionInfo().getRssi() > -70)
        {
            return false;
        }

        // First, check whether a better connection is available.
        boolean betterBssidAvailable = false;
        List<ScanResult> scanResults = wifiManager.getScanResults();

        if (scanResults != null)
        {
            for (int i = 0; i < scanResults.size(); i++)
            {
                // getSSID can return the name wrapped in double quotes, so both the raw and the
                // quoted scan SSID are compared.
                if (scanResults.get(i).SSID.equals(wifiManager.getConnectionInfo().getSSID())
                    || ("\"" + scanResults.get(i).SSID + "\"").equals(wifiManager.getConnectionInfo().getSSID()))
                {
                    if (!scanResults.get(i).BSSID.equals(wifiManager.getConnectionInfo().getBSSID()))
                    {
                        // Another access point with the same SSID and a stronger level qualifies.
                        // With a current RSSI of −75, a candidate at −68 counts as better.
                        if (scanResults.get(i).level > wifiManager.getConnectionInfo().getRssi())
                        {
                            betterBssidAvailable = true;

                            break;
                        }
                    }
                }
            }
        }
        // Do not trigger too many forced re-connections.
        if (timeSinceReconnect != -1 && timeSinceReconnect < RECONNECT_THRESHOLD_IN_MS)
        {
            return false;
        }

        // Even when a better access point exists, a reconnect only 4,000 ms after the previous one
        // is refused by the 10 s throttle above.
        return betterBssidAvailable;
    }

}
