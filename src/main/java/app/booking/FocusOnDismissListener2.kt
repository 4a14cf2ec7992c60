package app.booking

/** Requests focus on the focus target when the popup is dismissed. */
private fun BookingCreationFragment.FocusOnDismissListener2(): (() -> Unit) = {
  binding!!.focusView.requestFocus()
}
