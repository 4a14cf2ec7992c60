/*
 * Returns the failed-to-send-log text for caseIndex 0 and the account-list connection error for
 * every other value, so invoke always yields a String.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class SendLogFailureMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ SendLogFailureMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID log - failed to send log";
        }
        return "fetchAccountList: Error fetching list. No connection.";
    }
}
