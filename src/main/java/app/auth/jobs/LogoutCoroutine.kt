/*
 * Ends the session by asking the repository to clear it.
 */
package app.auth.jobs

import com.jalletia.one.auth.viewmodel.AuthViewModel

class LogoutCoroutine(
    private val viewModel: AuthViewModel
) {
    suspend fun execute() {
        viewModel.repository.clearSession()
    }
}
