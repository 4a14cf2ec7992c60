package account.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auth.jobs.SendCodeCoroutine
import app.mobileaccess.ui.LoadingStatusHandler
import com.jalletia.common.model.Resource
import com.jalletia.one.compose.components.AlertDialogAction
import kotlinx.coroutines.launch

class AlertActionHandler(private val fragment: AccountFragment, private val onDismiss: () -> Unit) : (AlertDialogAction) -> Unit {
    override fun invoke(action: AlertDialogAction) {
        if (action == AlertDialogAction.PRIMARY_ACTION_CLICKED) {
            val requester = fragment.authViewModel
            val result = MutableLiveData<Resource<Unit>>()
            // The send-code job runs in the view model's scope (its LiveData is set on the main thread), so it
            // outlives this dialog.
            requester.viewModelScope.launch { SendCodeCoroutine(result, requester).execute() }
            val observer = Observer(LoadingStatusHandler(fragment, 1))
            // The result is observed only if a view lifecycle owner exists right now; otherwise
            // the outcome is not shown.
            fragment.viewLifecycleOwnerLiveData.value?.let { result.observe(it, observer) }
        }
        // The dialog is dismissed for every action, including the primary one.
        onDismiss.invoke()
    }
}
