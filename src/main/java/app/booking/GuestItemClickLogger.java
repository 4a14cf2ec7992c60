/*
 * Builds the guest list's click log message from a position and a Pair.
 */
package app.booking;

public final class GuestItemClickLogger implements kotlin.jvm.functions.Function0 {
    public final int position;

    public final kotlin.Pair item;

    public GuestItemClickLogger(int i, kotlin.Pair pair) {
        this.position = i;
        this.item = pair;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // The Pair prints as "(first, second)", e.g. position 2 gives
        // "guestItemListener.onItemClicked: (2) (a, b)".
        return "guestItemListener.onItemClicked: (" + this.position + ") " + this.item;
    }
}
