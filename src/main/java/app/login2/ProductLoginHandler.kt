package app.login2

/**
 * After a login from the login choices screen succeeds, sends the fetched push registration token
 * to the backend for this app, as the splash screen does for a stored session.
 */
class ProductLoginHandler(private val fragment: LoginChoicesFragment) : (String) -> Unit {
    override fun invoke(token: String) {
        fragment.authViewModel.revokeToken(token, fragment.buildConfigWrapper.applicationId)
    }
}
