/*
 * Parses a raw BLE advertisement payload into a short name, transmit power, manufacturer data,
 * service UUIDs and service data. The constructor first splits the bytes into AdStructure entries,
 * each a length byte, a type byte and a value, then picks entries out by type through BaseCodec
 * lookups. An exception during parsing is logged and stops it, leaving the fields filled so far
 * and the rest at their defaults; the constructor does not rethrow it.
 */
package app.sensing;

import android.util.SparseArray;


import app.net2.UuidEncoder;

import adstructure.AdStructure;

import adstructurelist.AdStructureList;

import com.telmeno.helpers.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class BleAdvertisementRecord {
    public  final String localName;
    public  String shortName;
    public  final int rssi;
    public int txPowerLevel;
    /**
     * Keyed by the 16-bit manufacturer id read from the first two value bytes, holding the bytes
     * after them.
     */
    public  final SparseArray manufacturerData;
    /**
     * Maps each service UUID, built from the byte-reversed leading bytes of a service data value,
     * to the bytes that follow it.
     */
    public  final HashMap serviceData;
    public  final ArrayList serviceUuids;

    public final long address;

    public BleAdvertisementRecord(String name, int rssi, byte[] advertisedData, long address) {
        this.address = address;
        this.localName = name;
        this.rssi = rssi;
        this.manufacturerData = new SparseArray();
        this.serviceData = new HashMap();
        this.serviceUuids = new ArrayList();
        try {
            AdStructureList structureList = new AdStructureList();
            int index = 0;
            while (index < advertisedData.length) {
                // Worked example: bytes 02 0A F4 give length 2 and type 10, end = 1 + 2 = 3, and
                // value is the single byte F4; index then moves to 3, the next length byte. A zero
                // length or zero type ends the scan, which also stops at trailing zero padding.
                byte length = advertisedData[index++];
                if (length == 0) {
                    break;
                }
                int type = advertisedData[index] & 0xFF;
                if (type == 0) {
                    break;
                }

                // the length byte also counts the type byte
                int end = index + length;
                index += 1;

                try {
                    // copyOfRange pads with zeros when end runs past the array and throws
                    // ArrayIndexOutOfBoundsException only when index itself lies past it.
                    byte[] value = Arrays.copyOfRange(advertisedData, index, end);
                    structureList.add(new AdStructure(value, length, type));
                    index = end;
                } catch (ArrayIndexOutOfBoundsException ex) {
                    throw new UnsupportedOperationException("Advertisement does not respect AD type format, thus cannot be correctly parsed");
                }
            }

            // local name
            AdStructure lnData = BaseCodec.findById(structureList, 9);
            // Type 9 is preferred over type 8; either one goes into shortName, while localName
            // keeps the name passed in.
            if (lnData != null) {
                this.shortName = new String(lnData.data);
            } else {
                lnData = BaseCodec.findById(structureList, 8);
                if (lnData != null) {
                    this.shortName = new String(lnData.data);
                }
            }

            AdStructure txData = BaseCodec.findById(structureList, 10);
            if (txData != null) {
                // The first value byte is taken as signed, so F4 becomes -12; an empty value
                // throws and ends parsing through the outer catch.
                this.txPowerLevel = txData.data[0];
            }

            // manufacturer data
            AdStructureList mdsList = new AdStructureList();
            mdsList.addAll(BaseCodec.filterById(structureList, 255));
            for (AdStructure mds : mdsList) {
                byte[] data = mds.data.clone();
                // Values shorter than two bytes hold no full manufacturer id and are skipped.
                if (data.length > 1) {
                    // Little-endian id: bytes 4C 00 give 0x4C + (0x00 << 8) = 76.
                    int mid = (data[0] & 0xFF) + ((data[1] & 0xFF) << 8);
                    byte[] manufData = Arrays.copyOfRange(data, 2, data.length);
                    this.manufacturerData.append(mid, manufData);
                }
            }

            // service UUIDS
            AdStructureList suuidList = new AdStructureList();
            suuidList.addAll(BaseCodec.filterById(structureList, 3));
            suuidList.addAll(BaseCodec.filterById(structureList, 2));
            suuidList.addAll(BaseCodec.filterById(structureList, 5));
            suuidList.addAll(BaseCodec.filterById(structureList, 4));
            suuidList.addAll(BaseCodec.filterById(structureList, 7));
            suuidList.addAll(BaseCodec.filterById(structureList, 6));
            for (AdStructure suuid : suuidList) {
                // The value is cut into UUIDs of the size expectedLength gives for the entry's
                // type; each piece is reversed before fromBytes, so the last byte received becomes
                // the first.
                int size = AdStructure.expectedLength(suuid.type);
                for (int i = 0; i < suuid.data.length; i += size) {
                    byte[] uuidData = Arrays.copyOfRange(suuid.data, i, i + size);
                    kotlin.collections.ArraysKt.reverse(uuidData);
                    this.serviceUuids.add(UuidEncoder.fromBytes(uuidData));
                }
            }

            // service data
            AdStructureList sdList = new AdStructureList();
            sdList.addAll(BaseCodec.filterById(structureList, 22));
            sdList.addAll(BaseCodec.filterById(structureList, 32));
            sdList.addAll(BaseCodec.filterById(structureList, 33));
            for (AdStructure sd : sdList) {
                int length = sd.length;
                byte[] value = sd.data;
                int type = sd.type;
                // length counts the type byte, so this holds once the value has at least as many
                // bytes as the UUID; a value that is only a UUID still adds an entry with an empty
                // payload.
                if (length > AdStructure.expectedLength(type)) {
                    byte[] uuidData = Arrays.copyOfRange(value, 0, AdStructure.expectedLength(type));
                    kotlin.collections.ArraysKt.reverse(uuidData);
                    this.serviceData.put(UuidEncoder.fromBytes(uuidData), Arrays.copyOfRange(value, AdStructure.expectedLength(type), value.length));
                }
            }
        } catch (Exception ex) {
            // Also catches the UnsupportedOperationException thrown above, so malformed input only
            // produces a warning.
            Log.alwaysWarn("parseBleDataFromArray:", ex.toString());
        }
    }
}
