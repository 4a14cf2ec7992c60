package app.splash

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.logging2.logErrorWithException
import app.ui.MultiActionThunk
import com.jalletia.one.view.activity.LoginActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginErrorDialogListener(private val activity: LoginActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        with(activity) {
            val account = userProfileViewModel.repository.getCurrentAccount()
            val userId = getAuthViewModel().repository.getUserId()
            // This exception is only passed to the crash log with the account details and isn't
            // thrown.
            val exception = RuntimeException("Invalid account (AccountInfo.id) information.")
            actionQueue.logErrorWithException(exception, AccountErrorReporter(this, account))
            val action = MultiActionThunk(this, 2)
            // The invalid-account handling is tied to the activity lifecycle, so it is cancelled
            // if the activity is destroyed: the session is signed out, then the login closes.
            lifecycleScope.launch(Dispatchers.Main) {
                actionQueue.debug { "handleInvalidAccount: userId = $userId" }
                getAuthViewModel().logout()
                action.invoke()
            }
        }
    }
}
