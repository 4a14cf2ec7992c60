package app.sensing;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The encoded scan blob's header matches what is written. */
@RunWith(RobolectricTestRunner.class)
public class BleAdvertisementWriterTest {
    @Test
    public void emptyLocalNameIsNeitherCountedNorWritten() {
        BleAdvertisementWriter writer = new BleAdvertisementWriter();
        writer.devices.add(new BleAdvertisementRecord("", -60, new byte[0], 1L));
        byte[] blob = writer.toBytes();
        assertEquals(blob.length, ByteBuffer.wrap(blob).getShort());
        assertEquals(1, blob[12]); // AD count: the RSSI entry only
    }
}
