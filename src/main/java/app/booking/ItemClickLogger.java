/*
 * Builds an item-click log message from a list position and a Pair, and formats it only when
 * invoke runs.
 */
package app.booking;

public final class ItemClickLogger implements kotlin.jvm.functions.Function0 {
    public final int position;

    public final kotlin.Pair item;

    public ItemClickLogger(int i, kotlin.Pair pair) {
        this.position = i;
        this.item = pair;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        return "onItemClicked: (" + this.position + ") " + this.item;
    }
}
