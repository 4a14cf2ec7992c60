/*
 * Handles a resource whose success data is a DeviceInfo. On success it reads the password field
 * and calls login with the email given at construction. Loading is ignored. Any other status hides
 * progress and shows the generic unknown-error snackbar.
 */
package app.login2

import app.di3.R
import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status
import com.jalletia.one.auth.model.DeviceInfo

class LoginResultHandler(
    private val presenter: ReLoginFragment,
    private val email: String
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when {
            resource.status == Status.SUCCESS -> {
                val l = presenter.binding!!
                // Only the password is taken from the screen, and it is trimmed first; the binding
                // must still exist or the !! above throws.
                val password = l.textInputEditPassword.text.toString().trim()
                presenter.login(
                    email, password, resource.data as DeviceInfo
                )
            }
            resource.status == Status.LOADING -> {
                // do nothing
            }
            else -> {
                val activity = presenter.loginActivity
                activity?.hideProgress()
                presenter.loginActivity?.showSnackbar(R.string.error_unknown)
            }
        }
    }
}
