/*
 * Encodes a timestamp and an optional Location into a big-endian buffer of scaled fixed-point
 * fields. With a location it writes the provider name (two-byte length, then bytes), latitude and
 * longitude in millionths of a degree, and altitude in millimetres. Accuracy follows in quarter
 * metres, then a zero field, then speed and bearing in hundredths. Without a location it writes
 * zeros for provider length, coordinates, altitude, accuracy and bearing only.
 */
package app.sensing;

import android.location.Location;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class LocationMessage extends BaseCodec {
    public Location location;
    public long timestamp;

    public final byte[] encode() {
        // 24 is only the initial capacity; the stream grows as needed.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(24);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);
        try {
            dataOutputStream.writeLong(this.timestamp);
        } catch (IOException iOException) {
            return null;
        }
        Location location = this.location;
        try {
            int bearing;
            if (location != null) {
                // A location without a provider yields null, discarding the timestamp already
                // written.
                if (location.getProvider() == null) {
                    return null;
                }
                dataOutputStream.writeShort((short) location.getProvider().length());
                dataOutputStream.writeBytes(location.getProvider());
                // Latitude 48.8566 becomes 48856600.
                dataOutputStream.writeInt((int) Math.round(location.getLatitude() * 1E06));
                dataOutputStream.writeInt((int) Math.round(location.getLongitude() * 1E06));
                dataOutputStream.writeInt((int) Math.round(location.getAltitude() * 1000.0));
                dataOutputStream.writeShort((int) (location.getAccuracy() * 4.0));
                // reserved field, always zero
                dataOutputStream.writeShort((int) (0.0F * 4.0));
                // 65535 marks a missing speed or bearing and is stored as 0xFFFF, since writeShort
                // keeps the low 16 bits.
                dataOutputStream.writeShort((int) (location.hasSpeed() ? location.getSpeed() * 100.0F : 65535.0F));
                bearing = (int) (location.hasBearing() ? location.getBearing() * 100.0F : 65535.0F);
            } else {
                // This branch writes no zero field and no speed, so its output is 26 bytes,
                // against 30 plus the provider length when a location is present.
                bearing = 0;
                dataOutputStream.writeShort(0);
                dataOutputStream.writeInt(0);
                dataOutputStream.writeInt(0);
                dataOutputStream.writeInt(0);
                dataOutputStream.writeShort(0);
            }
            dataOutputStream.writeShort(bearing);
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (IOException iOException) {
            return null;
        }
        return byteArrayOutputStream.toByteArray();
    }
}
