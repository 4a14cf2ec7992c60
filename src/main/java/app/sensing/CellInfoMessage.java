/*
 * Serialises the BleDevice entries in cells into one big-endian buffer. The buffer holds a
 * two-byte total size and a two-byte device count, then per device an 8-byte address, a
 * connectable byte, a field count and type-length-value fields. encode first computes the exact
 * size so the header can carry it, then writes the same fields under the same conditions, so the
 * two passes must stay in step. toString only logs each device and returns an empty string.
 */
package app.sensing;

import com.telmeno.helpers.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class CellInfoMessage extends BaseCodec {
    /**
     * Raw list that must hold BleDevice objects; encode and toString cast every element.
     */
    public ArrayList cells;

    public final byte[] encode() {
        // Each device costs 8 + 1 + 1 + 5 + 3 * 7 = 36 bytes, plus 3 + length for each non-empty
        // name. One device with short name "ab" and no name gives 4 + 36 + 5 = 45.
        int largeContentSize = 4 /*Total size and cell count*/;

        // Calculating needed size
        for (BleDevice cell : (ArrayList<BleDevice>) cells) {
            // address, connectable flag, field count and the four fixed fields
            largeContentSize += 8 + 1 + 1 + (1 + 2 + 2) + 3 * (1 + 2 + 4);

            if(cell.shortName != null && !cell.shortName.equalsIgnoreCase("")) {
                // length() counts chars and writeBytes writes one byte per char, so the counts
                // agree.
                largeContentSize += 1 + 2 + cell.shortName.length();
            }

            if(cell.name != null  && !cell.name.equalsIgnoreCase("")) {
                largeContentSize += 1 + 2;
                largeContentSize += cell.name.length();
            }
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream(largeContentSize);
        DataOutputStream os = new DataOutputStream(baos);

        try {
            // writeShort keeps only the low 16 bits, so a total above 65535 wraps.
            os.writeShort(largeContentSize);
            os.writeShort(cells == null ? 0 : cells.size());

            for (Iterator iterator = cells.iterator(); iterator.hasNext(); ) {
                BleDevice cell = (BleDevice) iterator.next();

                os.writeLong(cell.address);

                // Four fixed fields (RSSI, mode, txPower, flags) plus one per non-empty name,
                // matching the size pass.
                int fieldNumber = 4;
                fieldNumber += (cell.name != null && !cell.name.equalsIgnoreCase("")) ? 1 : 0;
                if(cell.shortName != null && !cell.shortName.equalsIgnoreCase(""))
                    fieldNumber++;

                os.writeByte(cell.connectable ? 1 : 0);
                os.writeByte(fieldNumber);

                // Each field: type byte, length short, value
                os.writeByte(1);
                os.writeShort(2);
                // RSSI is sent as its absolute value, so -70 is written as 70.
                os.writeShort(Math.abs(cell.rssi));

                os.writeByte(3);
                os.writeShort(4);
                os.writeInt(cell.mode);

                os.writeByte(4);
                os.writeShort(4);
                os.writeInt(cell.txPower);

                os.writeByte(5);
                os.writeShort(4);
                os.writeInt(cell.flags);

                // Short name is type 2 and full name type 6, both after the fixed fields; null or
                // empty names are left out.
                if(cell.shortName != null && !cell.shortName.equalsIgnoreCase("")) {
                    os.writeByte(2);
                    os.writeShort(cell.shortName.length());
                    os.writeBytes(cell.shortName);
                }

                if(cell.name != null && !cell.name.equalsIgnoreCase("")) {
                    os.writeByte(6);
                    os.writeShort(cell.name.length());
                    os.writeBytes(cell.name);
                }
            }

            // A mismatch means the size and write passes disagree; it is only logged, and the
            // buffer is still returned.
            if(os.size() != largeContentSize)
                Log.alwaysWarn("CellInfoMeasurement", " We only send " + os.size() + "/" + largeContentSize + " bytes, something's wrong!");

            return baos.toByteArray();
        } catch (IOException iOException) {
            return null;
        }
    }

    @Override
    public final String toString() {
        for (BleDevice cell : (ArrayList<BleDevice>) cells)
            Log.alwaysWarn("CellInfoMeasurement", "CellInfo : [" + cell.shortName + "] :  id:" + cell.mode + " psc:" + cell.txPower + " [" + cell.rssi + "dbm]" + "...Reigstred : " + cell.connectable);
        return "";
    }
}
