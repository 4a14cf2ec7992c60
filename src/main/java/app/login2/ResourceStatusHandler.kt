/*
 * Runs the accounts-loading step of sign-in from a Resource. Loading logs and shows progress.
 * Success hides progress and navigates: an empty list opens UserTypeFragment, otherwise
 * OfficeSelectionFragment gets the list under ARG_OFFICES. Any other status logs the message as an
 * error, hides progress and shows a snackbar with that message. Activity calls use safe calls, so
 * a detached presenter only logs.
 */
package app.login2

import androidx.core.os.bundleOf
import app.di3.R
import app.signup.OfficeSelectionFragment
import app.signup.UserTypeFragment
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import app.ui.ActivityHostFragment
import mu.KLogger

/** The accounts step of a sign-in (ReLoginFragment's or LoginFragment's, with its logger) whose answer has no office centre. */
class ResourceStatusHandler(private val presenter: ActivityHostFragment, private val disposables: KLogger) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.LOADING -> {
                disposables.debug { "loadAccounts: loading" }
                val activity = presenter.loginActivity
                activity?.showProgress()
            }
            Status.SUCCESS -> {
                val activity = presenter.loginActivity
                activity?.hideProgress()
                // Null data counts as an empty list and so leads to UserTypeFragment. Non-null
                // data that is not a List throws ClassCastException at this cast.
                val data = resource.data as List<*>? ?: listOf<Any?>()
                disposables.debug { "loadAccounts: accounts = $data" }
                if (data.isEmpty()) {
                    val activity = presenter.loginActivity
                    // Both branches add the next fragment with the same flags, so the two
                    // navigation targets behave alike apart from their arguments.
                    activity?.addFragment(UserTypeFragment(), true, false)
                } else {
                    val activity = presenter.loginActivity
                    activity?.addFragment(OfficeSelectionFragment().apply {
                        arguments = bundleOf(
                            "ARG_OFFICES" to data
                        )
                    }, true, false)
                }
            }
            else -> {
                disposables.error { "loadAccounts: failed: ${resource.message}" }
                val activity = presenter.loginActivity
                activity?.hideProgress()
                val activity2 = presenter.loginActivity
                activity2?.showSnackbar(
                    R.string.unable_to_get_initialization_data,
                    resource.message
                )
            }
        }
    }
}
