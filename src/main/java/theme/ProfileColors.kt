package theme

import androidx.compose.ui.graphics.Color

// Colours of the account screen, on its near-white background (#FCFBFB).

/** Tint of the namecard QR modules; darker than white so the code keeps its contrast. */
val NamecardTint = Color(0xFF1A1A1A)

/** The hint under the namecard QR. */
val ScanHintColor = Color(0xFF666666)

/** The thin line between two option rows. */
val RowDividerColor = Color(0xFF333333)

/** The line above the sign-out and delete actions. */
val DividerColor = Color(0xFF4D4D4D)

/** The notice of a scheduled account deletion. */
val DeletionInfoColor = Color(0xFFBF360C)
