/*
 * Single-method callback that hands a BookingSummaryFragment to whoever implements onResult.
 */
package app.booking;

public interface ResultCallback {
    void onResult(BookingSummaryFragment bookingSummaryFragment);
}
