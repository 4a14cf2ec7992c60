package app.event.cancellation;

import kotlin.jvm.functions.Function0;

/**
 * Log message for a clicked list item (an event, an invitation, an event or desk booking instance).
 */
public final class ItemClickLog implements Function0 {
    public final int position;
    /**
     * Held by reference, so the message shows the item's state at the moment invoke runs.
     */
    public final Object item;

    public ItemClickLog(final int position, final Object item) {
        this.position = position;
        this.item = item;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Uses the item's toString, and prints "null" when the item is null.
        return "Item clicked: (" + this.position + ") " + this.item;
    }
}
