package com.assaabloy.mobilekeys.api.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.assaabloy.mobilekeys.api.ApiConfiguration;
import com.assaabloy.mobilekeys.api.LorvoTorApi;
import com.assaabloy.mobilekeys.api.ReaderConnectionController;
import com.assaabloy.mobilekeys.api.ble.Reader;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** A BLE scan started through the SDK reaches its scanner: a reader seen advertising is listed until it times out. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ReaderScanningTest {

    @Test
    public void readerSeenWhileScanningIsListedUntilTheScanTimeout() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        adapter.enable();
        LorvoTorApi.getInstance().initialize(context,
                new ApiConfiguration.Builder().setApplicationId("test-app").setServerUrl("http://127.0.0.1:1/").build());
        ReaderConnectionController controller = LorvoTorApi.getInstance().getReaderConnectionController();

        controller.startScanning();
        assertTrue(controller.isScanning());
        ScanCallback callback = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next();
        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES,
                new ScanResult(adapter.getRemoteDevice("AA:BB:CC:DD:EE:01"), null, -55, 0L));
        // results are handed on from the scanner's own thread
        for (int i = 0; i < 100 && controller.listReaders().isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        List<Reader> readers = controller.listReaders();
        assertEquals(1, readers.size());
        assertEquals("AA:BB:CC:DD:EE:01", readers.get(0).address());
        assertEquals(-55, readers.get(0).rawRssi());

        ShadowSystemClock.advanceBy(Duration.ofMillis(ReaderConnectionControllerImpl.DEFAULT_SCAN_TIMEOUT + 1));
        assertTrue(controller.listReaders().isEmpty());
        controller.stopScanning();
    }
}
