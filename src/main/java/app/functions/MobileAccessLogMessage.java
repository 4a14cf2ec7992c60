/*
 * Picks a log text by caseIndex: 0 is the activity-no-longer-active text and 1 is the offline QR
 * code failure text. Every other value, including a negative one, reads PrefsCache.eventChannel
 * and then returns the migration-skipped text.
 */
package app.functions;

import mu.KLogger;
import app.log.PrefsCache;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class MobileAccessLogMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ MobileAccessLogMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return "Activity is not active anymore. just returning";
            case 1:
                return "getOfflineQrCode: Failed to get offline QR code.";
            default:
                // Reading the field makes sure the class is initialized.
                KLogger eventChannel = PrefsCache.eventChannel;
                return "mev: Migrated has already been previously done.  Skipping...";
        }
    }
}
