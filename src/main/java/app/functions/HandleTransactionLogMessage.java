/*
 * Returns the text about skipping the transaction-completed handler when caseIndex is 0, and the
 * tenant-verification success text for any other caseIndex. It reads no state besides that index.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class HandleTransactionLogMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ HandleTransactionLogMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID .handleLorvoTorTransactionCompleted() not calling since it is not configured to call after startup or not pending. sending update completed broadcast";
        }
        return "verifyTenant: Success!";
    }
}
