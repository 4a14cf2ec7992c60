/*
 * Holds a horizontal and a vertical spacing value; not a data class, so equality is by reference.
 */
package app.booking.ui

class DialogSpacing(
    val horizontal: Float,
    val vertical: Float,
)
