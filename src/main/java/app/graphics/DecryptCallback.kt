package app.graphics

import app.theme.PaletteColors

/** Colours of the profile edit form's heading. */
object DecryptCallback {
    // The dark text colour of the palette, as the form's other headings use.
    val titleColor = PaletteColors.paletteColor10
}
