/*
 * Produces one of three log messages that embed a single captured boolean, chosen by the kind
 * number.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class BooleanLogSupplier implements Function0 {
    public final int kind;
    public final boolean flag;

    public BooleanLogSupplier(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 2 and any unmatched kind, negatives included, give the validTitle message.
        switch (this.kind) {
            case 0:
                return "onCreate: showMinute59 = " + this.flag;
            case 1:
                return "startRefreshTimer: shouldRefresh = " + this.flag;
            default:
                return "validateInputs: validTitle = " + this.flag;
        }
    }
}
