package textstyle

import androidx.compose.ui.text.style.TextAlign

/**
 * The text alignment of a dialog text from its int value (1 left, 2 right, 3 center, 4 justify,
 * 5 start, 6 end); any other value gives start.
 */
fun TextColor(value: Int): TextAlign = when (value) {
    1 -> TextAlign.Left
    2 -> TextAlign.Right
    3 -> TextAlign.Center
    4 -> TextAlign.Justify
    6 -> TextAlign.End
    else -> TextAlign.Start
}
