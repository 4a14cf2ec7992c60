/*
 * Returns the no-card-activated log text for caseIndex 0 and Unit.INSTANCE for all other values.
 * Nothing except caseIndex affects the result.
 */
package app.functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/* compiled from: lambda */
public final /* synthetic */ class NoCardActivatedLog implements Function0 {
    public final /* synthetic */ int caseIndex;

    public /* synthetic */ NoCardActivatedLog(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        if (i == 0) {
            return ">>>>>HID log. no card activated. returning";
        } else {
            return Unit.INSTANCE;
        }
    }
}
