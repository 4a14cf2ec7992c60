/*
 * Returns a log text by caseIndex: 0 is the wait-and-retry text that ActivationStatusObserver logs
 * before it schedules a retry. Case 1 reads ApiResponseHandler.eventChannel and returns the
 * unable-to-connect text, and any other value returns the saved-start-time prefix.
 */
package app.functions;

import mu.KLogger;
import app.log.ApiResponseHandler;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class ServerUpdateRetryMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ ServerUpdateRetryMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>HID Failed to update to server.. wait for a few seconds and trigger update again";
        }
        if (i != 1) {
            return "savedStartTime:";
        }
        // Reading the field makes sure the class is initialized.
        KLogger eventChannel = ApiResponseHandler.eventChannel;
        return "processEndPointCatchingExceptions: Unable to connect to server.";
    }
}
