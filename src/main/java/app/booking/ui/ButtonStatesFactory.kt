/*
 * Returns a new AlertDialogButtonStates from its three fixed toggle states, ignoring the argument
 * it is called with.
 */
package app.booking.ui

class ButtonStatesFactory(
    private val primary: ToggleState,
    private val secondary: ToggleState,
    private val tertiary: ToggleState,
) : Function1<Any, AlertDialogButtonStates> {

    override fun invoke(p1: Any): AlertDialogButtonStates =
        AlertDialogButtonStates(primary, secondary, tertiary)
}
