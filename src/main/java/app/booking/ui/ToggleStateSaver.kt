package app.booking.ui

class ToggleStateSaver: (h1.k_2, AlertDialogButtonStates) -> Any {
    override fun invoke(saverScope: h1.k_2, value: AlertDialogButtonStates): Any {
        // Always saves the same constant, so no part of the value survives restoration.
        return "nothing"
    }
}
