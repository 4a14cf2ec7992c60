package beacons;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores of the beacon region rules: per beacon UUID whether it is seen (1) or lost (0) and when
 * it was last seen, the region triggers, and the exit timings.
 */
public final class BeaconPrefs {
    public final SharedPreferences beaconStates;
    public final SharedPreferences lastSeen;
    public final SharedPreferences triggerState;
    public final SharedPreferences settings;

    public BeaconPrefs(Context context) {
        Context app = context.getApplicationContext();
        beaconStates = app.getSharedPreferences("naosdk_beacon_states", Context.MODE_PRIVATE);
        lastSeen = app.getSharedPreferences("naosdk_beacon_last_seen", Context.MODE_PRIVATE);
        triggerState = app.getSharedPreferences("naosdk_beacon_triggers", Context.MODE_PRIVATE);
        settings = app.getSharedPreferences("naosdk_beacon_exit_settings", Context.MODE_PRIVATE);
    }
}
