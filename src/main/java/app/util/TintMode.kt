package app.util

import android.graphics.PorterDuff

/**
 * The PorterDuff mode of an android:tintMode attribute value (its XML enum: src_over 3, src_in 5,
 * src_atop 9, multiply 14, screen 15, add 16); null for an unset (-1) or unknown value, so the
 * view keeps its own mode.
 */
fun getTintMode(value: Int): PorterDuff.Mode? = when (value) {
    3 -> PorterDuff.Mode.SRC_OVER
    5 -> PorterDuff.Mode.SRC_IN
    9 -> PorterDuff.Mode.SRC_ATOP
    14 -> PorterDuff.Mode.MULTIPLY
    15 -> PorterDuff.Mode.SCREEN
    16 -> PorterDuff.Mode.ADD
    else -> null
}
