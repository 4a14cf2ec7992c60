/*
 * Holds one Wi-Fi scan record (timestamp, type, SSID, BSSID and signal strength) and packs it into
 * a fixed-order, big-endian byte record with serialize. clear resets every field to placeholder
 * values.
 */
package app.sensing;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class WifiData extends BaseCodec {
    public long timestamp;
    public byte type;
    public String ssid;
    public String bssid;
    public int rssi;

    public final void clear() {
        timestamp = 0L;
        type = 0;
        ssid = "UNKNOWN";
        bssid = "000000000000";
        rssi = 0;
    }

    public final byte[] serialize() {
        // 61 is the largest record: 8 + 4 + 12 + 2 + 32 + 1 + 2 bytes.
        ByteArrayOutputStream bo = new ByteArrayOutputStream(61);
        DataOutputStream o = new DataOutputStream(bo);
        try {
            o.writeLong(this.timestamp);
            // This int is a flag, 1 for any nonzero type; the type byte itself follows later.
            o.writeInt(this.type == 0 ? 0 : 1);
            // a BSSID of any other length is written as zeros
            String bssidValue = this.bssid;
            if (bssidValue.length() != 12) {
                bssidValue = "000000000000";
            }
            // writeBytes keeps only the low byte of each char.
            o.writeBytes(bssidValue);
            // the SSID is cut to 32 characters
            if (this.ssid.length() > 32) {
                // The cut is stored back into the field, so this object keeps the shortened SSID
                // afterwards.
                this.ssid = this.ssid.substring(0, 32);
            }

            o.writeShort(this.ssid.length());
            o.writeBytes(this.ssid);
            o.writeByte(this.type);
            // RSSI is written as its magnitude in two bytes; for example, -70 becomes 70.
            o.writeShort(Math.abs(this.rssi));
            o.flush();
            o.close();
        } catch (IOException e) {
            return null;
        }

        return bo.toByteArray();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{SSID : " + this.ssid + " }{BSSID : " + this.bssid);
        builder.append(" }{RSSI : " + this.rssi);
        builder.append(" }");
        return builder.toString();
    }
}
