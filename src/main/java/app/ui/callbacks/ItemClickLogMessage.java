/*
 * Builds an item-click log string when invoked, from a list position and an item whose expected
 * type depends on the kind.
 */
package app.ui.callbacks;

import com.jalletia.one.facility.model.BookingInstanceDetails;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class ItemClickLogMessage implements Function0 {

    public final int kind;
    public final int position;
    public final Object item;

    /**
     * The constructor takes position first and kind second.
     */
    public ItemClickLogMessage(int position, int kind, Object item) {
        this.kind = kind;
        this.position = position;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 expects a Pair; for position 3 the string begins "Item clicked: (3) ".
                // Every other kind expects a BookingInstanceDetails.
                return "Item clicked: (" + position + ") " + (Pair) item;
            default:
                return "checkBoxInstance.setOnClickListener: item (" + position + ") = " + (BookingInstanceDetails) item;
        }
    }
}
