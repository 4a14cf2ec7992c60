package app.signup

import android.content.Intent
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.view.activity.MainActivity

/**
 * Handles the profile reload that follows a linked office: once the profile is in, a caller on the
 * main screen gets the office; during sign-up the home screen opens as a fresh task, as after a
 * sign-in.
 */
class NotifyLinkObserver(private val fragment: OfficeSelectionFragment) : (Resource<*>) -> Unit {
    override fun invoke(res: Resource<*>) {
        val activity = fragment.host ?: return
        when (res.status) {
            Status.SUCCESS -> {
                activity.hideProgress()
                // Opened from the main screen: the caller takes the linked office and the screen
                // closes.
                fragment.listener?.let { listener ->
                    listener.onOfficeSelected(fragment.officeSignUpAdapter.selectedAccount)
                    activity.openScreen(null)
                    return
                }
                val intent = Intent(activity.applicationContext, MainActivity::class.java)
                // Clearing the task drops the sign-up screens, so back does not return to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
            Status.ERROR -> {
                activity.hideProgress()
                activity.showSnackbar(app.di3.StringIds.error_unknown, res.message)
            }
            Status.LOADING -> activity.showProgress()
            Status.CONNECTION_FAILURE -> {
                activity.hideProgress()
                activity.checkConnection {}
            }
        }
    }
}
