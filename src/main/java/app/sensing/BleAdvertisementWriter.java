/*
 * Serializes the BleAdvertisementRecord objects held in devices into one byte array. toBytes makes
 * two passes over the same records: the first sums the size each entry will take, the second
 * writes a 4-byte header of that total and the device count, then per device its address, an entry
 * count and a sequence of entries, each an id byte, a 2-byte length and the value. Both passes
 * must apply the same conditions to each field, or the written size differs from the header and
 * only a warning is logged. reset empties devices and zeroes timestamp.
 */
package app.sensing;

import android.os.ParcelUuid;
import android.util.SparseArray;


import app.net2.UuidEncoder;

import com.telmeno.helpers.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/** Encodes BLE scanning data */
public final class BleAdvertisementWriter extends BaseCodec {
    /**
     * Zeroed by reset; toBytes does not write it.
     */
    public long timestamp;

    public Vector devices;

    public BleAdvertisementWriter() {
        super();
        // Calling reset here gives devices a fresh empty Vector, so toBytes can iterate it on a
        // new writer.
        reset();
    }

    public final void reset() {
        timestamp = 0;
        devices = new Vector();
    }

    public final byte[] toBytes() {
        int maxLength = 4; // 4 bytes describing overall length (short) and devices count (short)
        for (BleAdvertisementRecord bleDevice : (Vector<BleAdvertisementRecord>) this.devices) {
            // 14 = 8 address bytes + 1 entry count byte + 5 for the RSSI entry (1 id, 2 length, 2
            // value).
            maxLength += 14; // device address, AD count and rssi entry

            String localName = bleDevice.localName;
            if (localName != null && !localName.equalsIgnoreCase("")) {
                maxLength += 3; // 1 byte for id, 2 bytes for length
                // Counted in chars, which matches the bytes written later because writeBytes emits
                // one low byte per char.
                maxLength += localName.length();
            }
            String shortName = bleDevice.shortName;
            if (shortName != null && !shortName.equalsIgnoreCase("")) {
                maxLength += 3; // 1 byte for id, 2 bytes for length
                maxLength += bleDevice.shortName.length();
            }
            ArrayList<ParcelUuid> serviceUuids = bleDevice.serviceUuids;
            if (serviceUuids != null) {
                for (ParcelUuid uuid : serviceUuids) {
                    UuidEncoder encoder = new UuidEncoder(uuid);
                    int encodedLength = encoder.getByteLength();
                    if (encodedLength > 0) {
                        maxLength += 3; // 1 byte for id, 2 bytes for length
                        maxLength += encodedLength;
                    }
                }
            }

            // tx power level
            if (bleDevice.txPowerLevel != 0) {
                // Counted only for a non-zero transmit power, which the write pass also treats as
                // absent.
                maxLength += 4; // 1 byte for id, 2 bytes for length, 1 byte for value
            }

            SparseArray manufacturerDataArray = bleDevice.manufacturerData;
            if (manufacturerDataArray != null) {
                for (int i = 0; i < manufacturerDataArray.size(); ++i) {
                    // Each manufacturer entry carries the 2-byte id in front of its payload, hence
                    // 3 + 2 + payload length.
                    int length = ((byte[]) manufacturerDataArray.valueAt(i)).length;
                    maxLength += 3; // 1 byte for id, 2 bytes for length
                    maxLength += 2; // manufacturerId data
                    maxLength += length;
                }
            }

            HashMap serviceDataArray = bleDevice.serviceData;
            if (serviceDataArray != null) {
                if (serviceDataArray.keySet() != null) {
                    for (Object skey : serviceDataArray.keySet()) {
                        ParcelUuid uuid = (ParcelUuid) skey;
                        UuidEncoder encoder = new UuidEncoder(uuid);
                        int encodedLength = encoder.getByteLength();
                        // Service data entries hold the encoded UUID followed by the payload.
                        int serviceDataLength = ((byte[]) serviceDataArray.get(uuid)).length;
                        maxLength += 3; // 1 byte for id, 2 bytes for length
                        maxLength += encodedLength + serviceDataLength;
                    }
                }
            }
        }

        // maxLength is only the initial capacity; the stream still grows if more bytes are
        // written.
        ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream(maxLength);
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayStream);

