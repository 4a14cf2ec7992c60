/*
 * Re-exports AlertDialogComponents.DefaultShape as the dialogs' default shape.
 */
package app.booking.ui

object AlertDialogStyles {

    val defaultShape = AlertDialogComponents.DefaultShape

    val defaultColor = defaultShape
}
