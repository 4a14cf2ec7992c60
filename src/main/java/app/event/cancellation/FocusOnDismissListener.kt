package app.event.cancellation

import androidx.appcompat.widget.y0_2

/**
 * Moves focus back to the content layout when the popup closes.
 */
class FocusOnDismissListener(private val fragment: EventEditorFragment) : y0_2.a_2 {
    override fun onDismiss() {
        fragment.binding!!.apply {
            contentLayout.requestFocus()
        }
    }
}
