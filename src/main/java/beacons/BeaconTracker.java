package beacons;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * Rules of the beacon region: a beacon not seen for "exit_area_time" seconds is lost, and the
 * region is left once it was entered and every beacon is lost. "exit_period_job" is the period, in
 * seconds, of the check for lost beacons.
 */
public final class BeaconTracker {
    public final String logTag = BeaconTracker.class.getSimpleName();
    public final BeaconPrefs prefs;

    public BeaconTracker(BeaconPrefs prefs) {
        this.prefs = prefs;
    }

    public void setInsideRegion(boolean inside) {
        prefs.triggerState.edit().putBoolean("is_enter_trigged", inside).apply();
    }

    public void setExitArmed(boolean triggered) {
        prefs.triggerState.edit().putBoolean("is_exit_trigged", triggered).apply();
    }

    /** Seconds between two checks for lost beacons, or -1 when not set. */
    public int getExitPeriodSeconds() {
        return prefs.settings.getInt("exit_period_job", -1);
    }

    /** Seconds without a sighting after which a beacon is lost, or -1 when not set. */
    public int getExitAreaSeconds() {
        return prefs.settings.getInt("exit_area_time", -1);
    }

    /**
     * Marks lost every seen beacon whose last sighting is older than the exit area time. True when
     * no beacon is seen any more.
     */
    public boolean checkLost() {
        long now = System.currentTimeMillis();
        long limitMs = getExitAreaSeconds() * 1000L;
        SharedPreferences.Editor editor = prefs.beaconStates.edit();
        boolean anySeen = false;
        for (Map.Entry<String, ?> entry : prefs.beaconStates.getAll().entrySet()) {
            if (!(entry.getValue() instanceof Integer) || (Integer) entry.getValue() != 1) {
                continue;
            }
            long seen = prefs.lastSeen.getLong(entry.getKey(), 0);
            if (limitMs >= 0 && now - seen > limitMs) {
                editor.putInt(entry.getKey(), 0);
            } else {
                anySeen = true;
            }
        }
        editor.apply();
        return !anySeen;
    }

    /**
     * True once per stay: when the region was entered, its exit not yet triggered and no beacon is
     * seen. The exit is then recorded.
     */
    public boolean shouldTriggerExit() {
        SharedPreferences triggers = prefs.triggerState;
        if (!triggers.getBoolean("is_enter_trigged", false) || triggers.getBoolean("is_exit_trigged", false)) {
            return false;
        }
        for (Object state : prefs.beaconStates.getAll().values()) {
            if (state instanceof Integer && (Integer) state == 1) {
                return false;
            }
        }
        setInsideRegion(false);
        setExitArmed(true);
        return true;
    }

    /** Forgets every beacon and trigger; the exit timings stay. */
    public void reset() {
        prefs.beaconStates.edit().clear().apply();
        prefs.lastSeen.edit().clear().apply();
        prefs.triggerState.edit().clear().apply();
    }
}
