/*
 * Returns the error-sending-log text only when caseIndex is 0. Any nonzero caseIndex, including a
 * negative one, returns Unit.INSTANCE instead.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class LogErrorMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ LogErrorMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        if (this.caseIndex != 0) {
            return Unit.INSTANCE;
        }
        return ">>>>>HID log - error in sending log";
    }
}
