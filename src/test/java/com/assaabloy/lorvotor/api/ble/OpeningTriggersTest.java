package com.assaabloy.lorvotor.api.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.assaabloy.mobilekeys.api.ble.OpeningType;
import com.assaabloy.mobilekeys.api.ble.Reader;
import com.assaabloy.mobilekeys.api.ble.scan.ScanReader;
import com.assaabloy.mobilekeys.api.ble.scan.adapter.advertising.model.AdvertisementPackage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's opening rules: the tap trigger's proximity threshold and lockout, twist and go's rate threshold. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OpeningTriggersTest {

    /** Proximity at -60 dBm, twist and go at -70 dBm, seamless at -80 dBm. */
    private static ScanReader reader() {
        return new ScanReader("AA:BB:CC:DD:EE:01", "reader", new AdvertisementPackage(-60, -70, -80));
    }

    private static OpeningTriggerAction scan(TapOpeningTrigger trigger, ScanReader reader, int rssi, long time) {
        reader.onScanned(rssi, time);
        return trigger.onScanReceived(reader);
    }

    @Test
    public void tapOpensAtTheProximityThresholdOncePerApproach() {
        TapOpeningTrigger trigger = new TapOpeningTrigger(ApplicationProvider.getApplicationContext()) { };
        ScanReader reader = reader();

        assertEquals(OpeningTriggerAction.OpeningAction.NONE, scan(trigger, reader, -61, 1_000L).action());
        OpeningTriggerAction open = scan(trigger, reader, -60, 2_000L);
        assertEquals(OpeningTriggerAction.OpeningAction.OPEN, open.action());
        assertEquals(OpeningType.PROXIMITY, open.openingType());
        // held at the reader: no second opening within the lockout, one after it
        assertEquals(OpeningTriggerAction.OpeningAction.NONE, scan(trigger, reader, -50, 2_000L + TapOpeningTrigger.LOCKOUT_MILLIS - 1).action());
        assertEquals(OpeningTriggerAction.OpeningAction.OPEN, scan(trigger, reader, -50, 2_000L + TapOpeningTrigger.LOCKOUT_MILLIS).action());
        // walked away and back: opens again at once
        assertEquals(OpeningTriggerAction.OpeningAction.NONE, scan(trigger, reader, -90, 6_000L).action());
        assertEquals(OpeningTriggerAction.OpeningAction.OPEN, scan(trigger, reader, -55, 6_100L).action());
    }

    @Test
    public void twistOpensTheClosestReaderAboveTheRateThreshold() {
        List<String> opened = new ArrayList<>();
        ScanReader closest = reader();
        TwistAndGoOpeningTrigger trigger = new TwistAndGoOpeningTrigger(ApplicationProvider.getApplicationContext()) {
            @Override
            public Reader getClosestReader() {
                return closest;
            }
        };
        // the scanner hands itself to the trigger with the first reader update
        trigger.onReaderUpdated(closest, (reader, type, stop) -> opened.add(reader.address() + " " + type));

        assertFalse(trigger.onRotation(TwistAndGoOpeningTrigger.TWIST_RATE - 0.1f, 1_000L));
        assertTrue(trigger.onRotation(-TwistAndGoOpeningTrigger.TWIST_RATE, 1_100L));
        // a second twist within the lockout is ignored
        assertFalse(trigger.onRotation(TwistAndGoOpeningTrigger.TWIST_RATE * 2, 1_100L + TwistAndGoOpeningTrigger.TWIST_LOCKOUT_MILLIS - 1));
        assertEquals(List.of("AA:BB:CC:DD:EE:01 MOTION"), opened);
    }
}
