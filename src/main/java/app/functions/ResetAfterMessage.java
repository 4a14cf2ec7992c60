/*
 * Returns Unit.INSTANCE for caseIndex 0. Every other value returns a fixed, indented text that
 * reports resetAfter as 3600000.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class ResetAfterMessage implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ ResetAfterMessage(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return Unit.INSTANCE;
        } else {
            return "          resetAfter = 3600000";
        }
    }
}
