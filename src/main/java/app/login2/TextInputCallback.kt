/*
 * Ignores the received text and only asks the fragment to refresh its login button state.
 */
package app.login2

class TextInputCallback(private val fragment: LoginFragment) : Function1<String, Unit> {
    override fun invoke(input: String) {
        fragment.updateLoginButtonState()
    }
}
