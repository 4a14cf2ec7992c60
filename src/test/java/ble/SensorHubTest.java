package ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.ContextWrapper;

import androidx.test.core.app.ApplicationProvider;

import app.sensing.BleAdvertisementRecord;

import com.telmeno.naosdk.api.ISensorObserver;
import com.telmeno.naosdk.api.TSENSORTYPE;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BLE scan handling: advertisements are parsed, filtered by device address and handed to the engine once per delivery. */
@RunWith(RobolectricTestRunner.class)
public class SensorHubTest {
    // flags, complete local name "NAO1", tx power -12, manufacturer 0x004C data 02 15
    private static final byte[] ADVERTISEMENT = {
            2, 0x01, 0x06,
            5, 0x09, 'N', 'A', 'O', '1',
            2, 0x0A, (byte) -12,
            5, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
    };

    private final List<byte[]> delivered = new ArrayList<>();

    private ScanResult result(String address, int rssi) {
        return new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address),
                ScanRecord.parseFromBytes(ADVERTISEMENT), rssi, 0L);
    }

    @Test
    public void filteredAdvertisementsAreParsedAndDeliveredOnce() {
        SensorHub hub = new SensorHub(new ContextWrapper(ApplicationProvider.getApplicationContext()), new ISensorObserver() {
            @Override
            public void notifyOfNewData(TSENSORTYPE sensorType, byte[] data) {
                assertEquals(TSENSORTYPE.BLE, sensorType);
                delivered.add(data);
            }
        });
        hub.status = 2;
        hub.setDevicesScanFilter(new ArrayList<>(Arrays.asList("aa:bb:cc:dd:ee:01")));

        hub.onResult(result("AA:BB:CC:DD:EE:01", -60));
        hub.onResult(result("AA:BB:CC:DD:EE:02", -50));

        assertEquals(1, hub.collector.devices.size());
        BleAdvertisementRecord record = (BleAdvertisementRecord) hub.collector.devices.get(0);
        assertEquals(0xAABBCCDDEE01L, record.address);
        assertEquals(-60, record.rssi);
        assertEquals("NAO1", record.shortName);
        assertEquals(-12, record.txPowerLevel);
        assertNotNull(record.manufacturerData.get(0x004C));
        assertArrayEquals(new byte[]{0x02, 0x15}, (byte[]) record.manufacturerData.get(0x004C));

        hub.deliverScan();
        hub.deliverScan();
        assertEquals(1, delivered.size());
        assertEquals(0, hub.collector.devices.size());
    }
}
