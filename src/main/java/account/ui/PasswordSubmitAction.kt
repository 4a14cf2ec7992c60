package account.ui

import androidx.compose.runtime.MutableState

class PasswordSubmitAction(val host: AccountFragment,
                           val errorState: MutableState<Boolean>) : (String) -> Unit {
    override operator fun invoke(password: String) {
        val receiver: AccountFragment = host

        // The error flag is cleared before each new attempt so a stale error is not shown while it
        // runs.
        errorState.value = false
        // Results are only observed while the fragment has a view lifecycle owner
        receiver.authViewModelHolder.value.authEmail(password).observe(receiver.viewLifecycleOwnerLiveData.value
            ?: return, kotlinx.coroutines.channels.a_2(receiver, 1))
    }
}
