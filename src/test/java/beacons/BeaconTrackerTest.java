package beacons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beacon region rules: a beacon unseen for longer than the exit area time is lost, and the region is left once. */
@RunWith(RobolectricTestRunner.class)
public class BeaconTrackerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private BeaconTracker trackerInsideRegion(long beaconLastSeen) {
        BeaconPrefs prefs = new BeaconPrefs(context);
        prefs.settings.edit().putInt("exit_area_time", 180).putInt("exit_period_job", 90).apply();
        prefs.beaconStates.edit().putInt("UUID1", 1).apply();
        prefs.lastSeen.edit().putLong("UUID1", beaconLastSeen).apply();
        BeaconTracker tracker = new BeaconTracker(prefs);
        tracker.setInsideRegion(true);
        tracker.setExitArmed(false);
        return tracker;
    }

    @Test
    public void regionIsLeftOnceWhenItsLastBeaconIsLost() {
        BeaconTracker tracker = trackerInsideRegion(System.currentTimeMillis() - 181_000);

        assertEquals(90, tracker.getExitPeriodSeconds());
        assertTrue(tracker.checkLost());
        assertEquals(0, tracker.prefs.beaconStates.getInt("UUID1", -1));
        assertTrue(tracker.shouldTriggerExit());
        assertFalse(tracker.prefs.triggerState.getBoolean("is_enter_trigged", true));
        assertFalse(tracker.shouldTriggerExit());
    }

    @Test
    public void recentlySeenBeaconKeepsTheRegion() {
        BeaconTracker tracker = trackerInsideRegion(System.currentTimeMillis() - 10_000);

        assertFalse(tracker.checkLost());
        assertFalse(tracker.shouldTriggerExit());

        tracker.reset();
        assertTrue(tracker.prefs.beaconStates.getAll().isEmpty());
        assertEquals(90, tracker.getExitPeriodSeconds());
    }
}
