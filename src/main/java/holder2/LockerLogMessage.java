/*
 * Returns one of three fixed log strings on invoke, picked by the stored integer.
 */
package holder2;

import kotlin.jvm.functions.Function0;

import mu.KLogger;

public final class LockerLogMessage implements Function0 {
    public final int clio4LocationPickerFragment;
    public LockerLogMessage(int clio4LocationPickerFragment) {
        this.clio4LocationPickerFragment = clio4LocationPickerFragment;
    }
    @Override
    public final Object invoke() {
        int variant = this.clio4LocationPickerFragment;
        // 0 gives the database-name message, 1 the flow-completed message, and any other value,
        // negatives included, the already-replenishing message.
        if (variant != 0) {
            return variant != 1 ? "replenishOfflineQrCodes: Already replenishing..." : "getRtdbLiftInfoFlow: Flow completed.";
        } else {
            KLogger channel = DbProvider.lockerRequestFeedbackDb;
            return "provideLockerRequestFeedbackInfoDatabase: name = \"LockerRequestFeedbackInfoDatabase.db\"";
        }
    }
}
