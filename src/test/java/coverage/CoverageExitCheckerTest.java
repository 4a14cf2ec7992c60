package coverage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.telmeno.helpers.PrefHelper;
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier;
import com.telmeno.naosdk.controllers.AndroidCoverageService;

import app.location2.BluetoothListenerRegistry;
import app.sensing.BleScanCallback;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Coverage exit check: outside the beacon region with no enter triggered, the exit of the beacon
 * area and of coverage is notified once and the service stops; inside the region it only stops.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverageExitCheckerTest {
    static final List<String> events = new CopyOnWriteArrayList<>();

    /** The app's notifier, as NAOServicesConfig.enableOnSiteWakeUp registers it. */
    public static final class RecordingNotifier extends NAOWakeUpNotifier {
        @Override public void onEnterBeaconArea() { events.add("enter"); }
        @Override public void onExitBeaconArea() { events.add("exitArea"); }
        @Override public void onExitCoverage() { events.add("exitCoverage"); }
    }

    private AndroidCoverageService checkExit(Application app) throws InterruptedException {
        AndroidCoverageService service = Robolectric.buildService(AndroidCoverageService.class,
                new Intent("action_check_exit")).create().startCommand(0, 1).get();
        for (int i = 0; i < 300 && !service.handler.hasMessagesOrCallbacks(); i++) Thread.sleep(10);
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return service;
    }

    @Test
    public void exitIsNotifiedOnlyOutsideTheRegionAndTheServiceStopsEitherWay() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrefHelper.put(app, "[naosdk]wake_up_notifier", RecordingNotifier.class.getName());
        events.clear();

        AndroidCoverageService outside = checkExit(app);
        assertEquals(List.of("exitArea", "exitCoverage"), events);
        assertFalse(outside.beaconAreaEntered);
        assertTrue(shadowOf(outside).isStoppedBySelf());

        events.clear();
        PrefHelper.put(app, "inside_beacon_region", true);
        AndroidCoverageService inside = checkExit(app);
        assertEquals(List.of(), events);
        assertTrue(inside.beaconAreaEntered);
        assertTrue(shadowOf(inside).isStoppedBySelf());
    }

    /** A scan listener the app has let go of leaves a cleared reference; the exit still goes through. */
    @Test
    public void exitIsNotifiedAndTheServiceStopsPastACollectedListener() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PrefHelper.put(app, "[naosdk]wake_up_notifier", RecordingNotifier.class.getName());
        events.clear();
        WeakReference<BleScanCallback> collected = new WeakReference<>(null);
        BluetoothListenerRegistry.pendingReferences.add(collected);
        try {
            AndroidCoverageService service = checkExit(app);
            assertEquals(List.of("exitArea", "exitCoverage"), events);
            assertTrue(shadowOf(service).isStoppedBySelf());
        } finally {
            BluetoothListenerRegistry.pendingReferences.remove(collected);
        }
    }
}
