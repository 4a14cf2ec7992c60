package app.text

import androidx.compose.ui.text.font.FontWeight

/** Font weights of the profile edit form: its labels and buttons, and its heading. */
object GalderixBookingDetailFragment {
    val labelWeight = FontWeight.Medium
    val headingWeight = FontWeight.Bold
}
