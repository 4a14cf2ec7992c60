/*
 * Builds a log text ending in venueIndex. Case 0 uses the session-closed marker and any other case
 * uses the setDetails prefix, so venueIndex 4 with caseIndex 1 gives "setDetails: venueIndex = 4".
 */
package app.functions;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class HceSessionMessage implements Function0 {
    public final /* synthetic */ int caseIndex;
    public final /* synthetic */ int venueIndex;

    /**
     * The constructor takes venueIndex first and caseIndex second, which is the reverse of the
     * field order.
     */
    public /* synthetic */ HceSessionMessage(int venueIndex, int caseIndex) {
        this.caseIndex = caseIndex;
        this.venueIndex = venueIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID +++++ onHceSessionClosed ++++++" + this.venueIndex;
        }
        return "setDetails: venueIndex = " + this.venueIndex;
    }
}
