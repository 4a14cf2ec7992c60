package account.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import app.di3.StringIds
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

/**
 * Delete account: sends the deletion request with the password typed into the dialog. The account
 * screen passes the dialog's open flag as [errorState]: the dialog closes when the request is sent.
 */
class PasswordSubmitAction(val host: AccountFragment,
                           val errorState: MutableState<Boolean>) : (String) -> Unit {
    override operator fun invoke(password: String) {
        val receiver: AccountFragment = host

        errorState.value = false
        // Results are only observed while the fragment has a view lifecycle owner
        receiver.authViewModel.authEmail(password).observe(receiver.viewLifecycleOwnerLiveData.value
            ?: return, Observer<Resource<Unit>> { onDeletionRequested(receiver, it) })
    }

    /**
     * Once the request is accepted, the configuration is read again so the screen shows the day
     * the account will be deleted on (and the way to cancel it).
     */
    private fun onDeletionRequested(receiver: AccountFragment, resource: Resource<Unit>) {
        val activity = receiver.mainActivity
        when (resource.status) {
            Status.LOADING -> activity?.showProgress()
            Status.SUCCESS -> {
                activity?.hideProgress()
                receiver.observeUserConfig()
            }
            Status.ERROR -> activity?.handleResourceError(resource) {
                activity.hideProgress()
                activity.showSnackbar(StringIds.error_unknown, resource.message)
            }
            Status.CONNECTION_FAILURE -> {
                activity?.hideProgress()
                activity?.checkConnection {}
            }
        }
    }
}
