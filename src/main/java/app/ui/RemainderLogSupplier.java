/*
 * Formats one of two log messages around a captured integer, chosen by kind.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class RemainderLogSupplier implements Function0 {
    public final int kind;
    public final int number;

    /**
     * The number comes first and the kind second, so (59, 0) gives "remainder = 59".
     */
    public RemainderLogSupplier(int i, int i2) {
        this.kind = i2;
        this.number = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "adjustInitialTime: remainder = " + this.number;
            default:
                return "promptBiometricEnrollment: alert dialog closed; button = " + this.number;
        }
    }
}
