/*
 * Reacts to the logout result for UserTypeFragment. Success and error both restart the session on
 * the login activity, loading shows progress, and any other status hides progress and checks the
 * connection.
 */
package app.signup

import com.jalletia.common.model.Resource
import com.jalletia.common.model.Status

internal class LoginStateObserver(
    private val owner: UserTypeFragment
) : (Resource<*>) -> Unit {
    override fun invoke(resource: Resource<*>) {
        when (resource.status) {
            Status.SUCCESS,
            Status.ERROR -> owner.getLoginActivity()?.initializeSession()
            Status.LOADING ->
                owner.getLoginActivity()?.showProgress()
            else -> {
                owner.getLoginActivity()?.hideProgress()
                owner.getLoginActivity()?.checkConnection {}
            }
        }
    }
}
