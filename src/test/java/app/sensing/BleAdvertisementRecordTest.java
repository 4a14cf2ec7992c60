package app.sensing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.ParcelUuid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scanned BLE advertisement is split into its AD structures: name, tx power and manufacturer data. */
@RunWith(RobolectricTestRunner.class)
public class BleAdvertisementRecordTest {
    // flags, complete local name "NAO1", tx power -12, manufacturer 0x004C data 02 15
    private static final byte[] ADVERTISEMENT = {
            2, 0x01, 0x06,
            5, 0x09, 'N', 'A', 'O', '1',
            2, 0x0A, (byte) -12,
            5, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15,
    };

    @Test
    public void adStructuresAreParsed() {
        BleAdvertisementRecord record = new BleAdvertisementRecord(null, -60, ADVERTISEMENT, 0xAABBCCDDEE01L);
        assertEquals("NAO1", record.shortName);
        assertEquals(-12, record.txPowerLevel);
        assertArrayEquals(new byte[]{0x02, 0x15}, (byte[]) record.manufacturerData.get(0x004C));
    }

    @Test
    public void everyServiceUuidOfOneStructureIsKept() {
        // complete list of 16-bit service UUIDs: 0x180D, 0x180F
        byte[] advertisement = {5, 0x03, 0x0D, 0x18, 0x0F, 0x18};
        BleAdvertisementRecord record = new BleAdvertisementRecord(null, -60, advertisement, 1L);
        assertEquals(2, record.serviceUuids.size());
        assertEquals(ParcelUuid.fromString("0000180f-0000-1000-8000-00805f9b34fb"), record.serviceUuids.get(1));
    }
}