        try {
            // The total counts the header itself: one device with only a two-char local name gives
            // 4 + 14 + 3 + 2 = 23.
            dataOutputStream.writeShort(maxLength); // how long is this blob
            dataOutputStream.writeShort(this.devices != null ? this.devices.size() : 0); // how many devices follow

            for (Iterator iterator = this.devices.iterator(); iterator.hasNext(); ) {
                BleAdvertisementRecord bleDevice = (BleAdvertisementRecord) iterator.next();
                dataOutputStream.writeLong(bleDevice.address);

                // Compute the number of AD data chunks.
                int adCount = 1;
                String localName = bleDevice.localName;
                if (localName != null && !localName.equalsIgnoreCase("")) {
                    adCount++;
                }
                String shortName = bleDevice.shortName;
                if (shortName != null && !shortName.equalsIgnoreCase("")) {
                    adCount++;
                }
                ArrayList<ParcelUuid> serviceUuids = bleDevice.serviceUuids;
                if (serviceUuids != null) {
                    adCount += serviceUuids.size();
                }
                if (bleDevice.txPowerLevel != 0) {
                    adCount++;
                }
                HashMap serviceData = bleDevice.serviceData;
                if (serviceData != null) {
                    adCount += serviceData.size();
                }
                SparseArray manufacturerData = bleDevice.manufacturerData;
                if (manufacturerData != null) {
                    adCount += manufacturerData.size();
                }

                // writeByte keeps only the low 8 bits of the count.
                dataOutputStream.writeByte(adCount);

                // RSSI
                dataOutputStream.writeByte(0x01);  // (1B)
                dataOutputStream.writeShort(2);
                // Stored as a magnitude: an RSSI of -70 is written as 70.
                dataOutputStream.writeShort(Math.abs(bleDevice.rssi));

                // local name
                if (localName != null && !localName.equalsIgnoreCase("")) {
                    // The name fields are written under ids 9 and 2, with their lengths in chars.
                    dataOutputStream.writeByte(9);  // (1B)
                    dataOutputStream.writeShort(localName.length());
                    dataOutputStream.writeBytes(localName);
                }

                // short name
                if (shortName != null && !shortName.equalsIgnoreCase("")) {
                    dataOutputStream.writeByte(2);  // (1B)
                    dataOutputStream.writeShort(bleDevice.shortName.length());
                    dataOutputStream.writeBytes(bleDevice.shortName);
                }

                // service UUIDs
                for (ParcelUuid uuid : serviceUuids) {
                    UuidEncoder encoder = new UuidEncoder(uuid);
                    int encodedLength = encoder.getByteLength();
                    dataOutputStream.writeByte(3);
                    dataOutputStream.writeShort(encodedLength);
                    dataOutputStream.write(encoder.toBytes());
                }

                // tx power level
                if (bleDevice.txPowerLevel != 0) {
                    dataOutputStream.writeByte(4);
                    dataOutputStream.writeShort(1);
                    dataOutputStream.writeByte((byte) bleDevice.txPowerLevel);
                }

                // manufacturer data
                for (int i = 0; i < manufacturerData.size(); ++i) {
                    // ByteBuffer is big-endian by default, so id 76 goes in as 00 4C and the
                    // reverse below makes it 4C 00, the order the record read it from.
                    short manufacturerId = (short) manufacturerData.keyAt(i);
                    ByteBuffer bb = ByteBuffer.allocate(2);
                    bb.putShort(manufacturerId);
                    byte[] manufacturerIdArray = bb.array();
                    byte[] manufacturerDataArray = (byte[]) manufacturerData.valueAt(i);
                    kotlin.collections.ArraysKt.reverse(manufacturerIdArray);
                    dataOutputStream.writeByte(5);
                    // The entry length covers the 2 id bytes plus the payload.
                    dataOutputStream.writeShort(manufacturerIdArray.length + manufacturerDataArray.length);
                    dataOutputStream.write(manufacturerIdArray);
                    dataOutputStream.write(manufacturerDataArray);
                }

                // service data
                if (serviceData != null) {
                    if (serviceData.keySet() != null) {
                        for (Object skey : serviceData.keySet()) {
                            ParcelUuid uuid = (ParcelUuid) skey;
                            UuidEncoder encoder = new UuidEncoder(uuid);
                            int encodedLength = encoder.getByteLength();
                            int serviceDataLength = ((byte[]) serviceData.get(uuid)).length;
                            // The id follows the UUID size: 4 bytes gives 14, 16 bytes gives 15,
                            // anything else 6.
                            int adsType = encodedLength != 4 ? encodedLength != 16 ? 6 : 15 : 14;

                            dataOutputStream.writeByte(adsType);
                            dataOutputStream.writeShort(encodedLength + serviceDataLength);
                            dataOutputStream.write(encoder.toBytes());
                            dataOutputStream.write((byte[]) serviceData.get(uuid));
                        }
                    }
                }
            }

            // Compares what was written with the precomputed total; a mismatch is only logged and
            // the bytes are still returned.
            if (dataOutputStream.size() != maxLength) {
                Log.alwaysWarn(BleAdvertisementWriter.class.getName(), " We only send " + dataOutputStream.size() + "/" + maxLength + " bytes, something's wrong!");
            }

            dataOutputStream.flush();
            dataOutputStream.close();
            return byteArrayStream.toByteArray();
        } catch (IOException ex) {
            // A write failure yields null instead of a partial array.
            return null;
        }
    }
}
