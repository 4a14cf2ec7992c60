/*
 * Builds one of four log messages from a stored Comparable, picking the label and the cast by
 * variant.
 */
package app.booking;

public final class ParseResultLogger implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final java.lang.Comparable value;

    public ParseResultLogger(java.lang.Comparable comparable, int i) {
        this.variant = i;
        this.value = comparable;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Variants 0 to 2 expect a String and every other variant expects a Uri; a value of the
        // wrong type throws ClassCastException when invoke runs, not at construction.
        switch (this.variant) {
            case 0:
                return "confirmBooking: to date = " + ((java.lang.String) (this.value));
            case 1:
                return "handleLoginSuccess: loginData = " + ((java.lang.String) (this.value));
            case 2:
                return "adjustStartEndTimes: formattedEndTime = " + ((java.lang.String) (this.value));
            default:
                return "parseResult: uri = " + ((android.net.Uri) (this.value));
        }
    }
}
