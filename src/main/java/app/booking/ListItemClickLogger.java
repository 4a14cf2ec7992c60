/*
 * Builds one of two click log messages for a Parcelable list item, chosen by variant.
 */
package app.booking;

public final class ListItemClickLogger implements kotlin.jvm.functions.Function0 {
    public final int variant;

    public final int position;

    public final android.os.Parcelable item;

    /**
     * Arguments arrive as position, item, variant, which is not the order the fields are declared
     * in.
     */
    public ListItemClickLogger(int i, android.os.Parcelable parcelable, int i2) {
        this.variant = i2;
        this.position = i;
        this.item = parcelable;
    }

    @java.lang.Override
    public final java.lang.Object invoke() {
        // Variant 0 casts the item to SmartDevice and any other value casts it to
        // GalderixBookingInstanceDetails; an item of the other type throws ClassCastException,
        // while null passes and prints as "null".
        switch (this.variant) {
            case 0:
                return "smartControlItemListener.onItemClicked: (" + this.position + ") " + ((com.jalletia.one.facility.model.SmartDevice) (this.item));
            default:
                return "checkBoxInstance.setOnClickListener: item (" + this.position + ") = " + ((com.jalletia.one.galderix.model.GalderixBookingInstanceDetails) (this.item));
        }
    }
}
