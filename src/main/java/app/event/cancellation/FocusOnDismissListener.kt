/*
 * Moves focus back to the editor's content layout when the popup menu closes; binding!! throws if
 * the binding is null at that moment.
 */
package app.event.cancellation

import androidx.appcompat.widget.PopupMenu

class FocusOnDismissListener(private val fragment: EventEditorFragment) : PopupMenu.OnDismissListener {
    override fun onDismiss(menu: PopupMenu) {
        fragment.binding!!.apply {
            contentLayout.requestFocus()
        }
    }
}
