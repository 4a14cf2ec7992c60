/*
 * Variant 0 yields the view-created log message, and any other variant yields Unit instead of a
 * string.
 */
package app.booking;

public final class ViewCreatedLogger implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public ViewCreatedLogger(int i) {
        this.variant = i;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Only 0 gives text; with 1, for example, invoke returns Unit.INSTANCE.
        switch (this.variant) {
            case 0:
                return "onViewCreated:";
            default:
                return kotlin.Unit.INSTANCE;
        }
    }
}
