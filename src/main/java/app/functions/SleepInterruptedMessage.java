package app.functions;

import mu.KLogger;
import app.log.CoroutineRunner;

import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class SleepInterruptedMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ SleepInterruptedMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        // Every nonzero value reads CoroutineRunner first, which can initialize that class.
        if (i != 0) {
            // Reading the field makes sure the class is initialized.
            KLogger eventChannel = CoroutineRunner.eventChannel;
            return "processEndPoint: Unexpected error.";
        }
        return ">>>>HID Interrupted during sleep";
    }
}
