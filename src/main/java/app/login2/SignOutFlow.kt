/*
 * Signs out the single-account app on the IO dispatcher, logs the result, and then launches an
 * ActionLogSupplier action in the fragment's scope. SignOutAction returns the sign-out result, or
 * null when there is no singleAccountApp. It logs any exception and returns false.
 */
package app.login2

import app.ui.ActionLogSupplier
import app.ui.LoadLogSupplier
import app.ui.LoginLogAction
import kotlinx.coroutines.withContext

class SignOutFlow(private val authModel: LoginChoicesFragment) {
    suspend fun signOut() {
        val done = withContext(authModel.dispatchers.ioDispatcher()) {
            SignOutAction(authModel).invoke()
        }
        authModel.events.debug(LoadLogSupplier(done, 5))
        authModel.launchInScope { ActionLogSupplier(authModel, 2).invoke() }
    }

    class SignOutAction(private val authModel: LoginChoicesFragment) {
        suspend operator fun invoke(): Boolean? {
            return try {
                authModel.singleAccountApp?.signOut()
            } catch (e: Exception) {
                authModel.events.error(e, LoginLogAction(2))
                false
            }
        }
    }
}
