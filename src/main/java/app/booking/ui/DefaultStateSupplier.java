/*
 * Each invoke builds a new AlertDialogShapes named "default" from
 * Shapes.rounded(BookingComponents.ItemSpacing), followed by AlertDialogStyles.defaultShape three
 * times.
 */
package app.booking.ui;

import kotlin.jvm.functions.Function0;

import shapes.Shapes;

public final class DefaultStateSupplier implements Function0 {

    @Override
    public final Object invoke() {
        return new AlertDialogShapes("default", Shapes.rounded(BookingComponents.ItemSpacing), AlertDialogStyles.defaultShape, AlertDialogStyles.defaultShape, AlertDialogStyles.defaultShape);
    }
}
