package com.assaabloy.mobilekeys.api.ble.scan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.assaabloy.mobilekeys.api.ble.OpeningStatus;
import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a scanned reader is close enough to open (per-type RSSI thresholds), and what its answer means. */
@RunWith(RobolectricTestRunner.class)
public class OpeningTriggerRulesTest {
    private static final AdvertisementPackage THRESHOLDS =
            new AdvertisementPackage(-55, -75, AdvertisementPackage.NOT_SUPPORTED);

    @Test
    public void proximityNeedsACloserSignalThanTwistAndGo() {
        ScanReader reader = new ScanReader("00:11:22:33:44:55", "door", THRESHOLDS);
        assertFalse(reader.isInRange(OpeningType.MOTION));

        reader.onScanned(-70, 1000L);
        assertTrue(reader.isInRange(OpeningType.MOTION));
        assertFalse(reader.isInRange(OpeningType.PROXIMITY));
        assertFalse(reader.isInRange(OpeningType.SEAMLESS));

        reader.onScanned(-55, 1100L);
        assertTrue(reader.isInRange(OpeningType.PROXIMITY));
        assertTrue(reader.isInRange(OpeningType.PROXIMITY_ENHANCED));
        assertFalse("an unsupported type never opens", reader.isInRange(OpeningType.SEAMLESS));

        ReaderSnapshot snapshot = reader.snapshot();
        reader.onScanned(-30, 1200L);
        assertEquals(-55, snapshot.rssi());
    }

    @Test
    public void readerAnswerBecomesOpeningStatus() {
        assertEquals(OpeningStatus.SUCCESS, new OpeningResponse(new byte[] {1}).status);
        OpeningResponse rejected = new OpeningResponse(new byte[] {2, 9});
        assertEquals(OpeningStatus.REJECTED, rejected.status);
        assertArrayEquals(new byte[] {9}, rejected.payload);
        assertEquals(OpeningStatus.READER_FAILURE, new OpeningResponse(new byte[0]).status);
    }
}
