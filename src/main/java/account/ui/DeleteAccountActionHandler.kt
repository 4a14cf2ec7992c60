/*
 * Handles a dialog button press: only the primary action calls the view model's logout and
 * observes its result with ResultHandler; every action then dismisses the dialog.
 */
package account.ui

import androidx.lifecycle.Observer
import com.jalletia.common.model.Resource
import com.jalletia.one.compose.components.AlertDialogAction

class DeleteAccountActionHandler(private val fragment: AccountFragment, private val onDismiss: () -> Unit) : (AlertDialogAction) -> Unit {
    override fun invoke(action: AlertDialogAction) {
        if (action == AlertDialogAction.PRIMARY_ACTION_CLICKED) {
            val requester = fragment.authViewModel
            // The request runs in the view model's scope and keeps running after the dialog
            // closes.
            val result = requester.logout()
            val observer = Observer(ResultHandler<Resource<Unit>>(fragment, 0))
            // With no view lifecycle owner yet, the result goes unobserved while the request still
            // runs.
            fragment.viewLifecycleOwnerLiveData.value?.let { result.observe(it, observer) }
        }
        onDismiss.invoke()
    }
}
