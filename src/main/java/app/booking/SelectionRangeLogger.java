/*
 * Formats whether a selection range change is in error into a log message.
 */
package app.booking;

public final class SelectionRangeLogger implements kotlin.jvm.functions.Function0 {
    public final boolean isError;

    public SelectionRangeLogger(boolean z) {
        this.isError = z;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // e.g. true gives "onSelectionRangeChanged: isError = true".
        return "onSelectionRangeChanged: isError = " + this.isError;
    }
}
