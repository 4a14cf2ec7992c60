package wifi;

import android.net.wifi.ScanResult;

import app.sensing.BaseCodec;
import app.sensing.WifiData;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The access points seen by the Wi-Fi scans since the last delivery, one entry per BSSID (a later
 * scan replaces the reading of an access point already seen).
 */
public final class ScanSnapshot extends BaseCodec {
    public final ArrayList<WifiData> entries = new ArrayList<>();
    public long scanStartTime;
    public long scanTime;

    public void reset() {
        entries.clear();
        scanStartTime = 0;
        scanTime = 0;
    }

    public void update(List<ScanResult> results, long scanStartTime, long scanTime) {
        this.scanStartTime = scanStartTime;
        this.scanTime = scanTime;
        if (results == null) {
            return;
        }
        for (ScanResult result : results) {
            if (result.BSSID == null) {
                continue;
            }
            WifiData data = new WifiData();
            data.clear();
            data.timestamp = scanTime;
            data.type = 0;
            data.ssid = result.SSID == null ? "" : result.SSID;
            data.bssid = result.BSSID.replace(":", "");
            data.rssi = result.level;
            int index = indexOf(data.bssid);
            if (index >= 0) {
                entries.set(index, data);
            } else {
                entries.add(data);
            }
        }
    }

    private int indexOf(String bssid) {
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).bssid.equals(bssid)) {
                return i;
            }
        }
        return -1;
    }

    /** A 2-byte total length and a 2-byte entry count, then each entry as WifiData serializes it. */
    public byte[] toBytes() {
        ArrayList<byte[]> serialized = new ArrayList<>();
        int total = 4;
        for (WifiData entry : entries) {
            byte[] bytes = entry.serialize();
            if (bytes != null) {
                serialized.add(bytes);
                total += bytes.length;
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(total);
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeShort(total);
            out.writeShort(serialized.size());
            for (byte[] entry : serialized) {
                out.write(entry);
            }
            out.flush();
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }
}
