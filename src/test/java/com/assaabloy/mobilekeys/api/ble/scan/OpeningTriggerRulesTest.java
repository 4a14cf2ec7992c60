package com.assaabloy.mobilekeys.api.ble.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.filter.AmnesiacArmaSignalFilter;
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** When a scanned reader is close enough to open: per-type RSSI thresholds and signal filtering. */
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
    }

    @Test
    public void filterSmoothsASpikeAndForgetsAfterSilence() {
        ScanReader reader = new ScanReader("00:11:22:33:44:55", "door", THRESHOLDS,
                new AmnesiacArmaSignalFilter(0.6D, 2000L));
        reader.onScanned(-80, 0L);
        reader.onScanned(-40, 100L);
        assertEquals(-40, reader.rawRssi());
        assertEquals(-56, reader.rssi());
        assertFalse("one strong sample is not enough to tap", reader.isInRange(OpeningType.PROXIMITY));

        reader.onScanned(-40, 200L);
        assertEquals(-46, reader.rssi());
        assertTrue(reader.isInRange(OpeningType.PROXIMITY));

        reader.onScanned(-80, 2300L);
        assertEquals("history older than the filter's memory is dropped", -80, reader.rssi());
        assertFalse(reader.isInRange(OpeningType.MOTION));

        ReaderSnapshot snapshot = reader.snapshot();
        reader.onScanned(-30, 2400L);
        assertEquals(-80, snapshot.rssi());
        assertEquals(Arrays.asList(0L, 100L, 200L, 2300L), new ArrayList<>(snapshot.scanHistory()));
    }
}
