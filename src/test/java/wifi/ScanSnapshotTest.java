package wifi;

import static org.junit.Assert.assertEquals;

import android.net.wifi.ScanResult;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Wi-Fi scan handling: one entry per access point, and the blob the Wi-Fi sensor delivers. */
@RunWith(RobolectricTestRunner.class)
public class ScanSnapshotTest {
    private static ScanResult result(String bssid, String ssid, int level) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = ssid;
        result.level = level;
        return result;
    }

    @Test
    public void laterScanReplacesAnAccessPointAndTheBlobCountsEveryEntry() {
        ScanSnapshot snapshot = new ScanSnapshot();
        snapshot.update(Arrays.asList(result("aa:bb:cc:dd:ee:01", "office", -70), result("aa:bb:cc:dd:ee:02", "lab", -80)), 100, 200);
        snapshot.update(Arrays.asList(result("aa:bb:cc:dd:ee:01", "office", -55), result(null, "hidden", -40)), 300, 400);

        assertEquals(2, snapshot.entries.size());
        assertEquals("aabbccddee01", snapshot.entries.get(0).bssid);
        assertEquals(-55, snapshot.entries.get(0).rssi);
        assertEquals(400, snapshot.entries.get(0).timestamp);

        byte[] blob = snapshot.toBytes();
        ByteBuffer header = ByteBuffer.wrap(blob);
        assertEquals(blob.length, header.getShort());
        assertEquals(2, header.getShort());
        // per entry: 8 + 4 + 12 + 2 + SSID + 1 + 2 bytes
        assertEquals(4 + (29 + "office".length()) + (29 + "lab".length()), blob.length);

        snapshot.reset();
        assertEquals(0, snapshot.entries.size());
        assertEquals(4, snapshot.toBytes().length);
    }
}
