package app.sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Wi-Fi scan handling: once started, a scan broadcast only fills the collector; the launch timeout
 * hands it to the engine once; a stop unregisters the receivers.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSensorTest {
    private static ScanResult result(String bssid, String ssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.level = level;
        return result;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) Thread.sleep(10);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startedSensorDeliversEachScanOnceAfterTheLaunchTimeoutAndStopUnregisters() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(result("aa:bb:cc:dd:ee:01", "office", -70), result("aa:bb:cc:dd:ee:02", "lab", -80)));
        List<byte[]> delivered = new ArrayList<>();
        WifiSensor sensor = new WifiSensor(new ContextWrapper(app), null, new ISensorObserver() {
            @Override
            public void notifyOfNewData(TSENSORTYPE sensorType, byte[] data) {
                assertEquals(TSENSORTYPE.WIFI, sensorType);
                delivered.add(data);
            }
        });
        waitFor(() -> sensor.phase == 1);

        sensor.start();
        waitFor(sensor::isRunning);
        int receivers = shadowOf(app).getRegisteredReceivers().size();

        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, delivered.size());
        assertEquals(2, sensor.mWifiCollector.entries.size());

        shadowOf(WifiSensor.handler.getLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> delivered.size() == 1);
        assertEquals(2, ByteBuffer.wrap(delivered.get(0)).getShort(2));
        assertEquals(0, sensor.mWifiCollector.entries.size());

        sensor.stop();
        waitFor(() -> sensor.phase == 1);
        assertEquals(receivers - 3, shadowOf(app).getRegisteredReceivers().size());
        sensor.quitDelivery();
    }

    @Test
    public void cellIdSensorMeasuresEveryIntervalWithoutAConnectionAndAResetKeepsOneChain() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        List<byte[]> delivered = Collections.synchronizedList(new ArrayList<>());
        WifiCellIdSensor sensor = new WifiCellIdSensor(new ContextWrapper(app), new ISensorObserver() {
            @Override
            public void notifyOfNewData(TSENSORTYPE sensorType, byte[] data) {
                assertEquals(TSENSORTYPE.CELLID, sensorType);
                delivered.add(data);
            }
        });
        waitFor(() -> sensor.phase == -1);
        ShadowLooper looper = shadowOf(WifiCellIdSensor.handler.getLooper());

        // no access point is connected: each 1.1 s interval still sends one (empty) reading
        sensor.start();
        waitFor(sensor::isRunning);
        looper.idleFor(Duration.ofMillis(3 * sensor.intervalMs));
        assertEquals(3, delivered.size());

        // a reset while measuring restarts the chain rather than adding a second one
        sensor.reset();
        looper.idle();
        looper.idleFor(Duration.ofMillis(2 * sensor.intervalMs));
        assertEquals(5, delivered.size());

        sensor.stop();
        sensor.quitDelivery();
    }
}
