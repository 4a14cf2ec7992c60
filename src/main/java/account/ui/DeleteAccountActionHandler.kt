package account.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.auth.jobs.UnitAuthRequestJob
import com.jalletia.common.model.Resource
import com.jalletia.one.compose.components.AlertDialogAction
import kotlinx.coroutines.launch

class DeleteAccountActionHandler(private val fragment: AccountFragment, private val onDismiss: () -> Unit) : (AlertDialogAction) -> Unit {
    override fun invoke(action: AlertDialogAction) {
        if (action == AlertDialogAction.PRIMARY_ACTION_CLICKED) {
            val requester = fragment.authViewModelHolder.value
            val result = MutableLiveData<Resource<Unit>>()
            // The request runs on IO in the view model's scope and keeps running after the dialog
            // closes.
            requester.viewModelScope.launch(requester.dispatchers.io(), block = UnitAuthRequestJob(result, requester))
            val observer = Observer(ResultHandler(fragment, 0))
            // Without a current view lifecycle owner, the request still runs but its result is
            // never observed.
            fragment.viewLifecycleOwnerLiveData.value?.let { result.observe(it, observer) }
        }
        // Always dismisses, whichever action was chosen.
        onDismiss.invoke()
    }
}
