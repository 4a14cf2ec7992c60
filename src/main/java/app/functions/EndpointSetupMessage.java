/*
 * Returns the visitor backend-notification log text for caseIndex 0 and the worker-initializing
 * text for 1. Any other value returns Unit.INSTANCE, so a caller gets either a String or Unit.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class EndpointSetupMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ EndpointSetupMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>HID TYPE_VISITOR calling backend to inform of seosid setup is done";
        }
        if (i == 1) {
            return "startQrCodeReplenishmentWorker: Initializing worker...";
        }
        return Unit.INSTANCE;
    }
}
