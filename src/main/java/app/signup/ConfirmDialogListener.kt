package app.signup

import android.content.DialogInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth.jobs.UnitAuthRequestJob
import app.lambdas.AuthCallbackMessage
import com.jalletia.common.model.Resource
import kotlinx.coroutines.launch

internal class ConfirmDialogListener(
    private val owner: UserTypeFragment
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface,
        which: Int
    ) {
        // The message is posted for every button, before the check for which one was pressed.
        owner.backPressedRelay.post(
            AuthCallbackMessage(3)
        )
        // -1 is DialogInterface.BUTTON_POSITIVE; other buttons only post the message above.
        if (which == -1) {
            val viewModel = owner.getAuthViewModel()
            val result = MutableLiveData<Resource<Unit>>()
            val scope = viewModel.viewModelScope
            val dispatcher = viewModel.getDispatchers().io()
            // The job runs on the IO dispatcher in the view model scope, so it outlives the
            // dialog.
            scope.launch(dispatcher) {
                UnitAuthRequestJob(result, viewModel).run()
            }
            // The result is observed only if a view lifecycle owner exists now; otherwise the
            // outcome is never observed.
            owner.viewLifecycleOwnerLiveData.value?.let { lifecycleOwner ->
                result.observe(lifecycleOwner, UserTypeFragment.LiveDataObserverAdapter(LoginStateObserver(owner)))
            }
        }
    }
}
