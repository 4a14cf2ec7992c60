/*
 * Zero-argument action that does nothing and returns Unit.
 */
package app.booking;

public final class EmptyUnitAction implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public EmptyUnitAction(int i) {
        this.variant = i;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Both branches return Unit, so the variant value has no effect on the result.
        switch (this.variant) {
            case 0:
                return kotlin.Unit.INSTANCE;
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
