/*
 * Turns dialog button clicks into callbacks as a function object: a primary click hands the
 * current state text to onPrimaryAction, and a tertiary click runs onTertiaryAction.
 */
package app.profile2

import androidx.compose.runtime.MutableState
import com.jalletia.one.compose.components.AlertDialogAction

internal class AlertDialogActionHandler(
    private val onPrimaryAction: (String) -> Unit,
    private val onTertiaryAction: () -> Unit,
    private val state: MutableState<String>
) : (AlertDialogAction) -> Unit {

    override fun invoke(action: AlertDialogAction) {
        when (action) {
            AlertDialogAction.PRIMARY_ACTION_CLICKED -> onPrimaryAction(state.value)
            AlertDialogAction.TERTIARY_ACTION_CLICKED -> onTertiaryAction()
            else -> {}
        }
        // Runs after every action, the ignored ones included, and after the callback, so
        // onPrimaryAction still sees the text before it is reset to empty.
        state.value = ""
    }

}
